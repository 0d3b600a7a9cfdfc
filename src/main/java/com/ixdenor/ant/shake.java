/*
 * Turns accelerometer readings into shake events. Each reading's length, in units of gravity, is
 * checked against _threshold. When a reading passes and the quiet window is over, _nextshake moves
 * on and ShakeEvent is called in the named module. _process_globals must run first to set the
 * threshold and the window.
 */
package com.ixdenor.ant;

import android.hardware.SensorManager;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;

/**
 * Code module: tells a shake of the phone from accelerometer readings and then calls the sub
 * ShakeEvent of the module named by _callbackactivity.
 */
public class shake {
public static String _callbackactivity = "";
public static double _threshold = 0;
public static long _quietms = 0L;
public static long _nextshake = 0L;
public static String _process_globals() throws Exception{
_callbackactivity = "";
// A shake is a reading this many times gravity or more.
_threshold = 2.5;
// After a shake, none is counted for this many ms, so one shake's readings give one event.
_quietms = 1000L;
_nextshake = 0L;
return "";
}
public static String _handlesensorevent(BA _ba,float[] _values) throws Exception{
double _force = 0;
long _now = 0L;
// Divides the vector's length by standard gravity: (0, 30, 9.8) gives about 31.56 / 9.81 ≈ 3.2,
// which is a shake. A phone lying still gives about 1.
_force = Math.sqrt(_values[0]*_values[0]+_values[1]*_values[1]+_values[2]*_values[2])/SensorManager.GRAVITY_EARTH;
_now = SystemClock.uptimeMillis();
if (_force>=_threshold && _now>=_nextshake) { 
_nextshake = _now+_quietms;
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba,_callbackactivity,"ShakeEvent");
 };
return "";
}
}
