#!/bin/sh
set -e
command -v aapt2 >/dev/null || { apt-get update; apt-get install -y aapt ivy; }
B=build
rm -rf $B; mkdir -p $B/t/com/android/tools
java -jar /usr/share/java/ivy.jar -warn -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]"
npm i --prefix $B @capacitor/android@6.2.1
C=$B/node_modules/@capacitor/android/capacitor/src/main
aapt2 compile --dir $C/res -o $B/cap.zip
P=
for a in $B/lib/*.aar; do
  d=${a%.aar}; unzip -q $a -d $d
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && P=$P:$(sed -En 's/.*package="([^"]*).*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -o $B/app.apk --manifest src/main/AndroidManifest.xml --min-sdk-version 22 --target-sdk-version 34 -I $B/lib/android-all-*.jar \
  -A src/main/assets -A $C/assets --java $B/cls --custom-package com.getcapacitor.android --extra-packages ${P#:} $B/*.zip $B/lib/*.zip
J=$(ls $B/lib/*.jar $B/lib/*/classes.jar | tr '\n' :)
javac -d $B/cls -cp $J $(find src/main/java $C/java $B/cls -name '*.java')
javac -d $B/t -cp $J$B/cls $(find src/test/java -name '*.java')
echo android_resource_apk=$PWD/$B/app.apk > $B/t/com/android/tools/test_config.properties
java -cp $J$B/cls:$B/t:src/test/resources org.junit.runner.JUnitCore com.talmeno.roid.MainActivityTest
