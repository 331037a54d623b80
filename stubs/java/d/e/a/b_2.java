package d.e.a;

import java.util.List;

/**
 * Stand-in for the Facebook sign-in library's pending sign-in: the scopes asked for and the
 * callback (the library is not served).
 */
public class b_2 {
    public final List<String> scopes;
    public final a_2 callback;

    public b_2(List<String> scopes, a_2 callback) {
        this.scopes = scopes;
        this.callback = callback;
    }
}
