#!/bin/bash
# Starts the app in Robolectric with the server stand-in; takes commands on standard input.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt > target-build.log 2>&1 || { cat target-build.log; exit 1; }
rm -f target-build.log
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -cp target/test-classes:target/classes:$(cat target/test-cp.txt) com.galbeto.fauna.start.Start
