/*
 * Turns one JSON element into an AdsConfig field by field. deserialize ignores the type and
 * context and hands off to readAdsConfig. That method wraps each key in its own try, so a missing
 * key (get returns null and the call on it throws) or a value of the wrong kind skips just that
 * field and keeps its initializer value. Only an element that is not a JSON object aborts the
 * whole read and gives null.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AdsConfigDeserializer implements JsonDeserializer<AdsConfig> {

	@Override
    public final AdsConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return AdsConfigDeserializer.readAdsConfig(json);
    }
    
    private static AdsConfig readAdsConfig(JsonElement json) throws JsonParseException
    {
    	// Created before any checks so that every field left unset keeps AdsConfig's defaults,
    	// such as posX 45.
    	AdsConfig obj = new AdsConfig();

    	try
    	{
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
            {
                obj.setMediationId(jsonObject.get("AdsMediationID").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setTimePeriod(jsonObject.get("AdsTimePeriod").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setName(jsonObject.get("AdsName").getAsString());
            }
            catch (Exception ex) {}
            
            try
            {
            	// The value is read as a long. One that is not a whole number in the long range
            	// fails here and leaves 0.
            	obj.setLimitedRequest(Long.parseLong(jsonObject.get("LimitedRequest").getAsString()));
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLimitedClickPerUser(jsonObject.get("LimitedClickPerUser").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLimitedClickRate(jsonObject.get("LimitedClickRate").getAsFloat());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setActive(jsonObject.get("Active").getAsBoolean());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLink(jsonObject.get("AdsLink").getAsString());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setPriority(jsonObject.get("Priority").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setViewType(jsonObject.get("ViewType").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
                obj.setPosX(jsonObject.get("X").getAsInt());
            }
            catch (Exception ex) {}
            
            try
            {
                obj.setPosY(jsonObject.get("Y").getAsInt());
            }
            catch (Exception ex) {}
    	}
    	catch (IllegalStateException e)
    	{
    		// Reached when json is not an object, since getAsJsonObject then throws
    		// IllegalStateException. The trace is printed and null is returned, so callers must
    		// check for null.
    		e.printStackTrace();
    		obj = null;
    	}
    	
    	return obj;
    }
}
