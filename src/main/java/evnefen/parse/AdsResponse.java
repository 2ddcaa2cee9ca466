/*
 * Wraps a list of AdsConfig entries parsed from JSON text. parse registers
 * AdsResponseDeserializer, which expects a top-level array rather than an object, so the inherited
 * code and message keep 0 and "". items stays null until a parse succeeds or setItems is called.
 */
package evnefen.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import evnefen.model.AdsConfig;

public class AdsResponse extends BaseResponse 
{
	private ArrayList<AdsConfig> items;

	public static AdsResponse parse(String txt)
	{
		final GsonBuilder builder = new GsonBuilder();
		
		builder.registerTypeAdapter(AdsResponse.class, new AdsResponseDeserializer());
		final Gson gson = builder.create();
		
		final JsonReader reader = new JsonReader(new StringReader(txt));
		reader.setLenient(true);
		
		final TypeToken<AdsResponse> typeToken = new TypeToken<AdsResponse>(){};
		final Type mType = typeToken.getType();
		
		return gson.fromJson(reader, mType);
	}

	public final ArrayList<AdsConfig> getItems()
	{
		return items;
	}

	public final void setItems(ArrayList<AdsConfig> items) 
	{
		this.items = items;
	}
}
