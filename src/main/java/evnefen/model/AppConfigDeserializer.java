package evnefen.model;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;

public final class AppConfigDeserializer implements k {

	@Override
	public final Object a(l json, Type typeOfT) throws p {
		return AppConfigDeserializer.readAppConfig(json);
	}
    
    /**
     * Writes to the static fields, not to obj. The returned instance only signals success; it is
     * null when the root is not an object. A failed field keeps its earlier static value, not the
     * default.
     */
    private static AppConfig readAppConfig(l json) throws p
    {    	
    	AppConfig obj = new AppConfig();

    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
    			AppConfig.admobId = jsonObject.a("AdmobID").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.facebookAppId = jsonObject.a("FacebookAppID").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.facebookAppSecret = jsonObject.a("FacebookAppSecret").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.flurryId = jsonObject.a("FlurryID").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.inmobiId = jsonObject.a("InmobiID").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.milennialId = jsonObject.a("MilennialID").b();
    		}
    		catch (Exception ex) {}
    		
    		try
    		{
    			AppConfig.numberShowInterstitial = jsonObject.a("NumberShowInterstitial").f();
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
