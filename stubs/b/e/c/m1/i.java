/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c.m1;

import b.e.c.j1.g;

/** What the server answered at init; c holds its configurations. */
public class i {
    public g c;
}
