/*
 * A membership type with an id and a name; toString returns the name.
 */
package com.brariro.android.entity.membership;

import org.parceler.Parcel;

@Parcel
public class MembershipType {
    public String id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
