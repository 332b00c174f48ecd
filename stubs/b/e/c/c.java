/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

/** The interstitial manager: loads the placeholder interstitial. */
public class c {
    /** How many interstitials were loaded. */
    public int loads;

    /** Loads the placeholder interstitial and tells the registered listener that it is ready. */
    public void f() {
        loads++;
        n.b().b_4.c();
    }
}
