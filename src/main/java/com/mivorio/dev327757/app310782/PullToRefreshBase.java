/*
 * Lays out a header scrolled out of sight above the top, with the refreshable view that a subclass
 * adds below it. Every touch event passes through updatePulling, which uses the down position and
 * the first downward move to decide whether a pull is under way. While pulling, the layout takes
 * the gesture from its children and scrolls itself by negative amounts to reveal the header. A
 * release past the header height keeps the header in view, sets refreshing and calls the listener.
 * onRefreshComplete must follow, or no new pull can begin.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above a refreshable view. Pulling down while the view is at its top shows the header;
 * letting go past the header's height starts a refresh, which the listener is told of.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * Its text switches between the pull, release and refreshing strings as the gesture and the
     * refresh go on.
     */
    private final TextView header;
    /**
     * Height of the header in pixels: the negative top padding hides exactly this much, and a pull
     * must reach it to start a refresh.
     */
    private final int headerHeight;
    /**
     * Posts the animator's steps on the thread that built the view.
     */
    private final Handler handler = new Handler();
    /**
     * Kept so that the next animation can stop this one first.
     */
    private HeaderScrollAnimator animator;
    private ViewAction refreshListener;
    /**
     * Set while a refresh runs; it blocks new pulls until onRefreshComplete clears it.
     */
    private boolean refreshing = false;
    /**
     * True from the first qualifying downward move until the release or the next down event.
     */
    private boolean pulling = false;
    /**
     * Y of the last down event; every move is measured from it.
     */
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.ptr_header_height);
        // Inflated without attaching and then added by hand, so the header is child 0, ahead of
        // any view a subclass adds.
        header = (TextView) LayoutInflater.from(context).inflate(R.layout.ptr_header, this, false);
        addView(header);
        // The header sits above the top edge until it is pulled into sight.
        setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * True when the refreshable view shows its first row at its top edge.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(ViewAction listener) {
        refreshListener = listener;
    }

    /**
     * Package-visible so the animator can move the header. A negative y reveals that many pixels
     * of header, and 0 hides it.
     */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * Stops any running animation first so two never compete for the scroll position, then
     * animates from the current scroll to y.
     */
    private void smoothScrollTo(int y) {
        if (animator != null) {
            animator.stop();
        }
        animator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
        handler.post(animator);
    }

    /**
     * Clears refreshing so that updatePulling can start new pulls, and resets the text before the
     * header scrolls away.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        header.setText(R.string.ptr_pull);
        smoothScrollTo(0);
    }

    /**
     * A pull starts with a downward move while the refreshable view is at its top.
     */
    private boolean updatePulling(MotionEvent event) {
        // A down event only records the start and drops any old pull, so the answer is false and
        // the children still get the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !pulling) {
            // Checked again on each move until it becomes true, then kept until release or the
            // next down. Example: with startY 100, a move to 90 leaves it false and a later move
            // to 120, with the list at its top, sets it.
            pulling = !refreshing && event.getY() > startY && isReadyForPull();
        }
        return pulling;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true once a pull starts takes the rest of the gesture from the list, so the
        // moves reach onTouchEvent.
        return updatePulling(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Down is taken even when no row took it, so an empty list can be pulled too.
        if (!updatePulling(event)) {
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's way, so the header follows with some resistance.
                final int scroll = Math.round(Math.min(0, startY - event.getY()) / 2);
                // Example: with startY 100 and the finger at 260, min(0, -160) / 2 = -80 shows 80
                // pixels of header; a finger above startY clamps the scroll to 0.
                setHeaderScroll(scroll);
                // The text shows whether letting go now would refresh: a scroll of -80 with a
                // 60-pixel header reads release.
                header.setText(-scroll >= headerHeight ? R.string.ptr_release : R.string.ptr_pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Tests the scroll that the last move actually set.
                if (-getScrollY() >= headerHeight) {
                    refreshing = true;
                    header.setText(R.string.ptr_refreshing);
                    // Keeps the whole header in view while the refresh runs.
                    smoothScrollTo(-headerHeight);
                    if (refreshListener != null) {
                        // Called after refreshing is set, so a listener that finishes at once
                        // still has its onRefreshComplete clear the flag.
                        refreshListener.onViewAction(this);
                    }
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
