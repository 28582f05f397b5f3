#!/usr/bin/env bash
# Builds every joined part and runs all tests (the README's test command).
set -euo pipefail
cd "$(dirname "$0")"
# Mondrian (the cube datamarts' OLAP engine) comes from Debian's libmondrian-java, read by pom.xml from /usr/share/maven-repo.
[ -f /usr/share/maven-repo/mondrian/mondrian/3.11.0.1/mondrian-3.11.0.1.jar ] || { $(command -v sudo || true) apt-get update && $(command -v sudo || true) apt-get install -y libmondrian-java; }
# MariaDB (Debian's mariadb-server), where the pos CashSlipReport test runs: installed when missing, started when not
# running (no systemd needed), with the user pos (password pos) that may make the databases named pos_*.
SUDO=$(command -v sudo || true)
[ -x /usr/sbin/mariadbd ] || { $SUDO apt-get update && $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server; }
if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
	$SUDO service mariadb start || { $SUDO install -d -o mysql -g mysql /run/mysqld && { $SUDO mysqld_safe >/dev/null 2>&1 & }; }
	for _ in $(seq 60); do $SUDO mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
$SUDO mariadb -e "CREATE USER IF NOT EXISTS 'pos'@'localhost' IDENTIFIED BY 'pos'; GRANT ALL ON \`pos\\_%\`.* TO 'pos'@'localhost'"
mvn -B -ntp install
