// Stand-in for the B4A runtime's LabelWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void Initialize(BA ba, String eventName) {
		object = new TextView(ba.context);
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}
	public void setText(Object text) {
		object.setText(String.valueOf(text));
	}
}
