#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and makes R and the resource
# package with aapt from the app's res and each AAR's res.
# Arguments: the build directory (target) and the folder R.java goes to.
set -euo pipefail
target="$1"; gen="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; classes="$target/classes"; assets="$target/merged-assets"
stamp="$target/aars.done"
if [ ! -f "$stamp" ] || [ "$target/aars.txt" -nt "$stamp" ]; then
  rm -rf "$aars" "$assets"; mkdir -p "$aars" "$classes" "$assets"
  n=0
  for aar in $(tr ':' ' ' < "$target/aars.txt"); do
    n=$((n + 1)); d="$aars/$(printf '%02d' $n)"
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # unzip exits 11 when a jar holds nothing but META-INF.
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  done
  touch "$stamp"
fi
# The app's own assets come first; a library's file never replaces one of them.
rm -rf "$assets"; mkdir -p "$assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi
for d in "$aars"/*/; do if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi; done
res=(); pkgs=()
for d in "$aars"/*/; do
  if [ -f "$d/R.txt" ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
