/*
 * Supplies MaskedImage with a round mask. createMask draws an opaque white, anti-aliased oval
 * filling the view's current bounds into a new ARGB bitmap, so it depends on the view already
 * having a size.
 */
package com.calbenia.mys.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap createMask() {
        // createBitmap throws for a zero width or height, so this must run after layout.
        final Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        float w = getWidth(), h = getHeight();
        canvas.drawOval(new RectF(0,0,w, h), paint);
        return mask;
    }

}
