/*
 * Stand-in for an obfuscated helper of the libraries: h is the player's orientation check, b the ad
 * SDK's error builder (the ad SDK is not rebuilt here, see b.e.c).
 */
package a.a.k;

import android.content.Context;
import android.content.res.Configuration;

import b.e.c.i1.c_2;

public class x {

    /** Whether the screen is in portrait. */
    public static boolean h(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The load error for a message and an ad unit. */
    public static c_2 b(String message, String adUnit) {
        return new c_2(510, adUnit + " load failed: " + message);
    }
}
