// Stand-in for the B4A runtime's Msgbox: shows a modal AlertDialog and pumps the main looper until it is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;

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

	/** A modal dialog with a message, an optional view, and the buttons whose text is not empty; returns the answer. */
	public static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, View content) {
		Answer answer = new Answer();
		AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setView(content);
		if (message.length() > 0)
			b.setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return showAndWait(b.create(), answer);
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
