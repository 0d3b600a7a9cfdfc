// Stand-in for the B4A runtime's Common keywords (outside code that no registry serves).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}
	/** Modal: returns once the user has closed the box. */
	public static void Msgbox(String message, String title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), "OK", "", "");
	}
	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.deviceScale);
	}
	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static long Round(double number) {
		return Math.round(number);
	}
	public static double Floor(double number) {
		return Math.floor(number);
	}
	public static boolean Not(boolean value) {
		return !value;
	}
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance();
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}
	public static void StartActivity(BA ba, Intent intent) {
		ba.context.startActivity(intent);
	}
	/** Finishes the activity and asks the process to end. */
	public static void ExitApplication() {
		Activity activity = BA.lastActivity == null ? null : BA.lastActivity.get();
		if (activity != null)
			activity.finish();
		Process.killProcess(Process.myPid());
	}
	/** Calls the sub of the module named component (e.g. "Main") by name, through that module's processBA. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		Class<?> module = Class.forName(ba.context.getPackageName() + "." + String.valueOf(component).toLowerCase(BA.cul));
		return ((BA) module.getField("processBA").get(null)).raiseEvent(component, sub.toLowerCase(BA.cul));
	}

	public static class Colors {
		public static final int Transparent = Color.TRANSPARENT;
	}
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	}
	public static class File {
		/** Names the assets rather than a folder. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getPath();
		}
		/** The names in the folder. */
		public static List ListFiles(String dir) {
			List names = new List();
			names.Initialize();
			for (String name : new java.io.File(dir).list())
				names.Add(name);
			return names;
		}
	}
}
