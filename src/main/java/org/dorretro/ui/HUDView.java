/*
 * A plain view that draws the bitmap it was built with, unscaled, at its own top-left.
 */
package org.dorretro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The overlay's view: draws its bitmap at the top-left corner.
 */
public class HUDView extends View {
    private final Bitmap bitmap;

    public HUDView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null bitmap leaves the view empty.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
