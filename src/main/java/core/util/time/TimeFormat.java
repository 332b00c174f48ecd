/*
 * Formats a millisecond count as a clock string, discarding the leftover milliseconds.
 */
package core.util.time;

import java.util.Locale;

public class TimeFormat {

    /**
     * Formats milliseconds as "mm:ss", or as "h:mm:ss" from one hour on.
     */
    public static String format(int millis) {
        // Integer division truncates: 3599999 ms is 3599 s and 0 h, so "59:59". 3723000 ms gives 1
        // h, 2 min, 3 s, so "1:02:03". Locale.US keeps the digits ASCII whatever the device
        // locale.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
