// Stand-in for the B4A runtime's BA (outside code that no registry serves): it holds a module's
// subs and raises events to them by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** For the libraries that have no BA at hand. */
	public static Application applicationContext;
	/** The last activity that got a BA; ExitApplication finishes it. */
	public static WeakReference<Activity> lastActivity;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public WeakReference<BA> activityBA;
	private final BA processBA;
	private HashMap<String, Method> htSubs;
	private boolean paused;
	private Exception lastException;

	/** An activity's BA hands its events on to processBA, which holds the subs. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA == null ? this : processBA;
		activity = context instanceof Activity ? (Activity) context : null;
		if (activity != null)
			lastActivity = new WeakReference<Activity>(activity);
		applicationContext = (Application) context.getApplicationContext();
	}
	/** The subs are the module's methods named _name, found by name. */
	public void loadHtSubs(Class<?> module) {
		htSubs = new HashMap<String, Method>();
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}
	public boolean subExists(String sub) {
		return processBA.htSubs.containsKey(sub);
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** Calls the sub and returns its result; nothing is called while the activity is paused unless allowed. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA.paused && !allowDuringPause)
			return null;
		Method sub = processBA.htSubs.get(event);
		if (sub == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	public void setActivityPaused(boolean paused) {
		processBA.paused = paused;
	}
	/** No library here starts an activity for a result, so there is nothing to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void setLastException(Exception e) {
		processBA.lastException = e;
	}
}
