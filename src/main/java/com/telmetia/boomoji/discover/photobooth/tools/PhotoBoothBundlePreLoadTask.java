package com.telmetia.boomoji.discover.photobooth.tools;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;

import java.io.File;
import java.util.List;

/**
 * Loads ahead the Unity bundles of photo booth items (emojis and poses): each archive is downloaded
 * and unpacked into the photo booth bundle folder, which a new photo booth version empties. An item
 * whose unpacked bundle is on disk is skipped; a loaded one is stored with its folder and status 2.
 */
public class PhotoBoothBundlePreLoadTask extends PhotoBoothPicTask {

    public PhotoBoothBundlePreLoadTask(List<PhotoBoothItemModel> items) {
        // photobooth/bundle/ (BoomojiFileManager.deletePhotoBoothBundleFile)
        super(items, "bundle");
    }

    @Override
    protected void download(PhotoBoothItemModel item) throws Exception {
        if (item.getLocalZipPath() != null && new File(item.getLocalZipPath()).exists()) {
            return;
        }
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String zipPath = downloadUtil.downloadAddedZipWithSuffix(item.getDownloadUrl(), mFolderPath + "download/", null);
        if (zipPath == null) {
            return;
        }
        String unzipPath = downloadUtil.unzipFile(zipPath, mFolderPath + "unzip/");
        if (unzipPath != null) {
            item.setLocalPath(zipPath);
            item.setLocalZipPath(unzipPath);
            item.setStatus(2);
            itemBox.put(item);
        }
    }
}
