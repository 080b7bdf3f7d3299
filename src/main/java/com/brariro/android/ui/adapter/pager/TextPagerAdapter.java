/*
 * Base for pagers that show one TextView per item, with subclasses supplying only the text through
 * getText. instantiateItem builds a page, wires its click to the shared subject and adds it to the
 * container. destroyItem removes that same view, and isViewFromObject matches the two because the
 * page is its own key object.
 */
package com.brariro.android.ui.adapter.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One page of text per item; a click on a page emits its item.
 */
public abstract class TextPagerAdapter<T> extends PagerAdapter {

    private final PublishSubject<T> clicks = PublishSubject.create();
    private List<T> items = new ArrayList<>();

    protected abstract CharSequence getText(T item);

    public List<T> getItems() {
        return items;
    }

    /**
     * Notifying also reaches observers registered on the adapter, such as the one
     * ViewPagerEmptySupportLayout adds.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Observable<T> getClickObservable() {
        return clicks;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        TextView page = new TextView(container.getContext());
        page.setText(getText(item));
        page.setOnClickListener(v -> clicks.onNext(item));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page after
        // notifyDataSetChanged, so new items' texts replace the old pages.
        return POSITION_NONE;
    }
}
