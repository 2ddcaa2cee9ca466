package evnefen.parse;

import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.FeedItem;

public final class FeedResponseDeserializer implements k
{
	@Override
	public final Object a(l json, Type typeOfT) throws p
	{
		return FeedResponseDeserializer.readFeedResponse(json);
	}
	
    /**
     * Reads the "Feed" array of a root object. A non-object root gives null; a missing or unreadable
     * "Feed" leaves the feed null.
     */
    private static FeedResponse readFeedResponse(l json) throws p
    {    	
    	FeedResponse obj = new FeedResponse();
    	ArrayList<FeedItem> feed = new ArrayList<FeedItem>();
    	
    	try
    	{
    		final o jsonObject = json.l();
    		
    		try
    		{
	    		for (l jsonItem : jsonObject.a("Feed").m())
	            {
	    			final o jsonFeedItem = jsonItem.l();
	            	FeedItem result = new FeedItem();
	            	
	            	try
	            	{
	            		result = FeedItem.parse(jsonFeedItem.toString());
	            	}
	            	catch (Exception ex) {}
	            	
	            	if (result != null)
	            		feed.add(result);
	            }
	    		
		    	obj.setFeed(feed);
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
