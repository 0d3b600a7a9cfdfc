// Stand-in for the B4A runtime's ViewWrapper (outside code that no registry serves): wraps a view
// and raises its events.
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T object;

	public T getObject() {
		return object;
	}
	public void setObject(T object) {
		this.object = object;
	}
	/** Raises eventName_click when the view is clicked, if the sub exists. */
	public void innerInitialize(final BA ba, final String eventName) {
		// Only _click is wired here, while B4A's views also raise _longclick.
		if (ba.subExists(eventName + "_click"))
			object.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(object, eventName + "_click");
				}
			});
	}
	public void setEnabled(boolean enabled) {
		object.setEnabled(enabled);
	}
	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/** The size that the layout gives, known before anything is laid out. */
	public int getWidth() {
		return object.getLayoutParams().width;
	}
	public int getHeight() {
		return object.getLayoutParams().height;
	}
	public void Invalidate() {
		object.invalidate();
	}
	public void Invalidate2(Rect rect) {
		object.invalidate(rect);
	}
	public void setBackground(Drawable background) {
		object.setBackground(background);
	}
}
