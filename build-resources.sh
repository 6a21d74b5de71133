#!/bin/sh
# Unpacks the library aars, compiles all resources with aapt and tells Robolectric where they are.
set -e
cd target
mkdir -p generated-sources/r classes/com/android/tools
res="" pkgs=""
for a in aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; (cd "$d" && unzip -qo "../../$a")
  [ -f "$d/classes.jar" ] && (cd classes && unzip -qo "../$d/classes.jar" -x "META-INF/*")
  # aapt reads ids only in the <item type="id"> form
  [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  if [ -d "$d/res" ]; then res="$res -S $d/res"; pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J generated-sources/r \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
