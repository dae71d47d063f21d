package com.example.itp.mmspot.Base;

import android.view.View;

/**
 * Base for screens that bind their layout with DataBindingUtil; they set views up in
 * setupListener only.
 */
public abstract class BaseActivityDataBinding extends BaseActivity {

    @Override
    public void setupLayout() {
    }

    public void setPaddingTopBelowStatuBar(View view) {
        setPaddingTopBelowStatusBar(view);
    }
}
