/*
 * An empty event class with no fields or methods, so an instance carries only its type.
 */
package com.telmetia.ads.net.event;

public class CrossRecycleViewEvent {
}
