/*
 * Profile form contract shared by screens: getters for each field, plus a date of birth setter and
 * a picker command.
 */
package com.brariro.android.view.base;

import java.text.ParseException;
import java.util.Date;

public interface BaseUserProfileView extends BaseView {
    String getName();

    String getSurname();

    /**
     * Declares ParseException, so implementations may parse typed text into the date.
     */
    Date getDateOfBirth() throws ParseException;

    void setDateOfBirth(Date date);

    String getEmail();

    String getStreet();

    String getNo();

    String getCity();

    String getCountry();

    String getZipCode();

    String getPhone();

    String getPhoneCode();

    String getRegistrationNumber();

    boolean getWomanCheck();

    boolean getManCheck();

    void showDatePicker();
}
