package com.dalbeno;

import android.content.Context;
import android.widget.ImageView;

/**
 * The adapters' image loader. It hands each call on to Universal Image Loader, which
 * RibbonsampleActivity configures before any image is displayed.
 */
public class ImageLoader {
	private static final ImageLoader INSTANCE = new ImageLoader();

	public static ImageLoader getInstance(Context context) {
		return INSTANCE;
	}

	public void DisplayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
	}
}
