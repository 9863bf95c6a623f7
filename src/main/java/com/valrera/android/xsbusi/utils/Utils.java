package com.valrera.android.xsbusi.utils;

public class Utils {
    /**
     * The number in a money string such as "0.3" or "300"; 0 when there is none.
     */
    public static float getFloatValue(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
