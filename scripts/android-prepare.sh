#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars (classes on the class path, res for aapt),
# generates R with Debian's aapt and builds the app's JNI library jm-lib for this machine.
set -e
T="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # <aar> <classes dir>
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2"; fi
  done
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
  return 0
}

for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

# aapt takes an earlier -S first: a library before those it depends on.
rank() {
  case "$1" in
    material-*) echo 10;; flycoTabLayout-*|dkplayer-*|exoplayer-ui-*|flexbox-*|glide-*) echo 20;;
    constraintlayout-*|work-runtime-*|room-*) echo 25;;
    appcompat-[0-9]*) echo 30;; appcompat-resources-*) echo 31;;
    viewpager2-*|recyclerview-*|swiperefreshlayout-*|media-*|coordinatorlayout-*|drawerlayout-*) echo 40;;
    fragment-*|activity-*|transition-*|cardview-*|dynamicanimation-*) echo 50;;
    vectordrawable-animated-*) echo 60;; vectordrawable-*|viewpager-*|customview-*|loader-*) echo 61;;
    core-[0-9]*) echo 90;; *) echo 70;;
  esac
}
RES=() PKGS=()
for d in $(for d in "$T"/aar/*/; do n=$(basename "$d"); echo "$(rank "$n") $n"; done | sort -n | cut -d' ' -f2); do
  src="$T/aar/$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != cn.dortaza.android ] && PKGS+=("$pkg")
  if [ -d "$src/res" ] && [ -n "$(ls -A "$src/res")" ]; then
    cp -r "$src/res" "$T/aar-res/$d"
    RES+=(-S "$T/aar-res/$d")
  fi
done

# Three rewrites, meaning unchanged, for what this aapt (API 29) can't read.
python3 - "$T/aar-res" "$BASE/src/main/res" <<'PY'
import os, re, sys
root, app = sys.argv[1], sys.argv[2]
ids = set()
for base in (root, app):
    for d, _, files in os.walk(base):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            s = open(p, encoding="utf-8").read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', s))
            if base != root:
                continue
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            def strip(m):
                return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
            t = re.sub(r'<declare-styleable.*?</declare-styleable>', strip, t, flags=re.S)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)
os.makedirs(os.path.join(root, "_ids", "values"), exist_ok=True)
with open(os.path.join(root, "_ids", "values", "ids.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        f.write('  <item type="id" name="%s"/>\n' % i)
    f.write('</resources>\n')
PY

# Bugly's R too (its stand-in in stubs/ has none): the browser menu reads the app's name through it.
PKGS+=(com.tencent.bugly.crashreport)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" -S "$T/aar-res/_ids" "${RES[@]}" \
  "${ASSETS[@]}" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# jm-lib, the app's JNI library (App.getToken), built for this machine's JVM.
JAVA_HOME_DIR="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$T/native"
if [ -f "$BASE/src/main/jni/jm-lib.c" ]; then
  gcc -shared -fPIC -O2 -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" \
    -o "$T/native/libjm-lib.so" "$BASE/src/main/jni/jm-lib.c"
fi

