/*
 * Holds a notice's request type, message type, id and label, and parse builds one from JSON text.
 * parse registers NoticeDeserializer and reads the text leniently. That deserializer reads only
 * "iTypeMessage" and "iTypeRequest", so id and label stay "" after parsing and change only through
 * their setters.
 */
package evnefen.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

public class Notice 
{
	@SerializedName("iTypeRequest")
	private String typeRequest = "";
	
	@SerializedName("iTypeMessage")
	private String typeMessage = "";
	
	@SerializedName("id")
	private String id = "";
	
	/**
	 * Has no serialized name and is not read from JSON; only setLabel changes it.
	 */
	private String label = "";

	public final String getTypeRequest() 
	{
		return typeRequest;
	}

	public final void setTypeRequest(String typeRequest) 
	{
		this.typeRequest = typeRequest;
	}

	public final String getTypeMessage() 
	{
		return typeMessage;
	}

	public final void setTypeMessage(String typeMessage) 
	{
		this.typeMessage = typeMessage;
	}
	
	/**
	 * Returns null when the text holds a JSON value other than an object.
	 */
	public static Notice parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(Notice.class, new NoticeDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<Notice> typeToken = new TypeToken<Notice>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}
}
