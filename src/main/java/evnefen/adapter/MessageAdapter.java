/*
 * Adapts a list of string maps to message rows that show the sender's Facebook profile picture, a
 * type icon and a text. getView reads the map keys user_id, iTypeMessage, iTypeRequest, name and
 * message. The message type picks a request or a received wording, plus a different background for
 * received ones. The request type picks a hint, extra-time or skip icon. Every call inflates a
 * fresh row and loads the picture asynchronously through AQuery.
 */
package evnefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import photoh.unt.R;

import com.androidquery.AQuery;

public final class MessageAdapter extends BaseAdapter {
	private AQuery imageLoader;
	private List<HashMap<String, String>> messages;
	private Context context;

	/**
	 * These are compile-time constants, so they can serve as case labels below; TYPE_REQUEST also
	 * stands for the value 1 of iTypeRequest.
	 */
	public final int TYPE_REQUEST = 1;
	public final int TYPE_RECEIVE = 2;
	public final int TYPE_EXTRA = 3;

	public MessageAdapter(Context context, List<HashMap<String, String>> messages) {
		imageLoader = new AQuery(context);
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = new MessageViewHolder();

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused; each call inflates against parent without attaching.
		View v = mInflater.inflate(R.layout.message_item, parent, false);

		holder.avatarImage = (ImageView) v.findViewById(R.id.rlAvatar);
		holder.typeIcon = (ImageView) v.findViewById(R.id.rlHintType);
		holder.addressText = (TextView) v.findViewById(R.id.tvAddress);
		v.setTag(holder);

		HashMap<String, String> hashMap = this.messages.get(position);
		if (hashMap != null) {
			imageLoader.id(holder.avatarImage).image("http://graph.facebook.com/" + hashMap.get("user_id")
					+ "/picture?type=large");

			// iTypeMessage must be a numeric string, because a missing or non-numeric value makes
			// Integer.valueOf throw NumberFormatException. For example, "2" with an iTypeRequest
			// of "3" gives the received background and the skip icon.
			switch (Integer.valueOf(hashMap.get("iTypeMessage"))) {
			case TYPE_REQUEST:
				// Request types 1, 2 and 3 select the hint, extra-time and skip icons. The text is
				// app_need_message filled with the name, plus the matching extra string.
				switch (Integer.valueOf(hashMap.get("iTypeRequest"))) {
				case TYPE_REQUEST:
					holder.typeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_hint));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_need_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.hint_extra));
					break;
				case 2:
					holder.typeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_timeadd));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_need_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.time_extra));
					break;
				case 3:
					holder.typeIcon.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.icon_skip));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_need_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.switch_pic_extra));
					break;
				default:
					break;
				}
				break;
			case TYPE_RECEIVE:
				// Only received messages change the row background.
				v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.your_messages_receive));
				
				// Same request-type mapping as above, but worded with app_give_message.
				switch (Integer.valueOf(hashMap.get("iTypeRequest"))) {
				case TYPE_REQUEST:
					holder.typeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_hint));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_give_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.hint_extra));
					break;
				case 2:
					holder.typeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_timeadd));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_give_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.time_extra));
					break;
				case 3:
					holder.typeIcon.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.icon_skip));
					holder.addressText.setText(String.format(context
							.getResources().getString(R.string.app_give_message),
							hashMap.get("name")) + " " + context.getResources().getString(R.string.switch_pic_extra));
					break;
				default:
					break;
				}
				break;
			// An iTypeMessage of 3 or any other value matches no case, so the icon and background
			// stay as in the layout.
			default:
				break;
			}
			
			// This runs after the switch, so the shown text is the map's message value; the
			// switch's lasting effect is the icon and background.
			holder.addressText.setText(hashMap.get("message"));
		}
		return v;
	}

	static final class MessageViewHolder {
		ImageView avatarImage;
		ImageView typeIcon;
		TextView addressText;
	}
}
