#!/usr/bin/env bash
# Fails when the R.java that aapt writes ($2) gives any name another id than the R.java that is
# compiled ($1): a resource declared out of R's order would otherwise get a wrong id silently.
set -euo pipefail
ids() {
    sed -n -E 's/.*static final class ([A-Za-z_]+).*/C \1/p; s/.*static final int ([A-Za-z0-9_]+) *= *([0-9a-fx]+);.*/I \1 \2/p' "$1" |
        while read -r kind name value; do
            if [ "$kind" = C ]; then type=$name; else echo "$type.$name $((value))"; fi
        done | sort
}
if ! diff <(ids "$1") <(ids "$2"); then
    echo "resource ids from aapt differ from $1 (< compiled R, > aapt)" >&2
    exit 1
fi
