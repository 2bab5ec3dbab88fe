#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis, creates the auth database with its schema and
# the stand-in's sample data, and starts the stand-in for sys-service and hs-service on port 9100.
set -e
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    apt-get update -qq && apt-get install -y -qq mariadb-server redis-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe >/dev/null 2>&1 &)
    for i in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes >/dev/null
mysql -e "CREATE DATABASE IF NOT EXISTS eltavel_auth DEFAULT CHARSET utf8mb4;
    CREATE USER IF NOT EXISTS 'auth'@'%' IDENTIFIED BY 'auth'; GRANT ALL ON eltavel_auth.* TO 'auth'@'%';"
mysql --default-character-set=utf8mb4 eltavel_auth < ../src/main/resources/schema.sql
mysql --default-character-set=utf8mb4 eltavel_auth < data.sql
[ -d node_modules ] || npm ci --silent --no-audit --no-fund
pkill -f "node stand-in.js" && sleep 1 || true
nohup node stand-in.js > stand-in.log 2>&1 &
for i in $(seq 30); do grep -q listening stand-in.log && break; sleep 1; done
grep listening stand-in.log
