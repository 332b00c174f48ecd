/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import b.e.c.i1.d;
import b.e.c.j1.g;
import b.e.c.m1.i;

/** The SDK's entry point, one instance. */
public class g0 {
    public static final g0 instance = new g0();

    public d f_2 = new d();
    public n g_2 = n.b();
    public c c = new c();
    /** The server's answer; the stand-in holds one local interstitial configuration. */
    public i k_2;
    public q0 M;
    /** E: demand-only mode; F: init called; O: progressive loading; P: a load is pending. */
    public boolean E, F, O, P;
    public String appKey;
    /** The placements shown, in order. */
    public final List<String> shown = new ArrayList<>();

    public static g0 q() {
        return instance;
    }

    /** Init: only the first call acts. */
    public void a(Activity activity, String appKey, boolean demandOnly, String[] adUnits) {
        if (F)
            return;
        this.appKey = appKey;
        E = demandOnly;
        F = true;
        k_2 = new i();
        k_2.c = new g();
        k_2.c.b = "DefaultInterstitial";
        n0.d().state = n0.b_2.INITIATED;
        f_2.a(d.a_2.API, "init(appKey:" + appKey + ")", 1);
    }

    /** Shows the loaded interstitial at a placement. */
    public void f(String placement) {
        shown.add(placement);
        f_2.a(d.a_2.API, "showInterstitial(" + placement + ")", 1);
    }

    /** onPause. */
    public void a(Activity activity) {
        f_2.a(d.a_2.API, "onPause()", 1);
    }

    /** onResume. */
    public void b(Activity activity) {
        f_2.a(d.a_2.API, "onResume()", 1);
    }
}
