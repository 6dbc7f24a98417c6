#!/usr/bin/env bash
# Builds, starts the stand-in server, routes examples/apply.json through examples/flow.json with
# the start, and stops the stand-in server. Usage: ./run-example.sh [flow.json apply.json]
set -euo pipefail
cd "$(dirname "$0")"
port="${STANDIN_PORT:-18080}"
mvn -B -q -DskipTests package
mkdir -p logs
java -jar stubs/target/stubs-1.0.0-exec.jar --server.port="$port" > logs/stand-in.log 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 1 120); do
  curl -s -o /dev/null -X POST "http://localhost:$port/privilege/user/isSuperAdmin?userId=0&enterpriseId=0" && break
  kill -0 "$server" 2>/dev/null || { cat logs/stand-in.log; exit 1; }
  sleep 0.5
done
java -jar flow-core/target/flow-core-1.0.0.jar --standin.port="$port" "${1:-examples/flow.json}" "${2:-examples/apply.json}"
