/*
 * Robolectric tests of the article screen. They open it from a main-screen list row or a flow page
 * and check the title, text and photo it shows, that it stays hidden when the page is missing, and
 * that YouTube player failures are reported. Pages come from the site server, started once for the
 * class. Each check waits through Host.await until the background load has posted its views.
 */
package com.dalbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

import sites.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	@BeforeClass
	public static void startSites() throws Exception {
		SiteServer.start();
	}

	/**
	 * Waits for the Content view to become visible, the sign that the page was fetched and shown.
	 * That is up to 200 rounds of 50 ms; after that it returns anyway and the assertions report
	 * the failure.
	 */
	static Article open(Intent intent) throws InterruptedException {
		Article article = Robolectric.buildActivity(Article.class, intent).setup().get();
		Host.await(() -> article.findViewById(R.id.Content).getVisibility() == View.VISIBLE);
		return article;
	}

	/**
	 * Every id passed here must be a TextView, or the cast fails.
	 */
	static String text(Article article, int id) {
		return ((TextView) article.findViewById(id)).getText().toString();
	}

	@Test
	public void aListRowOpensItsElbotolaArticle() throws Exception {
		RibbonsampleActivity main = RibbonsampleActivityTest.loadedMainScreen();
		ListView list = (ListView) main.findViewById(R.id.custom_list);

		// The row view is built from the adapter, because performItemClick needs a view and the
		// list itself may not have laid out its children.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		// The click must start Article with the row's link in "hotelname" and its thumbnail in
		// "img"; both come from the row at position 0.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Article.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.elbotola.com/article/2014-12-16-raja-wydad-derby.html",
				intent.getStringExtra("hotelname"));
		assertEquals("http://images.elbotola.com//thumbs/raja-wydad.jpg", intent.getStringExtra("img"));
		Article article = open(intent);
		assertEquals("الرجاء يفوز بديربي الدار البيضاء", text(article, R.id.Title1));
		assertEquals("حسم هدف متأخر مباراة الديربي أمام الوداد. وارتقى الرجاء بهذا الفوز إلى المركز الثاني.",
				text(article, R.id.Content));
		// The spinner is expected to be hidden once the text is in.
		assertEquals(View.GONE, article.findViewById(R.id.pw_spinner).getVisibility());
		ImageView photo = (ImageView) article.findViewById(R.id.imageView1);
		// The photo loads separately from the text, so it gets its own wait.
		Host.await(() -> photo.getDrawable() != null);
		assertEquals(View.VISIBLE, photo.getVisibility());
	}

	@Test
	public void aFlowPageButtonOpensItsKoooraArticle() throws Exception {
		RibbonsampleActivity main = RibbonsampleActivityTest.loadedMainScreen();
		ViewFlow flow = (ViewFlow) main.findViewById(R.id.viewflow);

		// Child 1 is the second flow page, which belongs to the second merged item, an entry from
		// the other site.
		flow.getChildAt(1).findViewById(R.id.but2).performClick();

		// This start is read from the application's shadow, not from the main activity's.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Article.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.kooora.com/?\"n=401&ln=1", intent.getStringExtra("hotelname"));
		assertEquals("http://www.kooora.com/i/401.jpg", intent.getStringExtra("img"));
		Article article = open(intent);
		assertEquals("الوداد يتعاقد مع مدرب جديد", text(article, R.id.Title1));
		// Cut from the raw, gzip-encoded page, with its tags removed.
		assertEquals("أعلن نادي الوداد البيضاوي عن تعاقده مع مدرب جديد لما تبقى من الموسم. "
				+ "ويقود المدرب أول حصة تدريبية يوم الخميس. ", text(article, R.id.Content));
		ImageView thumbnail = (ImageView) article.findViewById(R.id.imageView1);
		Host.await(() -> thumbnail.getDrawable() != null);
		assertTrue(thumbnail.getDrawable() != null);
	}

	@Test
	public void aKoooraArticleWithoutItsTextShowsItsTitle() throws Exception {
		// Serves this one page alone, and under a different host than the extra names, with the
		// same query. The title can only come from it if the screen fetches that host.
		Host.serve("m.kooora.com/?n=404&ln=1",
				"<html><body><div class=\"style_sub_content\">Kooora 4</div></body></html>");
		try {
			Article article = open(new Intent(RuntimeEnvironment.getApplication(), Article.class)
					.putExtra("hotelname", "http://www.kooora.com/?n=404&ln=1").putExtra("img", ""));

			// The page holds only the title block, so the title is its text and the content is
			// left empty.
			assertEquals("Kooora 4", text(article, R.id.Title1));
			assertEquals("", text(article, R.id.Content));
			assertEquals(View.GONE, article.findViewById(R.id.pw_spinner).getVisibility());
		} finally {
			// Clearing the property restores the full site set for the other tests, even if an
			// assertion failed.
			System.clearProperty("sites.root");
		}
	}

	@Test
	public void aMissingArticlePageCancelsTheTaskAndLeavesTheArticleHidden() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article.class)
				.putExtra("hotelname", "http://www.elbotola.com/article/2014-12-01-no-such-page.html")
				.putExtra("img", "");
		Article article = Robolectric.buildActivity(Article.class, intent).setup().get();

		// The tag must match exactly, trailing space included. The wait ends once the failed fetch
		// has logged, and settle then lets the cancelled task post whatever it posts.
		Host.await(() -> !ShadowLog.getLogsForTag("ERROR 1 ").isEmpty());
		Host.settle();

		// A cancelled load never reaches its result step, so the parts that are hidden at start
		// stay hidden.
		assertEquals(View.GONE, article.findViewById(R.id.borders).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.Title1).getVisibility());
	}

	@Test
	public void aFailedPlayerInitialisationTellsTheUserWhy() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article.class)
				.putExtra("hotelname", "http://www.elbotola.com/article/2014-12-16-raja-wydad-derby.html");
		Article article = Robolectric.buildActivity(Article.class, intent).setup().get();

		// INTERNAL_ERROR is not user-recoverable, so the failure goes to a toast built from the
		// error_player string with the reason's name. A null provider is enough because the
		// handler never reads it.
		article.onInitializationFailure(null, YouTubeInitializationResult.INTERNAL_ERROR);
		assertEquals("Erreur du lecteur YouTube : INTERNAL_ERROR", ShadowToast.getTextOfLatestToast());

		// SERVICE_MISSING is user-recoverable, so a recovery dialog is shown instead of a toast.
		article.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
