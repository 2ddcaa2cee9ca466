/*
 * Holds a tag's id and name as strings and builds one from JSON text. parse registers
 * TagDeserializer and reads the text leniently. The deserializer reads the lowercase keys "id" and
 * "name", and either field stays "" when its key is missing.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class Tag 
{
	@SerializedName("id")
	private String id = "";
	
	@SerializedName("name")
	private String name = "";
	
	/**
	 * Gives null for a JSON value that is not an object; malformed text raises Gson's exception.
	 */
	public static Tag parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(Tag.class, new TagDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<Tag> typeToken = new TypeToken<Tag>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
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
