package evnefen.model;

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
	 * Returns null for a non-object root. bestPoint defaults to 0 and the strings to null.
	 */
	public static FeedItem parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(FeedItem.class, new FeedItemDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<FeedItem> typeToken = new com.google.a.c.a_2<FeedItem>(){};
		final Type mType = typeToken.b();
		
		return (FeedItem) gson.a(reader, mType);
	}
}
