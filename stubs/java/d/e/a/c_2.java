package d.e.a;

/**
 * Stand-in for the Facebook sign-in library's holder of the pending sign-in (the library is not
 * served).
 */
public class c_2 {
    public static final c_2 a = new c_2();

    /** The pending sign-in. */
    public b_2 b;
}
