/*
 * Shows the greeting catalog under a Unity view and forwards the user's picks to Unity. onCreate
 * moves the shared Unity player into this layout, loads the Greeting scene and fills one flat
 * adapter list built by loadItems from the local store. Tapping a greeting row goes through
 * selectGreeting, which sets mSelectedGreeting only if the greeting's bundle file exists and then
 * sends its paths and tip to Unity. The create click reads that field, so it sends nothing until a
 * selection has been made. Pausing and resuming the screen are passed on to the player.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingHeader;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory_;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.io.File;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Greeting creation: the user's BooMoji in Unity's Greeting scene above the greeting header and
 * the shown greetings of the user's gender, category by category (stored GreetingCategory/GreetingInfo).
 * A downloaded greeting plays on the BooMoji when tapped; the header's create button has the scene
 * prepare the recording of it. Back leaves the scene.
 */
public class CreationActivity extends BaseActivityLogin implements View.OnClickListener {

    /**
     * The player comes from MyUnityPlayer.getInstance, so it can still be attached to another
     * layout when this screen opens.
     */
    private MyUnityPlayer mUnityPlayer;
    /**
     * The existing unityclass instance is reused if there is one; otherwise one is created here
     * with this player.
     */
    private unityclass mUnityclass;
    /**
     * The adapter holds one mixed list: the header, then categories, each followed by its
     * greetings. Each row is drawn by the binder registered for that item's class.
     */
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * Stays null until a greeting whose bundle is on disk is tapped. The create click reads it,
     * and the greeting binder uses it to mark the picked row.
     */
    private GreetingInfo mSelectedGreeting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_creation);
        setSwipeBackEnable(false);
        findViewById(R.id.iv_greeting_creation_back).setOnClickListener(this);

        RelativeLayout unityLayout = (RelativeLayout) findViewById(R.id.rl_greeting_creation_unity);
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        // An Android view can have only one parent, and addView throws IllegalStateException if
        // the player is still attached elsewhere. It is detached first for that reason.
        ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
        if (parent != null) {
            parent.removeView(mUnityPlayer);
        }
        unityLayout.addView(mUnityPlayer);
        mUnityclass = unityclass.getMunityclass() != null ? unityclass.getMunityclass() : new unityclass(this, mUnityPlayer);
        mUnityclass.SetLoadScene(unityclass.SCENE_GREETING);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_greeting_creation);
        // Every class that loadItems puts in the list is registered here. MultiType cannot bind an
        // item whose class has no binder.
        mAdapter.register(GreetingHeader.class, new GreetingHeaderViewBinder(this));
        mAdapter.register(GreetingCategory.class, new CategoryViewBinder());
        mAdapter.register(GreetingInfo.class, new GreetingViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The list is built once, here. It is not reloaded when the screen resumes.
        mAdapter.setItems(loadItems());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The header, then each category of the user's gender (highest order first) followed by its
     * shown greetings.
     */
    private Items loadItems() {
        Items items = new Items();
        // The header always comes first, with its manage button hidden.
        items.add(new GreetingHeader(false));
        // parseGender turns a missing or non-numeric SEX value into 0. Categories and greetings
        // are then matched against that 0.
        int gender = parseGender(BooMojiApplication.getLocalData().getString(Constant.SEX));
        // Only categories of this gender are read, sorted by order from highest to lowest.
        List<GreetingCategory> categories = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class)
                .query().equal(GreetingCategory_.gender, gender).orderDesc(GreetingCategory_.order).build().find();
        for (GreetingCategory category : categories) {
            // A greeting belongs to a category when its categoryId equals the category's uid.
            // Greetings are also sorted by order, highest first.
            List<GreetingInfo> greetings = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class)
                    .query().equal(GreetingInfo_.categoryId, category.getUid()).orderDesc(GreetingInfo_.order).build().find();
            boolean titled = false;
            for (GreetingInfo greeting : greetings) {
                // A greeting is skipped if it is not shown or if its own gender differs, even when
                // its category matches.
                if (!greeting.isShow() || greeting.getGender() != gender) {
                    continue;
                }
                // The category title is added just before its first kept greeting, so a category
                // with no kept greetings does not appear. Example: A holds one shown and one
                // hidden greeting, and B holds only hidden ones. The list becomes header, A, then
                // A's shown greeting.
                if (!titled) {
                    items.add(category);
                    titled = true;
                }
                items.add(greeting);
            }
        }
        return items;
    }

    private static int parseGender(String sex) {
        try {
            // Integer.parseInt throws NumberFormatException for null, "" or non-digits, so each of
            // these gives 0.
            return Integer.parseInt(sex);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A greeting plays on the BooMoji once its bundle is on disk, with its voice and tip.
     */
    private void selectGreeting(GreetingInfo greeting) {
        // The null check must come first, because new File(null) throws NullPointerException. If
        // the check fails, the previous selection stays as it was.
        if (greeting.getLocalZipPath() == null || !new File(greeting.getLocalZipPath()).exists()) {
            ToastUtil.showFailToast(this, getString(R.string.s_greeting_not_ready));
            return;
        }
        // The field is set before the sends so the next rebind marks this row.
        mSelectedGreeting = greeting;
        mUnityclass.SendSelectGreetingItem(greeting.getLocalZipPath(), greeting.getLocalVoicePath());
        mUnityclass.SendGreetingTip(greeting.getTip());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_greeting_creation_back:
                onBackPressed();
                break;
            case R.id.rl_home_greeting_creat:
                // The click goes on only when DevUtil.isFastClick() returns true.
                if (!DevUtil.isFastClick()) {
                    return;
                }
                if (mSelectedGreeting == null) {
                    ToastUtil.showFailToast(this, getString(R.string.s_greeting_pick_first));
                } else {
                    // Unity is given the greeting's uid, not its stored id.
                    mUnityclass.SendGreetingRecord(mSelectedGreeting.getUid());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The Greeting scene is exited before the activity closes. Both the back key and the back
        // icon come here.
        mUnityclass.ExitGreetScene();
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed after the activity.
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity.
        mUnityPlayer.pause();
        super.onPause();
    }

    /**
     * A category's name above its greetings.
     */
    private static class CategoryViewBinder extends ItemViewBinder<GreetingCategory, CategoryViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_greeting_category, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GreetingCategory item) {
            holder.name.setText(item.getName());
        }

        /**
         * The holder looks up the name view once, and every bind reuses it.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_greeting_category_name);
            }
        }
    }

    /**
     * A greeting: its icon and name; the picked one is marked.
     */
    private class GreetingViewBinder extends ItemViewBinder<GreetingInfo, GreetingViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_greeting_info, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GreetingInfo item) {
            holder.name.setText(item.getShowName());
            // The selected state is set on every bind, to true or false, because recycled views
            // keep their old state. Rows are matched by stored id: if the pick has id 7, only the
            // row with id 7 is marked.
            holder.itemView.setSelected(mSelectedGreeting != null && mSelectedGreeting.getId() == item.getId());
            // The placeholder shows while the icon loads, and the same image shows if loading
            // fails.
            Glide.with(holder.itemView.getContext()).load(item.getIcon())
                    .placeholder(R.drawable.profile_placehold).error(R.drawable.profile_placehold).into(holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGreeting(item);
                    // The whole list is redrawn after every tap, including a refused one, so the
                    // mark moves to the new pick.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_greeting_icon);
                name = (TextView) itemView.findViewById(R.id.tv_greeting_name);
            }
        }
    }
}
