/*
 * Overlay view that draws prize particles in two timed phases and keeps redrawing while animating
 * is set. A particle spends its first 2 seconds in drawAppearing and the next 2 in drawMovingTo,
 * flying toward the centre of the view passed to setEndView. After 4 seconds it is removed from
 * the list. Detaching from the window disposes the timer.
 */
package com.pelmebex.parknine.avroom.goldbox;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

public class PrizeCover extends View {
    private int width, height;
    private ArrayList<PrizeParticle> particles;
    private Disposable timerDisposable;
    private int targetX, targetY;
    private boolean animating;

    public PrizeCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void setEndView(View view) {
        // Posted so the location is read after the target view has been laid out and has its real
        // size.
        view.post(() -> updateTargetCenter(view));
    }

    private void updateTargetCenter(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centre in window coordinates; a view at (40, 100) sized 60x20 gives a target of (70,
        // 110).
        targetX = location[0] + view.getWidth() / 2;
        targetY = location[1] + view.getHeight() / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!animating) {
            return;
        }
        // 前 2 秒展开，随后 2 秒飞向目标 View 中心，超时后移除
        Iterator<PrizeParticle> i = particles.iterator();
        while (i.hasNext()) {
            PrizeParticle particle = i.next();
            if (System.currentTimeMillis() - particle.getCreateTime() < 2000) {
                particle.drawAppearing(canvas);
            } else if (System.currentTimeMillis() - particle.getCreateTime() < 4000) {
                particle.drawMovingTo(canvas, targetX, targetY);
            } else {
                // Removing through the iterator lets the list shrink while it is being walked.
                i.remove();
            }
        }
        // Asking for the next frame here keeps the animation running; it stops only when animating
        // is false and the method returns early.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
