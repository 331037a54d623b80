package d.d.b.b.a;

/**
 * Stand-in for the ad SDK's ad listener (the ad SDK is not served).
 */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void b(int errorCode) {
    }

    public void d() {
    }

    /** The ad was loaded. */
    public void e() {
    }

    /** The ad was opened. */
    public void f() {
    }
}
