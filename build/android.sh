#!/usr/bin/env bash
# Android part of the build, run by Maven (exec-maven-plugin, process-sources):
# unpacks the AARs, compiles the manifest and res/ with Debian's aapt into R classes and the
# resource APK that Robolectric reads, builds the root-detection JNI library, and compiles
# src/main/java (less the files in build/not-compiled.txt) and stubs/ into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: unpack each once; their classes go into target/aar-classes.
mkdir -p "$T/aar/x" "$T/aar-classes" "$T/classes"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/x/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$T/aar-classes" -x 'META-INF/*' 2>/dev/null || unzip -qo "$jar" -d "$T/aar-classes"
  done
  touch "$dir/.done"
done

# 2. Resources: the app's res/ with every library's res/, one R per library package.
res_args=(); packages=()
for dir in "$T"/aar/x/*/; do
  # the support library's classes are there for material-calendarview; androidx holds their resources
  grep -q 'package="android.support' "$dir/AndroidManifest.xml" && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
done
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"

# 3. Robolectric's view of the app: resource APK, manifest, assets.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOF

# 4. The native library that NativeRootDetection loads.
if [ -d src/main/jni ]; then
  mkdir -p "$T/native"
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$T/native/libroot-detection.so" src/main/jni/*.c
fi

# 5. Java: all of src/main/java but the files listed in build/not-compiled.txt.
{ grep -v '^\s*#' build/not-compiled.txt || true; } | sed '/^\s*$/d' | sort -u > "$T/not-compiled.sorted"
{ find src/main/java $(ls -d stubs 2>/dev/null) -name '*.java' -not -path 'stubs/backend/*'  | sort | comm -23 - "$T/not-compiled.sorted"
  find "$GEN" -name '*.java'; } > "$T/sources.txt"
CP="$T/aar-classes:$(cat "$T/classpath.txt")"
javac -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none \
  -cp "$CP" -d "$T/classes" @"$T/sources.txt"
cp -rn "$T/aar-classes/." "$T/classes/"

# 6. The backend stand-in's certificate, and the trust store the test JVM uses.
bash stubs/backend/make-keystore.sh
