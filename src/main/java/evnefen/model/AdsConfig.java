package evnefen.model;

import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * Defaults apply to any key the deserializer skips or fails to read. For example, a missing "X"
 * and "Y" place the item at 45 and 60, not 0 and 0.
 */
public class AdsConfig 
{
	@com.google.a.a.b(a = "AdsMediationID")
	public int mediationId = 0;
	
	@com.google.a.a.b(a = "AdsName")
	public String name = "";
	
	@com.google.a.a.b(a = "LimitedRequest")
	public long limitedRequest = 0;
	
	@com.google.a.a.b(a = "LimitedClickPerUser")
	public int limitedClickPerUser = 0;
	
	@com.google.a.a.b(a = "LimitedClickRate")
	public float limitedClickRate = 0;
	
	@com.google.a.a.b(a = "Active")
	public boolean active = false;
	
	@com.google.a.a.b(a = "AdsLink")
	public String link = "";
	
	@com.google.a.a.b(a = "Priority")
	public int priority = 0;
	
	@com.google.a.a.b(a = "ViewType")
	public int viewType = 0;
	
	@com.google.a.a.b(a = "AdsTimePeriod")
	public int timePeriod = 0;
	
	@com.google.a.a.b(a = "X")
	public int posX = 45;
	
	@com.google.a.a.b(a = "Y")
	public int posY = 60;
	
	/**
	 * AdsConfigDeserializer never reads "AdsClickedTime", so a parsed entry always keeps 0 here.
	 */
	@com.google.a.a.b(a = "AdsClickedTime")
	public long clickedTime = 0;

	/**
	 * Returns null when the root is not an object. Each unreadable field falls back to its
	 * default.
	 */
	public static AdsConfig parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(AdsConfig.class, new AdsConfigDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<AdsConfig> typeToken = new com.google.a.c.a_2<AdsConfig>(){};
		final Type mType = typeToken.b();
		
		return (AdsConfig) gson.a(reader, mType);
	}
	
	public final int getMediationId() 
	{
		return mediationId;
	}

	public final void setMediationId(int mediationId) 
	{
		this.mediationId = mediationId;
	}

	public final String getName() 
	{
		return name;
	}

	public final void setName(String name) 
	{
		this.name = name;
	}

	public final long getLimitedRequest() 
	{
		return limitedRequest;
	}

	public final void setLimitedRequest(long limitedRequest) 
	{
		this.limitedRequest = limitedRequest;
	}

	public final int getLimitedClickPerUser() 
	{
		return limitedClickPerUser;
	}

	public final void setLimitedClickPerUser(int limitedClickPerUser) 
	{
		this.limitedClickPerUser = limitedClickPerUser;
	}

	public final float getLimitedClickRate() 
	{
		return limitedClickRate;
	}

	public final void setLimitedClickRate(float limitedClickRate) 
	{
		this.limitedClickRate = limitedClickRate;
	}

	public final boolean isActive() 
	{
		return active;
	}

	public final void setActive(boolean active) 
	{
		this.active = active;
	}

	public final String getLink() 
	{
		return link;
	}

	public final void setLink(String link) 
	{
		this.link = link;
	}

	public final int getPriority() 
	{
		return priority;
	}

	public final void setPriority(int priority) 
	{
		this.priority = priority;
	}

	public final int getViewType() 
	{
		return viewType;
	}

	public final void setViewType(int viewType) 
	{
		this.viewType = viewType;
	}

	public final int getTimePeriod() 
	{
		return timePeriod;
	}

	public final void setTimePeriod(int timePeriod) 
	{
		this.timePeriod = timePeriod;
	}

	public final long getClickedTime() 
	{
		return clickedTime;
	}

	public final void setClickedTime(long clickedTime) 
	{
		this.clickedTime = clickedTime;
	}

	public final int getPosX()
	{
		return posX;
	}

	public final void setPosX(int posX) 
	{
		this.posX = posX;
	}

	public final int getPosY() 
	{
		return posY;
	}

	public final void setPosY(int posY) 
	{
		this.posY = posY;
	}
}
