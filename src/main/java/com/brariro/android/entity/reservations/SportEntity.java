/*
 * A sport choice that wraps the ActivityEntity it stands for.
 */
package com.brariro.android.entity.reservations;

import com.brariro.android.entity.specificTypes.ActivityEntity;

import org.parceler.Parcel;

@Parcel
public class SportEntity {
    public ActivityEntity activity;
}
