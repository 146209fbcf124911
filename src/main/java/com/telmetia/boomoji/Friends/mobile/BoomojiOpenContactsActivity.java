/*
 * Shows a guide screen that asks the user to grant contacts access, and closes once access is
 * confirmed. Taps on the open-contact controls request READ_CONTACTS through PermissionBaseUtil.
 * The outcome comes back later as a PermissionEvent on the default EventBus. setPermissionEvent
 * then checks the permission and the network state, broadcasts CONTACT_PERMISSION_CHANGED and
 * finishes. The subscription is made in onResume and dropped in onDestroy, so events are received
 * only between those calls.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that asks for the contacts permission. Once READ_CONTACTS is held, it broadcasts
 * com.telmetia.home.CONTACT_PERMISSION_CHANGED and closes.
 */
public class BoomojiOpenContactsActivity extends BaseActivityLogin {

    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView imageGuideFriend;
    @BindView(R.id.friend_text_contacts)
    TextView friendTextContacts;
    @BindView(R.id.image_contacts)
    ImageView imageContacts;
    @BindView(R.id.text_contact)
    TextView textContact;
    @BindView(R.id.tv_contact_checked)
    ImageView tvContactChecked;
    @BindView(R.id.text_open_contact)
    TextView textOpenContact;

    private boolean ischecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_contacts);
        ButterKnife.bind(this);
        // Alpha 50 of 255 gives a black status bar tint at roughly 20% opacity.
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        initData();
        loadWebp();
    }
    private void initData(){
        // A positive value from isNotch becomes the top margin of rlBg, pushing the content below
        // the notch; for example, 80 gives a top margin of 80. Zero or a negative value leaves the
        // layout untouched.
        int isNotchNumber=isNotch(this);
        if(isNotchNumber>0){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
            lp.setMargins(0, isNotch(this), 0, 0);
            rlBg.setLayoutParams(lp);
        }
    }

    @OnClick({R.id.nac_btn_back, R.id.friend_open_contact_rel, R.id.text_open_contact})
    public void onClick(View view) {
        // The row container and its text label issue the same READ_CONTACTS request, so a tap
        // anywhere on the row behaves alike. The result arrives later in setPermissionEvent, not
        // here.
        switch (view.getId()) {
            case R.id.nac_btn_back:
                closeActivity();
                break;
            case R.id.friend_open_contact_rel:
            case R.id.text_open_contact:
                PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.READ_CONTACTS, true);
                break;
        }
    }

    /**
     * Runs on the main thread because it shows toasts and finishes the activity. Two event kinds
     * are handled. For a settings event (isSetting), the permission is rechecked with
     * hasPermission before acting. For a granted event, only READ_CONTACTS is acted on and other
     * permission names are ignored. Events matching neither kind, such as a denial, do nothing and
     * leave the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent event) {
        if (event.isSetting()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSetting");

            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                Logger.d("权限发生变化，开始上传通讯录");
                // The broadcast and close happen only when isNetworkUnavailable() returns true.
                // When it returns false, a no-network toast is shown and the screen stays open.
                if (isNetworkUnavailable()) {

                    // Receivers of this action are told the contacts permission changed. The
                    // activity closes right after, so it is not left showing once access is held.
                    sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                    closeActivity();
                } else {
                    ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        } else if (event.isGranted()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSuccess");
            switch (event.getName()) {
                case Manifest.permission.READ_CONTACTS:
                    // Same branching as the settings path above: broadcast and close when
                    // isNetworkUnavailable() is true, toast otherwise.
                    if (isNetworkUnavailable()) {

                        sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                        closeActivity();
                    } else {
                        ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
                    }
                    break;
            }
        }
    }

    private void loadWebp() {
        try {
            imageGuideFriend.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("res://" + this.getPackageName() + "/2131296261");
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            imageGuideFriend.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, and EventBus rejects a
        // second registration of the same subscriber. The check keeps repeat resumes from
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        // The check skips the call when onResume never registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
