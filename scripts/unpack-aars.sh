#!/usr/bin/env bash
# Unzips each AAR copied by maven-dependency-plugin (which has no 'aar' unarchiver) into
# <out>/<groupId>.<artifactId>/ and pre-compiles its res/ with aapt2 into res.flat.zip.
# The AARs named after the jetifier jars' dir are built on the old support library: Jetifier
# rewrites them to AndroidX (scripts/Jetify.java) before they are unpacked.
# Usage: unpack-aars.sh <dir holding *.aar> <out dir> [<dir of jetifier jars> <AAR file name>...]
set -euo pipefail
in=$1; out=$2; jetifier=${3:-}; shift $(( $# < 3 ? $# : 3 )); jetify=" $* "
n=0
for f in "$in"/*.aar; do
  d="$out/$(basename "$f" .aar)"; stamp=$d/.stamp
  [[ $jetify == *" $(basename "$f") "* ]] && stamp=$d/.stamp-jetified
  [ -f "$stamp" ] && [ "$stamp" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  if [[ $stamp == *-jetified ]]; then
    java -cp "$jetifier/*" "$(dirname "$0")/Jetify.java" "$f" "$d/jetified.aar"; f=$d/jetified.aar
  fi
  unzip -qq -o "$f" classes.jar R.txt AndroidManifest.xml 'res/*' 'libs/*.jar' -d "$d" || [ $? -eq 11 ]
  # Debian's aapt2 predates <macro>: put each macro's value where it is used, then drop it.
  if grep -rqs "<macro " "$d/res"; then
    python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(dp, n) for dp, _, ns in os.walk(sys.argv[1]) for n in ns if n.endswith(".xml")]
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
for f in files:
    text = open(f, encoding="utf-8").read()
    if "macro" not in text:
        continue
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    open(f, "w", encoding="utf-8").write(text)
PY
  fi
  # Debian's aapt2 link crashes on a layout attribute that names a framework drawable
  # (androidx.media's notification_media_cancel_action): drop such attributes.
  if [ -d "$d/res/layout" ]; then sed -i '/^ *android:[a-z]*="@android:drawable\/[^"]*"\/\?>\?$/{s/^\( *\)android:[a-z]*="@android:drawable\/[^"]*"//;/^ *$/d}' "$d"/res/layout/*.xml; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$d/res.flat.zip"; fi
  touch "$stamp"; n=$((n+1))
done
echo "unpack-aars: $n of $(ls "$in"/*.aar | wc -l) AARs unpacked into $out"
