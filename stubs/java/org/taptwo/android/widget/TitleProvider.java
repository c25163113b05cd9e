// Stand-in for the ViewFlow library (not served by any reachable registry): gives a page's title.
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
