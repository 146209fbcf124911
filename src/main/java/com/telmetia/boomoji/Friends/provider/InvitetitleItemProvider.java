/*
 * Handles list rows of one type for a multi-type adapter, inflating an invite-title layout for
 * them. convert wraps the row's view in a freshly bound FriendHolder, writes the entity's content
 * text into the tab label, and then hides the whole row. setNewInvite only stores a value in
 * newStarType and logs. loadingInvite shows a holder image view and loads an auto-playing animated
 * image from an app resource into it through Fresco.
 */
package com.telmetia.boomoji.Friends.provider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class InvitetitleItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {
    private int newStarType;

    public void setNewInvite(int newStarType) {
        this.newStarType = newStarType;
        LOGUtils.LOGE("items=000000000====5555555555555555");
    }

    @Override
    public int viewType() {
        // The adapter routes entities whose item type is 9 to this provider.
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_invite_title;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity normalMultipleEntity, int position) {
        // A new holder is built and bound on every convert, so all eight views are looked up again
        // for each row.
        FriendHolder friendHolder = new FriendHolder(helper.getConvertView());
        // A null content value would throw here.
        friendHolder.tab_invite.setText(normalMultipleEntity.content.toString());
        // itemView is the row's convert view, so the row is hidden whatever text was just set.
        friendHolder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        // Returning true consumes the long press without doing anything.
        return true;
    }

    /**
     * Holds the invite layout's views, bound by ButterKnife when the holder is constructed.
     */
    public class FriendHolder extends BaseViewHolder {
        @BindView(R.id.image_loading_invite)
        SimpleDraweeView imageLoadingInvite;
        @BindView(R.id.text_invite_fail)
        ImageView textInviteFail;
        @BindView(R.id.text_invite_empty)
        TextView textInviteEmpty;
        @BindView(R.id.tab_invite)
        TextView tab_invite;
        @BindView(R.id.rel_login)
        LinearLayout rel_login;
        @BindView(R.id.image_invite_friend)
        ImageView image_invite_friend;
        @BindView(R.id.rel_ivite)
        RelativeLayout relIvite;
        @BindView(R.id.rel_invite_fail)
        RelativeLayout relInviteFail;

        public FriendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void loadingInvite(SimpleDraweeView imageLoadingInvite, Context mContext) {
        imageLoadingInvite.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2131296272");
        // Auto-play starts an animated image as soon as it has loaded.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setAutoPlayAnimations(true).build();
        imageLoadingInvite.setController(mDraweeController);
    }
}
