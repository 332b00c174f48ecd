/*
 * Stand-in for the ad SDK, which is not rebuilt here: it runs the activity's ad code against one
 * local placeholder interstitial, and no ad server is asked.
 */
package b.e.c.k1;

import b.e.c.i1.c_2;

/** The interstitial listener: c() is called when an interstitial is ready, a(c_2) when a load failed. */
public interface l {
    void c();

    void a();

    void a(c_2 error);

    void b();

    void b(c_2 error);

    void d();

    void e();
}
