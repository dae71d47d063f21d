/*
 * Draws a white ring onto the bitmap that the parent transform returns.
 */
package com.example.itp.mmspot.custom.Picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A CircleTransform with a white ring round the edge (logos on coloured headers).
 */
public class BorderedCircleTransform extends CircleTransform {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = super.transform(source);
        // The stroke is a 25th of the width but at least 2: 100 px gives 4, and 30 px gives 2.
        float border = Math.max(2f, bitmap.getWidth() / 25f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(border);
        float r = bitmap.getWidth() / 2f;
        // Using radius r minus half the stroke keeps the ring's outer edge at r rather than half
        // outside the bitmap.
        new Canvas(bitmap).drawCircle(r, r, r - border / 2, paint);
        return bitmap;
    }

    @Override
    public String key() {
        return "bordered_circle";
    }
}
