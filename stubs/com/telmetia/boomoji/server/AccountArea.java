/*
 * Part of the backend stand-in (see BooServer): the accounts. The account server of Constant's urls
 * (sign-up, sign-in, password reset by e-mail code, token refresh, avatar profile, FCM token,
 * contacts lookup, uploads), the user service of UserService (/user/v1/...) and the friend service
 * of FriendService (/friend/v1/...). A signed-in call carries "Authorization: Bearer <token>";
 * without a valid token it is answered {"code": 401}.
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.json;
import static com.telmetia.boomoji.server.BooServer.reply;
import static com.telmetia.boomoji.server.BooServer.seal;
import static com.telmetia.boomoji.server.BooServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AccountArea {

    // msg_id of a code 400 answer (Constant.gerErroMsg)
    private static final int MSG_EMAIL_REGISTERED = 1001;
    private static final int MSG_ACCOUNT_NOT_FOUND = 1002;
    private static final int MSG_PASSWORD_WRONG = 1003;
    private static final int MSG_CODE_WRONG = 1004;
    private static final int MSG_CODE_EXPIRED = 1005;
    private static final int MSG_EMAIL_INVALID = 1006;

    private static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000;
    private static final int MAX_FRIEND_COUNT = 100;
    private static final int FIRST_BOOID = 10000001;

    private final BooServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> emailCodes = new ConcurrentHashMap<>();
    volatile Map<String, Object> appVersion = json("version_code", 0, "version_name", "");

    private static class User {
        String booid;
        String account;
        String password;
        String username;
        String phone;
        String mcc;
        String nickname = "";
        String icon = "";
        String avatar = "";
        List<String> contacts = new ArrayList<>();
        int anonyPoints;
        Map<String, Integer> friendJsonChange = new ConcurrentHashMap<>();
        List<String> ackedMessages = new ArrayList<>();
        List<JsonObject> imAuthErrors = new ArrayList<>();
        /**
         * Visits of this user's home, oldest first: {visitor booid, time in ms}.
         */
        List<String[]> visits = new CopyOnWriteArrayList<>();
    }

    AccountArea(BooServer server) {
        this.server = server;
        // account server (Constant)
        server.on("POST", "/api/register", this::register);
        server.on("POST", "/api/login", this::login);
        server.on("POST", "/api/register_digits", this::registerDigits);
        server.on("POST", "/api/send_email_code", this::sendEmailCode);
        server.on("POST", "/api/verify_email_code", request -> checkCode(request.sealed(), false));
        server.on("POST", "/api/reset_password", request -> checkCode(request.sealed(), true));
        server.on("GET", "/api/refresh_token", this::refreshToken);
        server.on("GET", "/api/get_profile", this::getProfile);
        server.on("POST", "/api/set_profile", this::setProfile);
        server.on("POST", "/api/update_fcm_token", this::updateFcmToken);
        server.on("POST", "/api/get_friends", this::getFriends);
        server.on("POST", "/upload/file", request -> upload(request, "fileUrl"));
        server.on("POST", "/upload/avatar", request -> upload(request, "avatarUrl"));
        // the newest release, for the older version's update prompt (AppUpdate)
        server.on("GET", "/api/app_version", request -> reply(200, seal(appVersion)));
        // user service (UserService)
        server.on("GET", "/user/v1/profile", this::profile);
        server.on("POST", "/user/v1/profile", this::setNickname);
        server.on("GET", "/user/v1/im_init", this::imInit);
        server.on("GET", "/user/v1/suggestion_list", this::suggestionList);
        server.on("GET", "/user/v1/school", this::school);
        server.on("POST", "/user/v1/im/ack", this::imAck);
        server.on("POST", "/user/v1/im/auth_error", this::imAuthError);
        // friend service (FriendService)
        server.on("POST", "/friend/v1/userinfo", this::userinfo);
        server.on("GET", "/friend/v1/anony_point", this::anonyPoint);
        server.on("POST", "/friend/v1/anony_point/clear", this::clearAnonyPoint);
        server.on("POST", "/friend/v1/invite/update", this::inviteUpdate);
        server.on("POST", "/friend/v1/visitor/access", this::visitorAccess);
        server.on("GET", "/friend/v1/visitor/list", this::visitorList);
    }

    /**
     * The signed-in user visits the home of {"booid"}; a visit to one's own home is not counted.
     * Answers the home's number of visits.
     */
    private Object visitorAccess(BooServer.Request request) {
        User visitor = signedIn(request);
        if (visitor == null) {
            return reply(401, "");
        }
        User host = users.get(String.valueOf(string(request.json(), "booid")));
        if (host == null) {
            return error(MSG_ACCOUNT_NOT_FOUND);
        }
        if (!host.booid.equals(visitor.booid)) {
            host.visits.add(new String[]{visitor.booid, String.valueOf(System.currentTimeMillis())});
        }
        return reply(200, json("booid", host.booid, "total", host.visits.size()));
    }

    /**
     * The visits of ?booid's home: their number, and the latest count visitors (newest first, each
     * once, with the time of their last visit).
     */
    private Object visitorList(BooServer.Request request) throws Exception {
        if (signedIn(request) == null) {
            return reply(401, "");
        }
        User host = users.get(request.query("booid"));
        if (host == null) {
            return error(MSG_ACCOUNT_NOT_FOUND);
        }
        String count = request.query("count");
        int max = count == null ? Integer.MAX_VALUE : Integer.parseInt(count);
        List<Object> latest = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (int i = host.visits.size() - 1; i >= 0 && latest.size() < max; i--) {
            String[] visit = host.visits.get(i);
            User visitor = users.get(visit[0]);
            if (visitor != null && !seen.contains(visitor.booid)) {
                seen.add(visitor.booid);
                latest.add(json("booid", visitor.booid, "nickname", visitor.nickname, "icon", visitor.icon,
                        "visit_time", Long.parseLong(visit[1])));
            }
        }
        return reply(200, json("total", host.visits.size(), "users", latest));
    }

    String emailCode(String email) {
        String[] code = emailCodes.get(email);
        return code == null ? null : code[0];
    }

    private User signedIn(BooServer.Request request) {
        String booid = request.bearer() == null ? null : tokens.get(request.bearer());
        return booid == null ? null : users.get(booid);
    }

    /**
     * The booid of the user whose token the request carries, or null.
     */
    String signedInBooid(BooServer.Request request) {
        User user = signedIn(request);
        return user == null ? null : user.booid;
    }

    private User byAccount(String account) {
        for (User user : users.values()) {
            if (user.account.equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.booid);
        return token;
    }

    private static Map<String, Object> error(int msgId) {
        return reply(400, json("msg_id", msgId));
    }

    private Object signInReply(User user) throws Exception {
        return reply(200, seal(json("token", newToken(user), "account", user.account,
                "username", user.username, "booid", user.booid)));
    }

    /**
     * {account, password[, phone, mcc, appkey]}: a new account, signed in.
     */
    private synchronized Object register(BooServer.Request request) throws Exception {
        JsonObject body = request.sealed();
        String account = string(body, "account");
        String password = string(body, "password");
        if (account == null || account.trim().isEmpty() || password == null || password.isEmpty()) {
            return error(MSG_EMAIL_INVALID);
        }
        if (byAccount(account.trim()) != null) {
            return error(MSG_EMAIL_REGISTERED);
        }
        User user = new User();
        user.booid = String.valueOf(FIRST_BOOID + users.size());
        user.account = account.trim();
        user.username = user.account;
        user.password = password;
        user.phone = string(body, "phone");
        user.mcc = string(body, "mcc");
        users.put(user.booid, user);
        return signInReply(user);
    }

    private Object login(BooServer.Request request) throws Exception {
        JsonObject body = request.sealed();
        User user = byAccount(String.valueOf(string(body, "account")).trim());
        if (user == null) {
            return error(MSG_ACCOUNT_NOT_FOUND);
        }
        if (!user.password.equals(string(body, "password"))) {
            return error(MSG_PASSWORD_WRONG);
        }
        return signInReply(user);
    }

    /**
     * {mcc, phone, did} of a phone number that the app has verified: the account of that number
     * signed in, or MSG_ACCOUNT_NOT_FOUND while it has none.
     */
    private Object registerDigits(BooServer.Request request) throws Exception {
        JsonObject body = request.sealed();
        String mcc = digits(string(body, "mcc"));
        String phone = digits(string(body, "phone"));
        for (User user : users.values()) {
            if (!phone.isEmpty() && phone.equals(digits(user.phone)) && mcc.equals(digits(user.mcc))) {
                return signInReply(user);
            }
        }
        return error(MSG_ACCOUNT_NOT_FOUND);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private Object sendEmailCode(BooServer.Request request) throws Exception {
        String email = string(request.sealed(), "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(MSG_EMAIL_INVALID);
        }
        if (byAccount(email) == null) {
            return error(MSG_ACCOUNT_NOT_FOUND);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(email, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MILLIS)});
        return reply(200, "OK");
    }

    /**
     * {email, code} checked against the code last sent; with reset, {.., data: new password} sets
     * the password and uses the code up.
     */
    private Object checkCode(JsonObject body, boolean reset) {
        String email = string(body, "email");
        String[] sent = email == null ? null : emailCodes.get(email);
        if (sent == null || !sent[0].equals(string(body, "code"))) {
            return error(MSG_CODE_WRONG);
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            return error(MSG_CODE_EXPIRED);
        }
        if (reset) {
            String password = string(body, "data");
            User user = byAccount(email);
            if (user == null) {
                return error(MSG_ACCOUNT_NOT_FOUND);
            }
            if (password == null || password.isEmpty()) {
                return error(MSG_PASSWORD_WRONG);
            }
            user.password = password;
            emailCodes.remove(email);
        }
        return reply(200, "OK");
    }

    /**
     * A new token for the signed-in user; the old one stops working.
     */
    private Object refreshToken(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        tokens.remove(request.bearer());
        return reply(200, seal(json("token", newToken(user))));
    }

    private Object getProfile(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        return reply(200, seal(json("booid", user.booid, "icon", user.icon, "json_str", user.avatar)));
    }

    /**
     * {icon} and/or {json_str} (the avatar profile archive's url) of the signed-in user.
     */
    private Object setProfile(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        JsonObject body = request.sealed();
        if (body.has("icon")) {
            user.icon = string(body, "icon");
        }
        if (body.has("json_str")) {
            user.avatar = string(body, "json_str");
        }
        return reply(200, "OK");
    }

    /**
     * {country, appversion, platform, token, did} of the signed-in user's device, kept with his booid.
     */
    private Object updateFcmToken(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        JsonObject device = request.sealed();
        device.addProperty("booid", user.booid);
        server.fcmTokens.add(device);
        return reply(200, "OK");
    }

    /**
     * {list: [phone numbers]}: the signed-in user's contacts, kept; answers the profiles of those
     * that have an account.
     */
    private Object getFriends(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        JsonElement list = request.json().get("list");
        user.contacts = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement phone : list.getAsJsonArray()) {
                user.contacts.add(phone.getAsString());
            }
        }
        List<Object> friends = new ArrayList<>();
        for (User other : users.values()) {
            if (other != user && inContacts(user, other)) {
                friends.add(json("booid", other.booid, "icon", other.icon, "json_str", other.avatar));
            }
        }
        return reply(200, friends);
    }

    /**
     * Whether other's phone number is among owner's contacts.
     */
    private static boolean inContacts(User owner, User other) {
        if (other.phone == null || other.phone.isEmpty()) {
            return false;
        }
        String mcc = other.mcc == null ? "" : other.mcc;
        return owner.contacts.contains(other.phone) || owner.contacts.contains(mcc + other.phone)
                || owner.contacts.contains(other.account);
    }

    /**
     * A multipart upload {md5, file}: the file is stored and {"data": {urlKey: its url}} answered.
     */
    private Object upload(BooServer.Request request, String urlKey) {
        BooServer.Part file = request.parts().get("file");
        if (file == null) {
            return reply(400, json("msg_id", 0));
        }
        String name = file.filename == null ? "file" : file.filename;
        return reply(200, json(urlKey, server.putFile(name, file.content)));
    }

    /**
     * The signed-in user's profile, AES-encrypted: {phone, nickname, sex, max_friend_count}.
     */
    private Object profile(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        return reply(200, seal(json("phone", user.phone, "nickname", user.nickname, "sex", null,
                "max_friend_count", String.valueOf(MAX_FRIEND_COUNT))));
    }

    /**
     * {nickname} of the signed-in user.
     */
    private Object setNickname(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        String nickname = string(request.json(), "nickname");
        if (nickname == null) {
            return reply(400, json("msg_id", 0));
        }
        user.nickname = nickname;
        return reply(200, "OK");
    }

    /**
     * Opens the signed-in user's instant-messaging account; messaging itself runs in the app's
     * process (the IM SDK stand-in), so there is nothing more to set up here.
     */
    private Object imInit(BooServer.Request request) {
        return reply(signedIn(request) == null ? 401 : 200, "OK");
    }

    /**
     * Users to suggest as friends: those in the signed-in user's contacts (type 1) or who have him in
     * theirs (type 2), with the count of contacts they share.
     */
    private Object suggestionList(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        List<Object> suggestions = new ArrayList<>();
        for (User other : users.values()) {
            int type = other == user ? 0 : inContacts(user, other) ? 1 : inContacts(other, user) ? 2 : 0;
            if (type != 0) {
                int count = 0;
                for (String contact : user.contacts) {
                    if (other.contacts.contains(contact)) {
                        count++;
                    }
                }
                suggestions.add(json("boo_id", other.booid, "type", type, "count", count));
            }
        }
        return reply(200, json("data", suggestions));
    }

    /**
     * The public details of the users ?booid=..&booid=.. as the signed-in user sees them.
     */
    private Object school(BooServer.Request request) throws Exception {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        List<Object> details = new ArrayList<>();
        for (String booid : request.queries("booid")) {
            User other = users.get(booid);
            if (other != null) {
                details.add(json("booid", other.booid, "avatar", other.icon, "username", other.username,
                        "nickname", other.nickname, "inMyContacts", inContacts(user, other),
                        "beInContacts", inContacts(other, user)));
            }
        }
        return reply(200, details);
    }

    /**
     * {booid}: that user's info and moji (avatar profile archive, icon).
     */
    private Object userinfo(BooServer.Request request) {
        if (signedIn(request) == null) {
            return reply(401, "");
        }
        User user = users.get(String.valueOf(string(request.json(), "booid")));
        if (user == null) {
            return error(MSG_ACCOUNT_NOT_FOUND);
        }
        return reply(200, json("booid", user.booid, "username", user.username, "nickname", user.nickname,
                "moji", json("avatar_3d_url", user.avatar, "icon", user.icon)));
    }

    /**
     * How many anonymous crushes the signed-in user has not seen yet.
     */
    private Object anonyPoint(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        return reply(200, json("count", user.anonyPoints));
    }

    private Object clearAnonyPoint(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        user.anonyPoints = 0;
        return reply(200, "OK");
    }

    /**
     * {room_id, msg_id}: the signed-in user got that message; it is no longer one to deliver.
     */
    private Object imAck(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        JsonObject body = request.json();
        user.ackedMessages.add(string(body, "room_id") + "/" + string(body, "msg_id"));
        return reply(200, "OK");
    }

    /**
     * {uid, touid, type, msg_id, sticker}: IM refused a message of the signed-in user; kept.
     */
    private Object imAuthError(BooServer.Request request) {
        User user = signedIn(request);
        if (user == null) {
            return reply(401, "");
        }
        user.imAuthErrors.add(request.json());
        return reply(200, "OK");
    }

    /**
     * {booid, is_json_change}: whether that friend's avatar changed since the signed-in user saw it.
     */
    private Object inviteUpdate(BooServer.Request request) {
        User user = signedIn(request);
        JsonObject body = request.json();
        if (user == null) {
            return reply(401, "");
        }
        if (string(body, "booid") == null || !body.has("is_json_change")) {
            return reply(400, json("msg_id", 0));
        }
        user.friendJsonChange.put(string(body, "booid"), body.get("is_json_change").getAsInt());
        return reply(200, "OK");
    }
}
