// Stand-in for the B4A Phone library (outside code that no registry serves).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		/** Keeps the screen on (bright or dimmed) until released. */
		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
			wakeLock.acquire();
		}
		/** Lets the screen turn off again. */
		public void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
		}
	}

	/**
	 * There is no Initialize2, so the rate is always SENSOR_DELAY_GAME, unlike B4A's PhoneSensors,
	 * which lets it be chosen.
	 */
	public static class PhoneSensors {
		public static final int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int sensorType) {
			type = sensorType;
		}
		/** Raises eventName_sensorchanged(values) for each reading; false if the phone has no such sensor. */
		public boolean StartListening(final BA ba, String eventName) {
			final String event = eventName.toLowerCase(BA.cul) + "_sensorchanged";
			SensorManager sm = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneSensors.this, event, e.values.clone());
				}
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			Sensor sensor = sm.getDefaultSensor(type);
			return sensor != null && sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		public void StopListening(BA ba) {
			((SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
		}
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
