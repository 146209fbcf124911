package com.telmetia.boomoji.server;

import com.telmetia.boomoji.user.net.BooRepository;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in for a test: {@code @Rule public final BackendRule backend = new BackendRule();}.
 * One server serves the whole test JVM (services that keep their base url, like the statistics
 * uploader, keep reaching it); each test starts with it emptied and boomoji.server.url pointing at
 * it, so every hard-coded host of the app goes there.
 */
public class BackendRule extends ExternalResource {

    private static BooServer sServer;

    @Override
    protected void before() throws Throwable {
        if (sServer == null) {
            sServer = new BooServer(0);
        }
        sServer.reset();
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, sServer.getUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
    }

    public BooServer server() {
        return sServer;
    }

    /**
     * Test only: the store's purchase of sku with purchaseToken is paid until expiryMillis.
     */
    public void setPaid(String sku, String purchaseToken, long expiryMillis) {
        sServer.subscriptions.paidUntil.put(SubscriptionArea.key(sku, purchaseToken), expiryMillis);
    }
}
