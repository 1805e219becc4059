#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), from the project base dir.
set -euo pipefail
T=target A=target/aars FW=/usr/share/android-framework-res/framework-res.apk
# 0. the main sources: src/main/java less the paths in build-excluded.txt (a file, or a folder ending in /)
M=$T/src/main; rm -rf $M; mkdir -p $M
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#src/main/java/#') |
  awk 'NR==FNR { sub(/[ \t]+$/, ""); if ($0 != "" && $0 !~ /^#/) ex[$0] = 1; next }
       { for (k in ex) if ($0 == k || (k ~ /\/$/ && index($0, k) == 1)) next; sub(/^src\/main\/java\//, ""); print }' \
    build-excluded.txt - | (cd src/main/java && xargs -r cp -p --parents -t ../../../$M)
# the test manifest: the app's, plus the activity ui-test-manifest gives Compose tests (library manifests are not merged)
mkdir -p $T/test-manifest; sed 's#</application>#  <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n  </application>#' \
  src/main/AndroidManifest.xml > $T/test-manifest/AndroidManifest.xml
# nothing changed since the last complete run? then target/ is up to date
[ -f $T/android-prep.done ] && [ -z "$(find pom.xml $0 src/main/AndroidManifest.xml src/main/res src/main/assets -newer $T/android-prep.done 2>/dev/null)" ] && exit 0
# 1. unzip each AAR; its classes.jar (and libs/*.jar) onto the class path:
#    main AARs -> target/classes, test-only AARs -> target/test-classes
for s in main test; do
  out=$T/classes; [ $s = test ] && out=$T/test-classes
  mkdir -p $out $T/aarx/$s
  for f in $A/$s/*.aar; do d=$T/aarx/$s/$(basename $f .aar); rm -rf $d; unzip -qo $f -d $d; done
  for j in $T/aarx/$s/*/classes.jar $T/aarx/$s/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
# 2. resources: app res first (wins), every AAR's res as auto-added overlay -> resources.ap_ + app R + R.txt
RES=(-S src/main/res)
for d in $T/aarx/main/*/; do
  if [ -d $d/res ]; then
    RES+=(-S $d/res)
    # Debian's aapt is v1 and links against API-29 framework-res: drop -v30+ folders, rewrite aapt2-only syntax
    find $d/res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find $d/res -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  fi
done
# android: attrs unknown to the API-29 framework (e.g. lStar): rename to a private attr with the same R field name
FWATTRS=$(aapt dump resources $FW | sed -n 's#.*android:attr/\([A-Za-z_0-9]*\):.*#\1#p' | sort -u)
for u in $(cat $T/aarx/main/*/res/values*/*.xml | grep -oE 'name="android:\w+"' | cut -d: -f2 | tr -d '"' | sort -u | comm -23 - <(echo "$FWATTRS")); do
  sed -i -E "s#<attr name=\"android:$u\"\s*/>#<attr name=\"android_$u\" format=\"float|integer|reference|color|dimension|boolean|string\"/>#g; s#name=\"android:$u\"#name=\"android_$u\"#g" $T/aarx/main/*/res/values*/*.xml
done
G=$T/generated-sources/r; rm -rf $G; mkdir -p $G
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $G --output-text-symbols $T -F $T/resources.ap_
# the tests' resource APK: the same resources under the test manifest
aapt package -f --auto-add-overlay --no-version-vectors -M $T/test-manifest/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I $FW -F $T/test-resources.ap_
# 3. library R classes, as AGP makes them: each AAR's own symbols (its R.txt) with the ids of the merged table
for d in $T/aarx/main/*/; do [ -s $d/R.txt ] && cat $d/R.txt >> $G/$(grep -om1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2).txt; done
for f in $G/*.txt; do
  p=$(basename $f .txt); mkdir -p $G/${p//.//}
  sort -k2,3 -u $f | awk -v p=$p 'NR==FNR { k=$2" "$3; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); v[k]=$0; next }
    FNR==1 { print "package " p "; public final class R {" }
    ($2" "$3) in v { if ($2 != t) { if (t) print "}"; t=$2; print "public static final class " t " {" }
                     print "public static final " $1 " " $3 " = " v[$2" "$3] ";" }
    END { if (t) print "}"; print "}" }' $T/R.txt - > $G/${p//.//}/R.java
done
javac -nowarn -d $T/classes $(find $G -name R.java)
touch $T/android-prep.done
