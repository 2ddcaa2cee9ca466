package evnefen.model;

import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * label is never filled from JSON. id has a key name, but NoticeDeserializer does not read it.
 */
public class Notice 
{
	@com.google.a.a.b(a = "iTypeRequest")
	private String typeRequest = "";
	
	@com.google.a.a.b(a = "iTypeMessage")
	private String typeMessage = "";
	
	@com.google.a.a.b(a = "id")
	private String id = "";
	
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
	
	public static Notice parse(String txt)
	{
		final com.google.a.g builder = new com.google.a.g();
		
		builder.a(Notice.class, new NoticeDeserializer());
		final com.google.a.f gson = builder.a();
		
		final com.google.a.d.a_2 reader = new com.google.a.d.a_2(new StringReader(txt));
		reader.a(true);
		
		final com.google.a.c.a_2<Notice> typeToken = new com.google.a.c.a_2<Notice>(){};
		final Type mType = typeToken.b();
		
		return (Notice) gson.a(reader, mType);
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
