#!/usr/bin/env bash
# Builds every joined part and runs all tests (the README's test command).
set -euo pipefail
cd "$(dirname "$0")"
# Mondrian (the cube datamarts' OLAP engine) comes from Debian's libmondrian-java, read by pom.xml from /usr/share/maven-repo.
[ -f /usr/share/maven-repo/mondrian/mondrian/3.11.0.1/mondrian-3.11.0.1.jar ] || { $(command -v sudo || true) apt-get update && $(command -v sudo || true) apt-get install -y libmondrian-java; }
mvn -B -ntp install
