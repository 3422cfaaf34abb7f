#!/bin/sh
# Makes R (and resources.ap_ for Robolectric) with Debian's aapt from src/main/res and the AARs' resources.
# Usage: aapt.sh TARGET_DIR R_SOURCES FRAMEWORK_RES EXTRA_PACKAGES
# aapt 1 and the API 29 framework-res need four rewrites of the AARs' values: <id> tags become
# <item type="id">, <macro> lines go, android attributes lose a format given again, and android:lStar (API 31)
# leaves ColorStateListItem, whose R field then points at the library's own lStar attribute. material's
# macros are put in place where they are used (macros.py), its layouts' forward @id references become
# @+id, its percentage dimens become fractions, and its -v31 and later resources (for the API 31
# framework's colours) go.
set -e
target=$1; rsrc=$2; framework=$3; packages=$4
rm -rf "$target/aar-res"; mkdir -p "$target/aar-res" "$rsrc"
dirs=""
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"; mkdir -p "$out"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
  [ -d "$out/res" ] || continue
  case $name in material-1*)
    python3 "$(dirname "$0")/macros.py" "$out/res"; rm -rf "$out"/res/*-v3[1-9]
    sed -i 's#="@id/#="@+id/#g' "$out"/res/layout*/*.xml
    sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' "$out"/res/values/values.xml;;
  esac
  for f in "$out"/res/values*/*.xml; do
    [ -f "$f" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#; /<macro /d; /<attr name="android:lStar"\/>/d' "$f"
  done
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
  dirs="$dirs -S $out/res"
done
aapt package -f -m --auto-add-overlay -J "$rsrc" -M src/main/AndroidManifest.xml -S src/main/res $dirs \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$packages"
find "$rsrc" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
