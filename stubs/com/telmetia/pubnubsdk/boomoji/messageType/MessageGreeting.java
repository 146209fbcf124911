// Stand-in for com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting of the maker's IM SDK (not had): the
// body of a greeting message.
package com.telmetia.pubnubsdk.boomoji.messageType;

public class MessageGreeting {
    private String material;
    private String sound;
    private String greeting_version;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setGreeting_version(String greeting_version) {
        this.greeting_version = greeting_version;
    }
}
