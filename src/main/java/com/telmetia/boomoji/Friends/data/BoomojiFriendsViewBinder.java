/*
 * Renders one friend tile in a MultiType list and routes taps on it. onCreateViewHolder inflates
 * the tile and FriendHolder binds its views. onBindViewHolder then sizes the tile square and shows
 * either a friend face with name and greeting badge or an add-friend placeholder, then attaches a
 * click handler. An empty booid on the item's BoomojiList selects the placeholder. Clicks are
 * throttled through the static timestamp in PageJumpUtil, which BumpBooCodeViewBinder also uses.
 */
package com.telmetia.boomoji.Friends.data;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.data.item.BoomojiFriendtem;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.widget.RotationView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.pubnubsdk.util.LOGUtil;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

public class BoomojiFriendsViewBinder extends ItemViewBinder<BoomojiFriendtem, BoomojiFriendsViewBinder.FriendHolder> {
    private long mLastClickTime = 0L;

    @Override
    @NonNull
    protected FriendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_friend_fragment_item, parent, false);
        return new FriendHolder(root);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onBindViewHolder(@NonNull FriendHolder myHolder, @NonNull BoomojiFriendtem textItem) {
        DisplayMetrics dm = BooMojiApplication.getAppContext().getResources().getDisplayMetrics();
        // Four tiles per screen row, less 50 px each. For example, a 1080 px wide screen gives
        // 1080/4 - 50 = 220 px, used for both width and height so the tile is square.
        int childwidth = (dm.widthPixels) / 4 - 50;
        LayoutParams params = myHolder.relNewFriend.getLayoutParams();
        params.width = childwidth;
        params.height = childwidth;
        myHolder.relNewFriend.setLayoutParams(params);

        final BoomojiList msg = textItem.inviteMessage;


        // The icon is read before the branch below, so even the add-friend placeholder needs a
        // non-null moji.
        String icon = msg.getMoji().getIcon();
        String nickname = msg.getNickname();
        String username = msg.getUsername();
        String remarkName = msg.getRemarkName();
        String booName = "";
        // The display name is the first non-empty of remark name, nickname and username. For
        // example, remark "" and nickname "Ann" yield "Ann", and all three empty leave an empty
        // name.
        if (remarkName != null && !remarkName.equals("")) {
            booName = remarkName;
        } else if (nickname != null && !nickname.equals("")) {
            booName = nickname;
        } else if (username != null && !username.equals("")) {
            booName = username;
        }
        // The spinner state is set on every bind because holders are recycled and may still be
        // rotating from a previous item.
        if (msg.isShowLoading()) {
            myHolder.friendsGreetingLoadingRv.startRotation();
        } else {
            myHolder.friendsGreetingLoadingRv.stopRotation();
        }

        LOGUtil.e("FriendAdapter==+booName==  " + booName + "msg.getUnreadMsgCount()== " + msg.getUnreadMsgCount());

        // An empty booid marks the add-friend placeholder. booid must be non-null or this
        // comparison throws.
        if (!msg.getBooid().equals("")) {
            myHolder.boomojiAddFriend.setVisibility(View.GONE);
            myHolder.friendHeadicon.setVisibility(View.VISIBLE);
            myHolder.friendName.setText(booName);

            // Counts 1 to 99 show as digits and anything above shows "99+": 7 shows "7", 150 shows
            // "99+". Zero or less hides the badge. The new-friend image ends up hidden on every
            // path.
            if (msg.getIs_boomoji_greating_count() > 0) {
                myHolder.friendsGreatingCount.setVisibility(View.VISIBLE);
                if (msg.getIs_boomoji_greating_count() > 0 && msg.getIs_boomoji_greating_count() <= 99) {
                    myHolder.friendsGreatingCount.setText(msg.getIs_boomoji_greating_count() + "");

                    myHolder.imageNewFriend.setVisibility(View.GONE);

                } else if (msg.getIs_boomoji_greating_count() > 99) {
                    myHolder.friendsGreatingCount.setText("99+");
                    myHolder.imageNewFriend.setVisibility(View.GONE);

                }
                myHolder.imageNewFriend.setVisibility(View.GONE);
            } else {
                //没有好友推送
                myHolder.friendsGreatingCount.setVisibility(View.GONE);
                myHolder.imageNewFriend.setVisibility(View.GONE);
            }

            EaseUserUtils.setInviteUserAvatar(myHolder.friendLayout.getContext(), icon, myHolder.friendHeadicon);
        } else {
            // Placeholder case: a fixed localized add-friend label and icon, with the avatar,
            // badge and new-friend image hidden.
            myHolder.friendLayout.setVisibility(View.VISIBLE);
            myHolder.friendName.setVisibility(View.VISIBLE);
            myHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string
                    .s_add_frd));
            myHolder.boomojiAddFriend.setVisibility(View.VISIBLE);
            myHolder.friendHeadicon.setVisibility(View.GONE);
            myHolder.imageNewFriend.setVisibility(View.GONE);
            myHolder.friendsGreatingCount.setVisibility(View.GONE);
        }

        myHolder.relNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is read from the item at click time, so a BoomojiList replaced on
                // the same item after binding is the one used.
                BoomojiList clickedMsg = textItem.inviteMessage;
                // This is the shared throttle: the tap is dropped if the last recorded jump was
                // under CLICK_TIME ago. Only the friend branch below records a new time; the
                // add-friend jump does not.
                if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME)
                    return;
                if (!clickedMsg.getBooid().equals("")) {
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    FriendHomeBean homeBean = new FriendHomeBean();
                    homeBean.setBooid(clickedMsg.getBooid());
                    homeBean.setUsername(clickedMsg.getUsername());
                    homeBean.setFriend_type(OpenType.contacts);
                    homeBean.setMessageCount(clickedMsg.getUnreadMsgCount());
                    String infoJson = JSON.toJSONString(homeBean);

                    FriendsUtil friendsUtil = new FriendsUtil();
                    if (clickedMsg.getIsJsonChange() == 1) {
                        // The flag is cleared before uploading, so a later tap does not upload the
                        // same change again.
                        clickedMsg.setIsJsonChange(0);
                        friendsUtil.uploadBooFriendInvite(clickedMsg.getBooid(), false); // 上传修改的数据
                    }
                    // Friends with pending greetings open the greeting player, others open the
                    // greeting page. Both get the same JSON FriendHomeBean carrying booid,
                    // username, contacts open type and unread count.
                    if (clickedMsg.getIs_boomoji_greating_count() > 0) {
                        PageJumpUtil.jumpGreetingPlayActivity(myHolder.friendLayout.getContext(), infoJson);
                    } else {
                        PageJumpUtil.jumpGreetingShowActivity(myHolder.friendLayout.getContext(), infoJson);
                    }

                } else {
                    PageJumpUtil.jumpAddFriendActivity(myHolder.friendLayout.getContext());
                }

            }
        });

    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_headicon)
        ImageView friendHeadicon;
        @BindView(R.id.boomoji_add_friend)
        RelativeLayout boomojiAddFriend;
        @BindView(R.id.friends_greeting_loading_rv)
        RotationView friendsGreetingLoadingRv;
        @BindView(R.id.rel_newFriend)
        RelativeLayout relNewFriend;
        @BindView(R.id.friend_name)
        TextView friendName;
        @BindView(R.id.image_new_friend)
        ImageView imageNewFriend;
        @BindView(R.id.friends_greating_count)
        TextView friendsGreatingCount;
        @BindView(R.id.friend_layout)
        RelativeLayout friendLayout;

        FriendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
