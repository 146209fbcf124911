package com.telmetia.boomoji.games.model;

/**
 * One picture type a game can ask for, from the game build's config: its type number and the
 * Unity bundle that renders it.
 */
public class ConfigModel {

    private int type;
    private String bundle;

    public int getType() {
        return type;
    }

    public String getBundle() {
        return bundle;
    }
}
