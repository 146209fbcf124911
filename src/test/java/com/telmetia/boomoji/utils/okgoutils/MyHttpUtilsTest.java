/*
 * Runs MyHttpUtils and UploadUtil against a local JDK HttpServer. setUp starts the server on a
 * free port and stores its address in the BooRepository server URL property, so the Constant URLs
 * arrive there as /api/... and /upload/... paths. The handler records each request body and
 * Authorization header by path. It answers login and upload paths with code 200 JSON and
 * everything else with status 500. Recorder logs the callback order and whether every callback ran
 * on the main looper, and tearDown clears the property and stops the server.
 */
package com.telmetia.boomoji.utils.okgoutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.request.BaseRequest;
import com.sun.net.httpserver.HttpServer;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Keys are the full request URI including any query string. The maps are concurrent because
     * the server's threads write them while the test thread reads.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * A missing header is stored as "", so "no header sent" can be told apart from "no request
     * made" (null).
     */
    private final Map<String, String> auth = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            bodies.put(path, read(exchange.getRequestBody()));
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            auth.put(path, token == null ? "" : token);
            String answer;
            int status = 200;
            if (path.startsWith("/api/login")) {
                // The data field carries {"token":"t1"} encoded with the app key, so the test can
                // decode the reply the same way the client's data would be.
                answer = "{\"code\":200,\"data\":\"" + KeyAes.encode(Constant.AES256KEY, "{\"token\":\"t1\"}") + "\"}";
            } else if (path.startsWith("/upload/")) {
                answer = "{\"code\":200,\"data\":{\"fileUrl\":\"http://files/a.zip\"}}";
            } else {
                // Any other path gets status 500 with a body that is not JSON, which drives the
                // GET case into onError.
                status = 500;
                answer = "down";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length sets Content-Length before the body is written.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base URL ends with "/", and request paths are joined onto it.
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Clearing the property stops later tests from aiming at this server once it is stopped.
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
        server.stop(0);
    }

    /**
     * Reads until end of stream (-1) in 4 KB chunks, then decodes the whole body as UTF-8 at once
     * so multibyte characters split across chunks stay intact.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class Recorder implements MyHttpUtilsInterface {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * volatile so values set inside callbacks are visible to the thread that checks them after
         * await.
         */
        volatile String data;
        volatile boolean onMainThread = true;

        private void mark(String event) {
            // &= keeps the flag false once any single callback has run off the main looper.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onStart(BaseRequest baseRequest) {
            mark("start");
        }

        @Override
        public void onSuccess(String data, Call call, Response response) {
            this.data = data;
            mark("success");
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            mark("error");
        }

        @Override
        public void onAfter(String s, Exception e) {
            mark("after");
        }

        /**
         * Waits at most 10 seconds. Each round runs the tasks queued on Robolectric's main looper,
         * which does not run posted work on its own, and then sleeps 10 ms so the network thread
         * can progress. On timeout it returns quietly and the event assertions fail instead.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!events.contains("after") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void loginPostsEncryptedJsonToTheConfiguredServer() throws Exception {
        // The request body is {"data": cipher}, and the server-side check compares the raw body
        // with body.toString(), so the JSON must be sent unchanged.
        JSONObject body = new JSONObject(Collections.singletonMap("data", KeyAes.encode(Constant.AES256KEY, "{\"account\":\"a\"}")));
        Recorder recorder = new Recorder();
        new MyHttpUtils(RuntimeEnvironment.getApplication()).postJsonUtils(Constant.LOGINURL, body, recorder);
        recorder.await();

        // Each callback must fire exactly once, in the order start, success, after.
        assertEquals(java.util.Arrays.asList("start", "success", "after"), recorder.events);
        assertTrue(recorder.onMainThread);
        assertEquals(body.toString(), bodies.get("/api/login"));
        // No token was passed for this POST, so no Authorization header is sent and the recorded
        // value is "".
        assertEquals("", auth.get("/api/login"));
        JSONObject answer = new JSONObject(recorder.data);
        assertEquals("{\"token\":\"t1\"}", KeyAes.decode(Constant.AES256KEY, answer.getString("data")));
    }

    @Test
    public void tokenGoesInTheHeaderAndServerErrorsReachOnError() throws Exception {
        Recorder recorder = new Recorder();
        // "v=2" is appended after "?", and the token string is sent as the Authorization header
        // exactly as given. The server answers 500, so onError replaces onSuccess.
        new MyHttpUtils(RuntimeEnvironment.getApplication()).getUtils(Constant.GETPHOTOURL, "v=2", "Bearer t1", recorder);
        recorder.await();

        assertEquals(java.util.Arrays.asList("start", "error", "after"), recorder.events);
        assertEquals("Bearer t1", auth.get("/api/get_profile?v=2"));
    }

    @Test
    public void uploadsSendFileAndMd5AndReturnTheAnswer() throws Exception {
        File zip = tmp.newFile("Character.zip");
        Files.write(zip.toPath(), "zip-bytes".getBytes(StandardCharsets.UTF_8));
        String md5 = DigestUtils.getFileMD5String(zip);

        // uploadZipFile returns the server's reply directly, with no callback or looper pumping
        // needed.
        String answer = UploadUtil.uploadZipFile(zip, Constant.Uri_Upload_File, md5);

        assertEquals("http://files/a.zip", new JSONObject(answer).getJSONObject("data").getString("fileUrl"));
        String form = bodies.get("/upload/file");
        // The multipart form must carry an md5 field holding the digest, plus the file part with
        // its original name and bytes.
        assertTrue(form.contains("name=\"md5\"") && form.contains(md5));
        assertTrue(form.contains("filename=\"Character.zip\"") && form.contains("zip-bytes"));
        // Once the server is stopped the connection fails, and uploadGifFile returns null instead
        // of throwing.
        server.stop(0);
        assertNull(UploadUtil.uploadGifFile(zip, Constant.Uri_Upload_Avatar, md5));
    }
}
