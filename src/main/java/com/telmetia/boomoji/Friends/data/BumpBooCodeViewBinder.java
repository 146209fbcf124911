/*
 * Renders the single entry row for finding friends by bump, by boo code or from contacts in a
 * MultiType list. onCreateViewHolder inflates friend_bump_boocode and TextCHolder binds its views.
 * onBindViewHolder shows the contacts entry only while READ_CONTACTS is not granted, then attaches
 * three tap handlers. Each handler reads and updates the static click timestamp in PageJumpUtil,
 * shared with BoomojiFriendsViewBinder. A tap within CLICK_TIME of the last accepted one, on
 * either list, is dropped.
 */
package com.telmetia.boomoji.Friends.data;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.data.item.BumpBooCodeItem;
import com.telmetia.boomoji.Friends.event.ContactEvent;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class BumpBooCodeViewBinder extends ItemViewBinder<BumpBooCodeItem, BumpBooCodeViewBinder.TextCHolder> {

    @Override
    @NonNull
    protected TextCHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.friend_bump_boocode, parent, false);
        return new TextCHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextCHolder myHolder, @NonNull BumpBooCodeItem item) {

        // The permission is checked on each bind, so rebinding after the user grants it hides the
        // contacts entry. If granted, the entry and its image are GONE; if not, both are VISIBLE.
        boolean hasPerm = PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS);
        if (hasPerm) {
            myHolder.friendContact.setVisibility(View.GONE);
            myHolder.imageEnableContact.setVisibility(View.GONE);

        } else {
            myHolder.friendContact.setVisibility(View.VISIBLE);
            myHolder.imageEnableContact.setVisibility(View.VISIBLE);
        }
        // Listeners are set anew on each bind, replacing any a recycled holder already had.
        myHolder.friendBumpRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An early return leaves the timestamp unchanged, so a burst of taps is measured
                // from the first accepted one.
                if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME)
                    return;
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                PageJumpUtil.jumpBumpActivity(myHolder.friendBumpRel.getContext());
            }
        });
        myHolder.friendBoocardRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME)
                    return;
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                PageJumpUtil.jumpBooCodeActivity(myHolder.friendBoocardRel.getContext());
            }
        });
        myHolder.friendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME)
                    return;
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                // The contacts tap only posts a ContactEvent on the default EventBus. Asking for
                // the permission or reading contacts is left to its subscribers.
                EventBus.getDefault().post(new ContactEvent());
            }
        });

        // Logs the holder's position and the adapter on every bind.
        LOGUtils.LOGE("position: " + getPosition(myHolder));
        LOGUtils.LOGE("adapter: " + getAdapter());
    }

    /**
     * The field set must match the thirteen assignments in TextCHolder_ViewBinding, which
     * ButterKnife.bind uses to fill them.
     */
    static class TextCHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_bump_image)
        ImageView friendBumpImage;
        @BindView(R.id.friend_bump_rel)
        RelativeLayout friendBumpRel;
        @BindView(R.id.image_friend_code)
        ImageView imageFriendCode;
        @BindView(R.id.friend_boocard_rel)
        RelativeLayout friendBoocardRel;
        @BindView(R.id.friend_title_rel)
        LinearLayout friendTitleRel;
        @BindView(R.id.image_enable_contact)
        ImageView imageEnableContact;
        @BindView(R.id.friend_contact)
        RelativeLayout friendContact;
        @BindView(R.id.image_friend_gg)
        ImageView imageFriendGg;
        @BindView(R.id.ll_friend)
        LinearLayout llFriend;
        @BindView(R.id.add_contact_iv)
        ImageView addContactIv;
        @BindView(R.id.add_contact_tv)
        TextView addContactTv;
        @BindView(R.id.add_contact_btn)
        TextView addContactBtn;
        @BindView(R.id.join_public_group_btn)
        TextView joinPublicGroupBtn;

        TextCHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
