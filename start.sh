#!/bin/bash
# Starts the app in Robolectric with the server stand-in; takes commands on standard input.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt > target-build.log 2>&1 || { cat target-build.log; exit 1; }
rm -f target-build.log
# FAUNA_RELEASE=1: the app runs as its release build, its release address's host resolved to this machine.
exec java ${FAUNA_RELEASE:+-Dfauna.release=true -Djdk.net.hosts.file=stubs/server/release-hosts} -Drobolectric.usePreinstrumentedJars=false -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -cp target/test-classes:target/classes:$(cat target/test-cp.txt) com.galbeto.fauna.start.Start
