#!/usr/bin/env bash
# Copies src/main/java into target/app-src, less the files that build-exclude.txt names (one path a line,
# relative to src/main/java; a line ending in / names a whole folder; # starts a comment).
# Both compilers read target/app-src, so an excluded file stays in the tree but out of the build.
set -euo pipefail
T=${TARGET:-target}
SRC=src/main/java
OUT="$T/app-src"
rm -rf "$OUT"; mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build-exclude.txt > "$T/exclude.txt"
(cd "$SRC" && find . -type f | sed 's|^\./||' | sort) \
  | awk 'NR == FNR { ex[++n] = $0; next }
         { for (i = 1; i <= n; i++) if ($0 == ex[i] || (ex[i] ~ /\/$/ && index($0, ex[i]) == 1)) next; print }' \
    "$T/exclude.txt" - > "$T/app-src.txt"
(cd "$SRC" && xargs -r -d '\n' cp --parents -t "$(cd - >/dev/null && cd "$OUT" && pwd)") < "$T/app-src.txt"
echo "sources: $(wc -l < "$T/app-src.txt") files of $SRC in the build, $(wc -l < "$T/exclude.txt") exclusion lines"
