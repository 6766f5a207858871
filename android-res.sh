#!/bin/sh
# Run by Maven (generate-sources) after dependency:build-classpath wrote target/aars.txt.
# Unpacks every AAR, copies its classes into target/classes, patches the res/ syntax that aapt v1
# can't read, links app + library res/ and assets into target/resources.ap_ against the
# API 29 framework-res.apk, then compiles R for the app and for every library package.
set -eu
T=target; A=$T/aar; G=$T/generated-sources/r
rm -rf $A $G $T/classes; mkdir -p $A $G $T/classes  # always fresh: R ids get inlined
res=""; pkgs=""
for f in $(tr ':' ' ' < $T/aars.txt); do
  d=$A/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then  # first package="..." only (a comment may repeat it)
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# aapt2-only syntax: <id name=../>, format= on a redeclared android: attr
find $A -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
  -e 's#</id>#</item>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# forward @id/ references inside one layout
find $A -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ -J $G --extra-packages "${pkgs#:}"
javac -nowarn -encoding UTF-8 -d $T/classes $(find $G -name R.java)
