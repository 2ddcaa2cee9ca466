package evnefen.model;

import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * Both fields start empty, so an absent key gives "" rather than null.
 */
public class Tag 
{
	@com.google.a.a.b(a = "id")
	private String id = "";
	
	@com.google.a.a.b(a = "name")
	private String name = "";
	
	public static Tag parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(Tag.class, new TagDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<Tag> typeToken = new com.google.a.c.a_2<Tag>(){};
		final Type mType = typeToken.b();
		
		return (Tag) gson.a(reader, mType);
	}

	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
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
}
