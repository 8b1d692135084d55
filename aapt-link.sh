#!/bin/sh
# Unpacks every AAR that Maven copied to target/aars, puts its classes into target/classes and
# links its resources with the app's own (and the app's assets) by aapt, writing R classes and
# target/resources.ap_.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
S="-S src/main/res"; P=""
for aar in target/aars/*.aar; do
  d=target/aars/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*' 2>/dev/null || true
  # the old support library (CompactCalendarView calls its classes) repeats androidx core's
  # resources under other names: only its classes are taken
  [ "$(basename "$aar")" = support-compat.aar ] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt reads <item type="id"> but not the shorter <id> that newer libraries write
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    S="$S -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    P="$P${P:+:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  ${P:+--extra-packages $P} -F target/resources.ap_
