/*
 * Feeds every touch event to a GestureDetector and maps its callbacks to three hooks, onSwipeLeft,
 * onSwipeRight and onClick. The hooks are empty here, so a subclass overrides the ones it needs.
 */
package com.brariro.android.ui.utils.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns horizontal flings into swipes and single taps into clicks.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the gesture's later events coming to the detector.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float distanceX = e2.getX() - e1.getX();
                // A fling counts only when horizontal travel exceeds vertical: moving from (300,
                // 200) to (100, 250) gives -200 against 50, a left swipe. Equal travel is ignored.
                if (Math.abs(distanceX) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (distanceX < 0) {
                    onSwipeLeft();
                } else {
                    onSwipeRight();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onClick() {
    }
}
