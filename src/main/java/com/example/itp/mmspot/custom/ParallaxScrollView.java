/*
 * Stretches a header image while the view is dragged down past its top, and restores it on
 * release. overScrollBy records the image's first measured height, then grows the image by half of
 * each downward drag step while the result stays within that height times zoomRatio. onTouchEvent
 * sets the recorded height back on ACTION_UP. Until setParallaxImageView is called, both hooks
 * just defer to ScrollView.
 */
package com.example.itp.mmspot.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView whose header image grows when the view is pulled down past its top, up to zoomRatio
 * times its height, and springs back when the finger lifts.
 */
public class ParallaxScrollView extends ScrollView {
    private ImageView imageView;
    /**
     * Below zero means the natural height has not been measured yet.
     */
    private int imageHeight = -1;
    private double zoomRatio = 1;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRatio(double zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setParallaxImageView(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (imageView != null && isTouchEvent && deltaY < 0 && imageView.getLayoutParams() != null) {
            if (imageHeight < 0) {
                imageHeight = imageView.getHeight();
            }
            // deltaY is negative on a downward pull, so a 200-pixel image with deltaY -20 becomes
            // 210.
            int height = imageView.getHeight() - deltaY / 2;
            // With the default zoomRatio of 1, the cap equals the natural height, so the image
            // never grows.
            if (height <= imageHeight * zoomRatio) {
                imageView.getLayoutParams().height = height;
                imageView.requestLayout();
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && imageView != null && imageHeight >= 0) {
            imageView.getLayoutParams().height = imageHeight;
            imageView.requestLayout();
        }
        return super.onTouchEvent(ev);
    }
}
