/*
 * Heart made of two mirrored cubic curves that leave the top dip at (w/2, 0.3h) and meet at the
 * bottom point (w/2, 0.95h).
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A heart. */
public class ShapeLayout10 extends ShapeLayout1 {

	public ShapeLayout10(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		path.moveTo(w / 2, h * 0.3f);
		path.cubicTo(w * 0.2f, -h * 0.05f, -w * 0.25f, h * 0.55f, w / 2, h * 0.95f);
		path.cubicTo(w * 1.25f, h * 0.55f, w * 0.8f, -h * 0.05f, w / 2, h * 0.3f);
	}
}
