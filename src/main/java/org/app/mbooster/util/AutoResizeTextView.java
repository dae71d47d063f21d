/*
 * Keeps a single-line TextView's text within its width by lowering the text size. The size set at
 * construction is the ceiling. Each layout measures the text from that ceiling down, one pixel at
 * a time, until it fits or reaches 8sp.
 */
package org.app.mbooster.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line TextView whose text size shrinks (down to 8sp) until the text fits its width. */
public class AutoResizeTextView extends TextView {
    private float maxSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken once, so text that later gets shorter can grow back up to this size on a later
        // layout.
        maxSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // If the width is 0 or less (not yet measured), the loop is skipped and the ceiling is
        // kept.
        int width = right - left - getPaddingLeft() - getPaddingRight();
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        float size = maxSize;
        float current = getTextSize();
        // The paint is only borrowed for measuring and is restored below, before setTextSize, so
        // the view sees a real change.
        getPaint().setTextSize(size);
        while (width > 0 && size > min && getPaint().measureText(getText().toString()) > width)
            getPaint().setTextSize(--size);
        // setTextSize asks for another layout, so it is called only when the size differs. For
        // example, with a 48px ceiling and text that first fits at 40px, the view is set to 40.
        // The next layout computes 40 again and stops.
        if (size != current) {
            getPaint().setTextSize(current);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
