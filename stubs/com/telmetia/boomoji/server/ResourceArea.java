/*
 * Part of the backend stand-in (see BooServer): the resource server of Constant.UnityBaseURL
 * (/v2/...) for the discover tab's, the avatar editor's (CharacterApi), the greetings' and the home screen's catalogs, and the
 * source-file host of the resource archives (/srcfile/<name>). A catalog (stickers, theaters, games,
 * photo booth types and items, system photo booths, features, store, home resources, home popups,
 * greetings, the running campaign) is what was last published to
 * it with its version (BooServer.publishResources); its check_version answers that version, its
 * list answers the published groups. resource/list?type= answers the catalog of that name (the home
 * screen's "uires", the profile photos' "Profilephoto").
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.json;
import static com.telmetia.boomoji.server.BooServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ResourceArea {

    static final String STICKER = "sticker";
    static final String THEATER = "theater";
    static final String GAME = "game";
    static final String PHOTOBOOTH_TYPES = "photobooth/types";
    static final String PHOTOBOOTH = "photobooth";
    static final String PHOTOBOOTH_SYS = "photobooth/sys";
    static final String CHARACTER = "character";
    static final String STORE = "store";
    static final String HOME = "home";
    static final String HOME_POP_INFO = "home/pop_info";
    static final String GREETING = "greeting";
    static final String GREETING_ACTIVITY = "greeting/activity";

    private final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> catalogs = new ConcurrentHashMap<>();
    private final Map<String, byte[]> sourceFiles = new ConcurrentHashMap<>();

    ResourceArea(BooServer server) {
        for (String catalog : new String[]{STICKER, THEATER, GAME, PHOTOBOOTH, PHOTOBOOTH_SYS, CHARACTER, STORE, HOME, GREETING}) {
            server.on("GET", "/v2/" + catalog + "/check_version",
                    request -> reply(200, json("res_version", versions.getOrDefault(catalog, 0))));
        }
        server.on("GET", "/v2/sticker/list", request -> list(STICKER));
        server.on("GET", "/v2/theater/list", request -> list(THEATER));
        server.on("GET", "/v2/game/list", request -> list(GAME));
        server.on("GET", "/v2/game/info", request -> game(request.query("game_id")));
        server.on("GET", "/v2/photobooth/types", request -> list(PHOTOBOOTH_TYPES));
        server.on("GET", "/v2/photobooth/list", request -> groupsOfTypes(request.query("types")));
        server.on("GET", "/v2/photobooth/sys/list", request -> list(PHOTOBOOTH_SYS));
        server.on("GET", "/v2/home/list", request -> list(HOME));
        server.on("GET", "/v2/home/pop_info", request -> list(HOME_POP_INFO));
        server.on("GET", "/v2/character/list", request -> list(CHARACTER));
        server.on("GET", "/v2/store/list", request -> list(STORE));
        server.on("GET", "/v2/greeting/list", request -> list(GREETING));
        server.on("GET", "/v2/greeting/activity", request -> activity());
        server.on("GET", "/v2/resource/list", request -> list(request.query("type")));
        server.on("GET", "/srcfile/*", request -> sourceFiles.get(request.path().substring("/srcfile/".length())));
    }

    void publish(String catalog, int version, JsonArray data) {
        versions.put(catalog, version);
        catalogs.put(catalog, data);
        if (PHOTOBOOTH_TYPES.equals(catalog)) {
            versions.put(PHOTOBOOTH, version);
        }
    }

    void putSourceFile(String name, byte[] data) {
        sourceFiles.put(name, data);
    }

    private Object list(String catalog) {
        JsonArray data = catalogs.get(catalog);
        return data == null ? json("code", 404, "errmsg", "nothing published") : reply(200, data);
    }

    /**
     * The first campaign published as "greeting/activity", in data.info (null: none running).
     */
    private Object activity() {
        JsonArray activities = catalogs.get(GREETING_ACTIVITY);
        return reply(200, json("info", activities == null || activities.size() == 0 ? null : activities.get(0)));
    }

    /**
     * The game whose game_id is asked for.
     */
    private Object game(String gameId) {
        JsonArray games = catalogs.get(GAME);
        for (JsonElement game : games == null ? new JsonArray() : games) {
            JsonElement id = game.getAsJsonObject().get("game_id");
            if (id != null && id.getAsString().equals(gameId)) {
                return reply(200, game);
            }
        }
        return json("code", 404, "errmsg", "no game " + gameId);
    }

    /**
     * The published photo booth item groups whose "type" is one of the comma-joined types.
     */
    private Object groupsOfTypes(String types) {
        JsonArray groups = catalogs.get(PHOTOBOOTH);
        if (groups == null) {
            return json("code", 404, "errmsg", "nothing published");
        }
        List<String> wanted = Arrays.asList(types == null ? new String[0] : types.split(","));
        JsonArray answer = new JsonArray();
        for (JsonElement group : groups) {
            JsonObject groupJO = group.getAsJsonObject();
            if (groupJO.has("type") && wanted.contains(groupJO.get("type").getAsString())) {
                answer.add(groupJO);
            }
        }
        return reply(200, answer);
    }
}
