// Stand-in for the Dialogs library's InputDialog (outside code that no registry serves): its
// dialogs are modal, see anywheresoftware.b4a.Msgbox.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private static AlertDialog.Builder builder(String title, Bitmap icon, BA ba) {
		return new AlertDialog.Builder(ba.context).setTitle(title).setIcon(new BitmapDrawable(ba.context.getResources(), icon));
	}

	/** Lists the folders and the files that match the filter; a folder opens, a file is chosen. */
	public static class FileDialog {
		private boolean fastScroll;
		private String filePath = "";
		private String[] extensions = {};
		private String chosenName = "";

		public void setFastScroll(boolean fastScroll) {
			this.fastScroll = fastScroll;
		}
		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
		public String getFilePath() {
			return filePath;
		}
		/** Endings, comma separated, e.g. ".mp3,.wav". */
		public void setFileFilter(String filter) {
			extensions = filter.split(",");
		}
		public String getChosenName() {
			return chosenName;
		}
		/** Modal: returns the button pressed; FilePath is then the folder shown and ChosenName the file chosen there, or "". */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final ArrayAdapter<String> names = new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_single_choice);
			final ListView list = new ListView(ba.context);
			list.setFastScrollEnabled(fastScroll);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setAdapter(names);
			chosenName = "";
			fill(names);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String name = names.getItem(position);
					if (name.endsWith("/")) {
						filePath = new File(filePath, name).getPath();
						chosenName = "";
						list.clearChoices();
						fill(names);
					} else
						chosenName = name;
				}
			});
			return Msgbox.show(builder(title, icon, ba).setView(list), positive, cancel, negative);
		}
		private void fill(ArrayAdapter<String> names) {
			names.clear();
			File[] files = new File(filePath).listFiles();
			if (files == null)
				return;
			Arrays.sort(files);
			for (File f : files)
				if (f.isDirectory())
					names.add(f.getName() + "/");
				else
					for (String extension : extensions)
						if (f.getName().endsWith(extension))
							names.add(f.getName());
		}
	}

	/** Shows one view of the given size. */
	public static class CustomDialog2 {
		private View view;
		private int width, height;

		public void AddView(View view, int width, int height) {
			this.view = view;
			this.width = width;
			this.height = height;
		}
		/** Modal: returns the button pressed. */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			FrameLayout frame = new FrameLayout(ba.context);
			frame.addView(view, width, height);
			return Msgbox.show(builder(title, icon, ba).setView(frame), positive, cancel, negative);
		}
	}
}
