// Stand-in for the B4A Phone library: voice recognition through the host's recognizer activity.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	/** Starts the recognizer for a result; the result comes back as <event>_Result(success, texts). */
	public static class VoiceRecognition {
		private String eventName;
		private String prompt = "";

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public boolean IsSupported() {
			return !BA.applicationContext.getPackageManager()
					.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

		public void Listen(BA ba) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
			ba.startActivityForResult((resultCode, data) -> {
				ArrayList<String> texts = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				List list = new List();
				list.Initialize();
				if (texts != null)
					for (String t : texts)
						list.Add(t);
				ba.raiseEvent(this, eventName + "_result", resultCode == android.app.Activity.RESULT_OK && texts != null, list);
			}, intent);
		}
	}
}
