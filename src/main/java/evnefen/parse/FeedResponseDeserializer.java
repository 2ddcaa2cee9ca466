/*
 * Gson deserializer that builds a FeedResponse from a root object's "Feed" array, handing each
 * element's JSON text to FeedItem.parse.
 */
package evnefen.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.FeedItem;

public final class FeedResponseDeserializer implements JsonDeserializer<FeedResponse>
{
	@Override
	public final FeedResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return FeedResponseDeserializer.readFeedResponse(json);
	}
	
    /**
     * Reads the "Feed" array of a root object. A non-object root gives null; a missing or unreadable
     * "Feed" leaves the feed null.
     */
    private static FeedResponse readFeedResponse(JsonElement json) throws JsonParseException
    {    	
    	FeedResponse obj = new FeedResponse();
    	ArrayList<FeedItem> feed = new ArrayList<FeedItem>();
    	
    	try
    	{
    		// Only a non-object root reaches the outer catch and gives null.
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		// A missing "Feed" (get returns null), a non-array value or a non-object element is
    		// swallowed by this inner catch, leaving the response with its feed unset rather than
    		// null; unlike the app list, a bad element does not null the whole response.
    		try
    		{
	    		for (JsonElement jsonItem : jsonObject.get("Feed").getAsJsonArray())
	            {
	    			final JsonObject jsonFeedItem = jsonItem.getAsJsonObject();
	            	FeedItem result = new FeedItem();
	            	
	            	try
	            	{
	            		result = FeedItem.parse(jsonFeedItem.toString());
	            	}
	            	catch (Exception ex) {}
	            	
	            	if (result != null)
	            		feed.add(result);
	            }
	    		
		    	// setFeed runs only after every element was read, so the feed is either complete
		    	// or unset.
		    	obj.setFeed(feed);
    		}
    		catch (Exception ex) {}
    	}
    	catch (IllegalStateException e)
    	{
    		e.printStackTrace();
    		obj = null;
    	}
    	
    	return obj;
    }
}
