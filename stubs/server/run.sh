#!/usr/bin/env bash
# Starts or stops the stand-in server for the remote services the app calls (see StubServer.java).
#   stubs/server/run.sh start   compiles to target/stub-server/classes, starts it in the background
#                               (pid in target/stub-server/server.pid, log in server.log) and waits
#                               until it answers; it writes target/stub-server/truststore.jks
#   stubs/server/run.sh stop    stops the server that start started
# Ports 80 and 443 need root (or CAP_NET_BIND_SERVICE); STUB_HTTP_PORT / STUB_HTTPS_PORT override them.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub-server
pidfile=$out/server.pid
http=${STUB_HTTP_PORT:-80}
https=${STUB_HTTPS_PORT:-443}

running() { [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; }

case "${1:-}" in
  start)
    if running; then echo "stub server already running (pid $(cat "$pidfile"))"; exit 0; fi
    mkdir -p "$out/classes"
    javac -nowarn -d "$out/classes" stubs/server/*.java
    : > "$out/server.log"
    nohup java -cp "$out/classes" StubServer --data stubs/data --hosts stubs/hosts --out "$out" \
      --http "$http" --https "$https" >> "$out/server.log" 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 60); do
      if grep -q "stub server ready" "$out/server.log"; then
        echo "stub server started (pid $(cat "$pidfile")), trust store $out/truststore.jks"; exit 0
      fi
      if ! running; then break; fi
      sleep 0.5
    done
    echo "stub server did not start:" >&2; cat "$out/server.log" >&2; exit 1
    ;;
  stop)
    if running; then kill "$(cat "$pidfile")"; echo "stub server stopped"; else echo "stub server not running"; fi
    rm -f "$pidfile"
    ;;
  *)
    echo "usage: $0 start|stop" >&2; exit 2
    ;;
esac
