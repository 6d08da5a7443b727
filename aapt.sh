#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path and has
# Debian's aapt make R (target/r) and the resource table (target/app.ap_) from the app's and the AARs' res.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/r
res=(-S src/main/res) pkgs=()
for aar in target/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  [ -d "$d/res" ] || continue
  # aapt(1) does not read some newer resource syntax: rewrite it the old way.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res") pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J target/r -F target/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
