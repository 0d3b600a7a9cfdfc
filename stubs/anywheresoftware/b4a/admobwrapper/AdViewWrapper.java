// Stand-in for the AdMob library's AdViewWrapper: no ad service is rebuilt here, so the banner is a
// plain view that marks its place and loads nothing.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	/**
	 * eventName and adUnitId are ignored here, whereas the AdMob library's wrapper builds its
	 * AdView with the given unit id.
	 */
	public void Initialize(BA ba, String eventName, String adUnitId) {
		object = new TextView(ba.context);
		object.setGravity(Gravity.CENTER);
		object.setBackgroundColor(Color.LTGRAY);
		object.setTextColor(Color.BLACK);
	}
	public void LoadAd() {
		object.setText("Ad banner (stand-in)");
	}
}
