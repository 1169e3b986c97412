/*
 * Circle centred in the layer with radius half the smaller side, so a 200 × 100 layer gets a
 * 100-wide circle in its middle.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A circle. */
public class ShapeLayout2 extends ShapeLayout1 {

	public ShapeLayout2(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
	}
}
