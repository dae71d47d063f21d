// Stand-in for at.grabner.circleprogress.CircleProgressView (the CircleProgressView library): a
// View drawing a rim circle and a bar arc for its value, with the value change animated.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    /** The app passes sweep angles, 360 being a full circle, so that is the maximum value. */
    private static final float MAX_VALUE = 360f;
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    private int[] mBarColors = {0xFF009688};
    private float mValue;
    private ValueAnimator mAnimator;

    /**
     * XML attributes are passed on to View but not read here. The real view takes its colours and
     * sizes from its cpv_ attributes.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setColor(0xAA83D0F4);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setRimColor(int rimColor) {
        mRimPaint.setColor(rimColor);
        invalidate();
    }

    public void setBarColor(int... barColors) {
        mBarColors = barColors;
        invalidate();
    }

    public void setValueAnimated(float value) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The range is fixed at 0 to 360 and the duration at 900 ms. The real view's maximum
        // defaults to 100 and can be changed.
        mAnimator = ValueAnimator.ofFloat(mValue, Math.max(0f, Math.min(value, MAX_VALUE)));
        mAnimator.setDuration(900);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        mCircleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mRimPaint.setStrokeWidth(stroke);
        mBarPaint.setStrokeWidth(stroke);
        if (mBarColors.length > 1) {
            SweepGradient gradient = new SweepGradient(cx, cy, mBarColors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, cx, cy);
            gradient.setLocalMatrix(matrix);
            mBarPaint.setShader(gradient);
        } else {
            mBarPaint.setShader(null);
            mBarPaint.setColor(mBarColors.length == 1 ? mBarColors[0] : 0xFF009688);
        }
        canvas.drawArc(mCircleBounds, 0, 360, false, mRimPaint);
        canvas.drawArc(mCircleBounds, -90, mValue / MAX_VALUE * 360f, false, mBarPaint);
    }
}
