package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class s {

    public abstract void a(Canvas canvas, Paint paint);

    public abstract List<Animator> a();

    public enum a_2 {
        START, END, CANCEL
    }

    // 要动画的View
    private View a;

    public void a(View view) {
        this.a = view;
    }

    private List<Animator> b;

    /**
     * Does nothing until f() has filled the list. START skips animators already running; END and
     * CANCEL act only on running ones.
     */
    public void a(a_2 state) {
        if(b==null)
            return;
        for(int i=0;i<b.size();i++){
            Animator animator=b.get(i);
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
    public View b() {
        return a;
    }

    public int c() {
        return a.getWidth();
    }

    public int d() {
        return a.getHeight();
    }

    public void e() {
        a.postInvalidate();
    }

    // 初始化动画
    public void f() {
        // Subclass a() reads the view's size, so a(View) must be called before this.
        b = a();
    }
}
