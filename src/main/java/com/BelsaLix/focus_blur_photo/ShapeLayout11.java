/*
 * Oval across the full width and from h/6 to 5h/6 in height, so about 17 to 83 in a 100 × 100
 * layer.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/** An oval, wider than high. */
public class ShapeLayout11 extends ShapeLayout1 {

	public ShapeLayout11(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		path.addOval(new RectF(0, h / 6, w, h * 5 / 6), Path.Direction.CW);
	}
}
