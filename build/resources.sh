#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R and the resource APK with aapt v1.
# Run by Maven (generate-sources) from the project folder, after the AARs have been copied to target/aars.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res

packages=()
res_args=()
for file in $T/aars/*.aar $T/test-aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=${file%.aar}
  [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "../$name.aar")
  # test libraries (androidx.test:monitor ...) go on the test class path only
  dest=$T/classes
  case "$file" in $T/test-aars/*) dest=$T/test-classes ;; esac
  if [ -f "$aar/classes.jar" ] && [ ! -f "$T/aar-res/$name.unpacked" ]; then
    (cd "$dest" && jar xf "$OLDPWD/$aar/classes.jar")
    touch "$T/aar-res/$name.unpacked"
  fi
  [ "$dest" = $T/test-classes ] && continue
  [ -d "$aar/res" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    cp -r "$aar/res" "$out"
    # aapt v1 reads resources written for aapt2 after three rewrites
    find "$out" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    find "$out" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  res_args+=(-S "$out")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -A stubs/server/fastpay/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
