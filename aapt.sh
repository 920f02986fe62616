#!/usr/bin/env bash
# Joins the AARs that Maven copied to target/aar into the build: their classes go to target/classes, their
# resources with the app's through Debian's aapt, which writes R (target/r) and the resource apk for Robolectric.
set -e
cd target
res=(-S ../src/main/res) pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  # androidx.core and androidx.coordinatorlayout hold the same resources as their support twins
  case $dir in *androidx.core.core-*|*androidx.coordinatorlayout*) continue;; esac
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.norvivel.app.cachapp\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/res.apk" > classes/com/android/tools/test_config.properties
