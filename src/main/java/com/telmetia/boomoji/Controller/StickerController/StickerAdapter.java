/*
 * Shows a list of image location strings as sticker cells through BaseQuickAdapter. Each cell is
 * inflated from R.layout.stickers_item whatever layoutResId is passed. For each item, convert
 * loads the string with Glide into the cell's ImageView. The image is sized to a third of the
 * screen width stored in local data, shows a placeholder while loading, and caches the source data
 * on disk.
 */
package com.telmetia.boomoji.Controller.StickerController;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> dataList;
    private Context mContext;
    private Activity mActivity;
    private final int RATEUS_DISPLAY_LENGHT = 2000;

    public StickerAdapter(Context mContext, Activity mActivity, int layoutResId, List<String> datas) {
        super(R.layout.stickers_item, datas);
        this.mActivity = mActivity;
        dataList = datas;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // three stickers per row
        int itemW = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        // Integer division, so a stored width of 1080 gives 360 and a width of 1000 gives 333,
        // with the remainder dropped; a missing width read as 0 would give 0.
        itemW = itemW / 3;

        // override asks Glide for a square itemW by itemW decode, and DiskCacheStrategy.SOURCE
        // keeps the original fetched data on disk rather than the resized result.
        Glide.with(mContext).load(item)
                .override(itemW, itemW)
                .placeholder(R.drawable.placehold)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.item_stickers_image));
    }
}
