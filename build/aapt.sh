#!/usr/bin/env bash
# Makes R (final ids) and the resource apk with Debian's aapt: the app's res first, then each AAR's res.
# Usage: aapt.sh <project root> <aar-res folder> <out folder>
set -euo pipefail
root=$1; aars=$2; out=$3
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/generated-sources/r"
args=(package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework"
      -J "$out/generated-sources/r" -F "$out/resources.ap_" -S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
extra=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")
aapt "${args[@]}"
