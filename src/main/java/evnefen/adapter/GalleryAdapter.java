/*
 * Adapts a list of Puzzle items to gallery rows that show the puzzle's number, name, icon, lock
 * state and best score out of 10. getView inflates a new row on every call and fills a holder with
 * the row's views. It also applies a font from the app assets and looks up the score for the first
 * ten positions in GamePreferences. AQuery loads the icon asynchronously. Failures while filling a
 * row are swallowed, so the row is returned as far as it got.
 */
package evnefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import photoh.unt.R;

import evnefen.model.Puzzle;
import evnefen.util.GamePreferences;
import com.androidquery.AQuery;

@SuppressLint("NewApi")
public final class GalleryAdapter extends ArrayAdapter {

	/**
	 * This is the same list passed to the superclass; getCount and getItem read it directly.
	 */
	List<Puzzle> items = null;
	Context context = null;
	int layoutResId;
	private AQuery imageLoader;

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	public GalleryAdapter(Context context, List<Puzzle> list) {
		super(context, R.layout.activity_galleris_holder, list);
		this.items = list;
		this.context = context;
		this.layoutResId = R.layout.activity_galleris_holder;
		imageLoader = new AQuery(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder = new GalleryViewHolder();

		LayoutInflater inflater = LayoutInflater.from(context);
		// convertView is ignored and a new row is inflated each time, without a parent, so the
		// holder set as the tag below is never read back here.
		convertView = inflater.inflate(layoutResId, null);

		holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_gallegy_icon);
		holder.numberText = (TextView) convertView.findViewById(R.id.tv_gallery_number);
		holder.nameText = (TextView) convertView.findViewById(R.id.tv_gallery_name);
		holder.scoreLabel = (TextView) convertView
				.findViewById(R.id.tv_gallery_score_text);
		holder.scoreText = (TextView) convertView
				.findViewById(R.id.tv_gallery_score_number);
		holder.lockLayout = (LinearLayout) convertView.findViewById(R.id.lnLock);

		// Puzzles whose getIsDeleted() is false get the lock background; the others keep the
		// layout's default.
		if (!items.get(position).getIsDeleted()) {
			holder.lockLayout.setBackgroundResource(R.drawable.levellock);
		}

		// The typeface is created from assets on every getView call and applied to all four text
		// views.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/FEASFBRG.TTF");
		holder.numberText.setTypeface(tf);
		holder.nameText.setTypeface(tf);
		holder.scoreLabel.setTypeface(tf);
		holder.scoreText.setTypeface(tf);

		convertView.setTag(holder);

		Puzzle puzzle = items.get(position);
		if (puzzle != null) {
			try {
				holder.numberText.setText(String.valueOf(puzzle.getId()));
				holder.nameText.setText(puzzle.getName());

				imageLoader.id(holder.iconImage).image(puzzle.getIcon());

				holder.scoreLabel.setText(R.string.best_effort);

				// Positions 0 to 9 map one to one onto the ten per-level best scores, shown as
				// score/10, so a stored 7 at position 2 shows "7/10". Rows from position 10 on
				// keep the layout's score text.
				switch (position) {
				case 0:
					holder.scoreText
							.setText(String.valueOf(GamePreferences
									.getInstance(context).getBestScoreLevelOne())
									+ "/" + String.valueOf(10));
					break;
				case 1:
					holder.scoreText
							.setText(String.valueOf(GamePreferences
									.getInstance(context).getBestScoreLevelTwo())
									+ "/" + String.valueOf(10));
					break;
				case 2:
					holder.scoreText
							.setText(String.valueOf(GamePreferences
									.getInstance(context).getBestScoreLevelThree())
									+ "/" + String.valueOf(10));
					break;
				case 3:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelFour())
							+ "/" + String.valueOf(10));
					break;
				case 4:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelFive())
							+ "/" + String.valueOf(10));
					break;
				case 5:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelSix())
							+ "/" + String.valueOf(10));
					break;
				case 6:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelSeven())
							+ "/" + String.valueOf(10));
					break;
				case 7:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelEight())
							+ "/" + String.valueOf(10));
					break;
				case 8:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelNine())
							+ "/" + String.valueOf(10));
					break;
				case 9:
					holder.scoreText.setText(String.valueOf(GamePreferences
							.getInstance(context).getBestScoreLevelTen())
							+ "/" + String.valueOf(10));
					break;
				default:
					break;
				}

				ViewGroup.LayoutParams layout = convertView.getLayoutParams();
				// The cast expects LinearLayout parameters; any exception here or earlier in the
				// try is caught and ignored.
				LinearLayout.LayoutParams newLayout = (LinearLayout.LayoutParams) layout;
				// Shifts the row 50 px to the right.
				newLayout.setMargins(50, 0, 0, 0);
				convertView.setLayoutParams(newLayout);
			} catch (Exception ex) {

			}
		}
		return convertView;
	}

	final class GalleryViewHolder {
		public ImageView iconImage;
		public TextView numberText;
		public TextView nameText;
		public TextView scoreLabel;
		public TextView scoreText;
		public LinearLayout lockLayout;
	}
}
