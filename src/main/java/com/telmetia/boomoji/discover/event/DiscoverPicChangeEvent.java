package com.telmetia.boomoji.discover.event;

/**
 * Posted when the pictures of the discover tab were replaced by a new server version, so cached
 * images of the old ones are dropped.
 */
public class DiscoverPicChangeEvent {
}
