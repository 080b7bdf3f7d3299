package com.brariro.android.ui.adapter.pager;

import com.brariro.android.entity.club.NewStoryEntity;

import javax.inject.Inject;

/**
 * One page per news story: its title and text.
 */
public class LastNewsPagerAdapter extends TextPagerAdapter<NewStoryEntity> {

    @Inject
    public LastNewsPagerAdapter() {
    }

    @Override
    protected CharSequence getText(NewStoryEntity story) {
        return story.title + "\n" + story.text;
    }
}
