/*
 * Draws a bitmap clipped to a circle centred in the drawable's bounds. The bitmap is painted
 * through a BitmapShader whose local matrix scales it evenly so it covers the bounds. The circle's
 * radius is half the shorter side minus the border width. Both the matrix and the radius are
 * recomputed whenever the bounds change, so draw only reads the cached radius and the shader.
 */
package com.pelbetra.huiaj.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
	public static final String TAG = "CircleDrawable";
	protected final BitmapShader shader;
	protected final Paint paint;
	protected final int borderWidth;
	protected Bitmap bitmap;

	protected float radius;

	public CircleBitmapDrawable(Bitmap bitmap) {
		this(bitmap, 0);
	}

	public CircleBitmapDrawable(Bitmap bitmap, int borderWidth) {
		super();
		this.borderWidth = borderWidth;
		this.bitmap = bitmap;
		// CLAMP repeats the edge pixels past the bitmap's edge. Because the matrix scales the
		// bitmap to cover the bounds, that repeated area normally falls outside the drawn circle.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Both steps read the new bounds. Without them a resized drawable would keep the old scale
		// and radius.
		updateShaderMatrix();
		updateRadius();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		// The circle sits on the bounds' centre. Since the bitmap is aligned to the top-left, the
		// circle shows whatever part of the scaled bitmap lies under that centre.
		canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius,
				paint);
	}

	@Override
	public int getOpacity() {
		return -3;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	public void updateShaderMatrix() {
		Rect rect = getBounds();
		if (rect == null) {
			return;
		}

		Matrix matrix = new Matrix();

		// scale the bitmap so that it covers the bounds
		float scale = (float) rect.width() / (float) bitmap.getWidth();
		float scaleY = (float) rect.height() / (float) bitmap.getHeight();
		// Keeps the larger ratio so that both dimensions are covered. For example, bounds of
		// 200x100 and a 100x100 bitmap give 2 and 1; 2 is kept, the bitmap becomes 200x200, and
		// 100px is cropped at the bottom.
		if (!(scale > scaleY)) {
			scale = scaleY;
		}

		// The bitmap is aligned to the top-left of the bounds, so the cropped excess is on the right or bottom.
		matrix.postScale(scale, scale);
		matrix.postTranslate(rect.left, rect.top);

		shader.setLocalMatrix(matrix);
	}

	public void updateRadius() {
		Rect rect = getBounds();

		// Uses the shorter side so the circle fits. For example, bounds of 200x100 with
		// borderWidth 4 give a radius of 50 - 4 = 46.
		if (rect.width() < rect.height()) {
			radius = rect.width() / 2.0f - borderWidth;
		} else {
			radius = rect.height() / 2.0f - borderWidth;
		}
	}
}
