// Stand-in for the toast library's RoundedWrapper: a drawable that paints a bitmap in a rounded rectangle or an oval,
// with an optional border.
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedWrapper extends Drawable {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Shader.TileMode tileX = Shader.TileMode.CLAMP, tileY = Shader.TileMode.CLAMP;
	private boolean oval;
	private float cornerRadius;

	private RoundedWrapper(Bitmap bitmap) {
		this.bitmap = bitmap;
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(0);
	}

	public static RoundedWrapper fromBitmap(Bitmap bitmap) {
		return new RoundedWrapper(bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setShader(new BitmapShader(bitmap, tileX, tileY));
		RectF r = new RectF(getBounds());
		if (oval)
			canvas.drawOval(r, paint);
		else
			canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);
		if (border.getStrokeWidth() > 0) {
			if (oval)
				canvas.drawOval(r, border);
			else
				canvas.drawRoundRect(r, cornerRadius, cornerRadius, border);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public RoundedWrapper setOval(boolean oval) {
		this.oval = oval;
		return this;
	}

	public RoundedWrapper setCornerRadius(float radius) {
		cornerRadius = radius;
		return this;
	}

	public RoundedWrapper setBorderWidth(float width) {
		border.setStrokeWidth(width);
		return this;
	}

	public RoundedWrapper setBorderColor(int color) {
		border.setColor(color);
		return this;
	}

	public RoundedWrapper setTileModeX(Shader.TileMode mode) {
		tileX = mode;
		return this;
	}

	public RoundedWrapper setTileModeY(Shader.TileMode mode) {
		tileY = mode;
		return this;
	}
}
