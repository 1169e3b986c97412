/*
 * Three-corner addPolygon with inner 1: an equilateral triangle in the centred circle, its top
 * corner at top centre.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A triangle, point up. */
public class ShapeLayout5 extends ShapeLayout1 {

	public ShapeLayout5(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 3, 1);
	}
}
