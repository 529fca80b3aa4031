#!/usr/bin/env bash
# Build step, run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks
# the AARs that it copied to target/aar-files: their classes go into target/classes, their res/
# into Debian's aapt, which makes R (for the app and each library package) and the resource
# package that Robolectric loads through test_config.properties. It also makes the feed
# stand-in's self-signed certificate and the trust store that the tests and the start use.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/feeds
res=()
pkgs=()
for aar in $T/aar-files/*.aar; do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.cyvaria.captionsforphoto
PROPS
if [ ! -f $T/feeds/trust.jks ]; then
    hosts=$(grep -v '^#' stubs/hosts | awk 'NF && $2 != "localhost" { printf "%sdns:%s", sep, $2; sep = "," }')
    keytool -genkeypair -alias feeds -keyalg RSA -keysize 2048 -dname CN=feeds -ext "SAN=$hosts" \
        -validity 3650 -keystore $T/feeds/server.jks -storepass changeit -keypass changeit
    keytool -exportcert -alias feeds -keystore $T/feeds/server.jks -storepass changeit -file $T/feeds/server.cer
    keytool -importcert -noprompt -alias feeds -file $T/feeds/server.cer -keystore $T/feeds/trust.jks -storepass changeit
fi
