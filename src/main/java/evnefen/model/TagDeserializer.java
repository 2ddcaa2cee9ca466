/*
 * Builds a Tag from one JSON object, reading "id" and "name" each in its own try, so a missing or
 * unreadable value leaves that field "". A non-object prints the stack trace and returns null.
 */
package evnefen.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class TagDeserializer implements JsonDeserializer<Tag> {

	@Override
	public final Tag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return TagDeserializer.readTag(json);
	}
    
    private static Tag readTag(JsonElement json) throws JsonParseException
    {    	
    	Tag obj = new Tag();

    	try
    	{
    		final JsonObject jsonObject = json.getAsJsonObject();
    		
    		try
    		{
    			// Keys are case-sensitive, so a key written "ID" would not match here and id would
    			// stay "".
    			obj.setId(jsonObject.get("id").getAsString());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setName(jsonObject.get("name").getAsString());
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
