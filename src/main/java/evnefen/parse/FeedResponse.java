package evnefen.parse;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.FeedItem;

public class FeedResponse extends BaseResponse 
{
	@com.google.a.a.b(a = "Feed")
	private ArrayList<FeedItem> feed;

	public final ArrayList<FeedItem> getFeed() 
	{
		return feed;
	}

	public final void setFeed(ArrayList<FeedItem> feed) 
	{
		this.feed = feed;
	}

	/**
	 * Same steps as AppListResponse.parse, but FeedResponseDeserializer decides how the "Feed"
	 * array is filled.
	 */
	public static FeedResponse parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(FeedResponse.class, new FeedResponseDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<FeedResponse> typeToken = new com.google.a.c.a_2<FeedResponse>(){};
		final Type mType = typeToken.b();
		
		return (FeedResponse) gson.a(reader, mType);
	}
}
