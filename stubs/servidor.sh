#!/usr/bin/env bash
# Starts the score server stand-in: MariaDB with the sample season (libertadores2017.sql) and PHP's
# built-in server on 127.0.0.1:80 serving dados_libertadores.php. Installs Debian's mariadb-server,
# php-cli and php-mysql first where they are missing. Run as root.
set -euo pipefail
cd "$(dirname "$0")"

need=""
[ -x /usr/sbin/mariadbd ] || need="$need mariadb-server"
command -v php >/dev/null || need="$need php-cli"
php -m 2>/dev/null | grep -qx mysqli || need="$need php-mysql"
if [ -n "$need" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need
fi

if ! mariadb-admin ping --silent 2>/dev/null; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  mysqld_safe >/dev/null 2>&1 &
  for _ in $(seq 30); do mariadb-admin ping --silent 2>/dev/null && break; sleep 1; done
fi
mariadb < libertadores2017.sql

if ! curl -s -o /dev/null "http://127.0.0.1/dados_libertadores.php?select=SELECT%201"; then
  nohup php -S 127.0.0.1:80 -t . >/tmp/placar-dados.log 2>&1 &
  sleep 1
fi
echo "score server stand-in on http://127.0.0.1/dados_libertadores.php"
