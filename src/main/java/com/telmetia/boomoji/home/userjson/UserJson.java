package com.telmetia.boomoji.home.userjson;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.manager.BundlePathManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The avatar json of the editor (see CharacterJson): the saved one of the signed-in user ("me")
 * and the one being edited ("current"), which every picked feature changes.
 */
public class UserJson {

    private static UserJson sUserJson;
    private String mMeUserjson = "";
    private String mCurrentjson = "";

    /**
     * The one avatar json of the app, whichever context asks.
     */
    public static synchronized UserJson newInstance(Context context) {
        if (sUserJson == null) {
            sUserJson = new UserJson();
        }
        return sUserJson;
    }

    /**
     * A new avatar of the gender ("1" boy, "2" girl) wearing the default item of each feature type
     * (the highest order one) in its first colour.
     */
    public String CreateJson(String sex) {
        CharacterJson json = new CharacterJson();
        json.setGender(sex);
        List<CharacterLocalData> defaults = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class).query()
                .equal(CharacterLocalData_.gender, sex).equal(CharacterLocalData_.isDefault, 1)
                .orderDesc(CharacterLocalData_.order).build().find();
        List<String> types = new ArrayList<>();
        for (CharacterLocalData item : defaults) {
            String type = String.valueOf(item.getU3dType());
            if (types.contains(type)) continue;
            types.add(type);
            ChangeFeature.Feature feature = new ChangeFeature.Feature();
            feature.setType(type);
            feature.setName(item.getResName());
            feature.setPath(item.getLocalBundlePath());
            feature.setVersion(item.getResVersion());
            List<HSB> colors = item.getColors() == null ? null : JSON.parseArray(item.getColors(), HSB.class);
            if (colors != null && colors.size() > 0) {
                HSB hsb = colors.get(0);
                feature.setColor("HSB(" + hsb.getH() + "," + hsb.getS() / 100f + "," + hsb.getB() / 100f + ")");
            }
            json.getFeatures().add(feature);
        }
        return JSON.toJSONString(json);
    }

    /**
     * Writes json to dirPath/fileName, making the folder first.
     */
    public void write(String dirPath, String fileName, String json) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            writer.write(json);
        }
    }

    /**
     * The gender of the avatar file at path, "" when there is none.
     */
    public String getsex(String path) {
        CharacterJson json = parse(read(path));
        return json.getGender() == null ? "" : json.getGender();
    }

    /**
     * Starts an edit: "me" is the saved avatar; the current one is the gender picker's temp.json
     * when the editor comes from it (form 1), the saved avatar else.
     */
    public void getTempUserjson(int form) {
        BundlePathManager manager = new BundlePathManager();
        mMeUserjson = read(manager.getuserInfoPathNew());
        mCurrentjson = form == 1 ? read(manager.getuserInfoPathTemp()) : mMeUserjson;
    }

    public String getMeUserjson() {
        return mMeUserjson;
    }

    public String getCurrentjson() {
        return mCurrentjson;
    }

    public CharacterJson getCurrentJsonClass() {
        return parse(mCurrentjson);
    }

    /**
     * The edited avatar gets the next version.
     */
    public void UpdtateVersion() {
        CharacterJson json = getCurrentJsonClass();
        json.setVersion(json.getVersion() + 1);
        mCurrentjson = JSON.toJSONString(json);
    }

    /**
     * The current avatar takes feature in place of the one of its type; onlyColor keeps that one
     * and changes its colour. A feature without a colour keeps the old one's.
     */
    public void putFeature(ChangeFeature.Feature feature, boolean onlyColor) {
        CharacterJson json = getCurrentJsonClass();
        ChangeFeature.Feature old = null;
        for (ChangeFeature.Feature f : json.getFeatures()) {
            if (f.getType() != null && f.getType().equals(feature.getType())) {
                old = f;
                break;
            }
        }
        if (old != null && onlyColor) {
            old.setColor(feature.getColor());
        } else {
            if (old != null) {
                if (feature.getColor() == null) {
                    feature.setColor(old.getColor());
                }
                json.getFeatures().remove(old);
            }
            json.getFeatures().add(feature);
        }
        mCurrentjson = JSON.toJSONString(json);
    }

    private static CharacterJson parse(String text) {
        CharacterJson json = text == null || text.trim().isEmpty() ? null : JSON.parseObject(text, CharacterJson.class);
        return json == null ? new CharacterJson() : json;
    }

    private static String read(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
