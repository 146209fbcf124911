package com.telmetia.boomoji.Friends.service.model;

/**
 * A friend as the profile screen shows him after a friend request was accepted.
 */
public class EaseUser {
}
