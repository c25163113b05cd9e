/*
 * Robolectric tests of the main screen, which loads news from two sites in a background task and
 * shows the merged result in a list and in a flow of pages. Some tests use the full site set.
 * Others narrow what is served with Host.serve and wait until the task has finished, whether it
 * completed or was cancelled. The last tests check the ads shown at start, a timestamp formatter
 * and the settable server address.
 */
package com.dalbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvobex.general.ValvobexConstants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.taptwo.android.widget.ViewFlow;

import sites.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class RibbonsampleActivityTest {
	/**
	 * The merged order alternates between the sites, starting with the first: indexes 0, 2 and 4
	 * come from the first site's page, and 1, 3 and 5 from the second's.
	 */
	static final List<String> MERGED_HEADLINES = Arrays.asList(
			"الرجاء يفوز بديربي الدار البيضاء",
			"الوداد يتعاقد مع مدرب جديد",
			"الفتح الرباطي يتأهل في كأس العرش",
			"المغرب التطواني يتصدر البطولة",
			"المنتخب المغربي يدخل معسكرا تدريبيا",
			"إصابة قائد حسنية أكادير");

	@BeforeClass
	public static void startSites() throws Exception {
		SiteServer.start();
	}

	/**
	 * A visible list marks a load that completed. A cancelled load keeps it hidden, so this helper
	 * then returns after its wait runs out.
	 */
	static RibbonsampleActivity loadedMainScreen() throws InterruptedException {
		RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);
		Host.await(() -> activity.findViewById(R.id.custom_list).getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void startShowsTheMergedNewsOfBothSitesInListAndFlow() throws Exception {
		RibbonsampleActivity activity = loadedMainScreen();

		ListView list = (ListView) activity.findViewById(R.id.custom_list);
		ViewFlow flow = (ViewFlow) activity.findViewById(R.id.viewflow);
		List<String> listed = new ArrayList<String>();
		List<String> paged = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			listed.add(((NewsItem) list.getItemAtPosition(i)).getHeadline());
			// Assumes the flow has a page for each list row; page i must show row i's headline on
			// its button.
			paged.add(((Button) flow.getChildAt(i).findViewById(R.id.but2)).getText().toString());
		}
		assertEquals(MERGED_HEADLINES, listed);
		assertEquals(MERGED_HEADLINES, paged);
		assertEquals(0, flow.getDisplayedChild());
		// The teaser is read from a freshly bound row, not from the list's laid-out children.
		View firstRow = list.getAdapter().getView(0, null, list);
		assertEquals("حسم هدف متأخر مباراة الديربي أمام الوداد",
				((TextView) firstRow.findViewById(R.id.reporter)).getText().toString());
		ImageView thumbnail = (ImageView) firstRow.findViewById(R.id.thumbImage);
		// Thumbnails load apart from the news text, so they get their own wait.
		Host.await(() -> thumbnail.getDrawable() != null);
		assertNotNull(thumbnail.getDrawable());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.flowlayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.pw_spinner0).getVisibility());
	}

	static final String ELBOTOLA_PAGE = "www.elbotola.com/country/Morocco/index.html";

	/**
	 * Reads the saved sample of the first site's page from disk, relative to the working
	 * directory, so tests can serve it alone or next to other pages.
	 */
	static String elbotolaSample() throws Exception {
		return Files.readString(Paths.get("stubs/sites", ELBOTOLA_PAGE));
	}

	/** Starts the main screen against the given pages alone (see Host.serve). */
	static RibbonsampleActivity mainScreenServing(String... pathsAndPages) throws Exception {
		// Only the given pages can be fetched while the property is set, so any page left out
		// fails its fetch.
		Host.serve(pathsAndPages);
		try {
			RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);
			// An AsyncTask reaches FINISHED whether it completed or was cancelled, so this wait
			// covers both outcomes.
			Host.await(() -> activity.task.getStatus() == AsyncTask.Status.FINISHED);
			return activity;
		} finally {
			// Clearing in finally restores the full site set for later tests, even when setup
			// throws.
			System.clearProperty("sites.root");
		}
	}

	/**
	 * Asserts the list is visible first, so a load that was cancelled fails here rather than
	 * yielding an empty list.
	 */
	static List<NewsItem> rows(RibbonsampleActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.custom_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		List<NewsItem> rows = new ArrayList<NewsItem>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((NewsItem) list.getItemAtPosition(i));
		}
		return rows;
	}

	static List<String> headlines(List<NewsItem> rows) {
		List<String> headlines = new ArrayList<String>();
		for (NewsItem row : rows) {
			headlines.add(row.getHeadline());
		}
		return headlines;
	}

	@Test
	public void aKoooraPageWithoutItsNewsBlockStillListsElbotolasNews() throws Exception {
		// The second site's page has an empty news array, so only the first site's three items are
		// listed, in their merged positions.
		RibbonsampleActivity activity = mainScreenServing(
				"www.kooora.com/?c=9406&cm=h", "<html><script>var news = new Array();</script></html>",
				ELBOTOLA_PAGE, elbotolaSample());

		assertEquals(Arrays.asList(MERGED_HEADLINES.get(0), MERGED_HEADLINES.get(2), MERGED_HEADLINES.get(4)),
				headlines(rows(activity)));
	}

	@Test
	public void moreKoooraNewsAndOddRecordsAreMergedWithoutLosingElbotolas() throws Exception {
		// One record of the second site's news array: its number, a timestamp, an image address, a
		// title and a summary. Each test record differs only in number, image and title.
		String record = "2,\"n=%d&ln=1\",\"1418738400\",\"http://www.kooora.com/i/%s\",\"%s\",0,\"Le texte...\",\n";
		// One list entry of the first site: a link, a lazily loaded thumbnail, an alt text that
		// becomes the headline, and a summary that becomes the teaser.
		String entry = "<li class=\"entry\"><div class=\"photo\"><a href=\"%s\"><img heigh=\"50\" "
				+ "data-original=\"//images.elbotola.com/thumbs/%s.jpg\" alt=\"%s\"></a></div>"
				+ "<p class=\"sumary entry-summary\">%s</p></li>\n";
		RibbonsampleActivity activity = mainScreenServing(
				"www.kooora.com/?c=9406&cm=h", "<script>var news = new Array(\n"
						+ String.format(record, 501, "501.jpg", "Kooora 1")
						+ String.format(record, 502, "502", "Kooora 2")
						+ String.format(record, 503, "503.jpg", "Kooora... 3")
						+ String.format(record, 504, "504.jpg", "Kooora 4")
						+ String.format(record, 505, "505.jpg", "Kooora 5")
						+ String.format(record, 506, "506.jpg", "Kooora 6")
						+ ");</script><div class=\"comp_pointsbox\"></div>",
				ELBOTOLA_PAGE, "<ul>"
						+ String.format(entry, "/article/2014-12-16-raja-wydad-derby.html", "a", "Raja", "Botola Pro: Raja &amp; Wydad")
						+ String.format(entry, "/video/derby.html", "b", "Video", "Le derby")
						+ String.format(entry, "/article/derby.html", "c", "Derby", "Le derby")
						+ "</ul>");

		// Worked numbers: six records minus the one with "..." leave five, against three entries.
		// That gives three pairs, so Kooora 5 and Kooora 6 are not shown.
		List<NewsItem> rows = rows(activity);
		// Three pairs: a record cut off by "..." in its title is skipped.
		assertEquals(Arrays.asList("Raja", "Kooora 1", "Video", "Kooora 2", "Derby", "Kooora 4"), headlines(rows));
		// The teaser's entity is decoded, so "&amp;" comes out as "&".
		assertEquals("Botola Pro: Raja & Wydad", rows.get(0).getTeaser());
		// An image with no known extension stays whole.
		assertEquals("http://www.kooora.com/i/502", rows.get(3).getUrl());
		// A cover comes from the article slug, else from the item's thumbnail.
		assertEquals("http://images.elbotola.com/photos/2014/12/photo_2014-12-16-raja-wydad.jpg", rows.get(0).getCov());
		assertEquals("http://images.elbotola.com//thumbs/b.jpg", rows.get(2).getCov());
		assertEquals("http://images.elbotola.com//thumbs/c.jpg", rows.get(4).getCov());
	}

	@Test
	public void aMissingSitePageCancelsTheTaskAndLeavesTheNewsHidden() throws Exception {
		RibbonsampleActivity activity = mainScreenServing(ELBOTOLA_PAGE, elbotolaSample());

		// Only the first site's page is served, so the second site's fetch fails and cancels the
		// task.
		assertTrue(activity.task.isCancelled());
		// Both news views stay hidden because a cancelled task never shows its result.
		assertEquals(View.GONE, activity.findViewById(R.id.custom_list).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.flowlayout).getVisibility());
	}

	@Test
	public void refreshHidesTheNewsAndLoadsItAgain() throws Exception {
		RibbonsampleActivity activity = loadedMainScreen();
		RibbonsampleActivity.LoadWebPageASYNCx first = activity.task;

		// The apps menu item is the refresh action.
		shadowOf(activity).clickMenuItem(R.id.apps);

		// The views are hidden at once, before the new load has finished.
		assertEquals(View.GONE, activity.findViewById(R.id.custom_list).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.flowlayout).getVisibility());
		// Refresh starts a new task object rather than running the old one again, since an
		// AsyncTask can be executed only once.
		assertTrue(activity.task != first);
		Host.await(() -> activity.task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_list).getVisibility());
		// After the reload, the list holds the same six merged items as at start.
		assertEquals(MERGED_HEADLINES.size(), ((ListView) activity.findViewById(R.id.custom_list)).getCount());
	}

	@Test
	public void theBannerLoadsAndTheInterstitialShowsOnceLoaded() throws Exception {
		RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);

		// The banner reads "Ad" only after its loadAd has been called, so this proves the screen
		// requested it.
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		Dialog interstitial = ShadowDialog.getLatestDialog();
		// The interstitial shows its dialog only from its loaded callback, so a showing dialog
		// proves that callback ran during setup.
		assertTrue(interstitial != null && interstitial.isShowing());
	}

	@Test
	public void publicCalls() {
		// One second after the epoch prints as 01:00:01, one hour ahead of UTC.
		assertEquals("1970-01-01 01:00:01", RibbonsampleActivity.unixTimestampToString(1));
		// A fixed GMT+1, also in summer.
		assertEquals("2014-07-01 10:00:00", RibbonsampleActivity.unixTimestampToString(1404205200L));

		// The address starts out as API_PREFIX and can be replaced at run time.
		assertEquals(ValvobexConstants.API_PREFIX, ValvobexConstants.getServerAddress());
		ValvobexConstants.setServerAddress("http://localhost/api?command=");
		assertEquals("http://localhost/api?command=", ValvobexConstants.getServerAddress());
		// Restores the default so later tests see the prefix address again.
		ValvobexConstants.setServerAddress(ValvobexConstants.API_PREFIX);
	}
}
