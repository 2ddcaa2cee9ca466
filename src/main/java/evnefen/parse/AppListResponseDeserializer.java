/*
 * Gson deserializer that turns a JSON array of app objects into an AppListResponse by handing each
 * element's JSON text to AppEntry.parse.
 */
package evnefen.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AppEntry;

public final class AppListResponseDeserializer implements JsonDeserializer<AppListResponse>
{
	@Override
	public final AppListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return AppListResponseDeserializer.readAppListResponse(json);
	}
	
    /**
     * Reads a root array of app entries. A non-array root gives null.
     */
    private static AppListResponse readAppListResponse(JsonElement json) throws JsonParseException
    {    	
    	AppListResponse obj = new AppListResponse();
    	ArrayList<AppEntry> items = new ArrayList<AppEntry>();
    	
    	try
    	{
    		// An element that is not an object makes getAsJsonObject throw IllegalStateException,
    		// which the outer catch turns into a null response for the whole list.
    		for (JsonElement jsonItem : json.getAsJsonArray())
            {
    			final JsonObject jsonObject = jsonItem.getAsJsonObject();
            	AppEntry result = new AppEntry();
            	
            	// If AppEntry.parse throws, result keeps the AppEntry made above and is still
            	// added; only a null return is skipped.
            	try
            	{
            		result = AppEntry.parse(jsonObject.toString());
            	}
            	catch (Exception ex) {}
            	
            	if (result != null)
            		items.add(result);
            }
    		
	    	obj.setItems(items);
    	}
    	catch (IllegalStateException e)
    	{
    		e.printStackTrace();
    		obj = null;
    	}
    	
    	return obj;
    }
}
