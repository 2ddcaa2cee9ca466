/*
 * Builds a FeedItem from one JSON object, reading each of the three keys in its own try, so a
 * missing or ill-typed value skips only that field. A non-object prints the trace and returns
 * null.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class FeedItemDeserializer implements JsonDeserializer<FeedItem> {

	@Override
	public final FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return FeedItemDeserializer.readFeedItem(json);
	}
    
    private static FeedItem readFeedItem(JsonElement json) throws JsonParseException
    {    	
    	FeedItem obj = new FeedItem();

    	try
    	{
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
    		{
    			// getAsInt also accepts BestPoint given as text, so "120" gives 120. A non-numeric
    			// string throws and leaves 0.
    			obj.setBestPoint(jsonObject.get("BestPoint").getAsInt());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setName(jsonObject.get("Name").getAsString());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setFacebookId(jsonObject.get("FacebookID").getAsString());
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
