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
import java.nio.file.Path;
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
	static final List<String> MERGED_HEADLINES = Arrays.asList(
			"الرجاء يفوز بديربي الدار البيضاء",
			"الوداد يتعاقد مع مدرب جديد",
			"الفتح الرباطي يتأهل في كأس العرش",
			"المغرب التطواني يتصدر البطولة",
			"المنتخب المغربي يدخل معسكرا تدريبيا");

	@BeforeClass
	public static void startSites() throws Exception {
		SiteServer.start();
	}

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
			paged.add(((Button) flow.getChildAt(i).findViewById(R.id.but2)).getText().toString());
		}
		assertEquals(MERGED_HEADLINES, listed);
		assertEquals(MERGED_HEADLINES, paged);
		assertEquals(0, flow.getDisplayedChild());
		View firstRow = list.getAdapter().getView(0, null, list);
		assertEquals("حسم هدف متأخر مباراة الديربي أمام الوداد",
				((TextView) firstRow.findViewById(R.id.reporter)).getText().toString());
		ImageView thumbnail = (ImageView) firstRow.findViewById(R.id.thumbImage);
		Host.await(() -> thumbnail.getDrawable() != null);
		assertNotNull(thumbnail.getDrawable());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.flowlayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.pw_spinner0).getVisibility());
	}

	@Test
	public void aMissingSitePageCancelsTheTaskAndLeavesTheNewsHidden() throws Exception {
		Path sites = Files.createTempDirectory("sites");
		Files.createSymbolicLink(sites.resolve("www.elbotola.com"),
				Paths.get("stubs/sites/www.elbotola.com").toAbsolutePath());
		System.setProperty("sites.root", sites.toString());
		try {
			RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);
			Host.await(() -> activity.task.getStatus() == AsyncTask.Status.FINISHED);

			assertTrue(activity.task.isCancelled());
			assertEquals(View.GONE, activity.findViewById(R.id.custom_list).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.flowlayout).getVisibility());
		} finally {
			System.clearProperty("sites.root");
		}
	}

	@Test
	public void refreshHidesTheNewsAndLoadsItAgain() throws Exception {
		RibbonsampleActivity activity = loadedMainScreen();
		RibbonsampleActivity.LoadWebPageASYNCx first = activity.task;

		shadowOf(activity).clickMenuItem(R.id.apps);

		assertEquals(View.GONE, activity.findViewById(R.id.custom_list).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.flowlayout).getVisibility());
		assertTrue(activity.task != first);
		Host.await(() -> activity.task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_list).getVisibility());
		assertEquals(MERGED_HEADLINES.size(), ((ListView) activity.findViewById(R.id.custom_list)).getCount());
	}

	@Test
	public void theBannerLoadsAndTheInterstitialShowsOnceLoaded() throws Exception {
		RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);

		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial != null && interstitial.isShowing());
	}

	@Test
	public void publicCalls() {
		assertEquals("1970-01-01 01:00:01", RibbonsampleActivity.unixTimestampToString(1));
		// A fixed GMT+1, also in summer.
		assertEquals("2014-07-01 10:00:00", RibbonsampleActivity.unixTimestampToString(1404205200L));

		assertEquals(ValvobexConstants.API_PREFIX, ValvobexConstants.getServerAddress());
		ValvobexConstants.setServerAddress("http://localhost/api?command=");
		assertEquals("http://localhost/api?command=", ValvobexConstants.getServerAddress());
		ValvobexConstants.setServerAddress(ValvobexConstants.API_PREFIX);
	}
}
