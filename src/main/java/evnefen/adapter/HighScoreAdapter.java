/*
 * Adapts a list of FeedItem entries to high-score rows that show a Facebook profile picture, name,
 * best points and rank. Positions 0 to 2 get gold, silver and bronze cup drawables instead of a
 * rank number, and later rows show their 1-based rank. The constructor derives card sizes from the
 * screen dimensions. getView builds each row fresh and loads the picture asynchronously through
 * AQuery.
 */
package evnefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photoh.unt.R;

import evnefen.model.FeedItem;
import com.androidquery.AQuery;

public final class HighScoreAdapter extends BaseAdapter {
	private AQuery imageLoader;
	private List<FeedItem> items;
	private Context context;

	private float cardWidth;
	private float cardHeight;
	private float offsetStep;

	private int screenWidth;
	private int screenHeight;
	
	/**
	 * Scales a size from a 480x800 reference: vertical 0 uses the screen width, any other value
	 * uses the height. With width 720, scale(200, 0) = 720 * 200 / 480 = 300.
	 */
	private float scale(float x, float vertical) {
		return (vertical == 0) ? ((screenWidth * x) / 480)
				: (screenHeight * x) / 800;
	}
	
	public HighScoreAdapter(Context context, List<FeedItem> items, int screenHeight,
			int screenWidth) {
		imageLoader = new AQuery(context);
		this.items = items;
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		// cardWidth takes the height branch, so on a 1600 px tall screen it is 1600 * 250 / 800 =
		// 500.
		this.cardWidth = scale(250, 1);
		this.cardHeight = scale(200, 0);
		// This is float division, so an empty list gives Infinity rather than an exception; a null
		// list throws here.
		this.offsetStep = scale(200, 0) / items.size();

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HighScoreViewHolder holder = new HighScoreViewHolder();

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored. A new row is inflated on each call, using parent's layout
		// parameters without being attached to it.
		View v = mInflater.inflate(R.layout.high_score_item, parent, false);

		holder.positionText = (TextView) v.findViewById(R.id.txt_position);
		holder.cupIcon = (ImageView) v.findViewById(R.id.img_cup);
		holder.photoView = (ImageView) v.findViewById(R.id.img_image);
		holder.cupIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.bestPointText = (TextView) v.findViewById(R.id.txt_bestpoint);
		holder.nameText = (TextView) v.findViewById(R.id.txt_name);
		v.setTag(holder);

		if (this.items != null) {
			FeedItem feedItem = this.items.get(position);
			if (feedItem != null) {
				// Requests the large Graph API profile picture for the item's Facebook id.
				imageLoader.id(holder.photoView).image("http://graph.facebook.com/" + feedItem.getFacebookId() + "/picture?type=large");
				holder.photoView
						.setScaleType(ImageView.ScaleType.FIT_XY);

				holder.bestPointText.setTextColor(Color.WHITE);
				holder.bestPointText.setText(String.valueOf(feedItem.getBestPoint()));
				holder.nameText.setTextColor(Color.WHITE);
				holder.nameText.setText(String.valueOf(feedItem.getName()));

				switch (position) {
				case 0:
					holder.cupIcon
							.setBackgroundResource(R.drawable.gold);
					holder.positionText.setVisibility(View.GONE);
					break;
				case 1:
					holder.cupIcon
							.setBackgroundResource(R.drawable.silver);
					holder.positionText.setVisibility(View.GONE);
					break;
				case 2:
					holder.cupIcon
							.setBackgroundResource(R.drawable.brozen);
					holder.positionText.setVisibility(View.GONE);
					break;
				default:
					// The rank is 1-based, so position 3 shows 4; the cup icon keeps the layout's
					// default.
					holder.positionText.setText(String.valueOf(position + 1));
					holder.positionText.setTextColor(Color.WHITE);
					break;
				}
				
			}
		}
		return v;
	}

	static final class HighScoreViewHolder {
		ImageView photoView;
		ImageView cupIcon;
		TextView positionText;
		TextView nameText;
		TextView bestPointText;
	}
}
