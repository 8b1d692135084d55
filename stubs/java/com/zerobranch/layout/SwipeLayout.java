// Stand-in for the SwipeLayout library (com.zerobranch.layout), written for this app.
// Only the members the app calls are here.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Stacks its children; the last child is the front. Dragging it left reveals the children behind
 * it, by up to the widest of them. Released past half way it stays open and onOpen is called,
 * otherwise it slides back and onClose is called if it was open.
 */
public class SwipeLayout extends FrameLayout {
    private static final int LEFT = 1;
    private static final long SETTLE_DURATION_MS = 150;

    private final int touchSlop;
    private SwipeActionsListener actionsListener;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean opened;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        this.actionsListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || checkDragStart(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View front = getFront();
        if (front == null || maxOffset() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(event)) {
                    float x = startTranslation + event.getX() - downX;
                    front.setTranslationX(Math.max(-maxOffset(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(front);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed rather than showing another item's open state.
        View front = getFront();
        if (front != null) {
            front.animate().cancel();
            front.setTranslationX(0);
        }
        opened = false;
        dragging = false;
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragging = false;
        View front = getFront();
        if (front != null) {
            front.animate().cancel();
            startTranslation = front.getTranslationX();
        }
    }

    /**
     * Starts a drag once the finger has moved further sideways than the touch slop and more
     * sideways than up or down, and stops the parent list from taking the gesture.
     */
    private boolean checkDragStart(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (getFront() != null && maxOffset() > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            downX = event.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void settle(View front) {
        int max = maxOffset();
        boolean open = -front.getTranslationX() > max / 2f;
        front.animate().translationX(open ? -max : 0).setDuration(SETTLE_DURATION_MS).start();
        if (open != opened) {
            opened = open;
            if (actionsListener != null) {
                if (open) {
                    actionsListener.onOpen(LEFT, false);
                } else {
                    actionsListener.onClose();
                }
            }
        }
    }

    private View getFront() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int maxOffset() {
        int max = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            max = Math.max(max, getChildAt(i).getWidth());
        }
        return Math.min(max, getWidth());
    }

    /**
     * Told when the front is left open or closed by a swipe.
     */
    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }
}
