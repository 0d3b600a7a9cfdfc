// Stand-in for the B4A runtime's SeekBarWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

/**
 * It lacks Initialize and Max, unlike B4A's SeekBar, so only a loaded layout makes one.
 */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	/** Also raises eventName_valuechanged(value, userChanged). */
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		object.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int value, boolean userChanged) {
				ba.raiseEvent(object, eventName + "_valuechanged", value, userChanged);
			}
			public void onStartTrackingTouch(SeekBar bar) {
			}
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}
	public void setValue(int value) {
		object.setProgress(value);
	}
	public int getValue() {
		return object.getProgress();
	}
}
