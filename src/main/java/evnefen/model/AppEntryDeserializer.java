package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class AppEntryDeserializer implements k {

	@Override
	public final Object a(l json, Type typeOfT) throws p {
		return AppEntryDeserializer.readAppEntry(json);
	}
    
    /**
     * Each field has its own try, so one bad or missing key leaves only that field unset.
     */
    private static AppEntry readAppEntry(l json) throws p
    {    	
    	AppEntry obj = new AppEntry();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
    			// The JSON key is "ID", upper case. That differs from Tag, which uses lower-case
    			// "id".
    			obj.setId(jsonObject.a("ID").f());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setPackageName(jsonObject.a("Package").b());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setName(jsonObject.a("Name").b());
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
