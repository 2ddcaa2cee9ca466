/*
 * Wires the menu's five buttons to one click handler that plays the click effect and starts the
 * matching screen.
 */
package evnefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import photoh.unt.R;

import evnefen.sound.SoundManager;

/**
 * The launcher: opens the puzzle list, the high scores, the help screen, and the share and invite
 * screens.
 */
public class MenuActivity extends FullScreenAcivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		findViewById(R.id.menu_play).setOnClickListener(this);
		findViewById(R.id.menu_highscore).setOnClickListener(this);
		findViewById(R.id.menu_help).setOnClickListener(this);
		findViewById(R.id.menu_share).setOnClickListener(this);
		findViewById(R.id.menu_invite).setOnClickListener(this);
	}

	public void onClick(View view) {
		// The click plays for every button before the switch; an id outside the five opens
		// nothing.
		SoundManager.playEffect(1);
		switch (view.getId()) {
		case R.id.menu_play:
			startActivity(new Intent(this, GallerisActivity.class));
			break;
		case R.id.menu_highscore:
			startActivity(new Intent(this, HighScoreActivity.class));
			break;
		case R.id.menu_help:
			startActivity(new Intent(this, StartAppActivity.class));
			break;
		case R.id.menu_share:
			// Share and invite open the same ShareFacebook screen, told apart only by the isshare
			// extra.
			startActivity(new Intent(this, ShareFacebook.class).putExtra("isshare", true));
			break;
		case R.id.menu_invite:
			startActivity(new Intent(this, ShareFacebook.class).putExtra("isshare", false));
			break;
		}
	}
}
