/*
 * Holds one feed row, a name, a facebookId and a best score, and builds it from JSON text. parse
 * registers FeedItemDeserializer for this type and reads the text leniently; the deserializer
 * pulls "Name", "FacebookID" and "BestPoint". With no initializers, missing keys leave the strings
 * null and bestPoint 0.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class FeedItem 
{
	private String name;
	private String facebookId;
	private int bestPoint;
	
	public final String getName() 
	{
		return name;
	}
	
	public final void setName(String name) 
	{
		this.name = name;
	}

	public final void setBestPoint(int bestPoint) 
	{
		this.bestPoint = bestPoint;
	}
	
	public final String getFacebookId() 
	{
		return facebookId;
	}

	public final void setFacebookId(String facebookId) 
	{
		this.facebookId = facebookId;
	}
	
	public final int getBestPoint() 
	{
		return bestPoint;
	}
	
	/**
	 * A JSON value that is not an object gives null; malformed text raises Gson's exception.
	 */
	public static FeedItem parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(FeedItem.class, new FeedItemDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<FeedItem> typeToken = new TypeToken<FeedItem>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}
}
