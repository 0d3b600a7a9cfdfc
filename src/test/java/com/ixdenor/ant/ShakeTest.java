/*
 * Checks that accelerometer readings turn into song changes. reading sends a fake event to every
 * listener the activity registered. The assertions then look at the song index, the players and
 * the arm images. Each force used is traced against shake's 2.5 g threshold and 1000 ms quiet
 * window.
 */
package com.ixdenor.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ShakeTest extends AntCase {
	void reading(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}

	@Test
	public void shakingPlaysTheNextSongWithAScratch() throws Exception {
		songs("Music", "a.mp3", "b.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		// (0, 30, 9.8) is about 3.2 g, over 2.5, so it counts as one shake.
		reading(0, 30, 9.8f);
		assertEquals("b.mp3", activity._ssongname);
		assertTrue(main._mprmusica.IsPlaying());
		// players.get(2) is the scratch player, which starts with the new song.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());
		assertEquals(View.VISIBLE, activity._imgarm2.getObject().getVisibility());
		assertEquals(View.GONE, activity._imgarm3.getObject().getVisibility());
	}

	@Test
	public void onlyASharpJoltIsAShakeAndOnceInASecond() throws Exception {
		songs("Music", "a.mp3", "b.mp3", "c.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		reading(0, 0, 9.81f);
		// (6, 4, 14) is about 15.7 / 9.81 ≈ 1.6 g. That is below 2.5, so it is not a shake even
		// though it is stronger than a phone at rest.
		reading(6, 4, 14);
		assertEquals(0, main._iindex);
		reading(25, 5, 9.8f);
		// (-25, 5, 9.8) has the same length as the reading before it, about 27.3 / 9.81 ≈ 2.8 g.
		// It is ignored because it comes within 1000 ms of the last shake.
		reading(-25, 5, 9.8f);
		assertEquals(1, main._iindex);
		// The fake clock moves past _nextshake, so the next jolt counts again.
		idle(1000);
		reading(25, 5, 9.8f);
		assertEquals(2, main._iindex);
	}
}
