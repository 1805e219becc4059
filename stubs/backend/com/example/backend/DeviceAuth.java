// Stand-in for the TV backend (not the real service): device sign-in. Onboarding token, registration
// of the device's public key and fingerprint, a fresh nonce per challenge, the signed nonce checked
// with the registered key; then the subscription answer, which stays unpaid (see
// Backend.isSubscriptionActive), and tokens for the other endpoints.
package com.example.backend;

import com.example.backend.Backend.Reply;
import com.example.backend.Backend.Request;
import com.example.backend.Backend.Route;
import com.example.backend.Backend.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DeviceAuth {
    static final Duration ONBOARDING_TOKEN_LIFE = Duration.ofDays(7);
    static final Duration NONCE_LIFE = Duration.ofMinutes(5);
    static final Duration TOKEN_LIFE = Duration.ofHours(24);
    static final Duration THROTTLE_WINDOW = Duration.ofMinutes(10);
    static final int THROTTLE_REQUESTS = 5, LOCK_AFTER_BAD_SIGNATURES = 5;
    static final Duration LOCK_TIME = Duration.ofMinutes(15);

    /** A registered device, by MAC address. Tests may read and change it. */
    public static final class Device {
        public final int id;
        public final String mac;
        public String publicKeyPem, fingerprint, label, status;
        public Integer subscriberId;
        public Instant lastVerifiedAt, lockedUntil;
        public int badSignatures;
        PublicKey publicKey;

        Device(int id, String mac) {
            this.id = id;
            this.mac = mac;
        }
    }

    private record OnboardingToken(String mac, Instant expiresAt) {}

    private record Nonce(String mac, String value, Instant expiresAt) {}

    public final Map<String, Device> devices = new HashMap<>();
    private final Map<String, OnboardingToken> onboardingTokens = new HashMap<>();
    private final Map<String, List<Instant>> onboardingRequests = new HashMap<>();
    private final Map<String, Nonce> nonces = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastDeviceId;
    private final Backend backend;

    DeviceAuth(Backend backend) {
        this.backend = backend;
    }

    void addRoutes(List<Route> routes) {
        routes.add(new Route("POST", "/api/v1/device/request-onboarding-token", false, (r, m, s) -> onboarding(r)));
        routes.add(new Route("POST", "/api/v1/device/register", false, (r, m, s) -> register(r)));
        routes.add(new Route("POST", "/api/v1/device/challenge", false, (r, m, s) -> challenge(r)));
        routes.add(new Route("POST", "/api/v1/authenticate", false, (r, m, s) -> authenticate(r)));
    }

    /** The session of an Authorization value ("Bearer <token>" or the bare token), or null. */
    Session session(String authorization) {
        if (authorization == null) return null;
        Session s = sessions.get(authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim());
        return s != null && s.expiresAt().isAfter(Instant.now()) ? s : null;
    }

    private Reply onboarding(Request r) {
        String mac = mac(r);
        if (mac == null) return Backend.error(422, "The mac_address field is required.");
        if (devices.containsKey(mac)) return Backend.error(409, "Device already registered");
        Instant now = Instant.now();
        List<Instant> recent = onboardingRequests.computeIfAbsent(mac, k -> new ArrayList<>());
        recent.removeIf(t -> t.isBefore(now.minus(THROTTLE_WINDOW)));
        if (recent.size() >= THROTTLE_REQUESTS) {
            JsonObject body = Backend.message("Too many onboarding requests");
            body.addProperty("retry_after", Duration.between(now, recent.get(0).plus(THROTTLE_WINDOW)).toSeconds() + 1);
            return new Reply(429, body);
        }
        recent.add(now);
        String token = HexFormat.of().formatHex(bytes(24));
        onboardingTokens.put(token, new OnboardingToken(mac, now.plus(ONBOARDING_TOKEN_LIFE)));
        JsonObject body = Backend.message("Onboarding token issued");
        body.addProperty("token", token);
        body.addProperty("expires_at", now.plus(ONBOARDING_TOKEN_LIFE).toString());
        body.addProperty("expires_in_days", ONBOARDING_TOKEN_LIFE.toDays());
        return new Reply(201, body);
    }

    private Reply register(Request r) {
        String mac = mac(r), token = r.string("onboarding_token"), pem = r.string("public_key");
        String fingerprint = r.string("device_fingerprint");
        if (mac == null || token == null || pem == null || fingerprint == null || fingerprint.isEmpty())
            return Backend.error(422, "onboarding_token, mac_address, public_key and device_fingerprint are required.");
        if (devices.containsKey(mac)) return Backend.error(409, "Device already registered");
        OnboardingToken issued = onboardingTokens.get(token);
        if (issued == null || !issued.mac.equals(mac) || issued.expiresAt.isBefore(Instant.now()))
            return Backend.error(401, "Invalid or expired onboarding token");
        PublicKey key;
        try {
            String base64 = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
                    .replaceAll("\\s", "");
            key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            return Backend.error(422, "Invalid public key");
        }
        onboardingTokens.remove(token);
        Device device = new Device(++lastDeviceId, mac);
        device.publicKeyPem = pem;
        device.publicKey = key;
        device.fingerprint = fingerprint;
        device.label = r.string("device_label");
        // New devices are linked to the subscriber the data names (none: "pending", challenge gives 428).
        JsonElement linkTo = backend.catalog.data.get("new_devices_subscriber_id");
        device.subscriberId = linkTo == null || linkTo.isJsonNull() ? null : linkTo.getAsInt();
        device.status = device.subscriberId == null ? "pending" : "active";
        devices.put(mac, device);
        JsonObject d = new JsonObject();
        d.addProperty("id", device.id);
        d.addProperty("mac_address", mac);
        d.addProperty("status", device.status);
        d.addProperty("subscriber_id", device.subscriberId);
        JsonObject body = Backend.message("Device registered");
        body.add("device", d);
        return new Reply(201, body);
    }

    private Reply challenge(Request r) {
        Device device = devices.get(mac(r));
        Reply refused = refusal(device, r);
        if (refused != null) return refused;
        String nonceId = UUID.randomUUID().toString();
        Nonce nonce = new Nonce(device.mac, HexFormat.of().formatHex(bytes(32)), Instant.now().plus(NONCE_LIFE));
        nonces.put(nonceId, nonce);
        JsonObject body = new JsonObject();
        body.addProperty("nonce_id", nonceId);
        body.addProperty("nonce", nonce.value);
        body.addProperty("expires_at", nonce.expiresAt.toString());
        body.addProperty("expires_in", NONCE_LIFE.toSeconds());
        return Backend.ok(body);
    }

    private Reply authenticate(Request r) {
        Device device = devices.get(mac(r));
        Reply refused = refusal(device, r);
        if (refused != null) return refused;
        String nonceId = r.string("nonce_id");
        Nonce nonce = nonceId == null ? null : nonces.remove(nonceId);
        if (nonce == null || !nonce.mac.equals(device.mac) || nonce.expiresAt.isBefore(Instant.now()))
            return Backend.error(401, "Invalid or expired challenge");
        if (!verifies(device.publicKey, nonce.value, r.string("signature"))) {
            if (++device.badSignatures >= LOCK_AFTER_BAD_SIGNATURES) device.lockedUntil = Instant.now().plus(LOCK_TIME);
            return Backend.error(401, "Invalid signature");
        }
        device.badSignatures = 0;
        device.lastVerifiedAt = Instant.now();
        JsonObject subscriber = backend.catalog.find("subscribers", device.subscriberId);
        if (!backend.isSubscriptionActive(subscriber)) {
            JsonObject body = Backend.message("Subscription expired");
            body.addProperty("error", "subscription_expired");
            return new Reply(403, body);
        }
        String token = HexFormat.of().formatHex(bytes(32));
        sessions.put(token, new Session(token, device.mac, device.subscriberId, Instant.now().plus(TOKEN_LIFE)));
        JsonObject d = new JsonObject();
        d.addProperty("mac_address", device.mac);
        d.addProperty("status", device.status);
        d.addProperty("last_verified_at", device.lastVerifiedAt.toString());
        JsonObject body = Backend.message("Authenticated");
        body.addProperty("token", token);
        body.add("subscriber", subscriberJson(subscriber));
        body.add("device", d);
        return Backend.ok(body);
    }

    /** The answer that stops a challenge or authenticate for this device, or null to go on. */
    private Reply refusal(Device device, Request r) {
        if (device == null) return Backend.error(404, "Device not registered");
        if (!device.fingerprint.equals(r.string("device_fingerprint")))
            return Backend.error(409, "Device fingerprint mismatch");
        if (device.lockedUntil != null && device.lockedUntil.isAfter(Instant.now())) {
            JsonObject body = Backend.message("Device locked");
            body.addProperty("retry_after", Duration.between(Instant.now(), device.lockedUntil).toSeconds() + 1);
            return new Reply(423, body);
        }
        if (device.subscriberId == null) return Backend.error(428, "Device not linked to a subscriber");
        return null;
    }

    /** SubscriberInfo / SubscriberProfileResponse; is_active is the subscription answer. */
    JsonObject subscriberJson(JsonObject subscriber) {
        JsonObject o = new JsonObject();
        o.add("id", subscriber.get("id"));
        o.add("name", subscriber.get("name"));
        o.add("email", subscriber.get("email"));
        o.add("subscription_end_date", subscriber.get("subscription_end_date"));
        o.addProperty("is_active", backend.isSubscriptionActive(subscriber) ? 1 : 0);
        return o;
    }

    /** SHA256withECDSA (ASN.1 DER, Base64) over the nonce's UTF-8 bytes, with the registered key. */
    static boolean verifies(PublicKey key, String nonce, String signatureBase64) {
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(nonce.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signatureBase64));
        } catch (Exception e) {
            return false;
        }
    }

    private static String mac(Request r) {
        String mac = r.string("mac_address");
        return mac == null || mac.isBlank() ? null : mac.trim().toUpperCase();
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
