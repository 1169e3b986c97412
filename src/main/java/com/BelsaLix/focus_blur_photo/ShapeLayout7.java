/*
 * Six-corner addPolygon, corners 60° apart from top centre, which puts a vertex at both top and
 * bottom.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** A hexagon. */
public class ShapeLayout7 extends ShapeLayout1 {

	public ShapeLayout7(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 6, 1);
	}
}
