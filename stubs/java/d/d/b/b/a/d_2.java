package d.d.b.b.a;

/**
 * Stand-in for the ad SDK's ad request (the ad SDK is not served), built by its builder a_2.
 */
public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
