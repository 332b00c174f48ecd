/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

/** The init state; the stand-in's init succeeds at once. */
public class n0 {

    public enum b_2 {NOT_INIT, INIT_IN_PROGRESS, INIT_FAILED, INITIATED}

    public static final n0 instance = new n0();

    public b_2 state = b_2.NOT_INIT;

    public static n0 d() {
        return instance;
    }

    public b_2 a() {
        return state;
    }

    /** Whether an init still in progress is to be taken as failed: never, as it does not last. */
    public boolean b() {
        return false;
    }
}
