#!/usr/bin/env bash
# Unpack AAR files so that Maven can use them.
# usage: unpack-aars.sh AAR_FILES_DIR OUT_DIR CLASSES_DIR
#   every AAR_FILES_DIR/*.aar is unzipped to OUT_DIR/<name>/ (res/, AndroidManifest.xml, R.txt, ...)
#   and its classes.jar and libs/*.jar are unzipped into CLASSES_DIR (a plain class directory).
#   The res/values*/*.xml are rewritten where Debian's aapt (aapt1) rejects what aapt2 accepts.
set -euo pipefail
src=$1 out=$2 classes=$3
rm -rf "$out"
mkdir -p "$out" "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  d="$out/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  # aapt1 fixes for what aapt2 accepts:
  #  - <id name="x"/> is shorthand for <item type="id" name="x"/>
  #  - <attr format=".." name="android:x"/> in a declare-styleable redefines a framework attr
  #  - <dimen>30%</dimen> is a fraction
  for v in "$d"/res/values*/*.xml; do
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
              -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$v"
  done
done
