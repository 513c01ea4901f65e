/*
 * Shows QUOTES in a list, with each row drawn from the list_row layout's txtQuote view. Tapping a
 * row stores that quote in CommonFunctions.message and closes the screen. It sets no activity
 * result, so whoever opened it has to read the shared field after it finishes.
 */
package com.zenroro.cards;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists greeting quotes; the one tapped becomes the card's text.
 */
public class ListQuotesScreen extends Activity {

	private static final String[] QUOTES = {
			"Merry Christmas and a Happy New Year!",
			"Happy Birthday! Wishing you a wonderful year ahead.",
			"Congratulations on your special day!",
			"Thinking of you, with love.",
			"Thank you for everything.",
			"Get well soon!" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_quotes);

		ListView lstQuotes = (ListView) findViewById(R.id.ListView01);
		lstQuotes.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.txtQuote, QUOTES));
		lstQuotes.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter shows the array in order, so position indexes QUOTES directly; row 1
				// gives the birthday greeting.
				CommonFunctions.message = QUOTES[position];
				finish();
			}
		});
	}
}
