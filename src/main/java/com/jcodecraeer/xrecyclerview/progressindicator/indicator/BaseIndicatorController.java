package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseIndicatorController {

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    public enum AnimStatus {
        START, END, CANCEL
    }

    // 要动画的View
    private View mTarget;

    public void setTarget(View view) {
        this.mTarget = view;
    }

    private List<Animator> mAnimators;

    /**
     * Does nothing until initAnimation() has filled the list. START skips animators already running; END and
     * CANCEL act only on running ones.
     */
    public void setAnimationStatus(AnimStatus state) {
        if(mAnimators==null)
            return;
        for(int i=0;i<mAnimators.size();i++){
            Animator animator=mAnimators.get(i);
            boolean isRuning=animator.isRunning();
            switch (state){
                case START:
                    if(!isRuning)  animator.start();
                    break;
                case END:
                    if(isRuning)  animator.end();
                    break;
                case CANCEL:
                    if(isRuning) animator.cancel();
                    break;
            }
        }
    }
    /**
     * 获取要动画的控件
     */
    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    // 初始化动画
    public void initAnimation() {
        // Subclass createAnimation() reads the view's size, so setTarget must be called before this.
        mAnimators = createAnimation();
    }
}
