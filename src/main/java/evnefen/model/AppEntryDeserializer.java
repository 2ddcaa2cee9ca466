/*
 * Builds an AppEntry from one JSON object, reading "ID", "Package" and "Name" each in its own try,
 * so one bad or missing key skips only that field. A non-object element prints a stack trace and
 * yields null instead of an entry.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AppEntryDeserializer implements JsonDeserializer<AppEntry> {

	@Override
	public final AppEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return AppEntryDeserializer.readAppEntry(json);
	}
    
    private static AppEntry readAppEntry(JsonElement json) throws JsonParseException
    {    	
    	AppEntry obj = new AppEntry();

    	try
    	{
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
    		{
    			obj.setId(jsonObject.get("ID").getAsInt());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	// getAsString also turns a number such as 5 into "5", so a numeric package value
            	// is kept as text.
            	obj.setPackageName(jsonObject.get("Package").getAsString());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setName(jsonObject.get("Name").getAsString());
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
