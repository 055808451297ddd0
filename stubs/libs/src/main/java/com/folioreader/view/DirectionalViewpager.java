// Stand-in for FolioReader's DirectionalViewpager (the e-book reader libraries are not served): an androidx
// ViewPager whose pages turn sideways (HORIZONTAL, plain ViewPager behaviour) or up and down (VERTICAL: the
// pages are stacked by a page transformer, touch moves are read with x and y swapped, and a page whose content
// can still scroll up or down keeps the move).
package com.folioreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;

public class DirectionalViewpager extends ViewPager {
    /** Same order as com.folioreader.Config.Direction: the app maps the two by ordinal. */
    public enum Direction {
        VERTICAL, HORIZONTAL
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private static final PageTransformer VERTICAL_PAGES = (page, position) -> {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    };

    private Direction direction = Direction.HORIZONTAL;

    public DirectionalViewpager(Context context) {
        this(context, null);
    }

    public DirectionalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        boolean vertical = direction == Direction.VERTICAL;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
            getChildAt(i).setTranslationY(0);
        }
        setPageTransformer(false, vertical ? VERTICAL_PAGES : null);
        setOverScrollMode(vertical ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (direction != Direction.VERTICAL) return super.onInterceptTouchEvent(event);
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(direction == Direction.VERTICAL ? swapXY(event) : event);
    }

    /** In VERTICAL, dx is the vertical move and (x, y) the swapped point: a child that can scroll that way keeps it. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (direction != Direction.VERTICAL || v != this || getWidth() == 0 || getHeight() == 0) {
            return super.canScroll(v, checkV, dx, x, y);
        }
        return canScrollVertically(v, checkV, dx, y * getWidth() / getHeight(), x * getHeight() / getWidth());
    }

    private static boolean canScrollVertically(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + v.getScrollX() - child.getLeft() - (int) child.getTranslationX();
                int childY = y + v.getScrollY() - child.getTop() - (int) child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScrollVertically(child, true, dy, childX, childY)) return true;
            }
        }
        return checkV && v.canScrollVertically(-dy);
    }

    /** Maps a vertical move to a horizontal one of the same share of the pager's size; applied twice it restores the event. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth(), height = getHeight();
        if (width > 0 && height > 0) event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }
}
