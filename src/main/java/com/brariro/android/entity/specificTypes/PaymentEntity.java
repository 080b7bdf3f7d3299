/*
 * A payment's url, its amount as text, and its type.
 */
package com.brariro.android.entity.specificTypes;

public class PaymentEntity {
    public String url;
    public String amount;
    public String type;
}
