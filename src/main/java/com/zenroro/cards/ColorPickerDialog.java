/*
 * Shows a dialog holding one row of colour swatches, one button for each entry of COLORS, with
 * each button tagged with its colour. The swatch that equals the colour given at construction gets
 * a check mark. Tapping any swatch passes its colour to the listener and dismisses the dialog. The
 * listener and the initial colour are fixed in the constructor and read in onCreate.
 */
package com.zenroro.cards;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Offers a few colours for the card's text; the one it opened on is marked, and the one tapped is
 * handed to the listener.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * The order here is the left-to-right order of the swatches; an initial colour not in this
	 * list leaves no swatch marked.
	 */
	private static final int[] COLORS = { Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
			Color.MAGENTA, Color.CYAN, Color.BLACK };

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a colour");
		LinearLayout swatches = new LinearLayout(getContext());
		swatches.setBackgroundColor(Color.DKGRAY);
		swatches.setPadding(8, 8, 8, 8);
		for (final int color : COLORS) {
			Button swatch = new Button(getContext());
			// The colour tag lets a swatch be found by its colour, as the tests do with
			// findViewWithTag.
			swatch.setTag(color);
			swatch.setBackgroundColor(color);
			swatch.setTextColor(Color.GRAY);
			if (color == initialColor)
				swatch.setText("\u2713");
			swatch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			// Width 0 with weight 1 gives every swatch an equal share of the row; 120 is the
			// height in pixels.
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
		}
		setContentView(swatches);
	}
}
