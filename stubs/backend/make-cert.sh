#!/bin/bash
# Stand-in for the TV backend (not the real service): makes its TLS certificate during the build,
# never committed. One EC key pair whose SAN holds every name of stubs/backend/hosts (and 127.0.0.1)
# goes to target/backend/server.p12 (the server's key store); the certificate alone goes to
# target/backend/trust.p12, the javax.net.ssl.trustStore of the tests and of the start command.
set -euo pipefail
cd "$(dirname "$0")/../.."
H=stubs/backend/hosts O=target/backend P=changeit
[ -f $O/trust.p12 ] && [ $O/trust.p12 -nt $H ] && [ $O/trust.p12 -nt "$0" ] && exit 0
rm -rf $O; mkdir -p $O
SAN=$(awk '!/^#/ && NF { for (i = 2; i <= NF; i++) printf "DNS:%s,", $i }' $H)IP:127.0.0.1
{ keytool -genkeypair -alias server -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA \
  -dname "CN=api.tvstream.example" -ext "SAN=$SAN" -startdate -1d -validity 3650 \
  -storetype PKCS12 -keystore $O/server.p12 -storepass $P -keypass $P
keytool -exportcert -rfc -alias server -keystore $O/server.p12 -storepass $P -file $O/server.crt
keytool -importcert -noprompt -alias server -file $O/server.crt -storetype PKCS12 -keystore $O/trust.p12 -storepass $P
} >$O/keytool.log 2>&1 || { cat $O/keytool.log; exit 1; }
