/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

import b.e.c.i1.c_2;
import b.e.c.k1.l;

/** Hands the SDK's events to the registered interstitial listener, b_4. */
public class n {
    public static final n instance = new n();

    public l b_4;
    /** The last load error reported. */
    public c_2 error;

    public static n b() {
        return instance;
    }

    public void a(l listener) {
        b_4 = listener;
    }

    public void a(c_2 loadError) {
        error = loadError;
        if (b_4 != null)
            b_4.a(loadError);
    }
}
