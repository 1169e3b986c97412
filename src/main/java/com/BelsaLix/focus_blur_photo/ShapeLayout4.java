/*
 * Four-corner addPolygon with inner 1, whose corners land on the edge midpoints of a square layer.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A diamond. */
public class ShapeLayout4 extends ShapeLayout1 {

	public ShapeLayout4(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 4, 1);
	}
}
