package com.telmetia.boomoji.Friends.provider.entity;

/**
 * A row of the friends list shown by an item provider; content is the row's text.
 */
public class NormalMultipleEntity {

    public String content;

    public NormalMultipleEntity(String content) {
        this.content = content;
    }
}
