/*
 * A pinch-zoom ImageView. All touches go to a ScaleGestureDetector, whose listener keeps a running
 * zoom level and a matrix. On the first pinch it switches to matrix scaling from the currently
 * displayed image. When the zoom returns to 1x it hands the layout back to FIT_CENTER.
 */
package com.example.itp.mmspot.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x, about the fingers' midpoint); back at 1x it
 * fits the image again.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    /**
     * Current zoom level, kept between 1 and 4 by onScale.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Copying the matrix that the current scale type produced makes zooming start from
                // the image as it is shown, not from the identity matrix. After a return to
                // FIT_CENTER the next pinch copies a fresh matrix the same way.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The clamp caps the zoom. For example, scale 3.5 times a factor of 1.5 gives
                // 5.25, which is cut to 4, so the post-scale ratio is 4/3.5.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                // Exactly 1 is reached when the clamp pins a shrinking pinch, so the image snaps
                // back to its fitted layout.
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of the gesture, including the second
        // finger.
        return true;
    }
}
