/*
 * Stacks a full-size RecyclerView and a centred title in a FrameLayout and toggles the title from
 * the adapter's item count. setAdapter installs the adapter and registers an observer whose
 * onChanged shows the title at zero items and hides it otherwise.
 */
package com.brariro.android.ui.utils.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows its title in place of the items while it has none.
 */
public class RecyclerViewEmptySupportLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final TextView emptyTitle;

    public RecyclerViewEmptySupportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        emptyTitle = new TextView(context);
        emptyTitle.setGravity(Gravity.CENTER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the title draws above the list; it starts visible and stays so until
        // the first onChanged.
        addView(emptyTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        emptyTitle.setText(title);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden; notifyDataSetChanged triggers it, and both
                // adapters' setItems call that.
                emptyTitle.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
