/*
 * Drives the clock activity under Robolectric and checks, through its views and the default shared
 * preferences, what the first start stores and how taps on the background, the colour swatches,
 * the seek bar and the about dialog change the clock and the stored values. Preferences persist
 * between start() calls within one test, so a second start reads what the first stored, while
 * Robolectric gives each test fresh preferences.
 */
package ir.norlarel.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.DigitalClock;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockActivityTest {

	/**
	 * setup() runs the activity through create, start, post-create, resume and visible, so its
	 * views are laid out and listeners attached before the test touches them; each call builds a
	 * new instance.
	 */
	private static DigitalClockActivity start() {
		return Robolectric.buildActivity(DigitalClockActivity.class).setup().get();
	}

	/**
	 * Opens the same file the default preference manager uses for this package, which is where the
	 * activity's values are found.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ir.norlarel.digitalclock_preferences", Context.MODE_PRIVATE);
	}

	private static DigitalClock clock(DigitalClockActivity a) {
		return (DigitalClock) a.findViewById(R.id.digitalClock1);
	}

	private static SeekBar bar(DigitalClockActivity a) {
		return (SeekBar) a.findViewById(R.id.seekBar1);
	}

	@Test
	public void firstStartShowsRedClockAtDefaultSizeWithSettingsHidden() {
		DigitalClockActivity a = start();

		assertEquals(Color.RED, clock(a).getCurrentTextColor());
		assertEquals(50f, clock(a).getTextSize(), 0f);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.relativeLayout2).getVisibility());
		assertEquals(View.INVISIBLE, bar(a).getVisibility());
		assertEquals("ghermez", prefs().getString("color_land", ""));
		assertEquals("ghermez", prefs().getString("color_portr", ""));
		assertEquals("50", prefs().getString("size_land", ""));
		assertEquals("50", prefs().getString("size_portr", ""));
	}

	@Test
	public void backgroundTapShowsSettingsAndNextTapHidesThem() {
		DigitalClockActivity a = start();
		View background = a.findViewById(R.id.relativeLayout1);

		background.performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.relativeLayout2).getVisibility());
		assertEquals(View.VISIBLE, bar(a).getVisibility());

		background.performClick();
		assertEquals(View.INVISIBLE, a.findViewById(R.id.relativeLayout2).getVisibility());
		assertEquals(View.INVISIBLE, bar(a).getVisibility());
	}

	@Test
	public void eachSwatchRecoloursClockAndIsShownOnNextStart() {
		int[] swatches = {R.id.frameLayout1, R.id.frameLayout2, R.id.frameLayout3, R.id.frameLayout4,
				R.id.frameLayout5, R.id.frameLayout6, R.id.frameLayout7, R.id.frameLayout8};
		int[] colors = {Color.RED, Color.rgb(255, 165, 0), Color.YELLOW, Color.GREEN, Color.BLUE,
				Color.CYAN, Color.MAGENTA, Color.WHITE};
		String[] names = {"ghermez", "narenji", "zard", "sabz", "abi", "nili", "banafsh", "sefid"};
		// Start from another colour, so that each swatch has something to change.
		int[] order = {1, 2, 3, 4, 5, 6, 7, 0};
		// Trace: i=1 turns red to orange, and so on up to i=7, which leaves white stored, so the
		// last step, i=0, has to move the clock back to red.
		for (int i : order) {
			DigitalClockActivity a = start();
			a.findViewById(swatches[i]).performClick();
			assertEquals(names[i], colors[i], clock(a).getCurrentTextColor());
			assertEquals(names[i], prefs().getString("color_portr", ""));
			// start() here builds a second activity, which can only show this colour by reading
			// color_portr back.
			assertEquals(names[i], colors[i], clock(start()).getCurrentTextColor());
		}
	}

	@Test
	public void seekBarSetsAndStoresSizeOnlyWhileShown() {
		DigitalClockActivity a = start();

		// While the bar is hidden, a progress change must leave both the clock and size_portr at
		// 50.
		bar(a).setProgress(30);
		assertEquals("50", prefs().getString("size_portr", ""));
		assertEquals(50f, clock(a).getTextSize(), 0f);

		// Tapping the background makes the bar visible, after which setProgress(70) is applied and
		// stored.
		a.findViewById(R.id.relativeLayout1).performClick();
		bar(a).setProgress(70);
		assertEquals(70f, clock(a).getTextSize(), 0f);
		assertEquals("70", prefs().getString("size_portr", ""));

		DigitalClockActivity next = start();
		assertEquals(70f, clock(next).getTextSize(), 0f);
		// The new instance restores the bar's progress from the stored size as well as the clock's
		// text size.
		assertEquals(70, bar(next).getProgress());
	}

	@Test
	public void aboutDialogSendsStoreIntentsAndOkCloses() {
		DigitalClockActivity a = start();

		a.findViewById(R.id.textView1).performClick();
		// The dialog is fetched once and reused below, so the later taps must show this same
		// instance again.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the queued click handling before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent other = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals("bazaar://collection?slug=by_author&aid=example_studio", other.getDataString());
		assertEquals("com.farsitel.bazaar", other.getPackage());

		a.findViewById(R.id.textView1).performClick();
		// The neutral button gives an edit intent aimed at this app's details page in the store
		// app.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent comment = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, comment.getAction());
		assertEquals("bazaar://details?id=ir.norlarel.digitalclock", comment.getDataString());
		assertEquals("com.farsitel.bazaar", comment.getPackage());

		a.findViewById(R.id.textView1).performClick();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	/**
	 * The land qualifier makes the activity use the _land keys, so the blue swatch and size 80
	 * leave the portrait defaults from the first start untouched.
	 */
	@Test
	@Config(qualifiers = "land")
	public void landscapeChoicesAreKeptApartFromPortrait() {
		DigitalClockActivity a = start();

		a.findViewById(R.id.frameLayout5).performClick();
		a.findViewById(R.id.relativeLayout1).performClick();
		bar(a).setProgress(80);

		assertEquals("abi", prefs().getString("color_land", ""));
		assertEquals("80", prefs().getString("size_land", ""));
		assertEquals("ghermez", prefs().getString("color_portr", ""));
		assertEquals("50", prefs().getString("size_portr", ""));
		DigitalClockActivity next = start();
		assertEquals(Color.BLUE, clock(next).getCurrentTextColor());
		assertEquals(80f, clock(next).getTextSize(), 0f);
	}

	@Test
	public void unknownStoredColourLeavesLayoutColour() {
		// commit() writes synchronously before the activity starts, so the activity reads the
		// unknown name when it is created.
		prefs().edit().putString("color_portr", "siah").commit();

		DigitalClockActivity a = start();

		// The layout gives the clock white text.
		assertEquals(Color.WHITE, clock(a).getCurrentTextColor());
		// The activity does not replace an unrecognised name with a default.
		assertEquals("siah", prefs().getString("color_portr", ""));
	}
}
