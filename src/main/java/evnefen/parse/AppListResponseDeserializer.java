package evnefen.parse;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AppEntry;

public final class AppListResponseDeserializer implements k
{
	@Override
	public final Object a(l json, Type typeOfT) throws p
	{
		return AppListResponseDeserializer.readAppListResponse(json);
	}
	
    /**
     * Reads a root array of app entries. A non-array root gives null.
     */
    private static AppListResponse readAppListResponse(l json) throws p
    {    	
    	AppListResponse obj = new AppListResponse();
    	ArrayList<AppEntry> items = new ArrayList<AppEntry>();
    	
    	try
    	{
    		for (l jsonItem : json.m())
            {
    			final o jsonObject = jsonItem.l();
            	AppEntry result = new AppEntry();
            	
            	try
            	{
            		result = AppEntry.parse(jsonObject.toString());
            	}
            	catch (Exception ex) {}
            	
            	if (result != null)
            		items.add(result);
            }
    		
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
