#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes.jar onto the class path, res/ for aapt) and compiles
# src/main/res with aapt into R.java and the resource package Robolectric reads.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/aar-classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

cp -r "$target/aar-classes/." "$target/classes/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$gen" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telnotix.street
PROPS
