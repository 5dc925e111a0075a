#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar*, rewrites their resources for Debian's aapt (v1) and generates R and resources.ap_.
set -e
T=target
rm -rf $T/aar-res $T/aar-tmp
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r

# classes.jar and libs/*.jar of each AAR in $1 into folder $2, less the paths given after.
unpack_classes() {
  local dir=$1 out=$2; shift 2
  for aar in $dir/*.aar; do
    rm -rf $T/aar-tmp; unzip -qo "$aar" 'classes.jar' 'libs/*' -d $T/aar-tmp 2>/dev/null || true
    for jar in $T/aar-tmp/classes.jar $T/aar-tmp/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x 'META-INF/*' "$@" >/dev/null 2>&1 || [ $? -eq 11 ]
    done
  done
  rm -rf $T/aar-tmp
}
unpack_classes $T/aar-support $T/classes 'androidx/*'
unpack_classes $T/aar $T/classes
unpack_classes $T/aar-test $T/test-classes

res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" 'res/*' -d $T/aar-res/$name 2>/dev/null || continue
  r=$T/aar-res/$name/res
  rm -rf $r/*-v3[0-9]*
  find $r -path '*/values*/*.xml' -exec perl -pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
    s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
    s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g' {} +
  find $r \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  res_args+=(-S $r)
done

packages=com.google.android.material:androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget
packages+=:androidx.core:androidx.transition:androidx.recyclerview:androidx.fragment:androidx.cardview
packages+=:androidx.coordinatorlayout:androidx.viewpager2:androidx.savedstate:androidx.lifecycle.viewmodel
packages+=:androidx.lifecycle.runtime:androidx.drawerlayout:com.afollestad.materialdialogs
packages+=:me.zhanghai.android.materialprogressbar:android.support.compat:android.support.v7.recyclerview

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $packages
