// Stand-in for the TouchImageView library: an ImageView that shows a bitmap through a scale matrix, and raises
// Click(x, y) and LongClick(x, y).
package uk.co.martinpearman.b4a.touchimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class TouchImageViewWrapper extends ViewWrapper<ImageView> {
	private final Matrix matrix = new Matrix();
	private float minScale = 1, maxScale = 1;
	private int translatePadding;

	@Override
	protected View build(Context context) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.MATRIX);
		return iv;
	}

	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, "");
		String ev = eventName.toLowerCase(BA.cul);
		float[] touch = new float[2];
		getObject().setOnTouchListener((v, e) -> {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				touch[0] = e.getX();
				touch[1] = e.getY();
			}
			return false;
		});
		getObject().setOnClickListener(v -> ba.raiseEvent(v, ev + "_click", (int) touch[0], (int) touch[1]));
		getObject().setOnLongClickListener(v -> {
			ba.raiseEvent(v, ev + "_longclick", (int) touch[0], (int) touch[1]);
			return true;
		});
	}

	public void SetBitmap(BA ba, Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	public void setMinScale(float scale) {
		minScale = scale;
	}

	public void setMaxScale(float scale) {
		maxScale = scale;
	}

	public void setTranslatePadding(int padding) {
		translatePadding = padding;
	}

	public void setGravity(int gravity) {
	}

	/** Fits the source rectangle into the destination; "START" aligns it to the top left. */
	public void ScaleSrcRectToDestRect(Rect src, Rect dest, String scaleToFit) {
		matrix.setRectToRect(new RectF(src), new RectF(dest), Matrix.ScaleToFit.valueOf(scaleToFit));
		getObject().setImageMatrix(matrix);
	}

	/** Scales around (x, y), within the minimum and maximum scale. */
	public void PreScale(float scale, int x, int y) {
		float next = Math.max(minScale, Math.min(maxScale, getScaleX() * scale));
		matrix.postScale(next / getScaleX(), next / getScaleX(), x, y);
		getObject().setImageMatrix(matrix);
	}

	public float getScaleX() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public CanvasWrapper.RectWrapper GetDestRect() {
		CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
		r.Initialize(0, 0, getWidth(), getHeight());
		return r;
	}

	public void CreateLog() {
		BA.LogInfo("TouchImageView scale " + getScaleX() + ", padding " + translatePadding);
	}
}
