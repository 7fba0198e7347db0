#!/usr/bin/env bash
# Makes a self-signed certificate for the hosts that the tests serve on this machine (named in
# src/test/resources/hosts): a key store for the test server and a trust store for the app's clients.
set -euo pipefail
d=target/test-tls
[ -f "$d/trust.p12" ] && exit 0
mkdir -p "$d"
keytool -genkeypair -keystore "$d/server.p12" -storepass changeit -alias server -keyalg RSA \
  -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:api.radio.example,dns:s3.amazonaws.com,dns:localhost
keytool -exportcert -keystore "$d/server.p12" -storepass changeit -alias server -file "$d/server.cer"
keytool -importcert -noprompt -keystore "$d/trust.p12" -storepass changeit -alias server -file "$d/server.cer"
