#!/usr/bin/env bash
# Builds every joined part and runs all tests (the README's test command).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp install
