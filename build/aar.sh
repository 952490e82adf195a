#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path (androidx.test's into test-classes), runs
# Debian's aapt over the app's and the AARs' resources (R sources and target/resources.ap_) and writes
# Robolectric's test_config.properties.
set -e
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar) d=$t/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=$t/classes
  case $n in androidx.test*) out=$t/test-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=car.racing.cars.photoframes.photoeditor
END
