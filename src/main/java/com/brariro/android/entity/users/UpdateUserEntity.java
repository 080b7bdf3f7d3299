/*
 * Changed profile fields, with a single password field.
 */
package com.brariro.android.entity.users;

public class UpdateUserEntity {
    public String name;
    public String surname;
    public String email;
    public String login;
    public String password1;
}
