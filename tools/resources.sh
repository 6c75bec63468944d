#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): puts each unpacked AAR's classes on the classpath, runs
# Debian's aapt over the project's resources and the AARs' resources to make the R classes and the resource
# apk, and points Robolectric at them through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
# The project's R packages (the packages whose R.java the first commit holds are not listed).
PROJECT_R="com.obmevel.camera.main:com.obmevel.baseui:com.obmevel.jswebview:com.obmevel.share:com.obmevel.login:com.obmevel.push:com.obmevel.location:com.yy.mobile.framework:tv.athena.widget:com.duowan.c4:com.bilibili.boxing_impl"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for file in "$T"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  if [ ! -d "$T/aar/$name" ]; then
    mkdir -p "$T/aar/$name"
    unzip -qo "$file" -d "$T/aar/$name"
    # aapt 1 reads <id name=".."/> only in its older form, <item type="id" name=".."/>.
    find "$T/aar/$name" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
  fi
done

# The test-only AARs (Robolectric's androidx.test): their classes go to the test classpath.
for file in "$T"/test-aar-files/*.aar; do
  [ -f "$file" ] || continue
  mkdir -p "$T/test-aar/$(basename "$file" .aar)"
  unzip -qo "$file" classes.jar -d "$T/test-aar/$(basename "$file" .aar)"
  unzip -qo "$T/test-aar/$(basename "$file" .aar)/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

res_args=()
packages=()
for aar in "$T"/aar/*/; do
  aar=${aar%/}
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.classes-done" ]; then
    unzip -qo "$aar/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$T/classes" -x 'META-INF/*'; done
    touch "$aar/.classes-done"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}"):$PROJECT_R

args=(package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml)
[ -d src/main/res ] && args+=(-S src/main/res)
args+=("${res_args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra")
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt "${args[@]}"

abs=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_merged_assets=$abs/src/main/assets
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.obmevel.camera
PROPS
