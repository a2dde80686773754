// Stand-in for the B4A TTS library (its package really is spelled "obejcts"): Android's TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	public void Initialize(BA ba, String eventName) {
		String ready = eventName.toLowerCase(BA.cul) + "_ready";
		setObject(new TextToSpeech(ba.context, status -> ba.raiseEvent(this, ready, status == TextToSpeech.SUCCESS)));
	}

	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
	}
}
