#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs were copied to target/aars.
# Unpacks each AAR, puts its classes into target/classes, and compiles src/main/res with every
# AAR's res into final R classes (one per package) and target/app.apk, the resource package
# that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
rm -rf $t/aar $t/res $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done

# appcompat reads the layout and string ids of the hand-written androidx/appcompat/R$layout and
# R$string at run time: the resource table gives those names the same numbers.
cp -r src/main/res $t/res
{
  echo '<resources>'
  for type in layout string; do
    sed -n "s/.*int \([a-z_0-9]*\)=\(0x[0-9a-f]*\);/  <public type=\"$type\" name=\"\1\" id=\"\2\"\/>/p" \
      "src/main/java/androidx/appcompat/R\$$type.java"
  done
  echo '</resources>'
} > $t/res/values/public_appcompat.xml

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S $t/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"

# The first commit's R$layout and R$string stand for these two nested classes.
perl -0pi -e 's/    public static final class (layout|string) \{.*?\n    \}\n//gs' \
  $t/generated-sources/r/androidx/appcompat/R.java

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/app.apk
EOF
