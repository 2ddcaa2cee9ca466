package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class FeedItemDeserializer implements k {

	@Override
	public final Object a(l json, Type typeOfT) throws p {
		return FeedItemDeserializer.readFeedItem(json);
	}
    
    private static FeedItem readFeedItem(l json) throws p
    {    	
    	FeedItem obj = new FeedItem();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
    			// Note the casing of the keys "BestPoint", "Name" and "FacebookID". A mismatch
    			// silently leaves the default value.
    			obj.setBestPoint(jsonObject.a("BestPoint").f());
    		}
    		catch (Exception ex) {}
    		
            try
            {
            	obj.setName(jsonObject.a("Name").b());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setFacebookId(jsonObject.a("FacebookID").b());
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
