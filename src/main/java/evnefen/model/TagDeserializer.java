package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class TagDeserializer implements k {

	@Override
	public final Object a(l json, Type typeOfT) throws p {
		return TagDeserializer.readTag(json);
	}
    
    /**
     * Only a non-object root gives null. A missing key keeps the "" default.
     */
    private static Tag readTag(l json) throws p
    {    	
    	Tag obj = new Tag();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
    			obj.setId(jsonObject.a("id").b());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setName(jsonObject.a("name").b());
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
