#!/usr/bin/env bash
# One-time machine setup for the Android-on-Maven build (Debian bookworm, as root).
# Java 17 and Maven 3.8.7 are already on the machine; everything else comes from Maven Central at build time
# (Kotlin compiler + Compose plugin, AndroidX AARs, Robolectric, android-all 15, nativeruntime-dist-compat).
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -d /usr/share/fonts/truetype/dejavu ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip fonts-dejavu-core
fi
aapt version
