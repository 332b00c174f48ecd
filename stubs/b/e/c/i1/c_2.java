/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c.i1;

/** An ad error: a code and a message. */
public class c_2 {
    public final int code;
    public final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
