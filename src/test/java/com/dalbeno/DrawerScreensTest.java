/*
 * Robolectric tests of the side drawer shared by the main screen and the article screen, and of
 * the three list screens it opens. Each entry is tapped through the drawer's list adapter, and the
 * started intent is checked for its screen class and "link" extra. The list screens are then
 * started with those links, and their rows are compared with what the served pages hold.
 */
package com.dalbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sites.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
	/**
	 * The standings page is opened by entries 1, 3 and 4; the fixtures page only by entry 2.
	 */
	static final String STANDINGS = "http://m.lequipe.fr/Football/CLA_MAR.html";
	static final String FIXTURES = "http://www.lequipe.fr/Football/RES_MAR.html";

	@BeforeClass
	public static void startSites() throws Exception {
		SiteServer.start();
	}

	/**
	 * Climbs the parents of the ad view until it meets the MenuDrawer, so the ad view must sit
	 * inside the drawer's content.
	 */
	static MenuDrawer drawer(Activity activity) {
		View view = activity.findViewById(R.id.adView);
		while (!(view instanceof MenuDrawer)) {
			view = (View) view.getParent();
		}
		return (MenuDrawer) view;
	}

	/**
	 * Builds the entry's view from the adapter and checks that it carries a left compound
	 * drawable, its icon. It then clicks it and returns the intent that was started next, or null
	 * when the tap starts nothing.
	 */
	static Intent tapEntry(Activity activity, int position) {
		ListView entries = (ListView) drawer(activity).getMenuView();
		View entry = entries.getAdapter().getView(position, null, entries);
		assertNotNull(((TextView) entry).getCompoundDrawables()[0]);
		entries.performItemClick(entry, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, String link, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra("link"));
	}

	/**
	 * An article screen needs only the "hotelname" extra to start; its load is not awaited because
	 * the drawer does not depend on it.
	 */
	static Article article() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article.class)
				.putExtra("hotelname", "http://www.elbotola.com/article/2014-12-16-raja-wydad-derby.html");
		return Robolectric.buildActivity(Article.class, intent).setup().get();
	}

	@Test
	public void eachDrawerEntryOpensItsScreenWithItsLinkOnBothScreens() throws Exception {
		Article article = article();
		// Both screens must map the same entries to the same screens and links.
		for (Activity screen : new Activity[] { Robolectric.setupActivity(RibbonsampleActivity.class), article }) {
			assertOpens(Videolist.class, STANDINGS, tapEntry(screen, 1));
			assertOpens(Classement.class, FIXTURES, tapEntry(screen, 2));
			assertOpens(Classement.class, STANDINGS, tapEntry(screen, 3));
			assertOpens(Resultats.class, STANDINGS, tapEntry(screen, 4));
		}
		assertFalse(article.isFinishing());
		// Entry 0 starts nothing on the article screen; it finishes that screen instead.
		tapEntry(article, 0);
		assertTrue(article.isFinishing());
	}

	@Test
	public void homeTogglesTheDrawerAndBackClosesItBeforeLeaving() {
		for (Activity screen : new Activity[] { Robolectric.setupActivity(RibbonsampleActivity.class), article() }) {
			MenuDrawer drawer = drawer(screen);
			shadowOf(screen).clickMenuItem(android.R.id.home);
			// Two seconds of looper time let the drawer's open animation run to its end before the
			// state is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(MenuDrawer.STATE_OPEN, drawer.getDrawerState());

			// The first back press only closes an open drawer; the second one leaves the screen.
			screen.onBackPressed();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(MenuDrawer.STATE_CLOSED, drawer.getDrawerState());
			assertFalse(screen.isFinishing());

			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void theActiveEntrySurvivesRecreation() {
		ActivityController<RibbonsampleActivity> controller = Robolectric.buildActivity(RibbonsampleActivity.class).setup();
		tapEntry(controller.get(), 3);

		// Recreation must carry the tapped position through the saved state, so the new instance
		// saves 3 again.
		controller.recreate();

		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		assertEquals(3, saved.getInt("net.simonvt.menudrawer.samples.ContentSample.activePosition"));
	}

	/**
	 * Waits until the screen's adapter holds at least one row, then copies all of them in order. A
	 * page that yields nothing returns an empty list after the wait times out.
	 */
	static List<String> listed(Class<? extends Classement> type, String link) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("link", link);
		Classement screen = Robolectric.buildActivity(type, intent).setup().get();
		Host.await(() -> !screen.adapter.isEmpty());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			rows.add(screen.adapter.getItem(i));
		}
		return rows;
	}

	@Test
	public void theScreensListWhatTheirPagesHold() throws Exception {
		// Classement on the fixtures page lists each table row's text, so a score line is one
		// entry.
		assertEquals(Arrays.asList("Raja Casablanca 2 - 1 Wydad Casablanca",
				"Moghreb Tetouan 1 - 0 Hassania Agadir", "FUS Rabat 0 - 0 Difaa El Jadida"),
				listed(Classement.class, FIXTURES));
		// The header row counts as a row, which gives five entries for four clubs.
		assertEquals(Arrays.asList("Rang Club Pts", "1 Moghreb Tetouan 31", "2 Raja Casablanca 28",
				"3 Wydad Casablanca 26", "4 FUS Rabat 24"), listed(Resultats.class, STANDINGS));
		// Videolist on the same standings page lists only the links whose href contains "video".
		assertEquals(Arrays.asList("Video : Raja - Wydad, le resume", "Video : les tirs au but du FUS"),
				listed(Videolist.class, STANDINGS));
	}

	@Test
	public void aMissingPageLeavesTheListEmpty() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Classement.class)
				.putExtra("link", "http://www.lequipe.fr/Football/RES_NONE.html");
		Classement screen = Robolectric.buildActivity(Classement.class, intent).setup().get();

		// The failed fetch logs under the tag "ERROR" and cancels its task. A cancelled AsyncTask
		// never runs onPostExecute, so nothing is parsed or added.
		Host.await(() -> !ShadowLog.getLogsForTag("ERROR").isEmpty());
		Host.settle();

		assertTrue(screen.adapter.isEmpty());
		// A failed load leaves the screen open with an empty list.
		assertFalse(screen.isFinishing());
	}
}
