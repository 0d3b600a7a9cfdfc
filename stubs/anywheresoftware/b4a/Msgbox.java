// Stand-in for the B4A runtime's Msgbox (outside code that no registry serves): B4A's dialogs are
// modal, so show returns only once the user has answered, running the main thread's messages
// meanwhile.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing = false;
	private static Dialog visible;
	private static int result;
	private static final Runnable wakeUp = new Runnable() {
		public void run() {
		}
	};

	/** Adds the buttons whose text is not empty and returns the one pressed: DialogResponse POSITIVE, CANCEL (neutral) or NEGATIVE. */
	public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		result = DialogInterface.BUTTON_NEUTRAL;
		Dialog dialog = builder.show();
		visible = dialog;
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			Field after = Message.class.getDeclaredField("next");
			next.setAccessible(true);
			recycle.setAccessible(true);
			head.setAccessible(true);
			after.setAccessible(true);
			while (dialog.isShowing()) {
				// A barrier (target null) holds back all but asynchronous messages until the next frame.
				Message first = (Message) head.get(queue);
				if (first != null && first.getTarget() == null)
					do
						first = (Message) after.get(first);
					while (first != null && !first.isAsynchronous());
				// With nothing due, a short nap lets time go on (a test's fake clock stands still otherwise).
				if (first == null || first.getWhen() > SystemClock.uptimeMillis()) {
					Message wake = Message.obtain(BA.handler, wakeUp);
					wake.setAsynchronous(true);
					BA.handler.sendMessageDelayed(wake, 20);
					SystemClock.sleep(20);
				}
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	/** Closes the dialog that is showing, e.g. when the activity pauses. */
	public static void dismiss(boolean onlyIfVisible) {
		if (visible != null && visible.isShowing()) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}
