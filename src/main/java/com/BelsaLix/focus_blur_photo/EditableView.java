/*
 * A plain View that draws nothing unless setInEdit(true) was called, and then only a white stroke
 * rectangle over its full bounds; setInEdit invalidates so each change redraws at once.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A view with an edit frame, which setInEdit shows or hides. Nothing in this app creates one.
 */
public class EditableView extends View {

	private final Paint framePaint = new Paint();
	private boolean inEdit = false;

	public EditableView(Context context) {
		super(context);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The paint keeps its default stroke width of zero, so the frame is a one-pixel hairline.
		if (inEdit) canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
	}
}
