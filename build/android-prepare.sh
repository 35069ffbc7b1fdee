#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#
#  1. explodes every AAR that maven-dependency-plugin copied (copy-dependencies,
#     includeTypes=aar) into target/aar/main (compile scope) and target/aar/test
#     (test scope only) into target/aars/<group.artifact-version>/
#  2. extracts each AAR's classes.jar (and libs/*.jar) into target/classes
#     (compile-scope AARs) or target/test-classes (test-only AARs): both folders
#     are on Maven's class paths, so javac and surefire see the AAR classes
#  3. runs Debian's aapt over src/main/res plus every AAR's res/ folder:
#     R.java for the app package and (--extra-packages) for every AAR package,
#     and the resource APK (with the assets) that Robolectric loads.
#
# usage: android-prepare.sh BASEDIR BUILD_DIR [FRAMEWORK_RES_APK]
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-prepare: '$AAPT' not found: apt-get install aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK" ]; then
  echo "android-prepare: $FRAMEWORK missing: apt-get install android-framework-res" >&2
  exit 1
fi

# unzip FILE DEST (overwrite, quiet); falls back to the JDK's jar tool
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qq -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

EXPLODED="$TARGET/aars"
rm -rf "$EXPLODED"
mkdir -p "$EXPLODED"

main_aars=()
# $1 = folder of .aar files, $2 = where their classes go
explode_all() {
  local src=$1 classes=$2 aar name dir jar
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$EXPLODED/$name"
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$classes"
    done
    if [ "$src" = "$TARGET/aar/main" ]; then main_aars+=("$dir"); fi
  done
}
explode_all "$TARGET/aar/main" "$TARGET/classes"
explode_all "$TARGET/aar/test" "$TARGET/test-classes"

manifest="$BASEDIR/src/main/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

# -S: the app's res first (it wins over the libraries), then every AAR's res/
res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for dir in "${main_aars[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args=(-A "$BASEDIR/src/main/assets"); fi

GEN="$TARGET/generated-sources/r"
rm -rf "$GEN"
mkdir -p "$GEN"

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$manifest"
     "${res_args[@]}"
     "${asset_args[@]}"
     -I "$FRAMEWORK"
     -J "$GEN"
     --extra-packages "$extra"
     -F "$TARGET/resources.ap_")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
echo "android-prepare: ${#main_aars[@]} AARs, aapt for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
"${cmd[@]}"
