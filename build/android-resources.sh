#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied into
# target/aars, puts their classes into target/classes, and builds the resource table
# (target/resources.ap_) and the libraries' R classes with Debian's aapt.
# Arguments: project folder, build folder, framework-res.apk.
set -euo pipefail
base=$1 target=$2 framework=$3
out=$target/aar-unpacked gen=$target/generated-sources/aapt extra=$target/android-extra
rm -rf "$out" "$gen" "$extra"
mkdir -p "$out" "$gen" "$extra/res/values" "$target/classes" "$target/tmp"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand.
    grep -rlE '<id name="[^"]*" */>' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' || true
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# android:lStar (API 31) is used by androidx.core and missing from Debian's API 29 framework-res.
cat > "$extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$extra/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$framework" \
  -F "$target/android-extra-attrs.apk" 2>&1 | { grep -v 'entry count inconsistent' || true; }

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$framework" -I "$target/android-extra-attrs.apk" -J "$gen" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")" 2>&1 \
  | { grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' || true; }
# The app's own R is the hand-written src/main/java/com/sytetor/mobile/jwodraw/R.java.
rm -f "$gen/com/sytetor/mobile/jwodraw/R.java"
