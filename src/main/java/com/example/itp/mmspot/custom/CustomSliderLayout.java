package com.example.itp.mmspot.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide of the banner sliders: just its image (no description bar), built in code.
 */
public class CustomSliderLayout extends BaseSliderView {

    public CustomSliderLayout(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(getContext());
        bindEventAndShow(image, image);
        return image;
    }
}
