#!/usr/bin/env bash
# Starts the program as its host would: builds, then runs cn.evnono.edu.host.HostLoop (src/test/java),
# which starts the backend stand-in, launches the manifest's launcher activity under Robolectric and
# reads commands (show | tap <id name or text> | hold <id name or text> | swipe <id name or text> up|down|left|right
# | type <id name> <text> | back | quit) from standard input.
# On x86_64 Linux it also writes the screen to target/screen.png (HOST_PNG overrides) after each command.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
props=(-Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED "-Dcamera.image=${CAMERA_IMAGE:-}" "-Dgallery.image=${GALLERY_IMAGE:-}")
if [ "$(uname -sm)" = "Linux x86_64" ]; then
  props+=(-Drobolectric.graphicsMode=NATIVE "-Dhost.png=${HOST_PNG:-target/screen.png}")
fi
exec java "${props[@]}" -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore cn.evnono.edu.host.HostLoop
