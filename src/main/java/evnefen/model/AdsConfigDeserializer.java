package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class AdsConfigDeserializer implements k {

	@Override
    public final Object a(l json, Type typeOfT) throws p
    {
        return AdsConfigDeserializer.readAdsConfig(json);
    }
    
    /**
     * Every key is read in its own try block. A wrong type or missing key skips only that field,
     * so parsing still succeeds.
     */
    private static AdsConfig readAdsConfig(l json) throws p
    {
    	AdsConfig obj = new AdsConfig();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
            {
                obj.setMediationId(jsonObject.a("AdsMediationID").f());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setTimePeriod(jsonObject.a("AdsTimePeriod").f());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setName(jsonObject.a("AdsName").b());
            }
            catch (Exception ex) {}
            
            try
            {
            	// The value is read as a long. One that is not a whole number in the long range
            	// fails here and leaves 0.
            	obj.setLimitedRequest(Long.parseLong(jsonObject.a("LimitedRequest").b()));
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLimitedClickPerUser(jsonObject.a("LimitedClickPerUser").f());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLimitedClickRate(jsonObject.a("LimitedClickRate").d());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setActive(jsonObject.a("Active").g());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setLink(jsonObject.a("AdsLink").b());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setPriority(jsonObject.a("Priority").f());
            }
            catch (Exception ex) {}
            
            try
            {
            	obj.setViewType(jsonObject.a("ViewType").f());
            }
            catch (Exception ex) {}
            
            try
            {
                obj.setPosX(jsonObject.a("X").f());
            }
            catch (Exception ex) {}
            
            try
            {
                obj.setPosY(jsonObject.a("Y").f());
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
