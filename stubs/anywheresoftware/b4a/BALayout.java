// Stand-in for the B4A runtime's BALayout (outside code that no registry serves): the root view of
// an activity or panel, whose children are placed at left, top, width, height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
	/** Pixels per dip. */
	public static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}
	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}
	public void addView(View child, int left, int top, int width, int height) {
		LayoutParams lp = new LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		addView(child, lp);
	}
}
