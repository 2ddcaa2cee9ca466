/*
 * Holds one app's id, name and package name and builds them from JSON text. parse registers
 * AppEntryDeserializer and reads the text leniently; that deserializer fills the fields from "ID",
 * "Name" and "Package". The fields have no initializers, so a missing key leaves id 0 and the
 * strings null.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class AppEntry 
{
	private int id;
	private String name;
	private String packageName;
	
	public final int getId() 
	{
		return id;
	}
	
	public final void setId(int id) 
	{
		this.id = id;
	}
	
	public final String getName() 
	{
		return name;
	}
	
	public final void setName(String name) 
	{
		this.name = name;
	}
	
	public final String getPackageName() 
	{
		return packageName;
	}
	
	public final void setPackageName(String packageName) 
	{
		this.packageName = packageName;
	}
	
	/**
	 * Returns null when the text is a JSON value other than an object.
	 */
	public static AppEntry parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(AppEntry.class, new AppEntryDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<AppEntry> typeToken = new TypeToken<AppEntry>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}
}
