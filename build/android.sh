#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path (test-only AARs on
# the test class path), points SlidingUpPanel at androidx, and links the app's and the libraries'
# resources with Debian's aapt into R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    out=$target/classes
    [[ $aar == */test/* ]] && out=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$dir/classes"
    done
    if [[ $name == library-3.4.0 ]]; then
        java build/Rename.java "$dir/classes" android/support/v4/view/=androidx/core/view/ \
            android/support/v4/widget/=androidx/core/widget/ \
            android/support/v7/widget/=androidx/recyclerview/widget/
    fi
    [ -d "$dir/classes" ] && cp -r "$dir/classes/." "$out/"
    if [[ $out == "$target/classes" && -d $dir/res ]] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 10 rejects the short <id name="x"/> form of newer libraries.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.apk"
# jar, not aapt, adds the assets: aapt refuses file names that are not ASCII, and jar marks them UTF-8.
jar -u -M -f "$target/resources.apk" -C src/main assets
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=uz.music.naik
END
