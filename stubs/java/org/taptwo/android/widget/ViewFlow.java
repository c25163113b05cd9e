// Stand-in for the ViewFlow library (not served by any reachable registry): holds one page for
// each of the adapter's items and shows one at a time, starting at the given position; it does
// not page by swiping.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ViewAnimator;

public class ViewFlow extends ViewAnimator {
	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		setDisplayedChild(initialPosition);
	}
}
