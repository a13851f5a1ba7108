/*
 * One bitmap sprite of the prize animation, with its own matrix, paint, scale and alpha.
 * PrizeCover picks drawAppearing or drawMovingTo from the particle's age, and each call advances
 * the state by one frame before drawing.
 */
package com.pelmebex.parknine.avroom.goldbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class PrizeParticle {

    private double velocityX, velocityY;
    private Bitmap bitmap;
    private Paint paint;
    private double stepX, stepY;
    private float posX, posY;
    private double steps;
    private float scale;
    private double scaleStep;
    private int alpha;
    private long createTime;
    private double currX, currY;
    private Matrix matrix;

    public long getCreateTime() {
        return createTime;
    }

    public void drawAppearing(Canvas canvas) {
        matrix.reset();
        // posX moves by velocityX each frame only while it is still short of currX in the
        // direction of travel, so it stops at or just past currX.
        if ((velocityX > 0 && currX > posX) || (velocityX < 0 && currX < posX)) {
            posX += velocityX;
        }
        if (currY < posY) {
            posY += velocityY;
        }
        matrix.preTranslate(posX, posY);
        if (scale < 1) {
            scale += scaleStep;
            if (scale > 1) {
                scale = 1;
            }
            matrix.preScale(scale, scale);
        }
        // Alpha grows by 10 per frame and the value set is the one before the step, so from 0 the
        // frames go 0, 10 … 250 and then stop changing.
        if (alpha < 256) {
            paint.setAlpha(alpha);
            alpha += 10;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void drawMovingTo(Canvas canvas, int x, int y) {
        // The per-frame step is worked out once, on the first moving frame, from the distance left
        // and steps: from currX 100 to x 300 with steps 20 gives stepX 10.
        if (stepX == 0) {
            stepX = (x - currX) / steps;
            stepY = (y - currY) / steps;
        }
        matrix.reset();
        // An axis moves only while the target is still ahead of it in the step's direction, so it
        // overshoots by at most one step.
        if ((stepX > 0 && x > currX) || (stepX < 0 && x < currX)) {
            currX += stepX;
        }
        if ((stepY > 0 && y > currY) || (stepY < 0 && y < currY)) {
            currY += stepY;
        }
        matrix.preTranslate((float) currX, (float) currY);
        if (scale > 0) {
            scale -= scaleStep;
            if (scale < 0) {
                scale = 0;
            }
        }
        matrix.preScale(scale, scale);
        // Alpha falls by 5 per frame and is clamped at 0, so the sprite fades while its scale
        // shrinks toward 0.
        if (alpha > 0) {
            alpha -= 5;
            if (alpha < 0) {
                alpha = 0;
            }
            paint.setAlpha(alpha);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
