#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
# 1. unpacks each AAR that Maven copied into target/aars: its classes.jar (and libs/*.jar) goes
#    into target/classes (test AARs such as androidx.test:monitor into target/test-classes);
# 2. links the app's res/ and assets/ with the AARs' res/ by Debian's aapt, generating R for the
#    app and for each library package with an R.txt (except the five whose R$id the sources hold),
#    and the resource package Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r $T/lstar
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/lstar/res/values

# the five library packages whose R$id.java is in src/main/java
OWN_R="androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx"
RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  out=$T/classes
  case "$name" in monitor-*|core-1.*-alpha*|junit-*|ext-*) out=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x META-INF/MANIFEST.MF 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 rejects two forms that newer AARs use
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case " $OWN_R " in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
  fi
done

# framework-res.apk is API 29; core >= 1.7 needs android:lStar (API 31)
cat > $T/lstar/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > $T/lstar/res/values/attrs.xml <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FRAMEWORK -F $T/lstar/lstar.apk 2> >(grep -v "ResourceType W" >&2)

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -0 "" \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -I $T/lstar/lstar.apk \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_ \
  2> >(grep -v "ResourceType W" >&2)

# where Robolectric finds the manifest and the linked resources
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.free.supermaster.fast
EOF
