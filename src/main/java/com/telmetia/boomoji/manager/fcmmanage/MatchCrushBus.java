/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.telmetia.boomoji.manager.fcmmanage;

public class MatchCrushBus {
}
