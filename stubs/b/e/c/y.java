/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

import b.e.c.k1.l;

/** The demand-only dispatcher; it only keeps the listener, as no demand-only ad is loaded here. */
public class y {
    public static final y instance = new y();

    public l listener;

    public static y f() {
        return instance;
    }

    public void a(l listener) {
        this.listener = listener;
    }
}
