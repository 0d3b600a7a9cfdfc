/*
 * Runs the single screen of a turntable-style music player on the B4A runtime. Android lifecycle
 * callbacks build a process-wide BA and a per-instance BA, then raise named events
 * (activity_create, activity_resume, activity_pause, key presses, menu clicks) whose lowercase
 * names match the underscore-prefixed static subs below. Players, timers, the playlist index and
 * the paused/stopped flags are static and live for the process, while view wrappers hang off
 * mostCurrent and are recreated by _globals for each new instance. _imgrecord_click fills the
 * playlist from a chosen folder, _play loads and starts a song, _tmrmusica_tick tracks progress
 * and advances when a song ends, and _tmrdisco_tick rotates the record image.
 * initializeProcessGlobals and _globals must both run before _activity_create touches any wrapper.
 */
package com.ixdenor.ant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that forwards its lifecycle, key, menu and result callbacks to event subs
 * through processBA.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; set in onCreate and onResume, cleared in onPause,
	 * and read by every static sub that reaches a view.
	 */
	static main mostCurrent;
	/**
	 * Guards WaitForLayout so the setup in afterFirstLayout runs once per instance even if a
	 * queued poll fires late.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance finishes afterFirstLayout; it selects the process-level setup
	 * in onCreate and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the process-level initializers only once, even though
     * afterFirstLayout calls it on every new instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances; it raises
	 * every event and holds a weak link to the current activityBA.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to this activity and its layout, created only after the layout has a
	 * size; null until then.
	 */
	BA activityBA;
	ActivityWrapper _activity;
    /**
     * Menu entries collected through addMenuItem and turned into real menu items in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * Weak link to an instance paused without finishing, so that the next onCreate can finish it
     * and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Only the first creation in a process builds processBA and sets the device scale; later
	 * creations reuse them and finish a leftover paused instance.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ixdenor.ant", "main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			// The previous instance may already have been collected, and it is never finished when
			// it is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this; 
        // The old activity BA link is dropped at once, because the new one exists only after the
        // layout is measured.
        processBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Resetting the flag lets a fresh WaitForLayout chain run for this instance.
        afterFirstLayout = false;
        // Setup waits for layout because the ActivityWrapper and the layout files need real view
        // sizes.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	// Polls until the layout has a size, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		/**
		 * Keeps re-posting itself every 5 ms while the width is still 0, then pins the measured
		 * height and width into the layout params before the one-time setup.
		 */
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the BA and ActivityWrapper must exist before process and instance globals are
	 * created, and globals must exist before activity_create loads the layout into them.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.ixdenor.ant", "main");
        
        // processBA keeps only a weak reference, so a finished activity's BA can be collected.
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        // Resets the view id counter before activity_create adds views to this instance.
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is read before it is cleared, so activity_create sees true only for the first
        // instance of the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity; if this instance is no longer current,
		// resume is skipped and left to the new instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    /**
     * Creates the list on the first call; items stay in the order they were added.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Returns false when nothing was registered, so no menu is shown; each item's click raises the
	 * event name in lowercase plus "_click", such as mnuexit_click for "mnuExit".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	/**
	 * Holds the event name already lowercased in onCreateOptionsMenu, and passes the item title as
	 * the event sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Exposes this activity's class object to callers that need it.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Tri-state caches: null means processBA has not yet been asked whether the key handler sub
	 * exists, so the lookup happens at most once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, just like true; only an explicit false lets
			// Android's default key handling run, for example the back key closing the activity.
			if (res == null || res)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as onKeyDown, using the activity_keyup sub.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls see it; no event is raised here.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout finished, and then no
        // pause event is raised.
        if (_activity != null) {
            anywheresoftware.b4a.Msgbox.dismiss(true);
            // isFinishing tells the pause handler whether the user is closing the activity rather
            // than it being paused for another screen.
            Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            processBA.setActivityPaused(true);
            // Clearing mostCurrent before the instance is gone makes a pending ResumeMessage
            // ignore this instance.
            mostCurrent = null;
            // Only an instance that is not finishing is kept as previousOne, so a finishing one is
            // never finished a second time.
            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
        }
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the link so no later onCreate tries to finish a destroyed instance.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first create, activity_resume is raised from afterFirstLayout instead.
        if (activityBA != null) { //will skip on first activity create
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
    /**
     * Raises activity_resume on a later handler turn, and only if the captured instance is still
     * current.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
        public void run() {
			// A weak reference avoids keeping a replaced activity alive; if it was paused or
			// replaced in the meantime, mostCurrent no longer matches and nothing happens.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands every activity result to processBA, which routes it to whatever started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view wrappers and reset the
	 * per-instance fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public Common __c = null;
/**
 * Song player; its state together with _bpaused and _bstopped decides what the play, pause and
 * stop buttons do.
 */
public static MediaPlayerWrapper _mprmusica = null;
/**
 * Background needle noise, paused and resumed alongside the song.
 */
public static MediaPlayerWrapper _mprfundo = null;
/**
 * One-shot scratch sound played when a shake skips to the next song.
 */
public static MediaPlayerWrapper _mprscratch = null;
/**
 * One-second timer that refreshes the position bar and label and detects the end of a song.
 */
public static Timer _tmrmusica = null;
/**
 * Record spin timer with a 1 ms interval that drives _tmrdisco_tick.
 */
public static Timer _tmrdisco = null;
/**
 * Rectangle covering the whole record image view; the rotated bitmap is drawn into it and only
 * that area is redrawn.
 */
public static CanvasWrapper.RectWrapper _destrect = null;
/**
 * Current record rotation in degrees; it grows by _anglestep on each spin tick.
 */
public static float _idegrees = 0f;
public static float _anglestart = 0f;
public static float _angleend = 0f;
/**
 * Step in use; it begins at _anglestep1 and is cut to a third once the rotation nears _angleend.
 */
public static float _anglestep = 0f;
public static float _anglestep1 = 0f;
public static Phone.PhoneWakeState _ph = null;
public com.ixdenor.ant.shake _shake = null;
public static Phone.PhoneSensors _sensor = null;
public static String _snmpacote = "";
public static String _sapplicationlabel = "";
public static int _iversioncode = 0;
public static String _sversionstring = "";
public anywheresoftware.b4a.objects.ListViewWrapper _lvwplaylist = null;
/**
 * Position of the current song in _lstplaylist; the previous and next handlers wrap it around both
 * ends of the list.
 */
public static int _iindex = 0;
public anywheresoftware.b4a.objects.SeekBarWrapper _barposition = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _barmusica = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _barfundo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblposition = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplay = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprevious = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnext = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpause = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstop = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgrecord = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.collections.List _lstplaylist = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarm1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarm2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarm3 = null;
public static String _ssongpath = "";
public static String _ssongname = "";
public static String _ssongnamebar = "";
/**
 * Set by pause so that _play resumes the loaded song instead of reloading the one at _iindex.
 */
public static boolean _bpaused = false;
public static boolean _bstopped = false;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adviewant = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpdisco = null;
public anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
/**
 * On the first create in the process it also sets up the accelerometer and the shake callback and
 * shows a one-time message; everything else is rebuilt for every instance.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_sensor.Initialize(_sensor.TYPE_ACCELEROMETER);
shake._callbackactivity = "Main";
anywheresoftware.b4a.keywords.Common.Msgbox("Don´t forget to rate AnT. Now it plays the next song by shaking the phone.","AnT",mostCurrent.activityBA);
 };
_snmpacote = "com.ixdenor.ant";
// Version code, label and version name are read for this app's own package; the version name is
// later shown in the About dialog.
_iversioncode = mostCurrent._pm.GetVersionCode(_snmpacote);
_sapplicationlabel = mostCurrent._pm.GetApplicationLabel(_snmpacote);
_sversionstring = mostCurrent._pm.GetVersionName(_snmpacote);
// Loading the layout fills the view wrappers made by _globals; the code below needs _imgrecord and
// the other views to exist.
mostCurrent._activity.LoadLayout("frmAnt",mostCurrent.activityBA);
_mprmusica.Initialize();
// All three players start at 0.7 volume on both channels.
_mprmusica.SetVolume(0.7f,0.7f);
// background needle noise, looped while a song plays
_mprfundo.Initialize();
_mprfundo.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"needle_back.mp3");
_mprfundo.setLooping(anywheresoftware.b4a.keywords.Common.True);
_mprfundo.SetVolume(0.7f,0.7f);
_mprscratch.Initialize();
_mprscratch.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"needle_scratch.mp3");
_mprscratch.setLooping(anywheresoftware.b4a.keywords.Common.False);
_mprscratch.SetVolume(0.7f,0.7f);
// The spin timer ticks every 1 ms and the song timer every 1000 ms; both stay disabled until _play
// enables them.
_tmrdisco.Initialize(processBA,"tmrDisco",1);
_tmrmusica.Initialize(processBA,"tmrMusica",1000);
mostCurrent._adviewant.Initialize(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID");
// Places the ad view at the top-left corner, 320 by 50 dip, over the loaded layout.
mostCurrent._activity.AddView(mostCurrent._adviewant.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._adviewant.LoadAd();
mostCurrent._bmpdisco.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"disk.png");
// The event names registered here become the lowercase _click subs below, such as "btnSobre"
// leading to _btnsobre_click.
mostCurrent._activity.AddMenuItem("Rate AnT","mnuRateAnT");
mostCurrent._activity.AddMenuItem("View Other Apps","mnuViewOtherApps");
mostCurrent._activity.AddMenuItem("About","btnSobre");
mostCurrent._activity.AddMenuItem("Exit","mnuExit");
// The canvas draws straight onto the record image view, so the rotation in _tmrdisco_tick changes
// that view.
mostCurrent._canvas1.Initialize(mostCurrent._imgrecord.getObject());
_destrect.Initialize(0,0,mostCurrent._imgrecord.getWidth(),mostCurrent._imgrecord.getHeight());
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"record.png");
_idegrees = 0f;
_anglestep1 = 5f;
// With _anglestart at 0, the end angle is 45 and the step starts at 5.
_angleend = _anglestart+45;
_anglestep = _anglestep1;
_ph.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back goes through _mnuexit_click and returns true so the activity does not close itself first;
 * every other key returns false and keeps its default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
_mnuexit_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Listening and the screen's wake lock stop while paused and restart in _activity_resume.
_sensor.StopListening(processBA);
_ph.ReleaseKeepAlive();
return "";
}
public static String  _activity_resume() throws Exception{
// The "sensor" prefix sends readings to _sensor_sensorchanged.
_sensor.StartListening(processBA,"sensor");
_ph.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _barfundo_valuechanged(int _value,boolean _userchanged) throws Exception{
// Slider value over 100 gives the volume; for example 70 gives 0.7. The needle noise and the
// scratch share this one slider.
_mprfundo.SetVolume((float) (mostCurrent._barfundo.getValue()/(double)100),(float) (mostCurrent._barfundo.getValue()/(double)100));
_mprscratch.SetVolume((float) (mostCurrent._barfundo.getValue()/(double)100),(float) (mostCurrent._barfundo.getValue()/(double)100));
return "";
}
public static String  _barmusica_valuechanged(int _value,boolean _userchanged) throws Exception{
_mprmusica.SetVolume((float) (mostCurrent._barmusica.getValue()/(double)100),(float) (mostCurrent._barmusica.getValue()/(double)100));
return "";
}
/**
 * Only user drags seek: a value of 50 on a 200000 ms song moves to 100000 ms; a stopped song is
 * started again and the bar and label are refreshed at once.
 */
public static String  _barposition_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
_mprmusica.setPosition((int) (_mprmusica.getDuration()*(_value/(double)100)));
if (anywheresoftware.b4a.keywords.Common.Not(_mprmusica.IsPlaying())) { 
_play();};
_tmrmusica_tick();
 };
return "";
}
/**
 * Builds a panel with four labels placed 20 dip apart from y = 10 and shows it in a dialog sized
 * to 80% of the screen width and 20% of its height.
 */
public static String  _btnsobre_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2 _cs = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp = null;
_cs = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2();
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ant.png");
_pnl1.Initialize(mostCurrent.activityBA,"pnl");
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
_pnl1.setBackground(_cd.getObject());
_lbl1.Initialize(mostCurrent.activityBA,"");
_lbl1.setText("AnT :: Android Turntable");
_pnl1.AddView(_lbl1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(400),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setText("Version: "+_sversionstring);
_pnl1.AddView(_lbl2.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(400),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl3.setText("contact@developer.example");
_pnl1.AddView(_lbl3.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(400),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
_lbl4.Initialize(mostCurrent.activityBA,"");
_lbl4.setText("http://apps.developer.example");
_pnl1.AddView(_lbl4.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(70),anywheresoftware.b4a.keywords.Common.DipToCurrent(400),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
_cs.AddView(_pnl1.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(20f,mostCurrent.activityBA));
_cs.Show("About","OK","","",mostCurrent.activityBA,_btmp.getObject());
return "";
}
/**
 * Rounds to whole seconds and then splits them into minutes and seconds; for example 125600 ms
 * gives 126 s, which gives "2:06", with the seconds padded to two digits.
 */
public static String  _converttotimeformat(int _msec) throws Exception{
int _nsec = 0;
int _nmin = 0;
_nsec = (int) (anywheresoftware.b4a.keywords.Common.Round(_msec/(double)1000));
_nmin = (int) (anywheresoftware.b4a.keywords.Common.Floor(_nsec/(double)60));
_nsec = _nsec%60;
return anywheresoftware.b4a.keywords.Common.NumberFormat(_nmin,1,0)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_nsec,2,0);
}
/**
 * Runs this activity's process globals and the shake module's once per process; checked exceptions
 * are rethrown as RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
com.ixdenor.ant.shake._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _globals() throws Exception{
// Recreates every view wrapper and resets the per-instance fields; it runs once for each new
// instance, before _activity_create.
mostCurrent._lvwplaylist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._barposition = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._barmusica = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._barfundo = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._lblposition = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgprevious = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgnext = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgpause = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstop = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgrecord = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._a = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._imgarm1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgarm2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgarm3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adviewant = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._bmpdisco = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
mostCurrent._snmpacote = "";
mostCurrent._sapplicationlabel = "";
_iversioncode = 0;
mostCurrent._sversionstring = "";
mostCurrent._lstplaylist = new anywheresoftware.b4a.objects.collections.List();
_iindex = 0;
mostCurrent._ssongpath = "";
mostCurrent._ssongname = "";
mostCurrent._ssongnamebar = "";
_bpaused = false;
_bstopped = false;
return "";
}
/**
 * With a playlist of 5 songs, index 4 wraps to 0; otherwise the index goes up by one.
 */
public static String  _imgnext_click() throws Exception{
if (_iindex==mostCurrent._lstplaylist.getSize()-1) { 
_iindex = 0;
 }else {
_iindex = _iindex+1;
 };
_play();
return "";
}
/**
 * Does nothing when the song is not playing; otherwise it pauses both players and both timers,
 * leaves only play and stop enabled, and marks the state as paused.
 */
public static String  _imgpause_click() throws Exception{
if (_mprmusica.IsPlaying()) { 
_mprmusica.Pause();
_mprfundo.Pause();
_tmrmusica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrdisco.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgprevious.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgpause.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_bpaused = anywheresoftware.b4a.keywords.Common.True;
_bstopped = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _imgplay_click() throws Exception{
_play();
return "";
}
/**
 * Index 0 wraps to the last song; otherwise the index goes down by one.
 */
public static String  _imgprevious_click() throws Exception{
if (_iindex==0) { 
_iindex = mostCurrent._lstplaylist.getSize()-1;
 }else {
_iindex = _iindex-1;
 };
_play();
return "";
}
/**
 * Shows a file picker at the root of external storage; cancelling or choosing no name leaves the
 * current playlist untouched.
 */
public static String  _imgrecord_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _fs = null;
anywheresoftware.b4a.objects.collections.List _lstall = null;
String _fcaminho = "";
String _fname = "";
int _result = 0;
int _arq = 0;
String _fnome = "";
_fs = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
_lstall = new anywheresoftware.b4a.objects.collections.List();
_fcaminho = "";
_fname = "";
_result = 0;
_arq = 0;
_fnome = "";
_fs.setFastScroll(anywheresoftware.b4a.keywords.Common.True);
_fs.setFilePath(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
_fs.setFileFilter(".mp3,.wav,.mid");
_result = _fs.Show("Open Song File","OK","Cancel","",mostCurrent.activityBA,mostCurrent._bmpdisco.getObject());
_fcaminho = _fs.getFilePath();
_fname = _fs.getChosenName();
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || _fname.equals("")) { 
return "";};
// Stops the current song first, playing or paused, since path and playlist are replaced below.
if (_mprmusica.IsPlaying() || _bpaused) { 
_imgstop_click();
 };
// Every file in the chosen folder is listed and sorted case-insensitively before filtering, so
// playlist order is alphabetical.
_lstall.Initialize();
_lstall.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_fcaminho));
_lstall.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lvwplaylist.Initialize(mostCurrent.activityBA,"lvwPlayList");
mostCurrent._ssongpath = _fs.getFilePath();
mostCurrent._ssongname = _fs.getChosenName();
mostCurrent._lstplaylist.Initialize();
// keep only the playable files of the chosen folder and select the chosen one
{
// Runs from 0 to size - 1; with an empty folder the limit is -1 and the loop body never runs.
final double step21 = 1;
final double limit21 = (_lstall.getSize()-1);
for (_arq = 0; (step21 > 0 && _arq <= limit21) || (step21 < 0 && _arq >= limit21); _arq += step21) {
_fnome = String.valueOf(_lstall.Get(_arq));
// The extension test is case-sensitive; for example a name ending in ".MP3" is left out.
if (_fnome.endsWith(".mp3")==anywheresoftware.b4a.keywords.Common.True || _fnome.endsWith(".mid")==anywheresoftware.b4a.keywords.Common.True || _fnome.endsWith(".wav")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lstplaylist.Add(_fnome);
mostCurrent._lvwplaylist.AddSingleLine(_fnome);
// _iindex becomes the chosen file's position within the filtered list, not within the full folder
// listing; if no name matches, it keeps its earlier value.
if (mostCurrent._ssongname.equals(_fnome)) { 
_iindex = mostCurrent._lstplaylist.getSize()-1;};
 };
 }
};
// Enables all the controls and resets the position bar; playback waits for a play or next press.
mostCurrent._imgprevious.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgpause.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgnext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._barposition.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._barposition.setValue(0);
return "";
}
public static String  _imgstop_click() throws Exception{
// Acts when the song is playing or paused, so a paused song can also be stopped.
if (_mprmusica.IsPlaying() || _bpaused) { 
_mprmusica.Stop();
// The needle noise is only paused, so it resumes from the same point on the next play.
_mprfundo.Pause();
_tmrmusica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrdisco.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgprevious.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgpause.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgnext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_bpaused = anywheresoftware.b4a.keywords.Common.False;
_bstopped = anywheresoftware.b4a.keywords.Common.True;
// Shows the arm at rest and the song name without times.
mostCurrent._imgarm1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgarm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._barposition.setValue(0);
mostCurrent._lblposition.setText(mostCurrent._ssongnamebar);
 };
return "";
}
/**
 * Opens a fixed web page in the browser.
 */
public static String  _lblad_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_p.OpenBrowser("http://apps.developer.example"));
return "";
}
/**
 * Also reached from the back key through _activity_keypress.
 */
public static String  _mnuexit_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _mnurateant_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_p.OpenBrowser("https://market.android.com/details?id=com.ixdenor.ant"));
return "";
}
public static String  _mnuviewotherapps_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_p.OpenBrowser("http://apps.developer.example"));
return "";
}
/**
 * After a pause only the button states, arm image and timers change before playback resumes.
 */
public static String  _play() throws Exception{
// a paused song resumes; otherwise the song at _iindex is loaded
if (anywheresoftware.b4a.keywords.Common.Not(_bpaused)) { 
mostCurrent._ssongname = String.valueOf(mostCurrent._lstplaylist.Get(_iindex));
_mprmusica.Load(mostCurrent._ssongpath,mostCurrent._ssongname);
mostCurrent._ssongnamebar = mostCurrent._ssongname;
// Names longer than 25 characters keep their first 26 and gain "..."; for example a 30-character
// name becomes 26 characters plus "...".
if (mostCurrent._ssongname.length()>25) { 
mostCurrent._ssongnamebar = mostCurrent._ssongname.substring(0,26)+"...";};
mostCurrent._lblposition.setText(mostCurrent._ssongnamebar);
 };
mostCurrent._imgprevious.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgplay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgpause.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgnext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgarm1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgarm2.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The spin timer starts before the players; if Play throws, the catch block stops it again.
_tmrdisco.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_bpaused = anywheresoftware.b4a.keywords.Common.False;
_bstopped = anywheresoftware.b4a.keywords.Common.False;
try { 
_mprmusica.Play();
_mprfundo.Play();
_tmrmusica.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e44) {
			// On failure both timers stop and only play is enabled again, while the other buttons
			// keep the states set above.
			processBA.setLastException(e44);
_tmrmusica.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrdisco.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox("An error has occurred!","Warning",mostCurrent.activityBA);
 };
return "";
}
/**
 * Creates the process-wide players, timers, rectangle and phone helpers; initializeProcessGlobals
 * calls it once per process.
 */
public static String  _process_globals() throws Exception{
_mprmusica = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mprfundo = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mprscratch = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_tmrmusica = new anywheresoftware.b4a.objects.Timer();
_tmrdisco = new anywheresoftware.b4a.objects.Timer();
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_idegrees = 0f;
_anglestart = 0f;
_angleend = 0f;
_anglestep = 0f;
_anglestep1 = 0f;
_ph = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_sensor = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
return "";
}
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
// Hands each accelerometer reading, with this instance's BA, to the shake module.
mostCurrent._shake._handlesensorevent(mostCurrent.activityBA,_values);
return "";
}
public static String  _shakeevent() throws Exception{
// skips to the next song with a needle scratch when the phone is shaken
if (_mprmusica.IsPlaying()) { 
// Only a playing song is skipped; the arm image is swapped while the scratch plays, then restored
// before moving to the next song.
_mprmusica.Pause();
mostCurrent._imgarm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgarm3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgarm3.Invalidate();
_mprscratch.Play();
mostCurrent._imgarm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgarm2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgnext_click();
 };
return "";
}
public static String  _tmrdisco_tick() throws Exception{
// spins the record, slowing the step down once the end angle is near
if (_idegrees>=_angleend-_anglestep) { 
if (_anglestep==_anglestep1) { 
_anglestep = (float) (_anglestep1/(double)3);};
 };
_idegrees = _idegrees+_anglestep;
// A null source rectangle draws the whole bitmap rotated by _idegrees into _destrect; only that
// rectangle is then invalidated.
mostCurrent._canvas1.DrawBitmapRotated(mostCurrent._bitmap1.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_destrect.getObject(),_idegrees);
mostCurrent._imgrecord.Invalidate2(_destrect.getObject());
return "";
}
public static String  _tmrmusica_tick() throws Exception{
// Position over duration as a percentage; for example 30000 of 120000 ms gives 25.
if (_mprmusica.IsPlaying()) { 
mostCurrent._barposition.setValue((int) ((_mprmusica.getPosition()/(double)_mprmusica.getDuration())*100));
mostCurrent._lblposition.setText(mostCurrent._ssongnamebar+" : "+_converttotimeformat(_mprmusica.getPosition())+" ("+_converttotimeformat(_mprmusica.getDuration())+")");
 };
// the song has ended: go on to the next one
if (anywheresoftware.b4a.keywords.Common.Not(_mprmusica.IsPlaying())) { 
// Also runs after a seek from _barposition_valuechanged, so a seek that leaves the song not
// playing moves on to the next one.
_imgnext_click();};
return "";
}
}
