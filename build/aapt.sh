#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources through Debian's aapt:
# writes com.telrivo.zkyp.R and each library's R (final ids) and the resource package Robolectric reads.
set -euo pipefail
aars=$1 gen=$2 apk=$3
framework=/usr/share/android-framework-res/framework-res.apk
args=() packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects <id name="x"/> in value files.
    { grep -rlE '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" -F "$apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
