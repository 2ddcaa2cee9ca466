package evnefen.parse;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AppEntry;

public class AppListResponse extends BaseResponse 
{
	private ArrayList<AppEntry> items;

	public final ArrayList<AppEntry> getItems() 
	{
		return items;
	}

	public final void setItems(ArrayList<AppEntry> items) 
	{
		this.items = items;
	}

	/**
	 * Builds a parser that sends AppListResponse through AppListResponseDeserializer, then reads
	 * txt. The caller gets whatever the deserializer returns, which may be null.
	 */
	public static AppListResponse parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(AppListResponse.class, new AppListResponseDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		// Set before reading, so every parse() in these classes configures its reader the same
		// way.
		reader.a(true);
		
		final com.google.a.c.a_2<AppListResponse> typeToken = new com.google.a.c.a_2<AppListResponse>(){};
		final Type mType = typeToken.b();
		
		return (AppListResponse) gson.a(reader, mType);
	}
}
