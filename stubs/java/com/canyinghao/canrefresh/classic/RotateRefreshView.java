// Stand-in for CanRefreshLayout (com.canyinghao:canrefresh, not served by any registry): a refresh header/footer
// view, here a plain FrameLayout that CanRefreshLayout shows while it refreshes or loads more.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateRefreshView extends FrameLayout {
    public RotateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
