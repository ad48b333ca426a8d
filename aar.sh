#!/bin/sh
# Unpacks the AARs into target/classes; aapt links their resources and the app's.
set -e
mkdir -p target/aar target/r
for aar; do
  d=target/aar/${aar##*/}
  unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res" && find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res $res --extra-packages ${pkgs#:} -J target/r -F target/app.apk
javac -d target/classes $(find target/r -name R.java)
