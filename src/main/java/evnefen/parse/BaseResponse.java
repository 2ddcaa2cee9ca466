/*
 * Code and message fields inherited by the response types; defaults 0 and "".
 */
package evnefen.parse;

import com.google.gson.annotations.SerializedName;

public class BaseResponse 
{
	@SerializedName("code")
	public int code = 0;
	
	@SerializedName("message")
	public String message = "";
}
