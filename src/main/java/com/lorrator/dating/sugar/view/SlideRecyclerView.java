/*
 * onInterceptTouchEvent records where a touch starts and which row it is on, then claims the
 * gesture once it turns horizontal. onTouchEvent then drags that row's content and snaps it open
 * or shut on release. openItem remembers the single open row, so a touch elsewhere can close it.
 */
package com.lorrator.dating.sugar.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list whose rows slide left under a horizontal swipe to show the menu beneath them. A row is a
 * ViewGroup whose first child is the menu and whose last child is the content covering it.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private ViewGroup touchItem;
    private ViewGroup openItem;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                // Null when the touch lands on empty space, which keeps the MOVE branch from
                // starting a slide.
                touchItem = (ViewGroup) findChildViewUnder(e.getX(), e.getY());
                // Touching the open row itself leaves it open, so its menu can take the click.
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                // Returning true sends the rest of the gesture to onTouchEvent here instead of to
                // the row.
                if (touchItem != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        View content = touchItem.getChildAt(touchItem.getChildCount() - 1);
        int menuWidth = touchItem.getChildAt(0).getWidth();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = content.getTranslationX() + e.getX() - lastX;
                // Clamped to [-menuWidth, 0]: the content never moves right of its place or
                // further left than the menu is wide.
                content.setTranslationX(Math.max(-menuWidth, Math.min(0, x)));
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu: with a 200 px menu, dragging 120 px opens it and
                // dragging 80 px closes it.
                boolean open = -content.getTranslationX() > menuWidth / 2;
                content.setTranslationX(open ? -menuWidth : 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }

    public void closeMenu() {
        if (openItem != null) {
            openItem.getChildAt(openItem.getChildCount() - 1).setTranslationX(0);
            openItem = null;
        }
    }
}
