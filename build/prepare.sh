#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks the AAR dependencies onto the
# class paths, makes R and the resource package with aapt, writes Robolectric's test config and
# the backend stand-in's hosts file and certificates. Usage: prepare.sh TARGET_DIR
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
unpack() { # $1 aar dir, $2 classes dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$T/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$a" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2" -x "META-INF/*" || [ $? = 11 ]; fi
    done
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
res=(); pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); if [ -d "$B/src/main/assets" ]; then assets=(-A "$B/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FW" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=asia.mcalls.mspot
P
if [ -f "$B/stubs/backend/gen-net.sh" ]; then bash "$B/stubs/backend/gen-net.sh" "$T/net"; fi
