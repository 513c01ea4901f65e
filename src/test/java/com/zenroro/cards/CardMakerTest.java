/*
 * Drives the card maker's screens under Robolectric, with one test per task a user performs.
 * Before each test, newCard resets the shared style fields and builds a fresh editor. Helpers take
 * the next intent a screen started, build that activity from the same intent, and hand a finished
 * page's result code and intent back to the editor. Several tests pause and resume the editor so
 * it shows what other screens wrote into CommonFunctions.
 */
package com.zenroro.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.ads.AdView;

/** The card maker's jobs, each through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CardMakerTest {

	/**
	 * The controller is kept so tests can pause and resume the editor after another screen changes
	 * the shared fields.
	 */
	private ActivityController<MainScreen> editor;
	private MainScreen main;

	@Before
	public void newCard() {
		// The card's style lives in static fields, which outlive an activity: start each test afresh.
		CommonFunctions.txtColor = Color.WHITE;
		CommonFunctions.barprogress = 10;
		// 20 is the starting barprogress of 10 plus 10, the value CommonFunctions starts txtSize
		// with.
		CommonFunctions.txtSize = 20;
		CommonFunctions.txtTransperency = 0;
		// Only bottom placement is set, which matches CommonFunctions' starting values.
		CommonFunctions.isTop = CommonFunctions.isMiddle = false;
		CommonFunctions.isBottom = true;
		editor = Robolectric.buildActivity(MainScreen.class).setup();
		main = editor.get();
	}

	/**
	 * Checks that the latest start request from the given activity names the expected class, then
	 * builds and sets up that class from the same intent so its extras arrive as they were sent.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Clicks a button and opens whatever the click started, so a click that starts nothing fails
	 * in open.
	 */
	private static <T extends Activity> T click(Activity on, int button, Class<T> opens) {
		on.findViewById(button).performClick();
		return open(on, opens);
	}

	/**
	 * The editor's card text; it has the same view id as the text in DoneScreen's layout.
	 */
	private TextView card() {
		return (TextView) main.findViewById(R.id.txtMessageDet);
	}

	/**
	 * The editor frame's background is where the chosen picture shows.
	 */
	private Drawable picture() {
		return main.findViewById(R.id.FrameLayout01).getBackground();
	}

	/**
	 * Opens the quote list from the editor and taps one row, then pauses and resumes the editor so
	 * it shows CommonFunctions.message; returns the text the adapter holds for that row.
	 */
	private String pickQuote(int position) {
		ListView quotes = (ListView) click(main, R.id.btnInsertText, ListQuotesScreen.class).findViewById(R.id.ListView01);
		shadowOf(quotes).performItemClick(position);
		editor.pause().resume();
		return (String) quotes.getItemAtPosition(position);
	}

	private GalleryPage openGallery() {
		return click(main, R.id.btnInsertPhoto, GalleryPage.class);
	}

	/**
	 * Passes the page's result code and intent to the editor as the reply to a request for that
	 * page's class.
	 */
	private void answer(Activity page) {
		shadowOf(main).receiveResult(new Intent(main, page.getClass()), shadowOf(page).getResultCode(),
				shadowOf(page).getResultIntent());
	}

	/**
	 * Taps a grid cell, checks that the gallery finished, passes its answer to the editor and
	 * returns the drawable id it sent, or 0 if there is none.
	 */
	private int pickBundledPicture(int position) {
		GalleryPage gallery = openGallery();
		GridView grid = (GridView) gallery.findViewById(R.id.gridview);
		shadowOf(grid).performItemClick(position);
		assertTrue(gallery.isFinishing());
		answer(gallery);
		return shadowOf(gallery).getResultIntent().getIntExtra("Drawable", 0);
	}

	/**
	 * Reads the resource a bitmap was decoded from, so that a background can be compared with a
	 * drawable id.
	 */
	private static int resId(Drawable picture) {
		return shadowOf(((BitmapDrawable) picture).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheSplashThenTheEditorWithItsAdBar() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenroro.cards");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		// The splash must not open the editor before its delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the main looper by 2 seconds, which equals SPLASH_TIME, lets the delayed
		// runnable start the editor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainScreen editor = open(splash, MainScreen.class);
		assertTrue(splash.isFinishing());
		// The ad bar's first child is the banner view that the editor adds.
		assertTrue(((LinearLayout) editor.findViewById(R.id.frmAdMob)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void aTappedQuoteBecomesTheCardsTextAndAnotherReplacesIt() {
		// Positions 1 and 3 hold different quotes, so the second pick has to replace the first
		// rather than leave it in place.
		String second = pickQuote(1);
		assertEquals(second, card().getText().toString());
		String fourth = pickQuote(3);
		assertFalse(second.equals(fourth));
		assertEquals(fourth, card().getText().toString());
	}

	@Test
	public void aBundledPictureGoesOnTheCardAndOnTheFinishedCard() {
		// Cell 4 is the fifth picture, pic5.
		int pic = pickBundledPicture(4);
		assertEquals(R.drawable.pic5, pic);
		assertEquals(pic, resId(picture()));
		String quote = pickQuote(0);
		// The style is written straight into the shared fields, which DoneScreen reads when it
		// starts.
		CommonFunctions.txtColor = Color.YELLOW;
		CommonFunctions.isTop = true;

		DoneScreen done = click(main, R.id.btnDone, DoneScreen.class);
		// DoneScreen decodes the same resource, which shows the id reached it through the editor's
		// intent.
		assertEquals(pic, resId(done.findViewById(R.id.frmFinal).getBackground()));
		TextView text = (TextView) done.findViewById(R.id.txtMessageDet);
		assertEquals(quote, text.getText().toString());
		assertEquals(Color.YELLOW, text.getCurrentTextColor());
		// The mask keeps only the vertical gravity, because DoneScreen also ORs in LEFT.
		assertEquals(Gravity.TOP, text.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void anImageFromTheDeviceGoesOnTheCardAndOnTheFinishedCard() throws Exception {
		GalleryPage gallery = openGallery();
		gallery.findViewById(R.id.btnBrowse).performClick();
		Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A cancelled pick takes the early return in onActivityResult, so the gallery stays open.
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertFalse(gallery.isFinishing());

		// The shadow content resolver serves the registered bytes for this Uri, so openInputStream
		// in the gallery reads them.
		Uri image = Uri.parse("content://media/external/images/media/7");
		// The bytes of a bundled PNG give the copy a real image to decode.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/pic3.png"));
		shadowOf(gallery.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png));
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		// Result code 1 marks a file path from the device.
		assertEquals(1, shadowOf(gallery).getResultCode());
		answer(gallery);
		// The picked PNG decodes 64 pixels wide, so a matching width on each screen shows the
		// copied file reached it.
		assertEquals(64, ((BitmapDrawable) picture()).getBitmap().getWidth());
		pickQuote(2);

		DoneScreen done = click(main, R.id.btnDone, DoneScreen.class);
		// With type false, DoneScreen treats imagePath as a file path rather than a drawable id.
		assertFalse(done.getIntent().getBooleanExtra("type", true));
		assertEquals(64, ((BitmapDrawable) done.findViewById(R.id.frmFinal).getBackground()).getBitmap().getWidth());
	}

	@Test
	public void aGalleryLeftWithoutAPickKeepsTheCardsPicture() {
		int pic = pickBundledPicture(0);
		GalleryPage gallery = openGallery();
		// Finishing without a pick sets no result code or intent, so the forwarded answer carries
		// no picture.
		gallery.finish();
		answer(gallery);
		assertEquals(pic, resId(picture()));
	}

	@Test
	public void doneWantsBothAPictureAndText() {
		pickQuote(0);
		main.findViewById(R.id.btnDone).performClick();
		assertEquals("Image and Text both should be selected", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Builds a new editor and resets the style before the second case, which picks only a
		// picture.
		newCard();
		pickBundledPicture(1);
		// Clearing the earlier toast means the next assertion can pass only on a toast shown by
		// this click.
		ShadowToast.reset();
		main.findViewById(R.id.btnDone).performClick();
		assertEquals("Image and Text both should be selected", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void editTextStylesTheCardOnDone() {
		SettingsScreen settings = click(main, R.id.btnEditText, SettingsScreen.class);
		assertTrue(((LinearLayout) settings.findViewById(R.id.frmAddView)).getChildAt(0) instanceof AdView);
		TextView reflect = (TextView) settings.findViewById(R.id.txtReflect);
		((EditText) settings.findViewById(R.id.edtText)).setText("Hello");
		assertEquals("Hello", reflect.getText().toString());
		// Text size in sp is the pixel size divided by scaledDensity.
		float density = settings.getResources().getDisplayMetrics().scaledDensity;
		((SeekBar) settings.findViewById(R.id.barSize)).setProgress(14);
		// Slider progress 14 gives 24 sp, the same progress-plus-10 rule that CommonFunctions
		// starts txtSize with.
		assertEquals(24f, reflect.getTextSize() / density, 0.01f);
		((SeekBar) settings.findViewById(R.id.barTranperent)).setProgress(3);
		// Transparency step 3 gives alpha 66 here; step 4, set further down, gives 44.
		assertEquals(66, Color.alpha(reflect.getCurrentTextColor()));

		settings.findViewById(R.id.btnWhite).performClick();
		// The colour picker's swatches are found by their colour tags, and tapping red dismisses
		// the dialog.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(Color.RED).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The chosen colour is saved in the default shared preferences under "color", which is how
		// the picker reopens on it.
		assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(settings).getInt("color", 0));
		assertEquals(Color.RED, ((ColorDrawable) settings.findViewById(R.id.btnWhite).getBackground()).getColor());
		assertEquals(Color.RED, reflect.getCurrentTextColor());
		((SeekBar) settings.findViewById(R.id.barTranperent)).setProgress(4);
		// Changing transparency after a pick keeps red's RGB and changes only the alpha.
		assertEquals(Color.argb(44, 255, 0, 0), reflect.getCurrentTextColor());
		settings.findViewById(R.id.rdbMiddle).performClick();
		settings.findViewById(R.id.btnDone).performClick();
		assertTrue(settings.isFinishing());

		editor.pause().resume();
		assertEquals("Hello", card().getText().toString());
		assertEquals(Color.RED, card().getCurrentTextColor());
		assertEquals(24f, card().getTextSize() / density, 0.01f);
		assertEquals(Gravity.CENTER_VERTICAL, card().getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// The shared field holds the alpha value 44, not the slider step.
		assertEquals(44, CommonFunctions.txtTransperency);

		settings = click(main, R.id.btnEditText, SettingsScreen.class);
		// Reopening the settings restores the earlier colour, alpha and middle placement.
		assertEquals(Color.argb(44, 255, 0, 0), ((TextView) settings.findViewById(R.id.txtReflect)).getCurrentTextColor());
		assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.rdbMiddle)).isChecked());
		settings.findViewById(R.id.radio0).performClick();
		((SeekBar) settings.findViewById(R.id.barSize)).setProgress(30);
		// Close, not Done: the size change to 30 should not reach the card.
		settings.findViewById(R.id.btnClose).performClick();
		assertTrue(settings.isFinishing());
		editor.pause().resume();
		// After Close the size stays at 24, while the top placement chosen with radio0 does show
		// on the card.
		assertEquals(24f, card().getTextSize() / density, 0.01f);
		assertEquals(Gravity.TOP, card().getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// A Done with no changes leaves the transparency at 44.
		click(main, R.id.btnEditText, SettingsScreen.class).findViewById(R.id.btnDone).performClick();
		assertEquals(44, CommonFunctions.txtTransperency);
	}

	@Test
	public void thePickerOpensOnTheSavedColourAndHandsBackTheTappedOne() {
		SettingsScreen settings = click(main, R.id.btnEditText, SettingsScreen.class);
		View white = settings.findViewById(R.id.btnWhite);
		white.performClick();
		View swatches = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// White is the marked swatch on first open, and every other swatch has no text.
		assertEquals("\u2713", ((TextView) swatches.findViewWithTag(Color.WHITE)).getText().toString());
		assertEquals("", ((TextView) swatches.findViewWithTag(Color.BLUE)).getText().toString());
		swatches.findViewWithTag(Color.BLUE).performClick();

		// Reopening after blue was tapped must move the check mark to blue.
		white.performClick();
		swatches = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertEquals("\u2713", ((TextView) swatches.findViewWithTag(Color.BLUE)).getText().toString());
		assertEquals("", ((TextView) swatches.findViewWithTag(Color.WHITE)).getText().toString());
	}

	@Test
	public void helpTellsHowToMakeACard() {
		HelpScreen help = click(main, R.id.btnHelp, HelpScreen.class);
		// The help page's first view is a ScrollView whose first child is the help text.
		ScrollView page = (ScrollView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("Insert Photo"));
	}

	@Test
	public void backStartsANewCardThroughTheSplash() {
		pickQuote(0);
		SplashScreen splash = click(main, R.id.btnBack, SplashScreen.class);
		// Back clears the card's text and picture path before the splash runs again.
		assertEquals("", CommonFunctions.message);
		assertEquals("", CommonFunctions.imagePath);
		assertTrue(main.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainScreen next = open(splash, MainScreen.class);
		assertEquals("", ((TextView) next.findViewById(R.id.txtMessageDet)).getText().toString());
	}
}
