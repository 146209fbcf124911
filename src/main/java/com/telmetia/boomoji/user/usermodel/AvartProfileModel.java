/*
 * Plain bean over BaseModel holding three strings, booid, icon and json_str, each with a getter
 * and setter; icon and json_str match the keys the upload code sends.
 */
package com.telmetia.boomoji.user.usermodel;

public class AvartProfileModel extends BaseModel {
    private String booid ;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    private String icon ;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    private  String json_str ;

    public String getJson_str() {
        return json_str;
    }

    public void setJson_str(String json_str) {
        this.json_str = json_str;
    }
}
