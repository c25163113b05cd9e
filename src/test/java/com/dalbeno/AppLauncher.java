package com.dalbeno;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.taptwo.android.widget.ViewFlow;

import sites.SiteServer;

/**
 * Starts the app in Robolectric against the site stand-in, prints what the main screen shows once
 * the news has loaded and saves a screenshot as target/screenshot.png (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		SiteServer.start();
		RibbonsampleActivity activity = Robolectric.setupActivity(RibbonsampleActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.custom_list);
		Host.await(() -> list.getVisibility() == View.VISIBLE);
		for (int i = 0; i < list.getCount(); i++) {
			NewsItem row = (NewsItem) list.getItemAtPosition(i);
			System.out.println("row " + i + ": " + row.getHeadline() + " | " + row.getTeaser());
		}
		ViewFlow flow = (ViewFlow) activity.findViewById(R.id.viewflow);
		View page = flow.getCurrentView();
		System.out.println("flow page " + flow.getDisplayedChild() + " of " + flow.getChildCount() + ": "
				+ ((Button) page.findViewById(R.id.but2)).getText());
		// Waits for the images of the first row and of the page.
		ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.thumbImage);
		ImageView cover = (ImageView) page.findViewById(R.id.imageViewFlowx);
		Host.await(() -> thumb.getDrawable() != null && cover.getDrawable() != null);
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}
}
