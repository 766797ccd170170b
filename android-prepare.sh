#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin wrote
# target/aars.txt (runtime-scope .aar paths, ':'-separated, in pom declaration order = resource precedence)
# and target/test-aars.txt (all scopes). Needs: bash, unzip, sed, aapt, /usr/share/android-framework-res.
#  1. unzips every AAR into target/aar/<name>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes  -> on javac/kotlinc/surefire classpath
#     (test-scope AARs, i.e. Robolectric's androidx.test:monitor, go to target/test-aar-classes instead)
#  3. runs aapt (v1) over app res + every AAR res -> R.java for the app package and every library package,
#     and target/resources.ap_ (binary resources for Robolectric); 3b. assets with non-ASCII names
#     (which aapt v1 refuses) go into the .ap_ afterwards with jar --update
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#     (Robolectric 4.18.1 DefaultManifestFactory reads android_merged_manifest, android_resource_apk,
#      android_custom_package)
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_DIR=$OUT/aar; GEN=$OUT/generated-sources/r; CLASSES=$OUT/classes
rm -rf "$AAR_DIR" "$GEN"
rm -rf "$OUT/test-aar-classes"
mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$OUT/test-aar-classes" "$OUT/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")
if [ -d "$BASE/stubs/res" ]; then res_args+=(-S "$BASE/stubs/res"); fi
pkgs=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  d="$AAR_DIR/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  # edmodo cropper's sample AppBaseTheme (Holo, values-v11/-v14) would win over QMUI's AppCompat one
  if [[ "$d" == */cropper-* ]]; then rm -rf "$d/res/values-v11" "$d/res/values-v14"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/>   -> <attr name="android:x"/> (re-declared framework attr inside a styleable)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  forward references "@id/x" in layouts/xml (aapt2 resolves them, aapt v1 does not) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  p=""
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  fi
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
done < <(tr ":" "\n" < "$OUT/aars.txt")

# test-scope AARs (e.g. androidx.test:monitor from Robolectric): classes only, into target/test-aar-classes
# (added to the surefire classpath with additionalClasspathElements)
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  if tr ":" "\n" < "$OUT/aars.txt" | grep -qxF "$aar"; then continue; fi
  d="$AAR_DIR/test/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$OUT/test-aar-classes"; fi
done < <(tr ":" "\n" < "$OUT/test-aars.txt")

mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u)
# aapt v1 refuses asset names outside ASCII (aapt2 takes them): top-level assets with such a name in
# them are put into the package after aapt (step 3b), stored uncompressed like aapt's media files
# (AssetManager.openFd needs that); the rest go through aapt
asset_args=()
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets/aapt" "$OUT/assets/late/assets"
if [ -d "$BASE/src/main/assets" ]; then
  for a in "$BASE/src/main/assets"/*; do
    if find "$a" -printf '%f\n' | LC_ALL=C grep -q '[^ -~]'; then cp -r "$a" "$OUT/assets/late/assets/"; else cp -r "$a" "$OUT/assets/aapt/"; fi
  done
  asset_args=(-A "$OUT/assets/aapt")
fi

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
if [ -n "$(ls -A "$OUT/assets/late/assets")" ]; then
  (cd "$OUT/assets/late" && jar --update --no-manifest --no-compress --file "$OUT/resources.ap_" assets)
fi

# R for each library package: tiny classes whose nested types extend the app's R nested types, so that
# library bytecode like getstatic androidx/appcompat/R$attr.colorPrimary resolves (JVM field lookup walks
# superclasses). This needs the app's nested R classes to be non-final.
APP_R="$GEN/${PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
types=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in "${pkgs[@]}"; do
  dir="$GEN/${p//.//}"; mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prepare: $(tr ":" "\n" < "$OUT/aars.txt" | wc -l) aars, $(( ${#res_args[@]} / 2 )) res dirs, R for $PKG + ${#pkgs[@]} library packages"
