// Stand-in for the B4A runtime's ActivityWrapper (outside code that no registry serves): the
// activity's root view, its layouts and its menu.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		object = ba.vg;
	}
	/**
	 * Loads res/layout/name (lower case); each view with an id is bound to the activity's field _id and
	 * raises the events of id (both lower case). android:enabled="false" is applied here, as views
	 * other than TextView do not read it.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		// Unlike B4A, which reads a designer .bal file from the assets, this stub inflates an
		// Android XML layout resource.
		Context context = ba.context;
		int layout = context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", context.getPackageName());
		View root = LayoutInflater.from(context).inflate(layout, ba.vg, false);
		XmlResourceParser xml = context.getResources().getLayout(layout);
		for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next())
			if (e == XmlPullParser.START_TAG && !xml.getAttributeBooleanValue(ANDROID, "enabled", true))
				root.findViewById(xml.getAttributeResourceValue(ANDROID, "id", 0)).setEnabled(false);
		bind(root, ba);
		ba.vg.addView(root);
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(View view, BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			Field field = null;
			try {
				field = ba.activity.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				// Not declared in main: the view's events are still raised.
			}
			ViewWrapper wrapper = field == null ? new ViewWrapper() : (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, name);
			if (field != null)
				field.set(ba.activity, wrapper);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}
	public void AddMenuItem(String title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName));
		ba.activity.invalidateOptionsMenu();
	}
}
