/*
 * Declares an empty public class with no fields or methods.
 */
package com.telmetia.boomoji.Controller.NetworkController;

public class LogoutBus {
}
