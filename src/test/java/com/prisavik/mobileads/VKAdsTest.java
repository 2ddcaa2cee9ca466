package com.prisavik.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnefen.GameTestSupport;

/**
 * The mediation service's host name is mapped to 127.0.0.1 by the hosts file the build gives
 * the test JVM (jdk.net.hosts.file), so the code's own URL reaches this server on port 80.
 */
@RunWith(RobolectricTestRunner.class)
public class VKAdsTest {

	/** Sets the current shares in the order Admob, Facebook, Inmobi, StartApp. */
	static RequestAdRate shares(int... p) {
		RequestAdRate rate = VKAds.getInstance().getRequestAd();
		rate.setAdmob(new AdObject(p[0], 1));
		rate.setFacebook(new AdObject(p[1], 2));
		rate.setInmobi(new AdObject(p[2], 3));
		rate.setStartApp(new AdObject(p[3], 4));
		rate.addAndSortAdPercentage();
		return rate;
	}

	@Test
	public void startTakesTheServiceSharesAndTheNextStartRestoresThem() throws Exception {
		final String[] query = new String[1];
		// The code's own URL targets port 80, so the server must bind there.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/MediationService.svc/GetMediation", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// Keeps the query string for the check below.
				query[0] = exchange.getRequestURI().getQuery();
				// No StartApp key: it keeps its default of 25.
				byte[] body = "{\"Admob\":10,\"Facebook\":0,\"Inmobi\":60}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			// The application's start runs initialize and loadAdsRate.
			GameTestSupport.freshGame();
			// Loading is asynchronous, so the shares are polled.
			awaitShares("type 1: 10% type 2: 0% type 3: 60% type 4: 25%");
		} finally {
			server.stop(0);
		}
		// The service is asked with n=photohunt.
		assertEquals("n=photohunt", query[0]);
		assertEquals("fb-banner", VKAds.idFacebookBannerAd);
		assertEquals("inmobi-native", VKAds.idInmobiNativeAd);
		assertEquals(60, VKAds.getInstance().getInmobiPercentage());

		// Next start: the service does not answer, the saved shares are restored.
		GameTestSupport.freshGame();
		awaitShares("type 1: 10% type 2: 0% type 3: 60% type 4: 25%");

		// Shares total 95 of 100. The expected counts in 2000 draws are 100 zero, 200 Admob, 1200
		// Inmobi and 500 StartApp, and the bounds allow for random spread.
		int[] seen = new int[5];
		for (int i = 0; i < 2000; i++) {
			seen[VKAds.getInstance().getRequestAd().getFocusRequestAds()]++;
		}
		// Draws 96-100 lie past the 95 shared out and give 0; Facebook's 0 share is never drawn.
		assertTrue(seen[0] > 20 && seen[0] < 200);
		assertTrue(seen[1] > 100 && seen[1] < 300);
		assertEquals(0, seen[2]);
		assertTrue(seen[3] > 1000 && seen[3] < 1400);
		assertTrue(seen[4] > 350 && seen[4] < 650);
	}

	/**
	 * Polls up to 100 times, 100 ms apart, for about 10 seconds.
	 */
	private static void awaitShares(String expected) throws InterruptedException {
		for (int i = 0; i < 100 && !expected.equals(VKAds.getInstance().getRequestAd().toString()); i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, VKAds.getInstance().getRequestAd().toString());
	}

	@Test
	public void reloadTakesTheUntriedTypeWithTheHighestShare() {
		GameTestSupport.freshGame();
		RequestAdRate rate = shares(10, 0, 60, 25);
		ArrayList<Integer> tried = new ArrayList<Integer>();
		// Highest untried share: Inmobi at 60, then StartApp at 25.
		assertEquals(3, rate.getFocusRequestAdsForReload(tried));
		tried.add(3);
		assertEquals(4, rate.getFocusRequestAdsForReload(tried));
		tried.addAll(Arrays.asList(4, 1));
		// Facebook is still picked despite its 0 share, as the only untried type.
		assertEquals(2, rate.getFocusRequestAdsForReload(tried));
		tried.add(2);
		// With every type tried, the result is 0.
		assertEquals(0, rate.getFocusRequestAdsForReload(tried));
		// Ties keep the fixed order Admob, Facebook, Inmobi, StartApp.
		rate = shares(25, 30, 30, 25);
		// Facebook and Inmobi tie at 30, and Facebook comes first.
		assertEquals(2, rate.getFocusRequestAdsForReload(new ArrayList<Integer>(Arrays.asList(1))));
		// Admob and StartApp tie at 25, and Admob comes first.
		assertEquals(1, rate.getFocusRequestAdsForReload(new ArrayList<Integer>(Arrays.asList(2, 3))));
	}
}
