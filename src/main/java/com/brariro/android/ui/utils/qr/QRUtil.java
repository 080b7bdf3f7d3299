package com.brariro.android.ui.utils.qr;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class QRUtil {
    /**
     * The code's content: the data type, the value and the current time, so every redraw differs.
     */
    public static String encryptCode(DataType dataType, String value) {
        String code = dataType.name() + ":" + value + ":" + System.currentTimeMillis();
        return Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
