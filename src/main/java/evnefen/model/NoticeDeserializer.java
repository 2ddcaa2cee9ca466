package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class NoticeDeserializer implements k {

	@Override
	public final Object a(l json, Type typeOfT) throws p {
		return NoticeDeserializer.readNotice(json);
	}
    
    /**
     * Only the two type fields are read. id and label stay "" after parsing.
     */
    private static Notice readNotice(l json) throws p
    {    	
    	Notice obj = new Notice();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
    			obj.setTypeMessage(jsonObject.a("iTypeMessage").b());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setTypeRequest(jsonObject.a("iTypeRequest").b());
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
