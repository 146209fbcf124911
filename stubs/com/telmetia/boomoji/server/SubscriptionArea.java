/*
 * Part of the backend stand-in (see BooServer): the subscription service of SubService and
 * CheckReleaseService. The release check answers the release held for the app's bundle id
 * (BooServer.setRelease). The subscription check answers unpaid (expiry 0) for every purchase: the
 * store's purchases can't be verified here. Only test code can mark a purchase paid (paidUntil is
 * package-private; see the tests' BackendRule).
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.json;
import static com.telmetia.boomoji.server.BooServer.reply;
import static com.telmetia.boomoji.server.BooServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class SubscriptionArea {

    /**
     * Expiry (ms) of the purchases paid for, by key(sku, purchase token). Written by tests only.
     */
    final Map<String, Long> paidUntil = new ConcurrentHashMap<>();
    private final Map<String, Object> releases = new ConcurrentHashMap<>();
    private final AtomicInteger appSyncs = new AtomicInteger();

    SubscriptionArea(final BooServer server) {
        server.on("GET", "/api/app_check_v2", request -> reply(200, releases.get(String.valueOf(request.query("boundle_id")))));
        server.on("GET", "/api/app_sync", request -> reply(200, appSyncs.incrementAndGet()));
        server.on("POST", "/api/fcm_sync", request -> {
            server.fcmTokens.add(request.json());
            return reply(200, "OK");
        });
        // SubApi's path ends in a space, which Retrofit's url parsing trims
        server.on("POST", "/sub/v1/check", this::check);
    }

    static String key(String sku, String purchaseToken) {
        return sku + " " + purchaseToken;
    }

    void setRelease(String bundleId, int type, int priceType, String normalProductId, String favorableProductId,
                    String normalStatisticKey, String favorableStatisticKey) {
        releases.put(bundleId, json("type", type, "price_type", priceType,
                "product_id", json("normal", normalProductId, "favorable", favorableProductId),
                "product_type", json("normal", normalStatisticKey, "favorable", favorableStatisticKey)));
    }

    /**
     * {data: {package_name, sku, token}}: until when that purchase is paid (0: not paid), and the
     * server's time to compare with.
     */
    private Object check(BooServer.Request request) {
        JsonElement data = request.json().get("data");
        JsonObject purchase = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        Long expiry = paidUntil.get(key(string(purchase, "sku"), string(purchase, "token")));
        return reply(200, json("expiry_time", expiry == null ? 0L : expiry, "server_time", System.currentTimeMillis()));
    }
}
