// Stand-in for the B4A runtime's PanelWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	/**
	 * No _touch event is raised, unlike B4A's Panel.
	 */
	public void Initialize(BA ba, String eventName) {
		object = new BALayout(ba.context);
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}
	public void AddView(View view, int left, int top, int width, int height) {
		object.addView(view, left, top, width, height);
	}
}
