#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for: unpacks the AARs (classes onto the class
# path), runs aapt over the app's and the AARs' resources (R for each package, resources.ap_),
# writes ButterKnife's R2 from R, and Robolectric's test_config.properties.
# Usage: android-build.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
aar_dir=$out/aar
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=()
packages=""
for aar in "$aar_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aar_dir/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    # androidx.test:monitor is for the tests alone
    if [ "$name" = "androidx.test.monitor" ]; then
        classes_out=$out/test-classes
    else
        classes_out=$out/classes
    fi
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes_out" -x "META-INF/*" || [ $? -eq 11 ]
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done

# the app's own packages whose R the code uses (the manifest's package gets its R anyway)
packages="$packages:com.dalverix.common:com.dalverix.login:com.dalverix.book:com.dalverix.book.shelf:com.dalverix.my:com.dalverix.welfare"

assets_args=()
[ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    ${assets_args[@]+"${assets_args[@]}"} \
    --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_"

# ButterKnife's R2: the same ids, as R2, for the packages that bind through it
for pkg in com/dalverix/login com/dalverix/book/shelf com/dalverix/my; do
    sed -e 's/public final class R {/public final class R2 {/' \
        "$out/generated-sources/r/$pkg/R.java" > "$out/generated-sources/r/$pkg/R2.java"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS
