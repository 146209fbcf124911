/*
 * Declares an empty class whose only member is an explicit no-argument constructor.
 */
package com.telmetia.boomoji.Controller.NetworkController;

public class NetworkConnectBus {

    public NetworkConnectBus() {

    }
}
