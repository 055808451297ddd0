#!/usr/bin/env bash
# The app's start: builds it, starts the stand-in API server on this machine, then runs the app's launcher
# activity in Robolectric (stubs/phone/Phone.java), pointed at that server, reading typed lines from stdin.
# Settings: PORT (default 8089), EVVELIO_ACCOUNT (the stand-in Google/Facebook account), EVVELIO_B2B (the email domain
# of the server's company accounts, unset by default), SKIP_BUILD=1 (use the last build), APP_BUILD_DIR (the app
# module's build folder, default app/target), PHONE_PREFS (the app's preferences an earlier install left on the device:
# key=value words).
set -euo pipefail
cd "$(dirname "$0")/../.."
port=${PORT:-8089}
build=${APP_BUILD_DIR:-app/target}
if [ -z "${SKIP_BUILD:-}" ]; then mvn -q -B -ntp -DskipTests verify </dev/null >&2; fi
cp="$build/test-classes:$build/classes:$(cat "$build/test.classpath")"
java -Devvelio.stub.b2b="${EVVELIO_B2B:-}" -cp "$cp" ru.evvelio.stub.server.StubServer "$port" >"$build/stub-server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (echo >/dev/tcp/127.0.0.1/"$port") 2>/dev/null && break; sleep 0.2; done
java -Devvelio.server="http://127.0.0.1:$port" -Devvelio.stub.account="${EVVELIO_ACCOUNT:-reader@example.com}" -Dphone.prefs="${PHONE_PREFS:-}" \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Drobolectric.logging=stderr \
  -cp "$cp" ru.evvelio.phone.Phone 2>"$build/phone.log"
