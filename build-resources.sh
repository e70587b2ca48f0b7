#!/bin/sh
# Run by Maven before compiling: unpacks the AARs' classes and compiles the resources with aapt.
set -e
cd target
res=""
for aar in deps/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    case "$aar" in
        *androidx.*) out=test-classes ;;
        *) out=classes; res="$res -S $dir/res" ;;
    esac
    mkdir -p "$dir/res" $out r
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d $out
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res -J r -F app.ap_ --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.cardview:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.transition
