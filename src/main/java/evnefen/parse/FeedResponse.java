/*
 * Wraps a list of FeedItem values under the "Feed" name and builds it from JSON text. parse
 * registers FeedResponseDeserializer for this type, reads the text leniently and returns what that
 * deserializer produces. feed has no initializer, so it is null until set.
 */
package evnefen.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.FeedItem;

public class FeedResponse extends BaseResponse 
{
	@SerializedName("Feed")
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
	 * Builds a new Gson on every call.
	 */
	public static FeedResponse parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(FeedResponse.class, new FeedResponseDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<FeedResponse> typeToken = new TypeToken<FeedResponse>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}
}
