package org.app.mbooster.util;

import android.content.Context;
import android.util.AttributeSet;

/** The dots under the intro pages: one per page, the current one filled. */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
