#!/usr/bin/env bash
# Runs in target/: unpacks each AAR of aars/ (test-aars/) into aar/NAME/ (test-aar/NAME/), makes
# R.java for the app, for every library package whose classes read their own R, and for
# com.brivelix.api, and packs the resource apk (with assets/, the filtered assets) that Robolectric
# loads.
# $1: the project's folder; $2: the framework-res.apk that aapt compiles against.
set -euo pipefail
base=$1
framework=$2
for file in aars/*.aar test-aars/*.aar; do
  dir=$(dirname "$file" | sed 's/s$//')/$(basename "$file" .aar)
  mkdir -p "$(dirname "$dir")"
  [ -d "$dir" ] || unzip -q -o "$file" classes.jar AndroidManifest.xml 'res/*' -d "$dir" || [ -f "$dir/classes.jar" ]
done
packages=com.brivelix.api
res=()
for aar in aar/*/; do
  manifest=$aar/AndroidManifest.xml
  [ -f "$manifest" ] || continue
  package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages=$packages:$package
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
done
assets=()
[ -d assets ] && assets=(-A assets)
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
