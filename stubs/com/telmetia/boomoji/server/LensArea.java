/*
 * Part of the backend stand-in (see BooServer): the AR lens list of the camera's StoreLensDelegate
 * (LensService, GET /v2/lens/list). It answers the lenses published with BooServer.addLens, in the
 * order they were published; their bundles and icons are files of the file server.
 */
package com.telmetia.boomoji.server;

import static com.telmetia.boomoji.server.BooServer.reply;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class LensArea {

    final List<Map<String, Object>> lenses = new CopyOnWriteArrayList<>();

    LensArea(BooServer server) {
        server.on("GET", "/v2/lens/list", request -> reply(200, lenses));
    }
}
