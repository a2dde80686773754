// Stand-in for the B4A runtime's Msgbox: shows a modal AlertDialog and pumps the main looper until it is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Answer waiting;

	/** The button (DialogResponse) or list index that answers a dialog; CANCEL when it is cancelled. */
	public static class Answer implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
		public int value = DialogInterface.BUTTON_NEUTRAL;
		boolean done;

		public void onClick(DialogInterface dialog, int which) {
			value = which;
			done = true;
			dialog.dismiss();
		}

		public void onCancel(DialogInterface dialog) {
			done = true;
		}
	}

	/** Shows the dialog and returns when the user has answered it. */
	public static int showAndWait(AlertDialog dialog, Answer answer) {
		dialog.setOnCancelListener(answer);
		Answer outer = waiting;
		waiting = answer;
		dialog.show();
		while (!answer.done)
			pumpOne();
		waiting = outer;
		if (dialog.isShowing())
			dialog.dismiss();
		return answer.value;
	}

	public static void dismiss(boolean closeAll) {
		if (waiting != null) {
			isDismissing = true;
			waiting.done = true;
		}
	}

	/** Runs the main looper's messages that are due now. */
	public static void doEvents() {
		MessageQueue queue = Looper.getMainLooper().getQueue();
		while (!queue.isIdle())
			pumpOne();
	}

	private static void pumpOne() {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message msg = (Message) next.invoke(Looper.getMainLooper().getQueue());
			msg.getTarget().dispatchMessage(msg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
