#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the classes of each AAR on the class path and builds
# the app's resources with aapt2 into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/res-flat" "$T/generated-sources/r"
packages=(pribrowser org.chromium.chrome)
for file in "$T"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aars/$name"
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" 'classes.jar' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
  dest="$T/classes"
  case "$name" in monitor*|espresso*) dest="$T/test-classes" ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest" -x 'META-INF/*' >/dev/null
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$T/res-flat/$name.zip"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res-flat/zz-app.zip"
overlays=()
for f in "$T"/res-flat/*.zip; do overlays+=(-R "$f"); done
IFS=: extra="${packages[*]}"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay --extra-packages "$extra" \
  --java "$T/generated-sources/r" -o "$T/resources.ap_" "${overlays[@]}"
