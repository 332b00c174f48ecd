/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c.j1;

/** The SDK's configurations; b is the interstitial one, here its placement name. */
public class g {
    public String b;
}
