/*
 * Declares a one-method callback interface that takes a single int argument.
 */
package com.telmetia.boomoji.Controller.NetworkController;

public interface NetEvent {
    public abstract void onNetChange(int netMobile);
}
