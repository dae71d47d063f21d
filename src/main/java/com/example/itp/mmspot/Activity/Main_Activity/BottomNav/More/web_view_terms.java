package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Shows the terms page in the about screen's WebView.
 */
public class web_view_terms extends web_view_about {

    @Override
    protected String getTitleText() {
        return TextInfo.TERMS;
    }

    @Override
    protected String getUrl() {
        return "https://www.policy-site.example/terms";
    }
}
