/*
 * Draws four rounded vertical bars that pulse in size at different rates. createAnimation() starts
 * four looping animators, each scaling one bar from 1 down to 0.4 and back while writing into
 * scaleFloats and asking for a redraw. draw() reads those values to scale each bar about its
 * centre.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LineScalePartyIndicator extends BaseIndicatorController {
    float[] scaleFloats = new float[]{1, 1, 1, 1, 1};

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // The two arrays are matched by index: bar 0 cycles every 1260 ms after a 770 ms delay,
        // and so on. The uneven values keep the bars out of step with one another.
        long[] durations = new long[]{1260, 430, 1010, 730};
        long[] delayes = new long[]{770, 290, 280, 740};
        ValueAnimator animator;
        for (int i = 0; i < 4; i++) {
            animator = ValueAnimator.ofFloat(1, 0.4f, 1);
            animator.setDuration(durations[i]);
            animator.setRepeatCount(-1);
            animator.setStartDelay(delayes[i]);
            final int index = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.start();
            animators.add(animator);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float width = getWidth() / 9;
        float roundRadius = 5;
        float y = getHeight() / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // The view is split into nine columns of width w, and bar i is centred at (2i+2)w -
            // w/2. In a 90 px view w is 10, which gives centres at 15, 35, 55 and 75.
            float x = (i * 2 + 2) * width - width / 2;
            canvas.translate(x, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            // The unscaled bar spans 80 percent of the view height with corners of radius 5, and
            // the scale applies to both axes about the bar's centre.
            canvas.drawRoundRect(new RectF(-width / 2, -getHeight() / 2.5f, width / 2, getHeight() / 2.5f), roundRadius, roundRadius, paint);
            canvas.restore();
        }
    }
}
