/*
 * Stand-in for the coin server behind https://coins.shop.example/v1/ (part of the app's backend, not had): balances,
 * coin-pack orders, the four treasure boxes and the daily lucky spin of each user (booid), in memory. It answers
 * the paths below that base with the JSON the app's PayApi and TigerApi read; handle() gives null for other paths.
 */
package com.telmetia.boomoji.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CoinShop {

    /** BooCoins of each coin pack the store sells. */
    private static final Map<String, Integer> PACKS = new HashMap<>();
    /** Packs that a user can buy once only. */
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

    private static class User {
        long coins;
        int paidOrders;
        Set<String> bought = new HashSet<>();
        String lastSpinDay = "";
        JSONObject boxes = defaultBoxes();
        long box1OpenAt = System.currentTimeMillis() + 3600 * 1000L;
    }

    private static class Order {
        String booid;
        String goodsId;
        boolean paid;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    public synchronized void setCoins(String booid, long coins) {
        user(booid).coins = coins;
    }

    public synchronized long getCoins(String booid) {
        return user(booid).coins;
    }

    /**
     * Sets a user's boxes from the app's shape: {"sign_days":n,"giftbox_1":{"left_sec":s,"boocoins":c,"is_got":b},
     * "giftbox_2".."giftbox_4":{"boocoins","is_got","is_boo_active","friend_present","friend_total",
     * "days_present","days_total"}}. Box one opens left_sec seconds from now.
     */
    public synchronized void setTreasureBoxes(String booid, JSONObject data) {
        User user = user(booid);
        user.boxes = JSON.parseObject(data.toJSONString());
        user.box1OpenAt = System.currentTimeMillis() + user.boxes.getJSONObject("giftbox_1").getLongValue("left_sec") * 1000L;
    }

    /**
     * The JSON answer for path (below the base, e.g. "coins"), or null when it is not one of the coin server's.
     */
    public synchronized String handle(String method, String path, Map<String, String> query, String body) {
        JSONObject in = "POST".equals(method) && body != null && !body.isEmpty() ? JSON.parseObject(body) : new JSONObject();
        String booid = "POST".equals(method) ? in.getString("booid") : query.get("booid");
        JSONObject out;
        switch (method + " " + path) {
            case "GET coins":
                out = ok().fluentPut("data", new JSONObject().fluentPut("coins", user(booid).coins));
                break;
            case "POST order/create":
                out = createOrder(booid, in.getString("goods_id"));
                break;
            case "POST order/verify":
                out = verifyOrder(booid, in.getString("order_id"), in.getString("receipt"));
                break;
            case "GET giftbox":
                out = ok().fluentPut("data", boxes(user(booid)));
                break;
            case "POST giftbox/open":
                out = openBox(user(booid), in.getString("name"));
                break;
            case "GET tiger/check":
                out = ok().fluentPut("data", new JSONObject().fluentPut("is_tomorrow", today().equals(user(booid).lastSpinDay)));
                break;
            case "POST tiger/coins":
                out = spin(user(booid), in.getIntValue("coins"), in.getBooleanValue("is_double"));
                break;
            case "POST tiger/recharge":
                user(booid).coins += in.getLongValue("coins");
                out = ok().fluentPut("data", new JSONObject().fluentPut("coins", user(booid).coins));
                break;
            default:
                return null;
        }
        return out.toJSONString();
    }

    private JSONObject createOrder(String booid, String goodsId) {
        if (!PACKS.containsKey(goodsId)) {
            return error(40001, "unknown goods");
        }
        if (ONCE.contains(goodsId) && user(booid).bought.contains(goodsId)) {
            return error(45010, "purchase limit reached");
        }
        Order order = new Order();
        order.booid = booid;
        order.goodsId = goodsId;
        String orderId = UUID.randomUUID().toString();
        orders.put(orderId, order);
        return ok().fluentPut("data", new JSONObject().fluentPut("order_id", orderId).fluentPut("goods_id", goodsId));
    }

    /**
     * A receipt names its order ("<order_id>:..."); each order is paid once.
     */
    private JSONObject verifyOrder(String booid, String orderId, String receipt) {
        Order order = orders.get(orderId);
        if (order == null || !order.booid.equals(booid) || receipt == null || !receipt.startsWith(orderId + ":")) {
            return error(40002, "receipt refused");
        }
        if (order.paid) {
            return error(40003, "order already paid");
        }
        order.paid = true;
        User user = user(booid);
        int coins = PACKS.get(order.goodsId);
        int bonus = user.paidOrders == 0 ? FIRST_CHARGE : 0;
        user.paidOrders++;
        user.bought.add(order.goodsId);
        user.coins += coins + bonus;
        return ok().fluentPut("data", new JSONObject().fluentPut("boocoins", coins).fluentPut("f_charge", bonus)
                .fluentPut("coins", user.coins));
    }

    private JSONObject openBox(User user, String name) {
        JSONObject box = user.boxes.getJSONObject(name);
        if (box == null || !name.startsWith("giftbox_")) {
            return error(40004, "no such box");
        }
        if (box.getBooleanValue("is_got")) {
            return error(40005, "box already opened");
        }
        boolean ready = "giftbox_1".equals(name) ? user.box1OpenAt <= System.currentTimeMillis()
                : box.getIntValue("friend_present") >= box.getIntValue("friend_total")
                && box.getIntValue("days_present") >= box.getIntValue("days_total") && box.getBooleanValue("is_boo_active");
        if (!ready) {
            return error(40006, "box not ready");
        }
        box.put("is_got", true);
        user.coins += box.getIntValue("boocoins");
        return ok().fluentPut("data", new JSONObject().fluentPut("coins", user.coins));
    }

    /**
     * One spin a day; is_double (an ad watched) doubles the prize.
     */
    private JSONObject spin(User user, int coins, boolean isDouble) {
        if (today().equals(user.lastSpinDay)) {
            return error(40007, "today's spin is already collected");
        }
        if (!SPIN_PRIZES.contains(coins)) {
            return error(40008, "no such prize");
        }
        user.lastSpinDay = today();
        user.coins += isDouble ? 2L * coins : coins;
        return ok().fluentPut("data", new JSONObject().fluentPut("coins", user.coins));
    }

    private JSONObject boxes(User user) {
        JSONObject data = JSON.parseObject(user.boxes.toJSONString());
        long left = Math.max(0, user.box1OpenAt - System.currentTimeMillis());
        data.getJSONObject("giftbox_1").put("left_sec", (left + 999) / 1000);
        return data;
    }

    private static JSONObject defaultBoxes() {
        return new JSONObject().fluentPut("sign_days", 1)
                .fluentPut("giftbox_1", new JSONObject().fluentPut("boocoins", 20))
                .fluentPut("giftbox_2", box(50, 1, 3))
                .fluentPut("giftbox_3", box(100, 3, 7))
                .fluentPut("giftbox_4", box(200, 5, 14));
    }

    private static JSONObject box(int coins, int friends, int days) {
        return new JSONObject().fluentPut("boocoins", coins).fluentPut("friend_total", friends).fluentPut("days_total", days)
                .fluentPut("friend_present", 0).fluentPut("days_present", 1);
    }

    private User user(String booid) {
        String key = booid == null ? "" : booid;
        User user = users.get(key);
        if (user == null) {
            user = new User();
            users.put(key, user);
        }
        return user;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("code", 200);
    }

    private static JSONObject error(int code, String errmsg) {
        return new JSONObject().fluentPut("code", code).fluentPut("errmsg", errmsg);
    }
}
