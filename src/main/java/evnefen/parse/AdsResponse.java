package evnefen.parse;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AdsConfig;

public class AdsResponse extends BaseResponse 
{
	private ArrayList<AdsConfig> items;

	/**
	 * Reads txt as a top-level array of ad entries. It may return null when
	 * AdsResponseDeserializer cannot treat the input as an array.
	 */
	public static AdsResponse parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(AdsResponse.class, new AdsResponseDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<AdsResponse> typeToken = new com.google.a.c.a_2<AdsResponse>(){};
		final Type mType = typeToken.b();
		
		return (AdsResponse) gson.a(reader, mType);
	}

	public final ArrayList<AdsConfig> getItems()
	{
		return items;
	}

	public final void setItems(ArrayList<AdsConfig> items) 
	{
		this.items = items;
	}
}
