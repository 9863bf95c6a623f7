package game.pridalia;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The day key of the daily task records: getDateFormat and getDayFormat give the same format, so
 * a record saved under one is found under the other.
 */
public class DateFormatUtils {
    /**
     * A new instance on every call, because one SimpleDateFormat is not safe to share across
     * threads.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static SimpleDateFormat getDayFormat() {
        return getDateFormat();
    }
}
