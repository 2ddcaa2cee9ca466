/*
 * Builds a Notice from one JSON object by reading its two type keys, each in its own try, so a
 * missing key leaves that value "". Any other keys, including "id", are ignored. A non-object
 * input prints the trace and returns null.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class NoticeDeserializer implements JsonDeserializer<Notice> {

	@Override
	public final Notice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return NoticeDeserializer.readNotice(json);
	}
    
    private static Notice readNotice(JsonElement json) throws JsonParseException
    {    	
    	Notice obj = new Notice();

    	try
    	{
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
    		{
    			// getAsString keeps a numeric value such as 2 as the string "2".
    			obj.setTypeMessage(jsonObject.get("iTypeMessage").getAsString());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setTypeRequest(jsonObject.get("iTypeRequest").getAsString());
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
