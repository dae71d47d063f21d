/*
 * A ViewPager that installs its own page transformer, which scales and fades pages by their
 * distance from the centre. The transformer reads the three fields on every call, so the setters
 * take effect on the next scroll frame without reinstalling anything.
 */
package com.example.itp.mmspot.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swipeable ViewPager whose side pages can shrink (animation) and fade (fade factor: how much
 * alpha a page loses one full page away from the centre).
 */
public class SwipeViewPager extends ViewPager {
    private boolean animationEnabled;
    private boolean fadeEnabled;
    /**
     * With the default 0.5, a page one full page away is drawn at half opacity.
     */
    private float fadeFactor = 0.5f;

    public SwipeViewPager(Context context) {
        this(context, null);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Clamping to 1 keeps pages two or more positions away at the same size and alpha
                // as an adjacent page.
                float off = Math.min(1f, Math.abs(position));
                // For example, at position 0.5 the page is scaled to 0.95, and it is scaled to 0.9
                // at one page or more away.
                float scale = animationEnabled ? 1f - 0.1f * off : 1f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // For example, with a fade factor of 0.5 at position -0.5, alpha is 0.75.
                page.setAlpha(fadeEnabled ? 1f - fadeFactor * off : 1f);
            }
        });
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }
}
