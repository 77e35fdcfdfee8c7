#!/usr/bin/env bash
# Android part of the Maven build (called by maven-antrun in generate-sources):
# unpacks the AARs Maven resolved, merges their classes.jar into the class path folders,
# and runs Debian's aapt over src/main/res and every AAR's res/ to make R and the resource .ap_
# that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
mkdir -p "${1:-target}"
target=$(cd "${1:-target}" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-aar-classes/com/android/tools"

main_list=$(tr ':' '\n' < "$target/aars-main.txt" | grep . || true)
all_list=$(tr ':' '\n' < "$target/aars-all.txt" | grep . || true)

res_args=()
packages=()
n=0
for aar in $all_list; do
    n=$((n + 1))
    dir="$aars/$n-$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if grep -qxF "$aar" <<< "$main_list"; then
        dest="$target/classes"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    else
        dest="$target/test-aar-classes"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? = 11 ]; fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-aar-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valbevik.zaoedian.market
PROPS
