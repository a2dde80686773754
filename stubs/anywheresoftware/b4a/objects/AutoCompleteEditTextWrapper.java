// Stand-in for the B4A runtime's AutoCompleteEditTextWrapper: an AutoCompleteTextView.
package anywheresoftware.b4a.objects;

import android.widget.AutoCompleteTextView;
import android.view.inputmethod.EditorInfo;

/**
 * With no build, Initialize throws here, unlike in B4A.
 */
public class AutoCompleteEditTextWrapper extends TextViewWrapper<AutoCompleteTextView> {
	public void ShowDropDown() {
		getObject().showDropDown();
	}

	public void setForceDoneButton(boolean done) {
		getObject().setImeOptions(done ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}
}
