#!/usr/bin/env bash
# Makes R for the app and each library package and the resource apk that Robolectric reads, with Debian's aapt:
# aapt.sh <repo root> <build dir> <framework-res.apk>
set -euo pipefail
root=$1; out=$2; framework=$3
aars="$root/build/android-libs/target/aar"
res_args=(-S "$root/src/main/res")
for d in "$aars"/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
for d in "$aars"/*/assets; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && res_args+=(-A "$d"); done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --extra-packages "$(paste -sd: "$aars/packages.txt")" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ru.evvelio
PROPS
