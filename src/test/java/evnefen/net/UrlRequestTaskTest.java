package evnefen.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests UrlRequestTask against a local HttpServer on a free port. The URL must be read off the
 * main thread, a 200 body must arrive in onPostExecute decoded as UTF-8, and a 404 must arrive as
 * null. fetch records the result in got[0] and the thread that called getUrl in got[1].
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRequestTaskTest {
	private final String[] got = new String[2];

	private String fetch(final String url) throws Exception {
		UrlRequestTask task = new UrlRequestTask(RuntimeEnvironment.getApplication()) {
			@Override
			public String getUrl() {
				got[1] = Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "background";
				return url;
			}

			@Override
			protected void onPostExecute(String result) {
				got[0] = result;
			}
		};
		// The sentinel "unset" keeps a stale result from an earlier fetch from passing if
		// onPostExecute never runs.
		got[0] = "unset";
		task.execute();
		// get waits up to 10 seconds for the background work; onPostExecute is posted to the main
		// looper, which must be idled before got[0] holds the result.
		task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return got[0];
	}

	@Test
	public void fetchesTheBodyInTheBackground() throws Exception {
		// Port 0 lets the system pick any free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = exchange.getRequestURI().getPath().equals("/apps");
				// The é is non-ASCII, so the body only matches if the task decodes UTF-8; the
				// content length counts bytes, two for é.
				byte[] body = "[{\"ID\":1}] é".getBytes("UTF-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("[{\"ID\":1}] é", fetch(base + "/apps"));
			assertEquals("background", got[1]);
			// The 404 still sends a body, so null shows the task drops non-success responses
			// rather than just empty ones.
			assertNull(fetch(base + "/missing"));
		} finally {
			server.stop(0);
		}
	}
}
