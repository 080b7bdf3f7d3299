/*
 * Wraps a ViewPager and a centred title in a FrameLayout, both full size, and shows the title only
 * while the PagerAdapter reports zero pages. The observer registered in setAdapter recomputes
 * visibility from getCount on each onChanged, which PagerAdapter.notifyDataSetChanged delivers, as
 * TextPagerAdapter.setItems calls it.
 */
package com.brariro.android.ui.utils.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager that shows its title in place of the pages while it has none.
 */
public class ViewPagerEmptySupportLayout extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView emptyTitle;

    public ViewPagerEmptySupportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        emptyTitle = new TextView(context);
        emptyTitle.setGravity(Gravity.CENTER);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The later child draws on top, so a visible title covers the pager; it stays visible
        // until the first change.
        addView(emptyTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Exposed so callers can reach ViewPager settings such as the current page.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTitle(String title) {
        emptyTitle.setText(title);
    }

    public void setColorToEmptyTitleAndSubtitle(int color) {
        emptyTitle.setTextColor(color);
    }

    public void setAdapter(final PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                emptyTitle.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
