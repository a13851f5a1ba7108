#!/usr/bin/env bash
# aapt.sh: runs Debian's aapt over the app's res and every unpacked AAR's res.
# Writes R.java for the app package, the core's package and every library package (--extra-packages),
# and the resource apk Robolectric loads (test_config.properties: android_resource_apk).
# Needs: apt-get install aapt android-framework-res
# Inputs (env): APP_PACKAGE EXTRA_APP_PACKAGES MANIFEST APP_RES AAR_DIR GEN_DIR APK_OUT FRAMEWORK_RES
set -euo pipefail
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

res_args=(-S "$APP_RES")      # the first -S wins; the AARs' res dirs are overlays (--auto-add-overlay)
extra_pkgs=(${EXTRA_APP_PACKAGES//:/ })
while IFS= read -r mf; do
  dir=$(dirname "$mf")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$mf" | head -n1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then extra_pkgs+=("$pkg"); fi
done < <(find "$AAR_DIR" -name AndroidManifest.xml -not -path "$AAR_DIR/*/res/*" | LC_ALL=C sort)

asset_args=(); [ -d "${APP_ASSETS:-}" ] && asset_args=(-A "$APP_ASSETS")
extra=$(printf '%s\n' "${extra_pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$APK_OUT")"

aapt package -f -m \
  --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${asset_args[@]}" \
  "${res_args[@]}" \
  -J "$GEN_DIR" \
  --extra-packages "$extra" \
  --output-text-symbols "$(dirname "$APK_OUT")" \
  -F "$APK_OUT"
echo "aapt: R written for $APP_PACKAGE and $(echo "$extra" | tr ':' '\n' | wc -l) more packages"
