/*
 * Kinds of data QRUtil.encryptCode tags a code with; CUSTOMERID is the sole one.
 */
package com.brariro.android.ui.utils.qr;

public enum DataType {
    CUSTOMERID
}
