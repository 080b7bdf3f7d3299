/*
 * Registration data. termsAccepted and woman are Boolean objects, so unlike primitive fields they
 * can be null when never set.
 */
package com.brariro.android.entity.users;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class NewUserEntity {
    public String name;
    public String surname;
    public Date birthDate;
    public String email;
    public String streetName;
    public String houseNumber;
    public String city;
    public String country;
    public String zipCode;
    public String phone;
    public String phoneCode;
    public Boolean termsAccepted;
    public String login;
    public String password;
    public String passwordAgain;
    public String registrationNumber;
    public Boolean woman;
}
