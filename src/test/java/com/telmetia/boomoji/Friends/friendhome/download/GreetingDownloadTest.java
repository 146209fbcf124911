/*
 * Drives MessageDownloadManeger and DownloadManager over real HTTP: a received message's greeting
 * bundle comes from the BackendRule server and its sound from a url on it, while the
 * DownloadManager tests run their own local HttpServer. Downloads finish off the test thread, so
 * each test waits by polling the chat record or awaiting a Listener latch, always with a bound.
 * DownloadManager is one shared instance keyed by url: a second ask for a url still in flight
 * joins the first, and once it ends the url is forgotten, so the next ask requests it again.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmetia.boomoji.Friends.friendhome.event.HideLoadingEvent;
import com.telmetia.boomoji.Friends.friendhome.event.ShowLoadingEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.net.BooRepository;

import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A received greeting's bundle and sound are downloaded and recorded; the downloads are booked by
 * url.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingDownloadTest {

    /**
     * Provides the server that holds the source file and the putFile url; as a JUnit rule it is
     * set up around each test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Records loading show and hide events with their key; the list is synchronized because events
     * can arrive from download threads.
     */
    public static class Events {
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        @Subscribe
        public void on(ShowLoadingEvent event) {
            seen.add("show " + event.key);
        }

        @Subscribe
        public void on(HideLoadingEvent event) {
            seen.add("hide " + event.key);
        }
    }

    /**
     * Builds a one-entry zip in memory; closing the stream in try-with-resources writes the zip
     * directory before the bytes are taken.
     */
    private static byte[] zip(String entry, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void receivedGreetingFetchesBundleThenSoundAndRecordsBoth() throws Exception {
        // The bundle is served as hello_3_1_android, which matches the name, version 3 and gender
        // 1 set here, so these values must agree with it.
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        Box<GreetingInfo> greetings = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        // Cleared so a greeting left by an earlier test cannot be matched instead.
        greetings.removeAll();
        GreetingInfo hello = new GreetingInfo();
        hello.setResName("hello");
        hello.setResVersion(3);
        hello.setGender(1);
        greetings.put(hello);
        backend.server().putSourceFile("hello_3_1_android", zip("hello.bundle", new byte[]{1, 2, 3}));
        byte[] sound = {9, 8, 7, 6};
        String soundUrl = backend.server().putFile("hello.m4a", sound);
        ChatDBManager chats = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        // Message m1 refers to greeting hello and the sound url; the test waits for its local
        // sound path to be filled.
        chats.saveChatMsg(new ChatMsg("m1", "r1", "10000002", "hello", soundUrl, null));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            new MessageDownloadManeger().receiveMsg("m1");
            // Polls up to 1000 times at 10 ms, about ten seconds; a timeout falls through and
            // fails on the asserts below.
            for (int i = 0; i < 1000 && chats.getChatAboutMsgId("m1").getSound_local_url() == null; i++) {
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        String local = chats.getChatAboutMsgId("m1").getSound_local_url();
        assertArrayEquals(sound, Files.readAllBytes(new File(local).toPath()));
        // Reloaded by id so the checks see what the download wrote back to the box.
        GreetingInfo stored = greetings.get(hello.getId());
        assertEquals(2, stored.getStatus());
        assertTrue(new File(stored.getLocalZipPath(), "hello.bundle").exists());
        // One show and one hide, keyed by the sender 10000002, for the whole bundle-then-sound
        // sequence.
        assertEquals("[show 10000002, hide 10000002]", events.seen.toString());

        // with the bundle here, only the sound is fetched again, with its own loading view
        chats.saveChatMsg(new ChatMsg("m2", "r1", "10000002", "hello", soundUrl, null));
        // Cleared and registered again so only the second message's events are counted.
        events.seen.clear();
        EventBus.getDefault().register(events);
        try {
            new MessageDownloadManeger().receiveMsg("m2");
            for (int i = 0; i < 1000 && chats.getChatAboutMsgId("m2").getSound_local_url() == null; i++) {
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("[show 10000002, hide 10000002]", events.seen.toString());
    }

    /**
     * Counts onStart and keeps the outcome; the latch opens on success or error, so an await
     * returns whichever way the download ends.
     */
    static class Listener implements DownloadListener {
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Volatile so values written by callbacks on other threads are seen by the test thread.
         */
        volatile int starts;
        volatile File file;
        volatile Exception error;

        @Override
        public void onStart() {
            starts++;
        }

        @Override
        public void onSuccess(File file) {
            this.file = file;
            ended.countDown();
        }

        @Override
        public void onError(Exception e) {
            error = e;
            ended.countDown();
        }
    }

    @Test
    public void aUrlAskedForWhileItDownloadsIsFetchedOnce() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is counted and then held until release opens (at most 10 s), keeping the
        // first download in flight; /a.m4a gets 200 and any other path 404.
        files.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "sound".getBytes();
            int status = exchange.getRequestURI().getPath().equals("/a.m4a") ? 200 : 404;
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        files.start();
        // this test's own file server, not the backend stand-in
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
        // Port 0 let the system choose a free port; the url uses the one actually bound.
        String base = "http://127.0.0.1:" + files.getAddress().getPort() + "/";
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/downloads/";
        try {
            Listener first = new Listener();
            Listener second = new Listener();
            DownloadManager.getInstance().download(base + "a.m4a", "a.m4a", dir, first);
            // Waits until the server has seen the first request, so the second ask arrives while
            // that request is held.
            for (int i = 0; i < 1000 && requests.get() == 0; i++) {
                Thread.sleep(5);
            }
            DownloadManager.getInstance().download(base + "a.m4a", "a.m4a", dir, second);
            // Released only now, so both listeners are attached to the same in-flight download.
            release.countDown();
            assertTrue(first.ended.await(10, TimeUnit.SECONDS) && second.ended.await(10, TimeUnit.SECONDS));
            // Two asks but one request: the second joined the first, still got its own onStart,
            // and received the same file.
            assertEquals(1, requests.get());
            assertEquals(1, second.starts);
            assertEquals(first.file, second.file);
            assertEquals("sound", new String(Files.readAllBytes(first.file.toPath())));

            // once ended it is off the books: the next ask fetches again; a failure is reported
            Listener again = new Listener();
            DownloadManager.getInstance().download(base + "a.m4a", "a.m4a", dir, again);
            Listener missing = new Listener();
            DownloadManager.getInstance().download(base + "b.m4a", "b.m4a", dir, missing);
            assertTrue(again.ended.await(10, TimeUnit.SECONDS) && missing.ended.await(10, TimeUnit.SECONDS));
            // 3 = the first fetch, the repeated fetch of a.m4a and the fetch of b.m4a, so an ended
            // url is requested again.
            assertEquals(3, requests.get());
            assertNull(missing.file);
            // The handler's 404 reaches onError, with the status in the message and no file.
            assertTrue(missing.error.getMessage().contains("404"));
        } finally {
            files.stop(0);
        }
        // Runs what the downloads posted to the main looper, so nothing stays queued for the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSoundSentWithoutContentLengthIsDownloaded() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // length 0: chunked, no Content-Length
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("sound".getBytes());
            }
        });
        files.start();
        // Cleared as in the test above, so the full url given here is the one requested.
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/downloads/";
        try {
            Listener listener = new Listener();
            DownloadManager.getInstance().download("http://127.0.0.1:" + files.getAddress().getPort() + "/c.m4a",
                    "c.m4a", dir, listener);
            // Even without a length header the download must end in success with all five bytes
            // written.
            assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
            assertNull(listener.error);
            assertEquals("sound", new String(Files.readAllBytes(listener.file.toPath())));
        } finally {
            files.stop(0);
        }
    }
}
