#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and links their
# resources and src/main/res with Debian's aapt2 into R (both app packages) and resources.ap_.
# Usage: link-resources.sh TARGET_DIR
set -euo pipefail
shopt -s nullglob
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/aar-x"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

libs=()
packages=com.samsung.accessory.hearablemgr
unpack() { # AAR, classes dir
    local aar=$1 classes=$2 name
    name=$(basename "$aar" .aar)
    mkdir -p "$work/$name"
    unzip -qo "$aar" -d "$work/$name"
    for jar in "$work/$name"/classes.jar "$work/$name"/libs/*.jar; do
        unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
        aapt2 compile --dir "$work/$name/res" -o "$work/$name.zip"
        libs+=(-R "$work/$name.zip")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)"
    fi
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
# Test-only AARs (androidx.test:monitor from Robolectric) reach the test class path alone.
for aar in "$target"/aar-test/*.aar; do
    [ -f "$target/aar/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

aapt2 compile --dir src/main/res -o "$work/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R "$work/app.zip" "${assets[@]}" --java "$target/generated-sources/r" \
    --extra-packages "$packages" -o "$target/resources.ap_"

# Robolectric reads the linked resources and manifest from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(readlink -f "$target/resources.ap_")
android_merged_manifest=$(readlink -f src/main/AndroidManifest.xml)
android_custom_package=com.samsung.accessory.popcornmgr
EOF
