package com.brariro.android.entity;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;

import java.util.List;

/**
 * The home screen's data: reservations and substitutes in one sorted list, the latest news and the
 * favourite activities.
 */
public class DashBoard {
    public List reservationList;
    public List<NewStoryEntity> newsStoryList;
    public List<? extends Reservable> favouriteList;
}
