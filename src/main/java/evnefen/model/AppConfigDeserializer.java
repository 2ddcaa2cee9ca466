/*
 * Copies the keys of one JSON object into AppConfig's static fields. Each key sits in its own try,
 * so a missing key or a wrong-typed value leaves that static unchanged and moves on to the next.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AppConfigDeserializer implements JsonDeserializer<AppConfig> {

	@Override
	public final AppConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return AppConfigDeserializer.readAppConfig(json);
	}
    
    private static AppConfig readAppConfig(JsonElement json) throws JsonParseException
    {    	
    	// The returned instance only signals success; all values live in AppConfig's statics.
    	AppConfig obj = new AppConfig();

    	try
    	{
    		// A non-object throws IllegalStateException here before any static is written, so the
    		// method returns null and every field stays as it was.
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
    		{
    			AppConfig.admobId = jsonObject.get("AdmobID").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.facebookAppId = jsonObject.get("FacebookAppID").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.facebookAppSecret = jsonObject.get("FacebookAppSecret").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.flurryId = jsonObject.get("FlurryID").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.inmobiId = jsonObject.get("InmobiID").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.milennialId = jsonObject.get("MilennialID").getAsString();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			// If the key is missing, the count keeps its current value, which is 3 unless it
    			// was set before.
    			AppConfig.numberShowInterstitial = jsonObject.get("NumberShowInterstitial").getAsInt();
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
