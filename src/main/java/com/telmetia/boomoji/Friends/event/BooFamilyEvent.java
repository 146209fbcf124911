package com.telmetia.boomoji.Friends.event;

/**
 * Posted on each tick of FriendsUtil's friends timer: the friends screens reload the Boo family
 * (the user's friends) and their unread greetings.
 */
public class BooFamilyEvent {
}
