/*
 * Part of the backend stand-in (see BooServer): the coin server of PayServer and TigerService
 * (coins.shop.example/v1/). Per user (booid): the BooCoins balance, coin-pack orders, the four
 * treasure boxes and the daily lucky spin. An order is paid by a receipt of the payment SDK that
 * names it ("<order_id>:..."); the stand-in SDK only hands those out where test code lets it pay.
 * The shop (ShoppingService, same host) sells avatar and home items for BooCoins and lists what the
 * signed-in user bought.
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.json;
import static com.telmetia.boomoji.server.BooServer.reply;
import static com.telmetia.boomoji.server.BooServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class CoinArea {

    /** BooCoins of each coin pack the store sells. */
    private static final Map<String, Integer> PACKS = new HashMap<>();
    /** Packs a user can buy once only. */
    private static final Set<String> ONCE = new HashSet<>(Arrays.asList("com.telmetia.boomoji.100199"));
    /** Bonus on a user's first coin purchase. */
    private static final int FIRST_CHARGE = 100;
    /** What a lucky spin can win. */
    private static final List<Integer> SPIN_PRIZES = Arrays.asList(0, 10, 20, 30, 50, 100);

    static {
        PACKS.put("com.telmetia.boomoji.100099", 100);
        PACKS.put("com.telmetia.boomoji.100199", 250);
        PACKS.put("com.telmetia.boomoji.100299", 300);
        PACKS.put("com.telmetia.boomoji.100499", 500);
        PACKS.put("com.telmetia.boomoji.100999", 1200);
        PACKS.put("com.telmetia.boomoji.101999", 2400);
        PACKS.put("com.telmetia.boomoji.104999", 6800);
    }

    private static class Wallet {
        long coins;
        int paidOrders;
        Set<String> bought = new HashSet<>();
        String lastSpinDay = "";
        JsonObject boxes = defaultBoxes();
        JsonArray items = new JsonArray();
        long box1OpenAt = System.currentTimeMillis() + 3600 * 1000L;
    }

    private static class Order {
        String booid;
        String goodsId;
        boolean paid;
    }

    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    CoinArea(BooServer server) {
        server.on("POST", "/v1/shop/purchase", request -> purchase(request.json()));
        server.on("GET", "/v1/shop/history", request -> {
            String booid = server.accounts.signedInBooid(request);
            return booid == null ? reply(401, "") : history(wallet(booid));
        });
        server.on("GET", "/v1/coins", request -> balance(wallet(request.query("booid"))));
        server.on("POST", "/v1/order/create", request -> createOrder(request.json()));
        server.on("POST", "/v1/order/verify", request -> verifyOrder(request.json()));
        server.on("GET", "/v1/giftbox", request -> boxes(wallet(request.query("booid"))));
        server.on("POST", "/v1/giftbox/open", request -> openBox(request.json()));
        server.on("GET", "/v1/tiger/check", request -> reply(200, json("is_tomorrow", spunToday(wallet(request.query("booid"))))));
        server.on("POST", "/v1/tiger/coins", request -> spin(request.json()));
        server.on("POST", "/v1/tiger/recharge", request -> {
            JsonObject body = request.json();
            Wallet wallet = wallet(string(body, "booid"));
            synchronized (this) {
                wallet.coins += body.get("coins").getAsLong();
            }
            return balance(wallet);
        });
    }

    synchronized void setCoins(String booid, long coins) {
        wallet(booid).coins = coins;
    }

    synchronized long getCoins(String booid) {
        return wallet(booid).coins;
    }

    synchronized void setTreasureBoxes(String booid, String data) {
        Wallet wallet = wallet(booid);
        wallet.boxes = new JsonParser().parse(data).getAsJsonObject();
        wallet.box1OpenAt = System.currentTimeMillis() + wallet.boxes.getAsJsonObject("giftbox_1").get("left_sec").getAsLong() * 1000L;
    }

    private synchronized Object balance(Wallet wallet) {
        return reply(200, json("coins", wallet.coins));
    }

    private synchronized Object createOrder(JsonObject body) {
        String goodsId = string(body, "goods_id");
        if (!PACKS.containsKey(goodsId)) {
            return error(40001, "unknown goods");
        }
        if (ONCE.contains(goodsId) && wallet(string(body, "booid")).bought.contains(goodsId)) {
            return error(45010, "purchase limit reached");
        }
        Order order = new Order();
        order.booid = string(body, "booid");
        order.goodsId = goodsId;
        String orderId = UUID.randomUUID().toString();
        orders.put(orderId, order);
        return reply(200, json("order_id", orderId, "goods_id", goodsId));
    }

    /**
     * {booid, order_id, receipt}: pays the order once; the first paid order of a user earns the bonus.
     */
    private synchronized Object verifyOrder(JsonObject body) {
        String orderId = string(body, "order_id");
        String receipt = string(body, "receipt");
        Order order = orders.get(orderId);
        if (order == null || !order.booid.equals(string(body, "booid")) || receipt == null || !receipt.startsWith(orderId + ":")) {
            return error(40002, "receipt refused");
        }
        if (order.paid) {
            return error(40003, "order already paid");
        }
        order.paid = true;
        Wallet wallet = wallet(order.booid);
        int coins = PACKS.get(order.goodsId);
        int bonus = wallet.paidOrders == 0 ? FIRST_CHARGE : 0;
        wallet.paidOrders++;
        wallet.bought.add(order.goodsId);
        wallet.coins += coins + bonus;
        return reply(200, json("boocoins", coins, "f_charge", bonus, "coins", wallet.coins));
    }

    /**
     * {booid, items: [{res_type, res_name, res_version, gender, price}]}: the items are bought with
     * BooCoins (45020: not enough); answers the balance left.
     */
    private synchronized Object purchase(JsonObject body) {
        Wallet wallet = wallet(string(body, "booid"));
        long total = 0;
        for (JsonElement item : body.getAsJsonArray("items")) {
            total += number(item.getAsJsonObject(), "price");
        }
        if (total > wallet.coins) {
            return error(45020, "not enough BooCoins");
        }
        wallet.coins -= total;
        for (JsonElement item : body.getAsJsonArray("items")) {
            JsonObject bought = item.getAsJsonObject().deepCopy();
            bought.remove("price");
            wallet.items.add(bought);
        }
        return reply(200, json("coins", wallet.coins));
    }

    private synchronized Object history(Wallet wallet) {
        return reply(200, wallet.items.deepCopy());
    }

    private synchronized Object boxes(Wallet wallet) {
        JsonObject data = wallet.boxes.deepCopy();
        long left = Math.max(0, wallet.box1OpenAt - System.currentTimeMillis());
        data.getAsJsonObject("giftbox_1").addProperty("left_sec", (left + 999) / 1000);
        return reply(200, data);
    }

    /**
     * {booid, name}: box one opens once its time is up, the others once the friend and day counts
     * reach their totals and the user's BooMoji is active.
     */
    private synchronized Object openBox(JsonObject body) {
        Wallet wallet = wallet(string(body, "booid"));
        String name = String.valueOf(string(body, "name"));
        JsonObject box = name.startsWith("giftbox_") ? wallet.boxes.getAsJsonObject(name) : null;
        if (box == null) {
            return error(40004, "no such box");
        }
        if (flag(box, "is_got")) {
            return error(40005, "box already opened");
        }
        boolean ready = "giftbox_1".equals(name) ? wallet.box1OpenAt <= System.currentTimeMillis()
                : number(box, "friend_present") >= number(box, "friend_total")
                && number(box, "days_present") >= number(box, "days_total") && flag(box, "is_boo_active");
        if (!ready) {
            return error(40006, "box not ready");
        }
        box.addProperty("is_got", true);
        wallet.coins += number(box, "boocoins");
        return reply(200, json("coins", wallet.coins));
    }

    /**
     * {booid, coins, is_double}: one spin a day; is_double (an ad watched) doubles the prize.
     */
    private synchronized Object spin(JsonObject body) {
        Wallet wallet = wallet(string(body, "booid"));
        int coins = (int) number(body, "coins");
        if (spunToday(wallet)) {
            return error(40007, "today's spin is already collected");
        }
        if (!SPIN_PRIZES.contains(coins)) {
            return error(40008, "no such prize");
        }
        wallet.lastSpinDay = today();
        wallet.coins += flag(body, "is_double") ? 2L * coins : coins;
        return reply(200, json("coins", wallet.coins));
    }

    private synchronized boolean spunToday(Wallet wallet) {
        return today().equals(wallet.lastSpinDay);
    }

    private static JsonObject defaultBoxes() {
        JsonObject boxes = new JsonObject();
        boxes.addProperty("sign_days", 1);
        JsonObject first = new JsonObject();
        first.addProperty("boocoins", 20);
        boxes.add("giftbox_1", first);
        boxes.add("giftbox_2", box(50, 1, 3));
        boxes.add("giftbox_3", box(100, 3, 7));
        boxes.add("giftbox_4", box(200, 5, 14));
        return boxes;
    }

    private static JsonObject box(int coins, int friends, int days) {
        JsonObject box = new JsonObject();
        box.addProperty("boocoins", coins);
        box.addProperty("friend_present", 0);
        box.addProperty("friend_total", friends);
        box.addProperty("days_present", 1);
        box.addProperty("days_total", days);
        return box;
    }

    private synchronized Wallet wallet(String booid) {
        String key = String.valueOf(booid);
        Wallet wallet = wallets.get(key);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(key, wallet);
        }
        return wallet;
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    private static long number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsLong() : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static Map<String, Object> error(int code, String errmsg) {
        return json("code", code, "errmsg", errmsg);
    }
}
