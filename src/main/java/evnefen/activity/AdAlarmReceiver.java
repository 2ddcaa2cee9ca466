/*
 * Opens ZActivity on any broadcast it receives, ignoring the intent's contents.
 */
package evnefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent newInt = new Intent(context, ZActivity.class);
		// NEW_TASK is needed to start an activity from a receiver's context.
		newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(newInt);
	}
}
