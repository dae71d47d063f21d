package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Shows the user manual whose link activity_more_options got from usermanual (extra API_UG_URL).
 */
public class web_view_userguide extends web_view_about {

    @Override
    protected String getTitleText() {
        return TextInfo.USER_GUIDE;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(Constants.API_UG_URL);
    }
}
