/*
 * Draws two squares that chase each other around a rectangle inside the view while spinning and
 * pulsing in size. createAnimation() starts six looping linear animators of 1600 ms: an x and a y
 * track for each square, one shared scale and one shared rotation. Each animator writes a field
 * and asks for a redraw, and draw() reads those fields to place and transform each square. Until
 * the animators run, both squares sit at the origin with scale 1 and no rotation.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CubeTransitionIndicator extends BaseIndicatorController {

    /**
     * Index 0 and 1 hold the centres of the two squares in view pixels.
     */
    float[] translateX = new float[2];
    float[] translateY = new float[2];
    float scaleFloat = 1;
    float degrees;

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // One fifth of the view is the inset from each edge and also the square's size: a 100 px
        // wide view gives 20, so centres move between x 20 and 80.
        float width = getWidth() / 5;
        float height = getHeight() / 5;
        ValueAnimator animator;

        for (int i = 0; i < 2; i++) {
            translateX[i] = width;

            // Keyframes fall every 400 ms. Square 0's x runs 20, 80, 80, 20, 20 while its y runs
            // 20, 20, 80, 80, 20, so it goes right, down, left and up. Square 1 starts at the
            // opposite corner (80, 80) on the same loop.
            animator = ValueAnimator.ofFloat(width, getWidth() - width, getWidth() - width, width, width);
            if (i == 1) {
                // Replaces the animator created just above for the second square; the replaced one
                // was never started.
                animator = ValueAnimator.ofFloat(getWidth() - width, width, width, getWidth() - width, getWidth() - width);
            }

            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1600);
            // -1 is ValueAnimator.INFINITE, so the cycle repeats until the animator is stopped.
            animator.setRepeatCount(-1);
            final int index = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateX[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.start();
            animators.add(animator);

            translateY[i] = height;

            // The y track holds still while x moves and moves while x holds, which keeps each
            // square on the edges of the rectangle.
            animator = ValueAnimator.ofFloat(height, height, getHeight() - height, getHeight() - height, height);

            if (i == 1) {
                animator = ValueAnimator.ofFloat(getHeight() - height, getHeight() - height, height, height, getHeight() - height);
            }

            animator.setDuration(1600);
            animator.setInterpolator(new LinearInterpolator());

            animator.setRepeatCount(-1);
            final int index2 = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateY[index2] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.start();
            animators.add(animator);

        }

        // Shares the same keyframe times as the tracks above: the squares shrink to half size at
        // the 400 ms and 1200 ms corners and return to full size at the 0 ms and 800 ms corners.
        animator = ValueAnimator.ofFloat(1, 0.5f, 1, 0.5f, 1);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleFloat = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
        animators.add(animator);

        // Two full turns per cycle; 720 degrees draws the same as 0, so the loop restarts without
        // a visible jump.
        animator = ValueAnimator.ofFloat(0, 180, 360, 540, 720);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();

        animators.add(animator);


        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float width = getWidth() / 5;
        float height = getHeight() / 5;

        for (int i = 0; i < 2; i++) {
            // Saving and restoring around each square keeps one square's transforms from adding
            // onto the next.
            canvas.save();
            canvas.translate(translateX[i], translateY[i]);
            // Translating first, then rotating and scaling, makes the spin and shrink happen about
            // the square's own centre, because the rectangle is drawn centred on the origin.
            canvas.rotate(degrees);
            canvas.scale(scaleFloat, scaleFloat);
            // The rectangle spans one fifth of the view on each axis, such as 20 by 20 in a 100 px
            // view, before scaling.
            canvas.drawRect(new RectF(-width / 2, -height / 2, width / 2, height / 2), paint);
            canvas.restore();

        }
    }
}
