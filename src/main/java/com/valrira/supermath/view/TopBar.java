/*
 * A title bar built in code: a back icon on the left, a single-line title in the centre and a text
 * button on the right, with both texts read from XML attributes. By default the back icon finishes
 * the hosting activity, and setLeftOnClickListener replaces that action. The title and right text
 * can also be changed later through setTitle or the getters.
 */
package com.valrira.supermath.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * 顶部标题栏：左边返回按钮（默认关闭当前Activity），中间标题，右边文字按钮
 * 布局中用 app:title、app:rightText 设置标题和右边的文字
 */
public class TopBar extends RelativeLayout {
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_right;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels. It becomes the horizontal padding of the back icon and the
        // right button, so each one reaches 12 dp beyond its content on both sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        iv_left = new ImageView(context);
        iv_left.setImageResource(R.drawable.abc_ic_ab_back_material);
        iv_left.setPadding(padding, 0, padding, 0);
        // Full height, so the back icon's click area covers the whole height of the bar.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(iv_left, leftParams);
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished only when the view was inflated with an Activity
                // context. With any other context a tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(ContextCompat.getColor(context, R.color.font_33));
        tv_title.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, whatever the widths of the side controls.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tv_title, titleParams);

        tv_right = new TextView(context);
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_right.setTextColor(ContextCompat.getColor(context, R.color.font_33));
        // Centres the text inside the full-height, padded view.
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tv_right, rightParams);

        // Either attribute may be missing, which leaves that text empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tv_title.setText(a.getString(R.styleable.TopBar_title));
        tv_right.setText(a.getString(R.styleable.TopBar_rightText));
        a.recycle();
    }

    /**
     * Returns the label itself, so callers can restyle it as well as change its text.
     */
    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Replaces the default action of finishing the activity.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        iv_left.setOnClickListener(listener);
    }

    /**
     * The right button has no click action until one is set here.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }
}
