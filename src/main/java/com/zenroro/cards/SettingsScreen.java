/*
 * Lets the user edit the overlay text and its colour, transparency, size and position, and
 * previews each change on a label. onCreate restores the values held in CommonFunctions static
 * fields, fills the widgets and attaches listeners. Text, size progress and position flags are
 * written back to CommonFunctions as the user changes them. Transparency, final size and colour
 * are copied there only when Done is pressed. The colour picker reports through colorChanged,
 * which also stores the colour in default shared preferences so the next picker opens on it, while
 * the wrgb and alpha fields carry the pending colour and transparency between the listeners and
 * Done.
 */
package com.zenroro.cards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * This screen is to set text, font size, text transparency and text
 * position
 */
public class SettingsScreen extends Activity implements ColorPickerDialog.OnColorChangedListener {

	/**
	 * Opens the colour picker and shows the current colour as its background.
	 */
	private Button btnWhite;
	private Button btnClose;
	private Button btnDone;
	private EditText txtEdit;
	private SeekBar barTransparent;
	private SeekBar barSize;
	private TextView txtReflect;
	private RadioButton rbTop;
	private RadioButton rbBottom;
	private RadioButton rbMiddle;

	/**
	 * Preference key for the last picked colour, read when the picker opens and written in
	 * colorChanged.
	 */
	private static final String COLOR_PREFERENCE_KEY = "color";
	private static final String BRIGHTNESS_PREFERENCE_KEY = "brightness";

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_text);

		// create the adView

		adView = new AdView(this, AdSize.BANNER, "a14e762e1786916");

		// The banner goes into the frmAddView container of settings_text, so that layout must
		// provide a LinearLayout with that id.
		LinearLayout layout = (LinearLayout) findViewById(R.id.frmAddView);

		layout.addView(adView);
		adView.loadAd(new AdRequest());

		// initialize the UI
		barTransparent = (SeekBar) findViewById(R.id.barTranperent);
		barSize = (SeekBar) findViewById(R.id.barSize);
		txtReflect = (TextView) findViewById(R.id.txtReflect);
		btnWhite = (Button) findViewById(R.id.btnWhite);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnDone = (Button) findViewById(R.id.btnDone);
		txtEdit = (EditText) findViewById(R.id.edtText);
		rbMiddle = (RadioButton) findViewById(R.id.rdbMiddle);
		// update text on white label
		txtReflect.setText(CommonFunctions.message);
		// Both setText calls run before the TextWatcher is attached, so restoring the text does
		// not trigger it.
		txtEdit.setText(CommonFunctions.message);
		// set saved text size
		barSize.setProgress(CommonFunctions.barprogress);

		btnWhite.setBackgroundColor(CommonFunctions.txtColor);

		Log.e("log barsize", CommonFunctions.barprogress + ":"
				+ CommonFunctions.txtSize);
		// txtSize already includes the offset of 10 that Done adds to the bar progress, so it is
		// applied as is; for example, progress 8 was saved as size 18.
		txtReflect.setTextSize(CommonFunctions.txtSize);

		// update text on white label as user enters it in the edit box
		txtEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The shared message is updated on every edit, so typed text stays in
				// CommonFunctions even if the screen is left with Close rather than Done.
				CommonFunctions.message = txtEdit.getText().toString();
				txtReflect.setText(CommonFunctions.message);
			}
		});

		// set transparency of white label

		// set saved text transparency
		barTransparent.setProgress(CommonFunctions.txtTransperency);
		// The listener is attached only after the restored progress has been set, so that
		// setProgress call does not run it. The alpha field then keeps the saved transparency until
		// the user moves this bar.
		barTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.e("progress", progress + "");

				// Bar steps 1 to 5 map to falling alpha values 108, 88, 66, 44 and 22. Step 0
				// means fully opaque and stores alpha 0, which the restore switch below also reads
				// as opaque. Progress above 5 leaves colour and alpha unchanged.
				switch (progress) {
				case 0:
					alpha = 0;
					// wrgb values 0, 1 and 2 pick white, red and green. Every other value is a
					// full colour, saved or from the picker, and keeps its red, green and blue.
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.rgb(255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.rgb(255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.rgb(0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.rgb(Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;
				case 1:
					// Example: with wrgb 1, step 1 gives Color.argb(108, 255, 0, 0), a partly
					// transparent red.
					alpha = 108;
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.argb(alpha, 0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.argb(alpha, Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;
				case 2:
					alpha = 88;
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.argb(alpha, 0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.argb(alpha, Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;
				case 3:
					alpha = 66;
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.argb(alpha, 0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.argb(alpha, Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;
				case 4:
					alpha = 44;
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.argb(alpha, 0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.argb(alpha, Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;
				case 5:
					alpha = 22;
					if (wrgb == 0) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 255, 255));
					} else if (wrgb == 1) {
						txtReflect.setTextColor(Color.argb(alpha, 255, 0, 0));
					} else if (wrgb == 2) {
						txtReflect.setTextColor(Color.argb(alpha, 0, 255, 0));
					} else {
						txtReflect.setTextColor(Color.argb(alpha, Color.red(wrgb), Color.green(wrgb), Color.blue(wrgb)));
					}
					break;

				default:
					break;
				}

			}
		});
		// set text size
		barSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The progress is stored straight away, so the bar position survives Close, while
				// txtSize itself changes only on Done.
				CommonFunctions.barprogress = progress;
				// The preview size is 10 plus progress, matching what Done saves, so progress 0
				// gives size 10.
				txtReflect.setTextSize(10 + progress);

			}
		});
		// set color of text
		btnWhite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(SettingsScreen.this);
				// The picker starts from the last colour saved by colorChanged, or white if none
				// has been stored yet.
				int initialValue = prefs.getInt(COLOR_PREFERENCE_KEY,
						Color.WHITE);

				ColorPickerDialog picker = new ColorPickerDialog(
						SettingsScreen.this, SettingsScreen.this, initialValue);
				picker.show();
			}
		});
		// close this screen
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Leaves without copying alpha, size or colour, although the text, size progress
				// and position written earlier stay in CommonFunctions.
				finish();
			}
		});
		// to return data from this screen
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// alpha holds the transparency chosen on the bar, or the saved value if the bar
				// was not moved; 0 means opaque.
				CommonFunctions.txtTransperency = alpha;
				CommonFunctions.txtSize = barSize.getProgress() + 10;
				// wrgb is either the colour saved before or the last one from the picker.
				CommonFunctions.txtColor = wrgb;
				CommonFunctions.message = txtEdit.getText().toString();
				finish();
			}
		});

		// Restores the preview colour: codes 0 to 3 pick white, red, green and blue, and any other
		// value is used as a full colour. A saved transparency of 0 means no alpha is applied.
		switch (CommonFunctions.txtColor) {
		case 0:
			if (CommonFunctions.txtTransperency != 0) {

				txtReflect.setTextColor(Color.argb(
						CommonFunctions.txtTransperency, 255, 255, 255));
			} else {
				txtReflect.setTextColor(Color.rgb(255, 255, 255));
			}
			break;

		case 1:
			if (CommonFunctions.txtTransperency != 0) {

				txtReflect.setTextColor(Color.argb(
						CommonFunctions.txtTransperency, 255, 0, 0));
			} else {
				txtReflect.setTextColor(Color.rgb(255, 0, 0));
			}
			break;
		case 2:
			if (CommonFunctions.txtTransperency != 0) {

				txtReflect.setTextColor(Color.argb(
						CommonFunctions.txtTransperency, 0, 255, 0));
			} else {
				txtReflect.setTextColor(Color.rgb(0, 255, 0));
			}
			break;
		case 3:
			if (CommonFunctions.txtTransperency != 0) {

				txtReflect.setTextColor(Color.argb(
						CommonFunctions.txtTransperency, 0, 0, 255));
			} else {
				txtReflect.setTextColor(Color.rgb(0, 0, 255));
			}
			break;

		default:
			// A full colour, as Done saves it.
			if (CommonFunctions.txtTransperency != 0) {

				// Only the red, green and blue of the saved colour are kept, and the saved
				// transparency replaces its alpha.
				txtReflect.setTextColor(Color.argb(CommonFunctions.txtTransperency,
						Color.red(CommonFunctions.txtColor), Color.green(CommonFunctions.txtColor),
						Color.blue(CommonFunctions.txtColor)));
			} else {
				txtReflect.setTextColor(CommonFunctions.txtColor);
			}
			break;
		}

		// text position

		rbTop = (RadioButton) findViewById(R.id.radio0);
		rbTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Position flags are written to CommonFunctions at once, not on Done, and each
				// button leaves exactly one of the three set.
				CommonFunctions.isTop = true;
				CommonFunctions.isBottom = false;
				CommonFunctions.isMiddle = false;
			}
		});

		rbBottom = (RadioButton) findViewById(R.id.radio1);
		rbBottom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunctions.isTop = false;
				CommonFunctions.isBottom = true;
				CommonFunctions.isMiddle = false;
			}
		});

		rbMiddle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunctions.isTop = false;
				CommonFunctions.isBottom = false;
				CommonFunctions.isMiddle = true;
			}
		});

		// set button as selected
		if (CommonFunctions.isTop) {
			// setChecked only moves the check mark and does not run the click listeners above.
			// Middle is checked when neither top nor bottom is set.
			rbTop.setChecked(true);
		} else if (CommonFunctions.isBottom) {
			rbBottom.setChecked(true);
		} else {
			rbMiddle.setChecked(true);
		}

	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		adView.destroy();
		// Releases the banner made in onCreate before the activity itself is destroyed.
		super.onDestroy();
	}

	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so wrgb
	 * starts as the colour held in CommonFunctions at that moment.
	 */
	private int wrgb = CommonFunctions.txtColor;
	/**
	 * Done copies this into CommonFunctions.txtTransperency. It starts from the saved transparency,
	 * which Done keeps if the transparency bar was never moved.
	 */
	private int alpha = CommonFunctions.txtTransperency;

	@Override
	public void colorChanged(int color) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the next picker opened from btnWhite reads this colour
		// as its start.
		prefs.edit().putInt(COLOR_PREFERENCE_KEY, color).commit();
		// Later transparency changes reuse this colour's red, green and blue unless it equals 0, 1
		// or 2, and Done saves it as txtColor.
		wrgb = color;
		btnWhite.setBackgroundColor(color);
		// The preview takes the picked colour as is. The transparency from the bar is applied
		// again only when the bar moves.
		txtReflect.setTextColor(color);

	}

}
