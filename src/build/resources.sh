#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs that Maven copied, puts their classes on the class paths,
# makes R and the resource package with aapt, and writes Robolectric's test config.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/generated-sources/r"
mkdir -p "$target/tmp" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # unpack <aar folder> <classes folder>: echoes each unpacked folder
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		dir=${aar%.aar}
		rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
		for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
			[ -e "$jar" ] && unzip -qo "$jar" -d "$2"
		done
		echo "$dir"
	done
}

resources=(-S "$base/src/main/res")
packages=()
for dir in $(unpack "$target/aar" "$target/classes"); do
	if [ -d "$dir/res" ]; then
		# aapt v1 does not know aapt2's short <id name="x"/> form.
		find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
		resources+=(-S "$dir/res")
	fi
	package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
	# androidx.core's R stands in the sources already.
	if [ -s "$dir/R.txt" ] && [ "$package" != androidx.core ]; then
		packages+=("$package")
	fi
done
unpack "$target/test-aar" "$target/test-classes" > /dev/null

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
	-M "$base/src/main/AndroidManifest.xml" -I "$framework" "${resources[@]}" -A "$base/src/main/assets" \
	--ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini' \
	${extra:+--extra-packages "$extra"} -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.tortevik
PROPS
