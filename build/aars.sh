#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars, puts their
# classes into target/classes, and has aapt make R (the app's and the AARs', with the same ids) and
# target/app.ap_, which Robolectric reads.
set -e
t=target
out=$t/generated-sources/r
rm -rf $t/aar $out
mkdir -p $t/classes $out
res="-S src/main/res"
pkgs=
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    [ -n "$(ls "$d/res" 2>/dev/null)" ] && res="$res -S $d/res"
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res --extra-packages ${pkgs#:} \
    -I /usr/share/android-framework-res/framework-res.apk -J $out -F $t/app.ap_
