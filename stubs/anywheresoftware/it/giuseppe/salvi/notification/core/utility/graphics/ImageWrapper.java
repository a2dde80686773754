// Stand-in for the toast library's ImageWrapper: the toast's icon view.
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics;

import android.content.Context;
import android.widget.ImageView;

public class ImageWrapper extends ImageView {
	public ImageWrapper(Context context) {
		super(context);
	}
}
