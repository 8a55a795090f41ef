#!/bin/bash
# Unzips each library's classes into the build and packages all resources with aapt.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r
S=(-S src/main/res); pk=(androidx.media com.applovin.sdk com.kika.modulesystem com.mbridge.msdk.video com.mbridge.msdk.reward)
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a 'classes.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*' 2>/dev/null
  # kotlinc misses nested classes in its own output folder, so it reads the AARs from another one
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/aar-classes 2>/dev/null
  if [ -d $d/res ]; then
    # aapt reads <item type="id"> but not the newer <id> tag
    sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' $d/res/values*/*.xml 2>/dev/null || true
    S+=(-S $d/res)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ikeyboard.theme.red.heartbeat.live\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
