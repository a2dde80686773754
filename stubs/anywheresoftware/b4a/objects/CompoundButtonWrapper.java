// Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes, radio buttons and toggle buttons.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

/**
 * These wrappers have no build, so Initialize throws here, while B4A creates check boxes, radio
 * buttons and toggle buttons in code.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		public void setTextOn(String text) {
			getObject().setTextOn(text);
		}

		public void setTextOff(String text) {
			getObject().setTextOff(text);
		}
	}
}
