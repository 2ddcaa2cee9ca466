/*
 * Sends a GET or POST request with form parameters through the Apache HTTP client and turns a 200
 * response body into a JSONObject. makeHttpRequest builds and runs the request, then hands the
 * response stream to parse, which reads it into text and parses that text. Every failure along the
 * way ends in a null result. parse stores its text and result in static fields, and each call
 * overwrites them, so all callers share that state.
 */
package com.prisavik.mobileads.utils;

import com.prisavik.mobileads.AppDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	static InputStream inputStream = null;
	/**
	 * These hold the last response text and parsed object, and every parse call overwrites them;
	 * json is reset to an empty string when reading fails.
	 */
	static JSONObject jObj = null;
	static String json = "";
	final static String TAG = "AdsUs - JSON Parser";

	/**
	 * Only the exact strings "POST" and "GET" send a request; any other method, a non-200 status,
	 * an I/O error or a body that is not a JSON object returns null.
	 */
	public static JSONObject makeHttpRequest(String requestUrl, String method,
			List<NameValuePair> params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,
				System.getProperty("http.agent"));

		try {
			if ("POST".equals(method)) {
				HttpPost httpPost = new HttpPost(requestUrl);
				// POST sends the parameters form-encoded in the request body.
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				int statusCode = httpResponse.getStatusLine().getStatusCode();

				// Only an exact 200 is read; any other status is logged and falls through to the
				// null return.
				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					return parse(entity.getContent());
				} else {
					AppDebug.logError("Server responded with status code: "
							+ statusCode);
				}
			} else if ("GET".equals(method)) {
				// request method is GET
				if (params != null) {
					// GET puts the parameters in the query string instead, so [a=1, b=2] turns
					// requestUrl into requestUrl?a=1&b=2. With null params the URL is used as it
					// is.
					String paramString = URLEncodedUtils.format(params, "utf-8");
					requestUrl += "?" + paramString;
				}

				HttpGet httpGet = new HttpGet(requestUrl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				int statusCode = httpResponse.getStatusLine().getStatusCode();

				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity httpEntity = httpResponse.getEntity();
					return parse(httpEntity.getContent());
				} else {
					AppDebug.logError("Server responded with status code: "
							+ statusCode);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached for an unknown method, a non-200 status or a caught exception.
		return null;
	}

	/**
	 * Reads the whole stream as UTF-8 and parses it as one JSON object. A failed read or parse
	 * returns null.
	 */
	private static JSONObject parse(InputStream is) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF8"), 8);
			StringBuilder sb = new StringBuilder();

			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so each line gets a newline back and non-empty
				// text always ends with one.
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();
		} catch (Exception e) {
			AppDebug.logError("Error converting result " + e.toString());
			// The JSONObject constructor below throws on an empty string, so a read failure also
			// ends as null.
			json = "";
		}
		try {
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			AppDebug.logError("Error parsing data " + e.toString());
			jObj = null;
		}
		return jObj;
	}
}
