/*
 * One news item, a title and its text; DashBoard lists these.
 */
package com.brariro.android.entity.club;

public class NewStoryEntity {
    public String title;
    public String text;
}
