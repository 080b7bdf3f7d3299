package com.brariro.android.ui.adapter.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brariro.android.entity.club.NewStoryEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One page per news story: its title and text.
 */
public class LastNewsPagerAdapter extends PagerAdapter {

    private final PublishSubject<NewStoryEntity> clicks = PublishSubject.create();
    private List<NewStoryEntity> items = new ArrayList<>();

    @Inject
    public LastNewsPagerAdapter() {
    }

    public List<NewStoryEntity> getItems() {
        return items;
    }

    public void setItems(List<NewStoryEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Observable<NewStoryEntity> getClickObservable() {
        return clicks;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewStoryEntity story = items.get(position);
        TextView page = new TextView(container.getContext());
        page.setText(story.title + "\n" + story.text);
        page.setOnClickListener(v -> clicks.onNext(story));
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
}
