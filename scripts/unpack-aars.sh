#!/usr/bin/env bash
# Unpacks each AAR of TARGET/aar-files into TARGET/aar/<name>/ (manifest and res/ for aapt) and merges its
# classes.jar and libs/*.jar into TARGET/classes, which Maven packs as the aars module's jar.
set -euo pipefail
target=$1
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
done
rm -rf "$target/classes/META-INF"
