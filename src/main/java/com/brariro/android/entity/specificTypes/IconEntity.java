/*
 * Refers to an icon by its id only.
 */
package com.brariro.android.entity.specificTypes;

import org.parceler.Parcel;

@Parcel
public class IconEntity {
    public String id;
}
