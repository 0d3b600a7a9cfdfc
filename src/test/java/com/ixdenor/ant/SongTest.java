/*
 * Checks choosing songs, the transport buttons, the position bar and label, and the volume bars.
 * The playlist is made of empty files, which the fake media player takes as 125.4 s songs. Each
 * test first picks a song through the modal file dialog. It then taps or drags, and moves the fake
 * clock so that timers fire and songs end.
 */
package com.ixdenor.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SongTest extends AntCase {
	@Test
	public void pickingASongMakesItsFolderThePlaylist() throws Exception {
		songs("Music", "b.mp3", "A.wav", "c.mid", "E.MP3", "notes.txt");
		songs("Music/Live");
		List<String> listed = new ArrayList<>();
		// seen runs after the entries are tapped, so listed holds the Music folder's entries.
		answer(AlertDialog.BUTTON_POSITIVE, dialog -> listed.addAll(listing(dialog).keySet()), "Music/", "b.mp3");
		tap(activity._imgrecord.getObject());
		// Folders and the files that end as the filter says, in that case.
		assertEquals(List.of("A.wav", "Live/", "b.mp3", "c.mid"), listed);
		// Arrays.sort on File orders by path with capitals first, hence A.wav, Live/, b.mp3. The
		// playlist keeps only the three files, so b.mp3 is at index 1.
		assertEquals(3, activity._lstplaylist.getSize());
		assertEquals("A.wav", activity._lstplaylist.Get(0));
		assertEquals("c.mid", activity._lstplaylist.Get(2));
		assertEquals(1, main._iindex);
		assertTrue(activity._imgplay.getObject().isEnabled());
		assertTrue(activity._barposition.getObject().isEnabled());
	}

	@Test
	public void cancelOrNoFileKeepsThePlaylist() throws Exception {
		songs("Music", "a.mp3", "b.mp3");
		songs("Other", "x.mp3");
		pick("Music", "b.mp3");
		// The neutral (cancel) button drops the choice made in Other.
		pick(AlertDialog.BUTTON_NEUTRAL, "Other", "x.mp3");
		// Opens Other but chooses no file, so OK returns with an empty ChosenName.
		answer(AlertDialog.BUTTON_POSITIVE, dialog -> { }, "Other/");
		tap(activity._imgrecord.getObject());
		assertEquals(2, activity._lstplaylist.getSize());
		assertEquals(1, main._iindex);
		// The playlist is still the Music folder from the first pick.
		assertTrue(activity._ssongpath.endsWith("Music"));
	}

	@Test
	public void playPauseResumeAndStop() throws Exception {
		songs("Music", "a.mp3", "b.mp3");
		pick("Music", "b.mp3");
		tap(activity._imgplay.getObject());
		assertTrue(main._mprmusica.IsPlaying());
		// players.get(1) is the needle noise player.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
		assertEquals("b.mp3", label());
		assertEquals(View.GONE, activity._imgarm1.getObject().getVisibility());
		assertEquals(View.VISIBLE, activity._imgarm2.getObject().getVisibility());
		idle(100);
		// tmrDisco has turned the record.
		assertTrue(main._idegrees > 45);
		tap(activity._imgpause.getObject());
		assertFalse(main._mprmusica.IsPlaying());
		// The fake player keeps its position while paused, so play resumes from here.
		int at = main._mprmusica.getPosition();
		idle(2000);
		tap(activity._imgplay.getObject());
		assertTrue(main._mprmusica.IsPlaying());
		assertEquals(at, main._mprmusica.getPosition());
		idle(1000);
		tap(activity._imgstop.getObject());
		assertFalse(main._mprmusica.IsPlaying());
		// Stop sets the bar back to 0 and the label back to the name alone.
		assertEquals(0, activity._barposition.getValue());
		assertEquals("b.mp3", label());
		assertEquals(View.VISIBLE, activity._imgarm1.getObject().getVisibility());
	}

	@Test
	public void aSongPickedWhilePausedPlaysFromItsStart() throws Exception {
		songs("Music", "a.mp3", "b.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		idle(2000);
		tap(activity._imgpause.getObject());
		pick("Music", "b.mp3");
		tap(activity._imgplay.getObject());
		assertEquals("b.mp3", label());
		// b.mp3 starts at 0, not at a.mp3's paused position.
		assertEquals(0, main._mprmusica.getPosition());
	}

	@Test
	public void positionShowsEverySecondAndTheEndPlaysNext() throws Exception {
		songs("Music", "a.mp3", "b.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		idle(5000);
		// 5000 ms shows as 0:05, and the length of 125400 ms as 2:05.
		assertEquals("a.mp3 : 0:05 (2:05)", label());
		assertEquals(3, activity._barposition.getValue());
		// 59600 ms is 59.6 s and shows as 1:00, so the seconds are rounded, not cut.
		assertEquals("1:00", main._converttotimeformat(59600));
		// 99% of 125400 ms is about 124146 ms, so the song ends within the next 3 s and the next
		// one plays.
		drag(activity._barposition.getObject(), 99);
		idle(3000);
		assertEquals(1, main._iindex);
		assertTrue(main._mprmusica.IsPlaying());
		assertEquals("b.mp3", activity._ssongname);
	}

	@Test
	public void nextAndPreviousWrapAround() throws Exception {
		songs("Music", "a.mp3", "b.mp3", "c.mp3");
		pick("Music", "c.mp3");
		tap(activity._imgnext.getObject());
		assertEquals("a.mp3", activity._ssongname);
		assertTrue(main._mprmusica.IsPlaying());
		tap(activity._imgprevious.getObject());
		assertEquals("c.mp3", activity._ssongname);
		tap(activity._imgprevious.getObject());
		assertEquals("b.mp3", activity._ssongname);
	}

	@Test
	public void dragSeeksAndBarsSetVolumes() throws Exception {
		songs("Music", "a.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		drag(activity._barposition.getObject(), 25);
		idle(1000);
		// 25% of 125400 ms is 31350 ms; a second later it is 32350 ms, shown as 0:32.
		assertEquals("a.mp3 : 0:32 (2:05)", label());
		assertEquals(25, activity._barposition.getValue());
		activity._barmusica.setValue(40);
		// barmusica at 40 sets the music player's volume to 0.4.
		assertEquals(0.4f, players.get(0).getLeftVolume(), 0.001);
		activity._barfundo.setValue(20);
		// barfundo sets both the needle noise player and the scratch player; 20 gives 0.2.
		assertEquals(0.2f, players.get(1).getRightVolume(), 0.001);
		assertEquals(0.2f, players.get(2).getLeftVolume(), 0.001);
	}

	@Test
	public void longNamesAreCut() throws Exception {
		songs("Long", "A very long song title over 25.mp3");
		pick("Long", "A very long song title over 25.mp3");
		tap(activity._imgplay.getObject());
		// The 34-character name is cut to its first 26 characters, followed by "...".
		assertEquals("A very long song title ove...", label());
	}

	@Test
	public void aSongThatCannotPlayShowsTheWarning() throws Exception {
		songs("Music", "a.mp3");
		pick("Music", "a.mp3");
		tap(activity._imgplay.getObject());
		tap(activity._imgpause.getObject());
		// The player has been released meanwhile, so it cannot start again.
		players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		players.get(0).setState(ShadowMediaPlayer.State.END);
		List<CharSequence> warnings = new ArrayList<>();
		// The warning is modal, so its answer is queued before the tap.
		answer(AlertDialog.BUTTON_POSITIVE, dialog -> warnings.add(Shadows.shadowOf(dialog).getMessage()));
		tap(activity._imgplay.getObject());
		assertEquals(List.of("An error has occurred!"), warnings);
		// Play stays enabled after the failure, so the user can try again.
		assertTrue(activity._imgplay.getObject().isEnabled());
	}

	/** A drag by the user to that percent. */
	static void drag(SeekBar bar, int percent) {
		// Calls the bar's listener directly with fromUser true, as a finger drag reports it.
		Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, percent, true);
	}
}
