/*
 * Five-corner addPolygon with inner 1, so every corner lies on the centred circle, the first at
 * top centre.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A pentagon. */
public class ShapeLayout6 extends ShapeLayout1 {

	public ShapeLayout6(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 5, 1);
	}
}
