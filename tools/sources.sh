#!/usr/bin/env bash
# Gather the sources that go into the build.
# usage: sources.sh README OUT_DIR SOURCE_DIR...
#   copies every SOURCE_DIR into OUT_DIR, less the files that the README's block between
#   "<!-- left-out:start -->" and "<!-- left-out:end -->" names: one a line, "path  reason";
#   a path ending in / leaves out a whole folder, one with * is a shell pattern.
set -euo pipefail
readme=$1 out=$2; shift 2
rm -rf "$out"; mkdir -p "$out"
for dir in "$@"; do [ -d "$dir" ] && cp -r "$dir"/. "$out"/; done
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/p' "$readme" | grep -E '^- `' \
  | sed -E 's/^- `([^`]*)`.*/\1/' | while read -r pattern; do
  ( cd "$out" && shopt -s globstar nullglob && for f in $pattern; do rm -rf "$f"; done )
done
