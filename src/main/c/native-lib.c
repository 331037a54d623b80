/* native-lib: MainActivity's native methods. Each returns one of this build's settings, which
 * the pom keeps as properties and tools/android-prep.sh hands to gcc. */
#include <jni.h>

#define SETTING(method, value) \
    JNIEXPORT jstring JNICALL Java_a7la_app_hand_MainActivity_##method(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

SETTING(mainurl, SITE_URL)
SETTING(upurl, UPLOAD_URL)
SETTING(appid, AD_APP_ID)
SETTING(banner, AD_BANNER_ID)
SETTING(full, AD_INTERSTITIAL_ID)
SETTING(fbiid, FACEBOOK_PAGE_ID)
/* The package the app must run as: MainActivity quits under any other. */
SETTING(hacker, APP_PACKAGE)
