/*
 * Wraps a single boolean under the field name value.
 */
package com.brariro.android.entity;

public class BenefitEnabledEntity {
    public boolean value;
}
