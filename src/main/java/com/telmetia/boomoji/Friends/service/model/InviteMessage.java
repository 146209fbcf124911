package com.telmetia.boomoji.Friends.service.model;

import java.io.Serializable;

/**
 * A friend request of the new-friends list, handed to the screen that deletes it.
 */
public class InviteMessage implements Serializable {
}
