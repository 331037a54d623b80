package d.d.b.b.a;

import java.util.List;

/**
 * Stand-in for the ad SDK's request configuration (the ad SDK is not served): no ad network is
 * reached, so nothing reads it.
 */
public class m {

    public m(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, String publisherPrivacyPersonalizationState) {
    }
}
