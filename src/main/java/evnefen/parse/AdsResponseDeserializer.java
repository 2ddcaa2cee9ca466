/*
 * Turns a JSON array into an AdsResponse by re-serializing each element and running it through
 * AdsConfig.parse, so each item follows AdsConfig's own field rules.
 */
package evnefen.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AdsConfig;

public final class AdsResponseDeserializer implements JsonDeserializer<AdsResponse>
{
	@Override
	public final AdsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return AdsResponseDeserializer.readAdsResponse(json);
	}
	
    private static AdsResponse readAdsResponse(JsonElement json) throws JsonParseException
    {    	
    	AdsResponse obj = new AdsResponse();
    	ArrayList<AdsConfig> items = new ArrayList<AdsConfig>();
    	
    	try
    	{
    		// Input that is not an array, or any element that is not an object, throws
    		// IllegalStateException and discards the whole response as null.
    		for (JsonElement jsonItem : json.getAsJsonArray())
            {
    			final JsonObject jsonObject = jsonItem.getAsJsonObject();
            	AdsConfig result = new AdsConfig();
            	
            	try
            	{
            		// If parse throws, result keeps the fresh default AdsConfig above, so a bad
            		// item still adds an entry with posX 45 and posY 60.
            		result = AdsConfig.parse(jsonObject.toString());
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
