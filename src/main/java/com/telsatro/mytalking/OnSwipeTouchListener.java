/*
 * Turns touches into left and right swipe callbacks: onTouch passes each event to a
 * GestureDetector, whose fling handler checks the fling's direction, distance and speed and then
 * calls onSwipeRight or onSwipeLeft. Those two hooks are empty here, so a caller gets swipes by
 * overriding them.
 */
package com.telsatro.mytalking;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads flings on a view and reports the mainly horizontal ones as left or right swipes; the view
 * still gets every touch, so a ScrollView keeps scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Minimum horizontal travel in pixels; for example, a fling from x=250 to x=50 has |diffX| =
     * 200 and passes.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum horizontal speed; GestureDetector reports fling velocity in pixels per second.
     */
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null, and without it there is no distance to measure,
                // so the fling goes unclaimed.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Rejects the fling when it is at least as vertical as horizontal (a tie counts as
                // vertical), shorter than 100 px sideways, or slower than 100 px/s sideways;
                // diffX=200 with diffY=0 passes, while diffX=80 fails on distance.
                if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                // A positive diffX means the finger ended to the right of where it started.
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
