#!/usr/bin/env bash
# Does for Maven what the Android build would: unpacks the AARs (and the apklib) that
# maven-dependency-plugin copied to <target>/aar, puts their classes beside the app's, links the
# app's resources with theirs through Debian's aapt into the R classes and a resource apk, and
# tells Robolectric where the manifest and that apk are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" \
    "$target/generated-sources/apklib/com/viewpagerindicator"
res_args=()
packages=()
for archive in "$aars"/*.aar "$aars"/*.apklib; do
    dir=${archive%.*}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$archive" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        # Robolectric's own AARs serve only the tests.
        case $(basename "$dir") in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
        unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# Of the apklib only the circle indicator is used; its sources build with the app.
indicator=$(ls -d "$aars"/com.viewpagerindicator.library-*/src/com/viewpagerindicator)
cp "$indicator/CirclePageIndicator.java" "$indicator/PageIndicator.java" \
    "$target/generated-sources/apklib/com/viewpagerindicator/"

aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A "$base/src/main/assets" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=tech.ixnonix.photoframe.JanmashtamiPhotoFrame
PROPS
