package evnefen.parse;

/**
 * Shared status fields. A missing key leaves code at 0 and message empty, never null.
 */
public class BaseResponse 
{
	@com.google.a.a.b(a = "code")
	public int code = 0;
	
	@com.google.a.a.b(a = "message")
	public String message = "";
}
