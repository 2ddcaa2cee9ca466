package evnefen.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnefen.model.FeedItem;
import photoh.unt.R;

/**
 * Robolectric tests of the rows built by three list adapters, each inflated with a ListView as
 * parent. The score adapters, HighScoreAdapter and TopBestScoreAdapter, must show name and best
 * point. The first three rows carry a gold, silver or bronze cup background with the rank text
 * gone, and from the fourth row on a numeric rank is shown. MessageAdapter rows must show the
 * message text, with a background chosen by the message and request types.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test object for each test, so each test gets its own ListView.
	 */
	private final ListView list = new ListView(context);

	private String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// A GONE view reads as "-", so "P0 40 -" means the first row's rank view is gone while
		// name and points show.
		return view.getVisibility() == View.GONE ? "-" : view.getText().toString();
	}

	private int cup(View row) {
		// getCreatedFromResId gives the resource id the background drawable was loaded from, so
		// cups are compared by resource, not by pixels.
		return shadowOf(row.findViewById(R.id.img_cup).getBackground()).getCreatedFromResId();
	}

	@Test
	public void scoreRowsShowNamePointAndCupOrRank() {
		List<FeedItem> items = new ArrayList<FeedItem>();
		for (int i = 0; i < 4; i++) {
			FeedItem item = new FeedItem();
			item.setName("P" + i);
			item.setFacebookId("10" + i);
			// Best points run 40, 39, 38, 37, so the fourth row shows 37.
			item.setBestPoint(40 - i);
			items.add(item);
		}
		// Both score adapters get the same items and the same 800 by 480 size arguments and must
		// produce the same rows.
		for (BaseAdapter adapter : Arrays.asList(new HighScoreAdapter(context, items, 800, 480),
				new TopBestScoreAdapter(context, items, 800, 480))) {
			list.setAdapter(adapter);
			View first = adapter.getView(0, null, list);
			assertEquals("P0 40 -", text(first, R.id.txt_name) + " " + text(first, R.id.txt_bestpoint) + " "
					+ text(first, R.id.txt_position));
			assertEquals(R.drawable.gold, cup(first));
			assertEquals(R.drawable.silver, cup(adapter.getView(1, null, list)));
			assertEquals(R.drawable.brozen, cup(adapter.getView(2, null, list)));
			// Row index 3 shows rank "4": ranks are one-based, and only rows past the third show
			// one.
			View fourth = adapter.getView(3, null, list);
			assertEquals("P3 37 4", text(fourth, R.id.txt_name) + " " + text(fourth, R.id.txt_bestpoint) + " "
					+ text(fourth, R.id.txt_position));
		}
	}

	/**
	 * Builds one message row as a string map; only the type, the request type and the text vary,
	 * while name and user id stay fixed.
	 */
	private static HashMap<String, String> message(String kind, String request, String text) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("iTypeMessage", kind);
		row.put("iTypeRequest", request);
		row.put("name", "Ann");
		row.put("user_id", "7");
		row.put("message", text);
		return row;
	}

	@Test
	public void messageRowsShowTheMessageText() {
		MessageAdapter adapter = new MessageAdapter(context,
				Arrays.asList(message("1", "1", "Send me a hint"), message("2", "2", "Here is time")));
		list.setAdapter(adapter);
		View request = adapter.getView(0, null, list);
		assertEquals("Send me a hint", text(request, R.id.tvAddress));
		// The type 1, request 1 row shows the hint icon on its rlHintType view.
		assertEquals(R.drawable.icon_hint, shadowOf(request.findViewById(R.id.rlHintType).getBackground()).getCreatedFromResId());
		View received = adapter.getView(1, null, list);
		assertEquals("Here is time", text(received, R.id.tvAddress));
		// The type 2 row takes the received-message drawable as the background of the row itself.
		assertEquals(R.drawable.your_messages_receive, shadowOf(received.getBackground()).getCreatedFromResId());
	}
}
