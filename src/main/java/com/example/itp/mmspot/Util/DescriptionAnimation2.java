package com.example.itp.mmspot.Util;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.R;

/**
 * Slider animation for the banners: a slide's description bar (if it has one) is hidden while
 * slides change and fades in once the next slide is in place.
 */
public class DescriptionAnimation2 implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        hide(current);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        hide(next);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        View description = view.findViewById(R.id.description_layout);
        if (description != null) {
            description.setVisibility(View.VISIBLE);
            description.setAlpha(0f);
            description.animate().alpha(1f).setDuration(500).start();
        }
    }

    private void hide(View view) {
        View description = view.findViewById(R.id.description_layout);
        if (description != null) {
            description.setVisibility(View.INVISIBLE);
        }
    }
}
