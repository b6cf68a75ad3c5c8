/*
 * open starts the app once per test and clicks a row through Robolectric's shadow. It then builds
 * ContentPageActivity from the intent MainActivity started, so each page gets the title array and
 * position a real tap sends. Ad behaviour is checked through the lines the ad stubs log under the
 * "Ads" tag, which adLog collects in order. The ad test relies on the AppPreferences counter
 * starting at 0 in each test.
 */
package com.sollera.healthydrinksrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollera.healthydrinksrecipes.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The list, a recipe page, sharing, going back and the ads, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RecipePageTest {
	/**
	 * Cached so repeated open calls in one test reuse one launched MainActivity.
	 */
	private ListView list;

	/** Starts the app, taps the title at pos and opens the page it asks for. */
	private ActivityController<ContentPageActivity> open(int pos) throws Exception {
		if (list == null) {
			list = AppStart.startApp();
		}
		shadowOf(list).performItemClick(pos);
		// getNextStartedActivity removes the intent it returns, so each open takes exactly the one
		// its own click produced.
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		return Robolectric.buildActivity(ContentPageActivity.class, intent).setup();
	}

	private static List<String> adLog() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launcherListsThePackagedRecipes() throws Exception {
		list = AppStart.startApp();
		assertEquals(4, list.getCount());
		assertEquals("Green Tea Smoothie", list.getItemAtPosition(0));
		assertEquals("Berry Kefir Shake", list.getItemAtPosition(3));
	}

	@Test
	public void tappedTitleOpensItsPageWithTextAndImage() throws Exception {
		ContentPageActivity page = open(1).get();
		assertEquals("Carrot Ginger Juice",
				((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle());
		assertEquals("Juice four carrots with a thumb of fresh ginger; serve over ice.",
				((TextView) page.findViewById(R.id.content)).getText().toString().trim());
		assertEquals("drink_orange", page.currentImage);
		ImageView backdrop = page.findViewById(R.id.backdrop);
		// Glide loads off the main thread and posts its result, so the loop sleeps and drains the
		// main looper up to 100 times, about five seconds, until a drawable appears.
		for (int i = 0; i < 100 && backdrop.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("Glide set no header image", backdrop.getDrawable());
	}

	@Test
	public void titleWithApostropheFindsItsRecipe() throws Exception {
		ContentPageActivity page = open(2).get();
		assertTrue(((TextView) page.findViewById(R.id.content)).getText().toString()
				.startsWith("Stir the juice of three lemons"));
	}

	@Test
	public void shareButtonOffersTheRecipeText() throws Exception {
		ContentPageActivity page = open(0).get();
		page.findViewById(R.id.shareFloatButton).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Content of Drink Recipe Book", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is "Procedure for", a blank line, then the recipe body of position 0.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Procedure for\n\nBlend one cup of cooled green tea with a handful of spinach"));
	}

	@Test
	public void upArrowClosesThePage() throws Exception {
		ContentPageActivity page = open(0).get();
		ViewGroup toolbar = page.findViewById(R.id.toolbar);
		// The up arrow is the toolbar's ImageButton child; clicking every ImageButton avoids
		// relying on its index.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(page.isFinishing());
	}

	@Test
	public void everyFourthOpeningShowsARewardedVideo() throws Exception {
		// Each of openings 1 to 3 raises the counter by one and loads only the banner.
		for (int opening = 1; opening <= 3; opening++) {
			open(0);
			assertEquals(opening, AppPreferences.getInstance().getCount());
		}
		assertEquals(Arrays.asList("banner loaded", "banner loaded", "banner loaded"), adLog());
		// The fourth opening resets the counter to 0 and logs exactly one "rewarded video shown".
		// The stub logs that only once its posted load has run, so show was called after the load.
		ActivityController<ContentPageActivity> fourth = open(0);
		assertEquals(0, AppPreferences.getInstance().getCount());
		assertEquals(4, Collections.frequency(adLog(), "banner loaded"));
		assertEquals(1, Collections.frequency(adLog(), "rewarded video shown"));
		// The page hands pause and resume on to the rewarded video, as the last two log lines
		// show.
		fourth.pause().resume();
		List<String> log = adLog();
		assertEquals(Arrays.asList("rewarded video paused", "rewarded video resumed"),
				log.subList(log.size() - 2, log.size()));
	}
}
