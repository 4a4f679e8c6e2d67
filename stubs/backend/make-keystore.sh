#!/usr/bin/env bash
# Makes the backend stand-in's server key (target/backend/keystore.jks) and a trust store holding its
# certificate (target/backend/truststore.jks), password changeit, when missing or older than the
# hosts file. The certificate names every host in stubs/backend/hosts and *.vendor.example.
set -euo pipefail
cd "$(dirname "$0")/../.."
D=target/backend
HOSTS=stubs/backend/hosts
if [ -f "$D/keystore.jks" ] && [ -f "$D/truststore.jks" ] && [ "$D/keystore.jks" -nt "$HOSTS" ]; then
  exit 0
fi
mkdir -p "$D"
rm -f "$D/keystore.jks" "$D/truststore.jks" "$D/backend.crt"
SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$HOSTS")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=client.vendor.example" -ext "SAN=${SAN}dns:*.vendor.example,ip:127.0.0.1" \
  -keystore "$D/keystore.jks" -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$D/keystore.jks" -storepass changeit -file "$D/backend.crt"
keytool -importcert -noprompt -alias backend -file "$D/backend.crt" \
  -keystore "$D/truststore.jks" -storetype JKS -storepass changeit
