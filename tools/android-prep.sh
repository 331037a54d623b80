#!/usr/bin/env bash
# Usage: android-prep.sh <basedir> <builddir> <framework-res.apk> <java.home>
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to
# <builddir>/aar/main/*.aar (compile scope) and <builddir>/aar/test/*.aar (test only).
# The build's settings for native-lib come from the pom's properties as environment variables.
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; JHOME=$4

# 0. explode each AAR into a directory of the same name (without .aar)
for aar in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  rm -rf "${aar%.aar}"
  unzip -qo "$aar" -d "${aar%.aar}"
done

# 1. AAR classes (+ libs/*.jar) onto the class paths
mkdir -p "$OUT/classes" "$OUT/test-classes"
for jar in "$OUT"/aar/main/*/classes.jar "$OUT"/aar/main/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d "$OUT/classes"
done
for jar in "$OUT"/aar/test/*/classes.jar "$OUT"/aar/test/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d "$OUT/test-classes"
done

# 2. aapt: R.java for the app and every library package, plus the resource APK
RES_ARGS=()
PKGS=()
for d in "$OUT"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
AAPT=(aapt package -f -m --auto-add-overlay
  --extra-packages "$EXTRA"
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${RES_ARGS[@]}"
  -A "$BASE/src/main/assets"
  -I "$FRAMEWORK"
  -J "$OUT/generated-sources/r"
  -F "$OUT/app.ap_")
"${AAPT[@]}"

# 3. Tell Robolectric where the binary resources are
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/app.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=a7la.app.hand
PROPS

# 4. JNI library for System.loadLibrary("native-lib"), built for this machine
mkdir -p "$OUT/native"
gcc -shared -fPIC -O2 -I"$JHOME/include" -I"$JHOME/include/linux" \
  -DSITE_URL="\"$SITE_URL\"" -DUPLOAD_URL="\"$UPLOAD_URL\"" -DAD_APP_ID="\"$AD_APP_ID\"" \
  -DAD_BANNER_ID="\"$AD_BANNER_ID\"" -DAD_INTERSTITIAL_ID="\"$AD_INTERSTITIAL_ID\"" \
  -DFACEBOOK_PAGE_ID="\"$FACEBOOK_PAGE_ID\"" -DAPP_PACKAGE="\"$APP_PACKAGE\"" \
  -o "$OUT/native/libnative-lib.so" "$BASE/src/main/c/native-lib.c"
