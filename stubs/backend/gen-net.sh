#!/bin/bash
# Stand-in network setup for the backend stand-in: from hosts.txt writes OUTDIR/hosts (every name, localhost and
# this machine's name -> 127.0.0.1, read through -Djdk.net.hosts.file), OUTDIR/stub.p12 (server key, SAN = every
# name + 127.0.0.1) and OUTDIR/trust.p12 (its certificate as trusted). Password "changeit". Usage: gen-net.sh OUTDIR
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:?usage: gen-net.sh OUTDIR}
mkdir -p "$out"
if [ "$out/trust.p12" -nt "$here/hosts.txt" ] && [ "$out/hosts" -nt "$here/hosts.txt" ] && [ -s "$out/stub.p12" ]; then
  exit 0
fi
names=$( (grep -v '^\s*\(#\|$\)' "$here/hosts.txt"; echo localhost; hostname) | tr -d ' \r' | sort -u)
rm -f "$out/hosts" "$out/stub.p12" "$out/trust.p12" "$out/stub.pem"
for n in $names; do echo "127.0.0.1 $n"; done > "$out/hosts"
san=$(for n in $names; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -startdate -1d \
  -dname CN=localhost -ext "SAN=$san" -storetype PKCS12 -keystore "$out/stub.p12" \
  -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore "$out/stub.p12" -storetype PKCS12 -storepass changeit \
  -file "$out/stub.pem"
keytool -importcert -noprompt -alias stub -file "$out/stub.pem" -storetype PKCS12 -keystore "$out/trust.p12" \
  -storepass changeit
