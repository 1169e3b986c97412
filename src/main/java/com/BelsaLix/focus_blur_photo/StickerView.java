/*
 * An ImageView sized to its picture and centred in its RelativeLayout parent; its touch listener
 * drags it by changing translation from raw finger deltas, and onDraw paints a 4 px white frame
 * over the picture unless setControlItemsHidden(true) was called. Dragging reads no flag here,
 * only the frame does.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker over the photo, the size of its picture and centred at first. While its controls
 * show, it draws a frame around itself and moves with the finger.
 */
public class StickerView extends ImageView {

	private final Paint framePaint = new Paint();
	/**
	 * False at start, so a new sticker shows its frame.
	 */
	private boolean controlsHidden = false;
	private float lastX, lastY;

	public StickerView(Context context) {
		super(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(4);
		framePaint.setColor(Color.WHITE);
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Raw coordinates, since the view's own ones move with it.
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					setTranslationX(getTranslationX() + event.getRawX() - lastX);
					setTranslationY(getTranslationY() + event.getRawY() - lastY);
				}
				// Recorded on every event, DOWN included, so the first MOVE measures from where
				// the finger landed: DOWN at raw x 10 then MOVE at 30 adds 20 to the translation.
				lastX = event.getRawX();
				lastY = event.getRawY();
				// Returning true claims the gesture, so the following MOVE and UP events keep
				// coming to this view.
				return true;
			}
		});
	}

	/** Hides or shows the frame. */
	public void setControlItemsHidden(boolean hidden) {
		controlsHidden = hidden;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The picture is drawn first so the frame sits on top of its edge.
		super.onDraw(canvas);
		if (!controlsHidden) canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
	}
}
