/*
 * A user profile, with its ids and names.
 */
package com.brariro.android.entity.users;

public class UserEntity {
    public String id;
    public String customerId;
    public String name;
    public String surname;
    public String email;
    public boolean promoCredit;

    public String getId() {
        return id;
    }

    /**
     * Joins name and surname with a space; a missing part prints as "null".
     */
    public String getFullName() {
        return name + " " + surname;
    }
}
