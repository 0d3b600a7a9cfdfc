/*
 * Base class for the app's Robolectric tests. Before each test it resets the process globals,
 * queues an answer for the startup reminder, builds and starts the main activity, and runs the
 * fake clock on. The helpers queue an answer to a modal dialog before the tap that opens it, move
 * time in 10 ms steps, make song files and read the position label. The players list collects each
 * media player's shadow as it is created.
 */
package com.ixdenor.ant;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import anywheresoftware.b4a.BA;

/** Starts AnT as on a new process, answering the reminder; songs are files made in external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AntCase {
	/**
	 * 125400 ms is 2:05.4, so the label shows the song's length as 2:05.
	 */
	static final int SONG_MS = 125400;
	/** The players in the order main creates them: music, needle noise, scratch. */
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	ActivityController<main> controller;
	main activity;
	AlertDialog reminder;

	@Before
	public void startApp() throws Exception {
		// Every source is taken as a song of SONG_MS with no prepare delay, so any empty file made
		// by songs plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric has no accelerometer by default; without this line the app would have no
		// sensor to listen to.
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Frames come as the fake clock moves rather than moving it on: tmrDisco asks for one every 1 ms.
		ShadowChoreographer.setPaused(true);
		// A new process: its globals are made anew.
		main.isFirst = true;
		// Both modules' statics outlive a test, so they are reset here before the activity is
		// built.
		main._process_globals();
		shake._process_globals();
		// Queued before the activity is built because the reminder is modal: the posted runnable
		// runs from within Msgbox.show's loop and taps OK.
		answer(AlertDialog.BUTTON_POSITIVE, dialog -> reminder = dialog);
		controller = Robolectric.buildActivity(main.class).setup();
		// Lets 100 ms of the fake clock pass, so work posted during start-up runs before the tests
		// look.
		idle(100);
		activity = controller.get();
	}

	/** Lets time go on in short steps: a frame comes only when the clock moves past its time. */
	static void idle(long ms) {
		// Moves in steps of at most 10 ms: idle(25) moves 10, 10, then 5. Each frame callback
		// therefore runs near its own time rather than all at the end.
		for (long step = 0; step < ms; step += 10)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - step)));
	}

	/** Once the next dialog shows, taps the entries named in its list, hands it to seen, then taps the button. */
	static void answer(int button, Consumer<AlertDialog> seen, String... entries) {
		// Posted rather than run now, because the dialog does not exist until the tap that
		// follows; this then runs from Msgbox.show's message loop.
		BA.handler.post(new Runnable() {
			public void run() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// Either no dialog has shown yet or the latest is an older, closed one; this tries
				// again every 10 ms until one is showing.
				if (dialog == null || !dialog.isShowing()) {
					BA.handler.postDelayed(this, 10);
					return;
				}
				// Entries are tapped in the order given, so a folder such as "Music/" must come
				// before a file in it. Each folder tap refills the list, so listing is read again
				// for each entry. A name that is not shown gives null and a NullPointerException.
				for (String entry : entries)
					listing(dialog).get(entry).run();
				seen.accept(dialog);
				// The click sets Msgbox's result and closes the dialog, which ends its wait loop.
				dialog.getButton(button).performClick();
			}
		});
	}

	/** The file dialog's entries, each with its tap. */
	static Map<String, Runnable> listing(AlertDialog dialog) {
		ListView list = (ListView) shadowOf(dialog).getView();
		Map<String, Runnable> entries = new LinkedHashMap<>();
		for (int i = 0; i < list.getCount(); i++) {
			int position = i;
			// performItemClick calls the list's OnItemClickListener with that position, as a
			// user's tap would. The keys are the names as shown, such as "Live/" for a folder.
			entries.put((String) list.getItemAtPosition(i), () -> list.performItemClick(null, position, position));
		}
		return entries;
	}

	/** Makes the files in a folder of external storage. */
	static void songs(String folder, String... names) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		// mkdirs also makes the parent folders, so songs("Music/Live") with no names makes only
		// the folder.
		dir.mkdirs();
		for (String name : names)
			new File(dir, name).createNewFile();
	}

	/** Taps the record, opens the folder and picks the file with the button. */
	void pick(int button, String folder, String name) {
		// The trailing slash matches how FileDialog lists folders; the file is then chosen inside
		// that folder.
		answer(button, dialog -> { }, folder + "/", name);
		tap(activity._imgrecord.getObject());
	}

	/**
	 * Uses the positive button, as a user confirming the choice.
	 */
	void pick(String folder, String name) {
		pick(AlertDialog.BUTTON_POSITIVE, folder, name);
	}

	static void tap(View view) {
		view.performClick();
	}

	String label() {
		return activity._lblposition.getObject().getText().toString();
	}
}
