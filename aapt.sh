#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path
# (target/classes) and makes R for the app and for every AAR that has resources.
# Usage: sh aapt.sh <target dir> <framework-res.apk>
set -e
T=$1
S=''
P=''
for a in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$2" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  --extra-packages "${P#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# AARs only the tests use (Robolectric's androidx.test) go on the test class path
mkdir -p "$T/test-classes/com/android/tools"
for a in "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  unzip -qo "$a" classes.jar -d "$T/aar-test/x" && unzip -qo "$T/aar-test/x/classes.jar" -d "$T/test-classes" -x 'META-INF/*' || [ $? = 11 ]
  rm -rf "$T/aar-test/x"
done
echo "android_resource_apk=$(cd "$T" && pwd)/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
