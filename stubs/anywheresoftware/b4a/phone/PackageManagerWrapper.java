// Stand-in for the B4A Phone library's PackageManagerWrapper (outside code that no registry serves).
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Reads an installed package's version code, version name or label through the application's
 * PackageManager.
 */
public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}
	@SuppressWarnings("deprecation")
	public int GetVersionCode(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getPackageInfo(packageName, 0).versionCode;
	}
	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getPackageInfo(packageName, 0).versionName;
	}
	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
	}
}
