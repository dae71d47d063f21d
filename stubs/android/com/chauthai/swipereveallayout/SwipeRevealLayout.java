// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (swipe-reveal-layout): the last
// child (the main view) can be dragged sideways to reveal the first child beneath it, unless the
// drag is locked. It opens towards the side the first child's layout_gravity puts it on.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final int mTouchSlop;
    private boolean mLockDrag;
    private float mDownX;
    private float mStartTranslation;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    /** True while the main view is moved aside. */
    public boolean isOpened() {
        return getChildCount() >= 2 && getChildAt(getChildCount() - 1).getTranslationX() != 0;
    }

    /**
     * The animation flag is ignored, here and in close, so the main view jumps at once. The real
     * layout slides it when the flag is true.
     */
    public void open(boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        View secondary = getChildAt(0);
        // The side comes from the first child's layout_gravity. The real layout reads its dragEdge
        // attribute instead, which defaults to left.
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) secondary.getLayoutParams()).gravity,
                getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        getChildAt(getChildCount() - 1).setTranslationX(gravity == Gravity.RIGHT ? -secondary.getWidth() : secondary.getWidth());
    }

    public void close(boolean animation) {
        if (getChildCount() >= 2) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }

    private boolean canDrag() {
        return !mLockDrag && getChildCount() >= 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mStartTranslation = getChildAt(getChildCount() - 1).getTranslationX();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return super.onTouchEvent(ev);
        }
        View main = getChildAt(getChildCount() - 1);
        View secondary = getChildAt(0);
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) secondary.getLayoutParams()).gravity,
                getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float min = gravity == Gravity.RIGHT ? -secondary.getWidth() : 0;
        float max = gravity == Gravity.RIGHT ? 0 : secondary.getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mStartTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                main.setTranslationX(Math.max(min, Math.min(max, mStartTranslation + ev.getX() - mDownX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float open = min + max;
                main.animate().translationX(Math.abs(main.getTranslationX()) > secondary.getWidth() / 2f ? open : 0);
                return true;
            default:
                return true;
        }
    }
}
