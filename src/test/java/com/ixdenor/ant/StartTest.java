/*
 * Checks the state right after start: the reminder's text, the shake callback module, the bound
 * views and their first state, the drawing rectangle, the wake lock, the ad label and the options
 * menu. It then pauses and resumes the activity to check that the sensor listener and the wake
 * lock are let go and taken back.
 */
package com.ixdenor.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

public class StartTest extends AntCase {
	@Test
	public void startShowsReminderLayoutAndMenu() {
		assertEquals("Don´t forget to rate AnT. Now it plays the next song by shaking the phone.", shadowOf(reminder).getMessage());
		// shake calls ShakeEvent in the module with this name.
		assertEquals("Main", shake._callbackactivity);
		// frmAnt's views are bound and in place, the transport waiting for a song.
		assertTrue(activity._imgrecord.getObject().isShown());
		assertEquals(View.VISIBLE, activity._imgarm1.getObject().getVisibility());
		assertEquals(View.GONE, activity._imgarm2.getObject().getVisibility());
		assertFalse(activity._imgplay.getObject().isEnabled());
		assertFalse(activity._barposition.getObject().isEnabled());
		assertEquals(70, activity._barmusica.getValue());
		assertEquals(new Rect(0, 0, 140, 140), main._destrect.getObject());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNotNull(activity.findViewById(R.id.lblAd));
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(4, menu.size());
		assertEquals("Rate AnT", menu.getItem(0).getTitle());
		assertEquals("Exit", menu.getItem(3).getTitle());
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// One accelerometer listener is registered while the activity runs; pausing removes it, so
		// no shakes arrive while it is in the background.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		controller.pause();
		assertEquals(0, shadowOf(sensors).getListeners().size());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		// idle(10) lets the work posted by the resume run before the wake lock is checked.
		idle(10);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
