/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c.i1;

import android.util.Log;

/** The SDK's logger: writes through android.util.Log, level 3 and up as errors. */
public class d {

    public enum a_2 {API}

    public void a(a_2 tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, tag.name(), message);
    }

    public void a(a_2 tag, String message, Throwable throwable) {
        Log.e(tag.name(), message, throwable);
    }
}
