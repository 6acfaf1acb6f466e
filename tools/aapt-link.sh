#!/usr/bin/env bash
# Link the app's resources with those of its unpacked AARs using Debian's aapt (aapt1).
# usage: aapt-link.sh MANIFEST APP_RES_DIR ASSETS_DIR AAR_DIR GEN_DIR OUT_DIR EXTRA_PACKAGES
#   writes GEN_DIR/<package path>/R.java for the app, for every AAR whose R.txt is not empty and for
#   EXTRA_PACKAGES (':'-separated; same ids everywhere), OUT_DIR/resources.ap_ (for Robolectric)
#   and OUT_DIR/R.txt.
set -euo pipefail
manifest=$1 appres=$2 assets=$3 aars=$4 gen=$5 out=$6 own=$7
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

res=(-S "$appres")          # the first -S wins when a resource is defined twice
pkgs=("$own")
shopt -s nullglob
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$gen" "$out/ids-res"
mkdir -p "$gen" "$out/ids-res/values"
# aapt1 rejects @id/x used before (or without) @+id/x in the same file (material's layouts do so):
# declare every @+id once in a values file of its own
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res[@]}; i += 2)); do
    cat /dev/null "${res[i]}"/*/*.xml
  done | grep -o '@+id/[A-Za-z0-9_.]*' | cut -d/ -f2 | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/ids-res/values/ids.xml"
res+=(-S "$out/ids-res")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res[@]}" -A "$assets" \
  --extra-packages "$extra" \
  -J "$gen" -F "$out/resources.ap_" --output-text-symbols "$out"
