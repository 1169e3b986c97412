/*
 * Ten addPolygon corners alternating between the full radius and 0.45 of it, giving five points,
 * the first at top centre.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A five-pointed star. */
public class ShapeLayout9 extends ShapeLayout1 {

	public ShapeLayout9(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 10, 0.45f);
	}
}
