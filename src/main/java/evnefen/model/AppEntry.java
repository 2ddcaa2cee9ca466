package evnefen.model;

import java.io.StringReader;
import java.lang.reflect.Type;

public class AppEntry 
{
	private int id;
	private String name;
	private String packageName;
	
	public final int getId() 
	{
		return id;
	}
	
	public final void setId(int id) 
	{
		this.id = id;
	}
	
	public final String getName() 
	{
		return name;
	}
	
	public final void setName(String name) 
	{
		this.name = name;
	}
	
	public final String getPackageName() 
	{
		return packageName;
	}
	
	public final void setPackageName(String packageName) 
	{
		this.packageName = packageName;
	}
	
	/**
	 * Returns null when the root is not an object. Missing fields keep their Java defaults, so id
	 * stays 0 and the strings stay null.
	 */
	public static AppEntry parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(AppEntry.class, new AppEntryDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<AppEntry> typeToken = new com.google.a.c.a_2<AppEntry>(){};
		final Type mType = typeToken.b();
		
		return (AppEntry) gson.a(reader, mType);
	}
}
