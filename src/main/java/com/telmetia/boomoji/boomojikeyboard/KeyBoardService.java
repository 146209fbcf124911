/*
 * Provides an input method whose window shows either a grid of saved sticker images or a standard
 * key layout, with buttons to switch input methods, open the app and share an invite.
 * onCreateInputView inflates the views once. Each time the window opens, showWindow reloads the
 * sticker paths from preferences as a JSON list and chooses between an empty-state panel and the
 * grid. Tapping a sticker sends the file to the editor's app, whose package onStartInput records
 * beforehand. onKey drives the key layout, and several buttons hide the window and relaunch the
 * app after a short delay.
 */
package com.telmetia.boomoji.BooMojiKeyBoard;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own key listener for the KeyboardView and as click listener for each button, so
 * onKey and onClick dispatch by key code and by view id.
 */
public class KeyBoardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener, View.OnClickListener {

    private static final String TAG = "KeyBoardService";
    private KeyboardView kv;
    private Keyboard keyboard;
    /**
     * Shift state, toggled by the shift key and applied to letters committed in onKey.
     */
    private boolean caps = false;
    private LinearLayout ll_keyboard;
    private LinearLayout ll_index;
    private ImageButton btn_change_keyboard;
    private ImageButton btn_launch;
    private ImageButton btn_share;
    private Button btn_return_app;
    private Context mContext;
    private RecyclerView keyboardRecycleSticker;
    private StickersAdapter stickersAdapter;
    private LinearLayout ll_keyboard_no_data;
    /**
     * Sticker file paths shown by the grid. readData replaces the whole list, so it may be null
     * until showWindow substitutes an empty list.
     */
    private List<String> gifList = new ArrayList<>();
    /**
     * Holds the stored flag read in showWindow. When false, the grid is hidden and the empty-state
     * panel, which launches the app on tap, is shown instead.
     */
    private boolean hasCreatAvater;
    private LinearLayout footView;
    /**
     * Package of the editor currently receiving input, set in onStartInput and used to target
     * sticker shares on API levels above 23.
     */
    private String packName;
    private LinearLayout ll_startApp;

    public KeyBoardService() {
    }

    @Override
    public View onCreateInputView() {
        // The service itself is the Context used later for inflation, Glide and startActivity
        // calls.
        mContext = this;
        ll_keyboard = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard_gif_view, null);
        ll_index = (LinearLayout) ll_keyboard.findViewById(R.id.ll_index_keyboard);
        ll_keyboard_no_data = (LinearLayout) ll_keyboard.findViewById(R.id.ll_keyboard_no_data);
        btn_change_keyboard = (ImageButton) ll_keyboard.findViewById(R.id.btn_change_keyboard);
        btn_launch = (ImageButton) ll_keyboard.findViewById(R.id.btn_launch);
        btn_return_app = (Button) ll_keyboard.findViewById(R.id.btn_return_to_boomoji);
        btn_share = (ImageButton) ll_keyboard.findViewById(R.id.btn_share);
        btn_change_keyboard.setOnClickListener(this);
        ll_keyboard_no_data.setOnClickListener(this);
        btn_launch.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_return_app.setOnClickListener(this);
        kv = (KeyboardView) ll_keyboard.findViewById(R.id.keyboard);
        // Starts on the qwe layout; onKey swaps between it and the figure layout.
        keyboard = new Keyboard(this, R.xml.qwe);
        kv.setKeyboard(keyboard);
        kv.setOnKeyboardActionListener(this);
        // Only looked up here; initAdapter attaches its layout manager and adapter later.
        keyboardRecycleSticker = (RecyclerView) ll_keyboard.findViewById(R.id.recycle_sticker_keyboards);
        return ll_keyboard;
    }

    @Override
    public void showWindow(boolean showInput) {
        // Runs on every window show, so the sticker list reflects anything the app saved since the
        // last show.
        super.showWindow(showInput);
        hasCreatAvater = BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATAvate);
        if (!hasCreatAvater) {
            keyboardRecycleSticker.setVisibility(View.INVISIBLE);
            ll_keyboard_no_data.setVisibility(View.VISIBLE);
        } else {
            readData();
            Log.e(TAG, "readData: " + gifList);
            if (gifList != null) {
                showGifView();
                // A trailing empty entry means the footer should be shown
                if (!gifList.isEmpty() && gifList.get(gifList.size() - 1).equals("")) {
                    Log.e(TAG, "showWindow: loadFooter");
                    // removeAll drops every empty entry, not just the last one. For ["a.gif", "",
                    // "b.gif", ""] the grid gets ["a.gif", "b.gif"] plus the footer that opens the
                    // app.
                    gifList.removeAll(Collections.singleton(""));
                    initRecycFooterView();
                }
            } else {
                // A missing stored list makes Gson return null, so an empty grid is shown with the
                // footer as the way to open the app.
                gifList = new ArrayList<>();
                showGifView();
                initRecycFooterView();
            }
        }
    }

    /**
     * Builds a fresh adapter over the current gifList on each call, so the grid follows the list
     * readData just assigned. It also hides the KeyboardView so the grid takes its place.
     */
    private void showGifView() {
        ll_index.setVisibility(View.VISIBLE);
        keyboardRecycleSticker.setVisibility(View.VISIBLE);
        ll_keyboard_no_data.setVisibility(View.INVISIBLE);
        stickersAdapter = new StickersAdapter(R.layout.stickers_item, gifList);
        initAdapter();
        stickersAdapter.notifyDataSetChanged();
        kv.setVisibility(View.GONE);
    }

    /**
     * Must run after showGifView or the -4000 key handler has created stickersAdapter, since the
     * footer is attached to that adapter instance.
     */
    private void initRecycFooterView() {
        footView = (LinearLayout) View.inflate(mContext, R.layout.stickers_keyboard_footer, null);
        ll_startApp = (LinearLayout) footView.findViewById(R.id.ll_startApp);
        ll_startApp.setOnClickListener(this);
        stickersAdapter.addFooterView(footView);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        packName = attribute.packageName;
        Log.e(TAG, "packName:" + packName);
    }

    /**
     * Reads the JSON array stored under GIFLISTKEY. When the key is absent, the null default makes
     * Gson return null, and that null replaces gifList.
     */
    private void readData() {
        String gifpath = PrefUtils.getString(mContext, Constant.GIFLISTKEY, null);
        Gson gson = new Gson();
        if (gifList != null) {
            // Empties the previous list before the field is reassigned; that old list object is
            // the one the current adapter was built on.
            gifList.clear();
        }
        gifList = gson.fromJson(gifpath, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Lays stickers out four per row, matching the quarter-screen cell size computed in
     * StickersAdapter.convert.
     */
    private void initAdapter() {
        keyboardRecycleSticker.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        keyboardRecycleSticker.setAdapter(stickersAdapter);
        stickersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Empty entries are skipped, so such an entry never triggers a share.
                if (!gifList.get(position).equals("")) {
                    // Up to API 23 a plain file Uri can be sent to another app. From API 24 the
                    // platform rejects file Uris passed in intents, so the else branch wraps the
                    // path in a FileProvider content Uri instead.
                    if (Build.VERSION.SDK_INT <= 23) {
                        FabricManagement.getInstance(mContext).addFlurryEvent("share_file_from_keyboard", "share_file_from_keyboard", DevUtil.getFileName(gifList.get(position)));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        Uri uri = Uri.fromFile(new File(gifList.get(position)));
                        shareIntent.setType("image/*");
                        // A service has no activity task of its own, so the share activity must be
                        // started in a new task.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        mContext.startActivity(shareIntent);
                    } else {
                        FabricManagement.getInstance(mContext).addFlurryEvent("share_file_from_keyboard", "share_file_from_keyboard", DevUtil.getFileName(gifList.get(position)));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage(packName);
                        Uri uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(mContext), new File(gifList.get(position)));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Limited to the current editor's package; the chooser lets the user
                        // confirm the target. The chooser is started from the service, so it needs
                        // NEW_TASK too.
                        mContext.startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }
        });
    }

    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {


        InputConnection ic = getCurrentInputConnection();
        playClick(primaryCode);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes one character before the cursor and none after it.
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                caps = !caps;
                keyboard.setShifted(caps);
                // Redraws every key so the labels show the new shift state.
                kv.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
                // Sends an ENTER key-down event to the editor.
                ic.sendKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                break;
            // Replaces the layout with the figure keyboard, building a new Keyboard object on each
            // press.
            case -2000:
                keyboard = new Keyboard(this, R.xml.figure);
                kv.setKeyboard(keyboard);
                kv.invalidateAllKeys();
                break;
            // Restores the qwe layout.
            case -2001:
                keyboard = new Keyboard(this, R.xml.qwe);
                kv.setKeyboard(keyboard);
                kv.invalidateAllKeys();
                break;
            // Returns from the key layout to the sticker grid without rereading preferences,
            // reusing the gifList loaded by the last showWindow.
            case -4000:
                keyboardRecycleSticker.setVisibility(View.VISIBLE);
                Log.e(TAG, "readData: " + gifList);
                if (gifList != null) {
                    // Checked before the adapter is replaced, because the new adapter starts
                    // without a footer; the footer is re-added only if the previous grid had one.
                    boolean hadFooter = stickersAdapter != null && stickersAdapter.getFooterLayoutCount() > 0;
                    stickersAdapter = new StickersAdapter(R.layout.stickers_item, gifList);
                    initAdapter();
                    stickersAdapter.notifyDataSetChanged();
                    if (hadFooter) {
                        initRecycFooterView();
                    }
                }
                ll_index.setVisibility(View.VISIBLE);
                kv.setVisibility(View.GONE);
                break;
            default:
                // Other codes are treated as character codes. With caps on, 'a' (97) is committed
                // as 'A', while digits and symbols pass through unchanged.
                char code = (char) primaryCode;
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code);

                }

                ic.commitText(String.valueOf(code), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }


    /**
     * Picks the system click sound per key: 32 plays the spacebar sound, the done key and 10 the
     * return sound, delete its own sound, and anything else the standard sound.
     */
    private void playClick(int keyCode) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (keyCode) {
            case 32:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
            case Keyboard.KEYCODE_DONE:
            case 10:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            case Keyboard.KEYCODE_DELETE:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;
            default:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_keyboard:
                // Opens the system picker so the user can switch to another input method.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.getInputMethodList();
                imm.showInputMethodPicker();
                break;
            // The empty-state panel, the footer, the launch button and the return button share one
            // action: hide the window, then relaunch the app.
            case R.id.ll_keyboard_no_data:
                hideWindow();
                startApp();

                break;
            case R.id.ll_startApp:
                hideWindow();
                startApp();
                break;
            case R.id.btn_launch:
                hideWindow();
                startApp();
                break;
            case R.id.btn_return_to_boomoji:
                hideWindow();
                startApp();
                break;
            case R.id.btn_share:
                // Up to API 23 the invite message and link are joined into one text intent started
                // directly. Newer versions pass the title, keyboard link, message and
                // Constant.KEYBOARD to BooMojiUtils.shareLink.
                if (Build.VERSION.SDK_INT <= 23) {
                    FabricManagement.getInstance(mContext).addFlurryInvite(FabricManagement.InviteType.INVITE_FROM_KEYBOARD);
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/html");
                    textIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.s_web_cat_vers_msg)) + String.format(getString(R.string.shareLink)));
                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(textIntent);
                } else {
                    BooMojiUtils.shareLink(mContext, "text/html", String.format(getString(R.string.shareTitle)), String.format(getString(R.string.shareLinkFromKeyboard)), String.format(getString(R.string.s_web_cat_vers_msg)), Constant.KEYBOARD);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Waits 400 ms on a Handler so hideWindow takes effect first. It then starts the app's launch
     * activity in a new task that clears any existing one, and ends the current process.
     */
    private void startApp() {
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(restartIntent);
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 400);
    }


    /**
     * Grid adapter that binds each sticker path to an image cell.
     */
    class StickersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public StickersAdapter(int layoutResId, List<String> datas) {
            // Each cell inflates keyboard_stickers_item.
            super(R.layout.keyboard_stickers_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
            // A quarter of the stored screen width, matching the four-column grid. For a width of
            // 1080, each image is loaded at 270 by 270 pixels.
            width = width/4;
            // DiskCacheStrategy.SOURCE caches the original file data, and the placeholder shows
            // until loading finishes.
            Glide.with(mContext).load(item).override(width, width).placeholder(R.drawable.placehold).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView)helper.getView(R.id.keyboard_item_stickers_image));
        }
    }
}
