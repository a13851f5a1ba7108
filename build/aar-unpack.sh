#!/usr/bin/env bash
# aar-unpack.sh AAR_FILES AAR_DIR
# Unzips every AAR under AAR_FILES (a copy-dependencies tree in repository layout) into
# AAR_DIR/<same relative path without .aar>/ with the JDK's `jar` tool.
set -euo pipefail
AAR_FILES=$1 AAR_DIR=$2
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR"
n=0
while IFS= read -r aar; do
  rel=${aar#"$AAR_FILES"/}; dest="$AAR_DIR/${rel%.aar}"
  mkdir -p "$dest"; (cd "$dest" && jar xf "$aar"); n=$((n+1))
done < <(find "$AAR_FILES" -name '*.aar' | LC_ALL=C sort)
echo "aar-unpack: $n AARs unpacked into $AAR_DIR"
