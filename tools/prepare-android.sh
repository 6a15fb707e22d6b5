#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path (target/classes, test-scope ones in
# target/test-classes) and compiles the app's resources with every library's res through aapt,
# making R and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-unpacked
RES_ARGS=() PACKAGES=()
for aar in $T/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    done
    # aapt 1 rejects formats re-declared on android: attributes
    [ -f "$dir/res/values/values.xml" ] && sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' "$dir/res/values/values.xml"
  fi
  case "$name" in com.android.support.*|android.arch.*) continue;; esac
  if [ "$scope" != test ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$EXTRA" -F $T/resources.ap_
