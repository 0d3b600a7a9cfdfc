// Stand-in for the B4A runtime's Timer (outside code that no registry serves): raises
// eventName_tick every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * There is no Interval property, unlike B4A's Timer, so the interval is fixed at Initialize.
 */
public class Timer implements Runnable {
	private BA ba;
	private String tick;
	private long interval;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		tick = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}
	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(this);
		if (enabled)
			BA.handler.postDelayed(this, interval);
	}
	public void run() {
		// Posted first, so a tick that disables the timer removes it.
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, tick);
	}
}
