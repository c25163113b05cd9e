// Stand-in for the ProgressWheel library (not served by any reachable registry): a turning arc
// drawn while it spins, nothing once stopSpinning is called.
package com.todddavies.components.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean spinning;
	private int angle;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (spinning) {
			float inset = paint.getStrokeWidth();
			canvas.drawArc(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), angle, 270,
					false, paint);
			angle = (angle + 10) % 360;
			postInvalidateDelayed(30);
		}
	}
}
