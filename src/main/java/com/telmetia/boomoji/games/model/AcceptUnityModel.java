package com.telmetia.boomoji.games.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's request for pictures (renderImage): for each player, the BooMoji id, gender ("1" male,
 * "2" female) and the picture types wanted.
 */
public class AcceptUnityModel {

    private List<Player> data = new ArrayList<>();

    public List<Player> getData() {
        return data;
    }

    public static class Player {
        private String booid;
        private String gender;
        private List<String> type = new ArrayList<>();

        public String getBooid() {
            return booid;
        }

        public String getGender() {
            return gender;
        }

        public List<String> getType() {
            return type;
        }
    }
}
