/*
 * A row built in code. The constructor adds a name label pinned to the left and a description
 * label pinned to the right, both centred vertically, and then fills the name from the XML title
 * attribute. Afterwards callers can change only the description, through setTvDescribe.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * “我的”页面中的一栏：左边名称（布局中用 app:title 设置），右边说明文字
 */
public class PersonalItemView extends RelativeLayout {
    private TextView tvName;
    private TextView tvDescribe;

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvName = new TextView(context);
        // Sizes are given in sp, so both labels scale with the user's font size setting.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(ContextCompat.getColor(context, R.color.font_33));
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.addRule(ALIGN_PARENT_LEFT);
        nameParams.addRule(CENTER_VERTICAL);
        addView(tvName, nameParams);

        tvDescribe = new TextView(context);
        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvDescribe.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
        LayoutParams describeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        describeParams.addRule(ALIGN_PARENT_RIGHT);
        describeParams.addRule(CENTER_VERTICAL);
        addView(tvDescribe, describeParams);

        // Reads this view's styleable set. A layout without the title attribute gives null, which
        // leaves the name label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        tvName.setText(a.getString(R.styleable.PersonalItemView_title));
        // The TypedArray is returned to the system once the title has been read, and must not be
        // used after this call.
        a.recycle();
    }

    /**
     * The description is empty until this is called. There is no XML attribute for it.
     */
    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }
}
