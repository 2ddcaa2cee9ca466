package evnefen.parse;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AdsConfig;

public final class AdsResponseDeserializer implements k
{
	@Override
	public final Object a(l json, Type typeOfT) throws p
	{
		return AdsResponseDeserializer.readAdsResponse(json);
	}
	
    /**
     * The outer catch covers only IllegalStateException, so a non-array root gives null, not an
     * empty list.
     */
    private static AdsResponse readAdsResponse(l json) throws p
    {    	
    	AdsResponse obj = new AdsResponse();
    	ArrayList<AdsConfig> items = new ArrayList<AdsConfig>();
    	
    	try
    	{
    		for (l jsonItem : json.m())
            {
    			final o jsonObject = jsonItem.l();
            	// If AdsConfig.parse throws, this default entry is still added. Only a null result
            	// is skipped.
            	AdsConfig result = new AdsConfig();
            	
            	try
            	{
            		result = AdsConfig.parse(jsonObject.toString());
            	}
            	catch (Exception ex) {}
            	
            	if (result != null)
            		items.add(result);
            }
    		
	    	// An empty array still yields a response, with an empty, non-null item list.
	    	obj.setItems(items);
    	}
    	catch (IllegalStateException e)
    	{
    		e.printStackTrace();
    		obj = null;
    	}
    	
    	return obj;
    }
}
