#!/usr/bin/env bash
# Runs the app for a person, with Robolectric as its host (see README): builds the test classes,
# then starts com.calrovia.lsdoctor.host.AppHost, which reads commands from standard input.
# Usage: scripts/run-app.sh [DATA_FILE] [PICTURES_DIR]
#   DATA_FILE: the stand-in server's starting data (default data if none or empty);
#   PICTURES_DIR: the folder whose pictures are the phone's gallery (a few plain ones if none).
set -euo pipefail
options=()
[ -n "${1:-}" ] && options+=(-Dhost.data="$(realpath "$1")")
[ -n "${2:-}" ] && options+=(-Dhost.pictures="$(realpath "$2")")
cd "$(dirname "$0")/.."
build=${BUILD_DIR:-$PWD/target}
mvn -q -B test-compile dependency:build-classpath -Dbuild.dir="$build" \
  -Dmdep.outputFile="$build/test-classpath.txt" -Dmdep.includeScope=test >&2 < /dev/null
exec java @scripts/jvm.args "${options[@]}" \
  -cp "$build/test-classes:$build/classes:$(cat "$build/test-classpath.txt")" com.calrovia.lsdoctor.host.AppHost
