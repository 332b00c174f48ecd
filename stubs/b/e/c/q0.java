/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

/** A pending progressive loader; it loads through the interstitial manager. */
public class q0 {
    public void a() {
        g0.q().c.f();
    }
}
