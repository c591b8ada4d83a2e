#!/usr/bin/env bash
# Lays out the sources that the build compiles: every file under src/main/java except those that
# not-in-build.txt names (a path relative to src/main/java; a path ending in / names a folder).
# The files are linked, not copied, so compiler messages point at lines of the real files.
# Usage: select-sources.sh <src/main/java> <not-in-build.txt> <out dir>
set -euo pipefail
src=$(cd "$1" && pwd); list=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
python3 - "$src" "$list" "$out" <<'PY'
import os, sys
src, listfile, out = sys.argv[1:]
files, dirs = set(), []
for line in open(listfile, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if not line:
        continue
    path = line.split()[0]
    (dirs.append(path) if path.endswith("/") else files.add(path))
n = skipped = 0
for dp, _, names in os.walk(src):
    for name in names:
        rel = os.path.relpath(os.path.join(dp, name), src)
        if rel in files or any(rel.startswith(d) for d in dirs):
            skipped += 1
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(dp, name), dest)
        n += 1
print(f"select-sources: {n} files in the build, {skipped} left out")
PY
