package evnefen.model;

import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * These fields are static, so every parse overwrites the values shared by the whole process.
 */
public class AppConfig 
{
	@com.google.a.a.b(a = "FacebookAppID")
	public static String facebookAppId = "";
	
	@com.google.a.a.b(a = "FacebookAppSecret")
	public static String facebookAppSecret = "";
	
	@com.google.a.a.b(a = "AdmobID")
	public static String admobId = "";
	
	@com.google.a.a.b(a = "FlurryID")
	public static String flurryId = "";
	
	@com.google.a.a.b(a = "MilennialID")
	public static String milennialId = "";
	
	@com.google.a.a.b(a = "InmobiID")
	public static String inmobiId = "";
	
	/**
	 * Defaults to 3 when the key is missing or unreadable.
	 */
	@com.google.a.a.b(a = "NumberShowInterstitial")
	public static int numberShowInterstitial = 3;
	
	public static AppConfig parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(AppConfig.class, new AppConfigDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<AppConfig> typeToken = new com.google.a.c.a_2<AppConfig>(){};
		final Type mType = typeToken.b();
		
		return (AppConfig) gson.a(reader, mType);
	}
}
