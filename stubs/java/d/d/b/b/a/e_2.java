package d.d.b.b.a;

/**
 * Stand-in for the ad SDK's banner size (the ad SDK is not served): a width and a height in dp.
 */
public class e_2 {
    /** The standard banner, 320 x 50. */
    public static final e_2 i = new e_2(320, 50);

    public final int width;
    public final int height;
    /** Set by the app on the size it builds from the screen's width. */
    public boolean n;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
