/*
 * Wraps a list of AppEntry values and builds it from JSON text. parse registers
 * AppListResponseDeserializer for this type, reads the text through a lenient JsonReader and
 * returns whatever that deserializer yields. items has no initializer, so it is null until it is
 * set.
 */
package evnefen.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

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

	public static AppListResponse parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(AppListResponse.class, new AppListResponseDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<AppListResponse> typeToken = new TypeToken<AppListResponse>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}
}
