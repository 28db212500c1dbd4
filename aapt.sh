#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes beside ours and links all resources with aapt.
set -eu
t=target; a=$t/aars; r=$t/generated-sources/r
mkdir -p $t/classes $r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for f in $a/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  out=$t/classes; case ${f##*/} in androidx.test.*) out=$t/test-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $out -x 'META-INF/*' >/dev/null 2>&1
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $r -A src/main/assets \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
# The checked-in Manifest.java holds the permission class; aapt's copy would clash with it.
rm -f $r/com/lorrator/dating/sugar/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lorrator.dating.sugar
P
