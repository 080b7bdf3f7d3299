/*
 * Wraps one content string under the field name content.
 */
package com.brariro.android.entity.club;

public class HtmlContentEntity {
    public String content;
}
