package com.telmetia.boomoji.character;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.userjson.CharacterJson;

import io.objectbox.BoxStore;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Helpers of the avatar editor: what the avatar wears as the selected items and colours, the
 * percent values of the palette, the tab icons.
 */
public class CharacterUtil {

    /**
     * Marks what the avatar json wears as selected: for each feature, the uid of the item of that
     * type and resource name under "selected_<gender>_<type>", and a single colour "HSB(h,s,b)" as
     * "h,s,b" under "selected_color_<gender>_<type>". Features whose item is not stored are left
     * out.
     */
    public static void updateSelectedFiled(CharacterJson json) {
        String gender = json.getGender();
        if (gender == null) {
            return;
        }
        BoxStore boxStore = BooMojiApplication.getInstance().getBoxStore();
        LocalData localData = BooMojiApplication.getLocalData();
        for (ChangeFeature.Feature feature : json.getFeatures()) {
            int type;
            try {
                type = Integer.parseInt(feature.getType());
            } catch (NumberFormatException e) {
                continue;
            }
            String uid = null;
            if (feature.getName() != null) {
                CharacterLocalData item = (CharacterLocalData) boxStore.boxFor(CharacterLocalData.class).query().equal(CharacterLocalData_.u3dType, type)
                        .equal(CharacterLocalData_.gender, gender).equal(CharacterLocalData_.resName, feature.getName()).build().findFirst();
                if (item != null) {
                    uid = item.getUid();
                } else {
                    StoreLocalData storeItem = boxStore.boxFor(StoreLocalData.class).query().equal(StoreLocalData_.u3dType, type)
                            .equal(StoreLocalData_.gender, gender).equal(StoreLocalData_.resName, feature.getName()).build().findFirst();
                    uid = storeItem == null ? null : storeItem.getUid();
                }
            }
            if (uid == null) {
                continue;
            }
            localData.setString("selected_" + gender + "_" + type, uid);
            String color = feature.getColor();
            if (color != null && color.startsWith("HSB(") && color.endsWith(")") && color.indexOf(')') == color.length() - 1) {
                localData.setString("selected_color_" + gender + "_" + type, color.substring(4, color.length() - 1));
            }
        }
    }

    /**
     * A fraction as a whole percent, rounded half up: "0.6" gives 60, "0.955" gives 96.
     */
    public static int formatDoubleToInt(String fraction) {
        return new BigDecimal(fraction).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Fetches the normal and pressed tab icons of a feature type into the character folder and
     * keeps their paths on it (the caller stores it). Runs on the caller's (io) thread.
     */
    public static void downloadCharacterIcon(CharacterTypeLocalData typeLocalData) {
        String folder = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String normal = downloadUtil.download(typeLocalData.getNormalIcon(), folder);
        if (normal != null) {
            typeLocalData.setLocalNormalIconPath(normal);
        }
        String pressed = downloadUtil.download(typeLocalData.getPressedIcon(), folder);
        if (pressed != null) {
            typeLocalData.setLocalPressedIconPath(pressed);
        }
    }

    /**
     * As downloadCharacterIcon, for a store type and into the store folder.
     */
    public static void downloadStoreIcon(StoreTypeLocalData typeLocalData) {
        String folder = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String normal = downloadUtil.download(typeLocalData.getNormalIcon(), folder);
        if (normal != null) {
            typeLocalData.setLocalNormalIconPath(normal);
        }
        String pressed = downloadUtil.download(typeLocalData.getPressedIcon(), folder);
        if (pressed != null) {
            typeLocalData.setLocalPressedIconPath(pressed);
        }
    }
}
