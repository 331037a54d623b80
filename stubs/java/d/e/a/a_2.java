package d.e.a;

/**
 * Stand-in for the Facebook sign-in library's result callback (the library is not served).
 */
public interface a_2 {
}
