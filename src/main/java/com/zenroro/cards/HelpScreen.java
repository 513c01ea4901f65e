/*
 * Shows the help layout full screen with no title bar; the screen has no behaviour of its own.
 */
package com.zenroro.cards;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Tells how to make a card.
 */
public class HelpScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}
}
