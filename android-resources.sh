#!/usr/bin/env bash
# The resource step, run by Maven (pom.xml) before javac: unpacks each AAR's classes where javac and
# surefire see them, compiles its res, the splash screen's and the app's with Debian's aapt2, links
# them against Debian's framework-res (the app's last) into R for the app and every library package,
# and tells Robolectric where the linked resources and the manifest are.
set -euo pipefail
out=target
rm -rf "$out/aar-unpacked" "$out/flat"
mkdir -p "$out/flat" "$out/classes/com/android/tools" "$out/generated-sources/r"
packages=()
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1"; }
overlays=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" '*.class' -d "$out/classes"
  packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
done
# The splash screen's values/refs.xml aliases layout/launch_screen, which the app itself holds.
splash=node_modules/react-native-splash-screen/android/src/main
aapt2 compile "$splash/res/values/styles.xml" "$splash/res/values/strings.xml" -o "$out/flat"
packages+=("$(manifest_package "$splash/AndroidManifest.xml")")
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${overlays[@]}" -R "$out"/flat/values_styles.arsc.flat -R "$out"/flat/values_strings.arsc.flat \
  -R "$out/flat/app.zip" --java "$out/generated-sources/r" -o "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=app.melrevik.sepsis
EOF
