/*
 * Builds a paged face picker from the file names under an asset folder. The names are sorted,
 * split into grid pages of 21, and shown in a ViewPager with one indicator dot per page. Tapping a
 * cell takes the digits out of that file name and inserts a [cjkt-N-cjkt] tag at the edit text's
 * cursor. A page-change listener selects only the dot whose index matches the current page. All
 * wiring happens in the constructor, so the object keeps no state of its own.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.valrira.supermath.adapter.FaceAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 表情面板：assets/face/static 下的表情分页显示，点击在输入框插入标签[cjkt-N-cjkt]
 */
public class FacePanelHelper {

    private static final String FACE_DIR = "face/static";
    private static final int COLUMNS = 7;
    /**
     * Seven columns by three rows gives 21 faces per page.
     */
    private static final int PAGE_SIZE = COLUMNS * 3;

    public FacePanelHelper(final EditText editText, Context context, ViewPager viewPager, final LinearLayout dotsContainer) {
        List<String> faces = new ArrayList<>();
        try {
            // If listing fails, the list stays empty, no pages or dots are built, and the pager
            // has zero items.
            faces.addAll(Arrays.asList(context.getAssets().list(FACE_DIR)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting by file name gives a stable order, so each grid position maps to the same face
        // every time.
        Collections.sort(faces);
        final List<View> pages = new ArrayList<>();
        int dotSize = DensityUtils.dp2px(context, 6);
        // Example: 45 files give pages starting at 0, 21 and 42, and the last page holds 3 faces.
        for (int start = 0; start < faces.size(); start += PAGE_SIZE) {
            // Each page's click listener reads from its own slice, indexed by the grid position.
            final List<String> pageFaces = faces.subList(start, Math.min(start + PAGE_SIZE, faces.size()));
            GridView grid = new GridView(context);
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new FaceAdapter(pageFaces, context));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //文件名f001.png -> [cjkt-1-cjkt]
                    int faceId = Integer.parseInt(pageFaces.get(position).replaceAll("\\D", ""));
                    // getSelectionStart returns -1 when the field has no selection, so it is
                    // clamped to 0 and the tag goes at the start.
                    editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "[cjkt-" + faceId + "-cjkt]");
                }
            });
            pages.add(grid);

            View dot = new View(context);
            // Each dot gets its own drawable instance, so its selected look follows only that dot.
            dot.setBackground(dotDrawable());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half-size margins on both sides leave one dot width between neighbouring dots.
            lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            dotsContainer.addView(dot, lp);
        }
        // Marks the first dot for the page shown at start; skipped when there are no faces.
        if (dotsContainer.getChildCount() > 0) {
            dotsContainer.getChildAt(0).setSelected(true);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The items are the page views themselves, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same prebuilt grid is reused for a position, so destroyItem must remove it
                // before it can be added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsContainer.getChildCount(); i++) {
                    dotsContainer.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    private static StateListDrawable dotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // Order matters: the selected state is checked first, and the empty state set matches
        // every other case.
        drawable.addState(new int[]{android.R.attr.state_selected}, oval(0xff666666));
        drawable.addState(new int[]{}, oval(0xffcccccc));
        return drawable;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }
}
