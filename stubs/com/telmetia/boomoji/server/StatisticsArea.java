/*
 * Part of the backend stand-in (see BooServer): the statistics service of StatisticsService. Each
 * uploaded session record is kept (BooServer.getStatistics) and acknowledged {"code": "ok"}.
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.json;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class StatisticsArea {

    final List<String> uploads = new CopyOnWriteArrayList<>();

    StatisticsArea(BooServer server) {
        server.on("POST", "/statistics/v1/upload", request -> {
            uploads.add(request.text());
            return json("code", "ok");
        });
    }
}
