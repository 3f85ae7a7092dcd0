#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: R.java with final ids for ca.zenvazo.bnngo and the extra packages
# (the app's own library packages and every AAR's), and target/resources.ap_, the resource package Robolectric loads.
# Usage: aapt.sh AAR_DIR TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
aars=$1 target=$2 framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"

packages=ca.zenvazo.news:ca.zenvazo.lib.vidi.player:ca.zenvazo.optinlibrary
res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  # androidx resources clash with the support library's in aapt; their R is still generated from the app's table.
  case "$pkg" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=ca.zenvazo.bnngo
PROPS
