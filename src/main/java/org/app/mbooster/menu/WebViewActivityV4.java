package org.app.mbooster.menu;

/** The web page screen opened from MRS ("url" and "title" extras), the same as WebViewActivityV3. */
public class WebViewActivityV4 extends WebViewActivityV3 {
}
