/*
 * Holds app-wide service ids and the interstitial count in static fields, filled from JSON text.
 * parse registers AppConfigDeserializer and reads the text leniently. That deserializer writes the
 * statics directly and returns an instance that carries no data of its own, so the effect of
 * parsing is the change to these shared fields. Keys absent from a later parse keep whatever an
 * earlier parse set.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class AppConfig 
{
	@SerializedName("FacebookAppID")
	public static String facebookAppId = "";
	
	@SerializedName("FacebookAppSecret")
	public static String facebookAppSecret = "";
	
	@SerializedName("AdmobID")
	public static String admobId = "";
	
	@SerializedName("FlurryID")
	public static String flurryId = "";
	
	@SerializedName("MilennialID")
	public static String milennialId = "";
	
	@SerializedName("InmobiID")
	public static String inmobiId = "";
	
	@SerializedName("NumberShowInterstitial")
	public static int numberShowInterstitial = 3;
	
	public static AppConfig parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(AppConfig.class, new AppConfigDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<AppConfig> typeToken = new TypeToken<AppConfig>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}
}
