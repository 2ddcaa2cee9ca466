package evnefen.parse;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests the list response parsers. AdsResponse and AppListResponse take a JSON array root and
 * FeedResponse takes an object holding a Feed array. An item with a bad field keeps its place,
 * with the field at 0. A wrongly typed Feed gives a null list, an empty array gives an empty list,
 * and a wrong root gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsesTest {
	private static String q(String json) {
		return json.replace('\'', '"');
	}

	@Test
	public void parseReadsTheItemsAndNullForAWrongRoot() {
		// The second item's mediation id "x" is not a number, yet the item is still counted among
		// the two.
		AdsResponse ads = AdsResponse.parse(q("[{'AdsMediationID':1,'AdsName':'Admob'},{'AdsMediationID':'x'}]"));
		assertEquals(2, ads.getItems().size());
		assertEquals("Admob", ads.getItems().get(0).getName());
		assertEquals(0, ads.getItems().get(1).getMediationId());
		AppListResponse apps = AppListResponse.parse(q("[{'ID':2,'Package':'com.y'}]"));
		assertEquals("com.y", apps.getItems().get(0).getPackageName());
		FeedResponse feed = FeedResponse.parse(q("{'Feed':[{'Name':'Bo','BestPoint':7},{'Name':'Cy'}]}"));
		assertEquals(2, feed.getFeed().size());
		assertEquals(7, feed.getFeed().get(0).getBestPoint());
		assertEquals("Cy", feed.getFeed().get(1).getName());

		assertNull(FeedResponse.parse(q("{'Feed':'none'}")).getFeed());
		assertTrue(AdsResponse.parse("[]").getItems().isEmpty());
		assertNull(AdsResponse.parse("{}"));
		assertNull(AppListResponse.parse("{}"));
		assertNull(FeedResponse.parse("[]"));
	}
}
