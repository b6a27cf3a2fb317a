/*
 * Wraps the second child view in a FrameLayout container placed below the first child, and shows
 * or hides it by animating the container's height. expand measures the menu's full height and
 * animates from 0 up to it. collapse animates from the current height down to 0 and then hides the
 * container. hide cancels any running animation and hides at once. The expanded flag and the
 * single animator field are shared by these paths, and the animator's end listener reads the flag
 * when deciding whether to hide.
 */
package com.valrira.supermath.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 可展开的条目：布局中第一个子View是条目（item），第二个子View是展开后显示的菜单（menu），
 * 菜单放在一个容器里，展开、收起时改变容器的高度
 */
public class CustomExpandableLayout extends RelativeLayout {
    /**
     * Length of each expand or collapse animation, in milliseconds.
     */
    private static final long DURATION = 200;
    private View itemLayout;
    private View menuLayout;
    private FrameLayout menuContainer;
    /**
     * Target state. It is set before any animation starts so that the end listener knows whether
     * the container should end up hidden.
     */
    private boolean expanded;
    /**
     * The running height animation, if there is one. Starting a new one cancels the old one, so
     * two animations never write the container height at the same time.
     */
    private ValueAnimator animator;

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the item as the first child and the menu as the second, in inflation order.
        itemLayout = getChildAt(0);
        menuLayout = getChildAt(1);
        // The container is placed with a BELOW rule, which needs the item to have an id, so one is
        // generated if the layout gave none.
        if (itemLayout.getId() == NO_ID) {
            itemLayout.setId(generateViewId());
        }
        // The menu is detached and wrapped, so the animation changes only the container's height
        // and leaves the menu's own layout params alone.
        removeView(menuLayout);
        menuContainer = new FrameLayout(getContext());
        menuContainer.addView(menuLayout);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, itemLayout.getId());
        addView(menuContainer, params);
        // Starts collapsed.
        menuContainer.setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    //展开菜单
    public void expand() {
        expanded = true;
        // Before the first layout there is no width to measure against, so the container is shown
        // at its natural height with no animation.
        if (getWidth() == 0) { //还没有布局，直接显示
            menuContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            menuContainer.setVisibility(VISIBLE);
            return;
        }
        // Measures with the width fixed to this layout's width and the height unbounded to get the
        // menu's full height. For example, a result of 120 px becomes the animation's end value.
        menuContainer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The height is set to 0 before the container becomes visible, so it does not appear at
        // full size for one frame.
        menuContainer.getLayoutParams().height = 0;
        menuContainer.setVisibility(VISIBLE);
        animateHeight(0, menuContainer.getMeasuredHeight());
    }

    //收起菜单
    public void collapse() {
        expanded = false;
        // Starts from the current laid-out height, so collapsing partway through an expand shrinks
        // from wherever the container is.
        animateHeight(menuContainer.getHeight(), 0);
    }

    //菜单内容展开过（容器高度为WRAP_CONTENT）之后收起菜单
    public void collapseMenu() {
        // Shares collapse's logic. The start value is the container's actual height even when its
        // params hold WRAP_CONTENT.
        collapse();
    }

    //不带动画直接隐藏菜单
    public void hide() {
        // Cancelling sets that animation's canceled flag, so its end callback does not also change
        // visibility.
        expanded = false;
        if (animator != null) {
            animator.cancel();
        }
        menuContainer.setVisibility(GONE);
    }

    public View getItemLayoutView() {
        return itemLayout;
    }

    public View getMenuLayoutView() {
        return menuLayout;
    }

    public View getMenuContainerLayout() {
        return menuContainer;
    }

    /**
     * Drives the container's height param from one pixel value to another over DURATION, re-laying
     * out on every frame.
     */
    private void animateHeight(int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the params height directly needs requestLayout for the new value to be
                // applied.
                menuContainer.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                menuContainer.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A flag kept per animation. The animator reports end after cancel, and a cancelled
            // animation must not hide the container that a newer animation or hide now controls.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a collapse that finishes hides the container. A finished expand leaves the
                // height at the measured pixel value rather than WRAP_CONTENT.
                if (!canceled && !expanded) {
                    menuContainer.setVisibility(GONE);
                }
            }
        });
        animator.start();
    }
}
