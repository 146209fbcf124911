package com.telmetia.boomoji.Friends.service.model;

/**
 * A follow (friend request) that the profile screen adds to the friend list.
 */
public class Follow {
}
