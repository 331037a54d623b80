package d.d.b.b.a.t;

/**
 * Stand-in for the ad SDK's initialisation listener (the ad SDK is not served).
 */
public interface c_2 {
}
