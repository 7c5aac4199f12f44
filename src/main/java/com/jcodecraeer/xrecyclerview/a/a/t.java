package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Two squares circle clockwise through the corners of an inset box, always on opposite corners,
 * spinning and pulsing together.
 */
public class t extends s {

    float[] a = new float[2];
    float[] b = new float[2];
    float d = 1;
    float c;

    @Override
    public List<Animator> a() {
        List<Animator> animators = new ArrayList<>();
        // Integer division happens before widening. A 103-pixel view gives 20, not 20.6. Corners
        // sit one fifth in from each edge.
        float width = c() / 5;
        float height = d() / 5;
        ValueAnimator animator;

        for (int i = 0; i < 2; i++) {
            a[i] = width;

            // Square 0 starts top-left and square 1 starts bottom-right. The x and y keyframes are
            // offset so each leg moves along one axis.
            animator = ValueAnimator.ofFloat(width, c() - width, c() - width, width, width);
            if (i == 1) {
                animator = ValueAnimator.ofFloat(c() - width, width, width, c() - width, c() - width);
            }

            animator.setInterpolator(new LinearInterpolator());
            // Four keyframe segments over 1600 ms give 400 ms per corner-to-corner leg.
            animator.setDuration(1600);
            animator.setRepeatCount(-1);
            final int index = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    a[index] = (Float) animation.getAnimatedValue();
                    e();
                }
            });
            animator.start();
            animators.add(animator);

            b[i] = height;

            animator = ValueAnimator.ofFloat(height, height, d() - height, d() - height, height);

            if (i == 1) {
                animator = ValueAnimator.ofFloat(d() - height, d() - height, height, height, d() - height);
            }

            animator.setDuration(1600);
            animator.setInterpolator(new LinearInterpolator());

            animator.setRepeatCount(-1);
            final int index2 = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    b[index2] = (Float) animation.getAnimatedValue();
                    e();
                }
            });
            animator.start();
            animators.add(animator);

        }

        // Half size at 400 and 1200 ms, full size at 0 and 800 ms.
        animator = ValueAnimator.ofFloat(1, 0.5f, 1, 0.5f, 1);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                d = (Float) animation.getAnimatedValue();
                e();
            }
        });
        animator.start();
        animators.add(animator);

        // 180 degrees per leg. Ending on a multiple of 360 makes each repeat restart seamlessly.
        animator = ValueAnimator.ofFloat(0, 180, 360, 540, 720);
        animator.setDuration(1600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                c = (Float) animation.getAnimatedValue();
                e();
            }
        });
        animator.start();

        animators.add(animator);


        return animators;
    }

    @Override
    public void a(Canvas canvas, Paint paint) {
        float width = c() / 5;
        float height = d() / 5;

        for (int i = 0; i < 2; i++) {
            canvas.save();
            canvas.translate(a[i], b[i]);
            canvas.rotate(c);
            canvas.scale(d, d);
            // The rectangle is centred on the origin so rotate and scale pivot on its centre.
            // restore() stops transforms carrying over to the next square.
            canvas.drawRect(new RectF(-width / 2, -height / 2, width / 2, height / 2), paint);
            canvas.restore();

        }
    }
}
