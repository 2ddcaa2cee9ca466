/*
 * Exercises the mobile-ads helper utilities and the JSON HTTP client against local fakes. The
 * first test checks hashing, stream reading, slot sizing under three Robolectric screen
 * configurations, network detection through the shadowed ConnectivityManager, and the
 * debug-callback hook. The second starts a JDK HttpServer on a free loopback port. Its handler
 * echoes the request method, query and body back as JSON, so the GET and POST encoding can be read
 * off the reply, and words in the query switch it to a 500 status or a non-JSON body.
 */
package com.prisavik.mobileads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.prisavik.mobileads.AppDebug;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void ultilities() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("5d41402abc4b2a76b9719d911017c592", Ultilities.md5("hello"));
		// convertStreamToString ends every line it reads with a newline, so a two-line input with
		// no final newline comes back with one. A null stream gives an empty string instead of
		// throwing.
		assertEquals("a\nb\n", Ultilities.convertStreamToString(new ByteArrayInputStream("a\nb".getBytes()), "UTF-8"));
		assertEquals("", Ultilities.convertStreamToString(null, "UTF-8"));
		// Each setQualifiers call reconfigures the running application, so the context fetched
		// above reports the new width, height and density when the slot size is worked out.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		assertEquals(11, (int) Ultilities.getOptimalSlotSize(context));
		RuntimeEnvironment.setQualifiers("w500dp-h400dp-mdpi");
		assertEquals(12, (int) Ultilities.getOptimalSlotSize(context));
		RuntimeEnvironment.setQualifiers("w400dp-h400dp-xhdpi");
		assertEquals(15, (int) Ultilities.getOptimalSlotSize(context));
		assertTrue(Ultilities.isNetworkAvailable(context));
		// Robolectric's default state counts as connected, as the check above shows. Clearing the
		// shadow's active network is what makes isNetworkAvailable return false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Ultilities.isNetworkAvailable(context));
		// A one-element array lets the lambda record that it ran, because a captured local must be
		// effectively final.
		final boolean[] ran = new boolean[1];
		AppDebug.functionDebug(() -> ran[0] = true);
		assertTrue(ran[0]);
	}

	@Test
	public void jsonParserGetsAndPosts() throws Exception {
		// Port 0 lets the OS pick a free port, which is read back through getAddress below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String body = Ultilities.convertStreamToString(exchange.getRequestBody(), "UTF-8");
			byte[] answer = query != null && query.contains("text") ? "not json".getBytes("UTF-8") : ("{\"m\":" + JSONObject.quote(exchange.getRequestMethod()) + ",\"q\":" + JSONObject.quote(query)
					+ ",\"b\":" + JSONObject.quote(body) + "}").getBytes("UTF-8");
			exchange.sendResponseHeaders(query != null && query.contains("fail") ? 500 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
			java.util.List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("n", "a b"));
			JSONObject get = JSONParser.makeHttpRequest(url, "GET", params);
			assertEquals("GET", get.getString("m"));
			assertEquals("n=a+b", get.getString("q"));
			JSONObject post = JSONParser.makeHttpRequest(url, "POST", params);
			assertEquals("POST", post.getString("m"));
			// The server reads the body with convertStreamToString, which appends a newline, so
			// the form body n=a+b arrives with a trailing newline. The space in "a b" was
			// form-encoded as a plus.
			assertEquals("n=a+b\n", post.getString("b"));
			// A query containing fail makes the handler answer with status 500, and the client
			// returns null for that.
			assertNull(JSONParser.makeHttpRequest(url + "?fail", "GET", null));
			// A body that is not JSON gives null, not the object of the request before
			assertNull(JSONParser.makeHttpRequest(url + "?text", "GET", null));
		} finally {
			// Stopping the server in finally releases the port even when an assertion fails.
			server.stop(0);
		}
	}
}
