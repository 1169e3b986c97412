/*
 * Each draw rebuilds the Path for the current width and height through addShape, then clips child
 * drawing to it between save and restore; subclasses change only addShape, and the shared static
 * addPolygon builds their polygon and star outlines.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.RelativeLayout;

/**
 * The shape layer: draws its children clipped to its shape, the whole square here. The
 * background is not clipped, so it frames the shape. The other ShapeLayouts only change
 * addShape.
 */
public class ShapeLayout1 extends RelativeLayout {

	private final Path shape = new Path();

	public ShapeLayout1(Context context) {
		super(context);
	}

	/** Adds this layout's shape, inside a w × h box, to path. */
	protected void addShape(Path path, float w, float h) {
		path.addRect(0, 0, w, h, Path.Direction.CW);
	}

	/**
	 * A regular polygon with its first corner at the top, centred in the w × h box. An inner
	 * ratio below 1 pulls every second corner in towards the centre, which makes a star.
	 */
	static void addPolygon(Path path, float w, float h, int corners, float inner) {
		float radius = Math.min(w, h) / 2;
		for (int i = 0; i < corners; i++) {
			// The first corner points straight up because screen y grows downward: 4 corners in a
			// 100 × 100 box give (50,0), (100,50), (50,100), (0,50).
			double angle = -Math.PI / 2 + 2 * Math.PI * i / corners;
			float r = i % 2 == 1 ? radius * inner : radius;
			float x = w / 2 + (float) (r * Math.cos(angle));
			float y = h / 2 + (float) (r * Math.sin(angle));
			if (i == 0) path.moveTo(x, y);
			else path.lineTo(x, y);
		}
		path.close();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		shape.reset();
		addShape(shape, getWidth(), getHeight());
		// Restoring after the children keeps the clip from reaching later drawing on the same
		// canvas.
		canvas.save();
		canvas.clipPath(shape);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
