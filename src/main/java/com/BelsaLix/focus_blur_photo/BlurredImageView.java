/*
 * An ImageView that from construction scales with FIT_CENTER and carries match-parent
 * RelativeLayout params, so it fills a RelativeLayout parent and shows a non-square photo whole,
 * with empty bands on the long side.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The photo inside the shape layer: fills the layer and shows the whole picture, fitted and
 * centred.
 */
public class BlurredImageView extends ImageView {

	public BlurredImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
