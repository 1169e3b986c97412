/*
 * Eight-corner addPolygon, corners 45° apart from top centre, putting a vertex at each edge
 * midpoint of a square layer.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;

/** An octagon. */
public class ShapeLayout8 extends ShapeLayout1 {

	public ShapeLayout8(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		addPolygon(path, w, h, 8, 1);
	}
}
