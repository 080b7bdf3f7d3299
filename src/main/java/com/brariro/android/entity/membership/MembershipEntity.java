/*
 * A membership on offer; toString returns its title, or null if no title is set.
 */
package com.brariro.android.entity.membership;

import org.parceler.Parcel;

@Parcel
public class MembershipEntity {
    public String id;
    public String title;
    public float price;
    public String currency;

    @Override
    public String toString() {
        return title;
    }
}
