/*
 * Holds one ad placement's settings and builds them from JSON text. parse makes a fresh Gson with
 * AdsConfigDeserializer registered for this type and reads the text through a lenient JsonReader.
 * The values therefore come from that deserializer's literal key lookups, not from the field
 * annotations. Any key the deserializer does not read, or that fails to convert, leaves the
 * field's initializer value, so a parsed object with no usable keys still has posX 45 and posY 60.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class AdsConfig 
{
	@SerializedName("AdsMediationID")
	public int mediationId = 0;
	
	@SerializedName("AdsName")
	public String name = "";
	
	@SerializedName("LimitedRequest")
	public long limitedRequest = 0;
	
	@SerializedName("LimitedClickPerUser")
	public int limitedClickPerUser = 0;
	
	@SerializedName("LimitedClickRate")
	public float limitedClickRate = 0;
	
	@SerializedName("Active")
	public boolean active = false;
	
	@SerializedName("AdsLink")
	public String link = "";
	
	@SerializedName("Priority")
	public int priority = 0;
	
	@SerializedName("ViewType")
	public int viewType = 0;
	
	@SerializedName("AdsTimePeriod")
	public int timePeriod = 0;
	
	/**
	 * This default of 45, like posY's 60, stays in place when the X or Y key is missing or is not
	 * an int.
	 */
	@SerializedName("X")
	public int posX = 45;
	
	@SerializedName("Y")
	public int posY = 60;
	
	/**
	 * AdsConfigDeserializer never reads "AdsClickedTime", so parse always leaves this 0 and only
	 * setClickedTime changes it.
	 */
	@SerializedName("AdsClickedTime")
	public long clickedTime = 0;

	/**
	 * Returns null when the text's top-level value is not a JSON object, because the deserializer
	 * catches the IllegalStateException and gives null. Malformed text raises Gson's own exception
	 * instead. A new Gson is built on every call.
	 */
	public static AdsConfig parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(AdsConfig.class, new AdsConfigDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		// The anonymous TypeToken subclass captures AdsConfig as the Type given to fromJson, which
		// selects the registered deserializer.
		final TypeToken<AdsConfig> typeToken = new TypeToken<AdsConfig>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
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
