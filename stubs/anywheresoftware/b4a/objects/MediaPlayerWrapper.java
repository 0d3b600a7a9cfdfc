// Stand-in for the B4A runtime's MediaPlayerWrapper (outside code that no registry serves):
// android.media.MediaPlayer under B4A's names.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * There is no Initialize2, so no _complete event is raised, unlike B4A's MediaPlayer.
 */
public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		player = new MediaPlayer();
	}
	/** Loads and prepares the file from the folder, or from the assets (File.DirAssets). */
	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else
			player.setDataSource(new File(dir, fileName).getPath());
		player.prepare();
	}
	public void Play() {
		player.start();
	}
	public void Pause() {
		player.pause();
	}
	public void Stop() {
		player.stop();
	}
	public boolean IsPlaying() {
		return player.isPlaying();
	}
	public int getPosition() {
		return player.getCurrentPosition();
	}
	public void setPosition(int position) {
		player.seekTo(position);
	}
	public int getDuration() {
		return player.getDuration();
	}
	public void SetVolume(float left, float right) {
		player.setVolume(left, right);
	}
	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}
}
