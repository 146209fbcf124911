/*
 * Dialog that turns a JSON array of keys into a priced cart and places one purchase order.
 * onCreateView looks each key up in the local store, keeps only unbought items, draws a row per
 * item and sums mTotal. It then shows the cached balance and asks the coin server for a fresh one.
 * buy checks the cached balance and sends all kept items as one order. On success, purchased marks
 * them bought, saves the server's balance, clears the host's pending purchase, posts the event and
 * closes. One CompositeDisposable holds both requests and is cleared with the view.
 */
package com.telmetia.boomoji.character.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.shoppingcart.widget.PurchaseFailedDialogFragment;
import com.telmetia.boomoji.character.store.PurchaseEvent;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.model.ProductModel;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The editor's cart: the store items picked (handed over as their bundle paths), their total in
 * BooCoins and the user's balance. Buying takes the coins on the shop server, marks the items
 * owned and posts a PurchaseEvent; a failed purchase offers to try again. Without enough coins the
 * coin shop opens. With HOME_TYPE the items are home resources, handed over by their names, and
 * bought as products.
 */
public class ShoppingCartFragment extends DialogFragment {

    /**
     * Holds the balance and purchase subscriptions, so onDestroyView can drop both.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Boxes are taken when the fragment object is built, so the application's BoxStore must
     * already be open.
     */
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    /**
     * Unbought store items found for the keys; stays empty in home mode, and mHomeItems stays
     * empty otherwise.
     */
    private final List<StoreLocalData> mItems = new ArrayList<>();
    /**
     * Matched against the "type" argument to pick home mode; buy also sends that argument
     * unchanged as the order's type.
     */
    public static final String HOME_TYPE = "com.telmetia.boomoji.home.shoppingcart.SHOPPING_TYPE";
    private final Box<HomeResInfoLocalData> mHomeResBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    private final List<HomeResInfoLocalData> mHomeItems = new ArrayList<>();
    /**
     * Sum of the kept items' prices, added to only by addRow; 0 when nothing is kept.
     */
    private long mTotal;
    private TextView mCoinsTv;

    /**
     * filePaths must be a JSON array of strings, such as ["a","b"], parsed in onCreateView; type
     * is HOME_TYPE, or any other value for store items.
     */
    public static ShoppingCartFragment newInstance(String type, String filePaths) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("filePaths", filePaths);
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        LinearLayout itemsLl = view.findViewById(R.id.shopping_cart_items_ll);
        boolean home = HOME_TYPE.equals(getArguments().getString("type"));
        // Each key is looked up on its own; a key with no match is dropped without notice.
        for (String path : JSON.parseArray(getArguments().getString("filePaths"), String.class)) {
            if (home) {
                HomeResInfoLocalData res = (HomeResInfoLocalData) mHomeResBox.query().equal(HomeResInfoLocalData_.resName, path).build().findFirst();
                // Product status 3 is what purchased sets, so home resources already bought are
                // left out of the cart and the total.
                if (res == null || res.getProductStatus() == 3) continue;
                mHomeItems.add(res);
                addRow(inflater, itemsLl, res.getShowName(), res.getPrice());
                continue;
            }
            StoreLocalData item = (StoreLocalData) mStoreLocalDataBox.query().equal(StoreLocalData_.localBundlePath, path).build().findFirst();
            // Status 1 is what purchased sets. With keys ["a","b"], where a costs 30 and b was
            // bought, only a gets a row and the total reads 30.
            if (item == null || item.getStatus() == 1) continue;
            mItems.add(item);
            addRow(inflater, itemsLl, item.getShowName(), item.getPrice());
        }
        ((TextView) view.findViewById(R.id.shopping_cart_total_tv)).setText(String.valueOf(mTotal));
        mCoinsTv = view.findViewById(R.id.shopping_cart_coins_tv);
        // Shows the cached balance at once; getBooconis below redraws it if the server answers.
        showCoins();
        view.findViewById(R.id.shopping_cart_close_iv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.shopping_cart_buy_tv).setOnClickListener(v -> {
            if (DevUtil.isFastClick()) buy();
        });
        getBooconis();
        return view;
    }

    /**
     * Adds the price to mTotal as well as drawing the row, so it must run exactly once per kept
     * item.
     */
    private void addRow(LayoutInflater inflater, LinearLayout itemsLl, String name, long price) {
        mTotal += price;
        View row = inflater.inflate(R.layout.item_shopping_cart, itemsLl, false);
        ((TextView) row.findViewById(R.id.shopping_cart_name_tv)).setText(name);
        ((TextView) row.findViewById(R.id.shopping_cart_price_tv)).setText(String.valueOf(price));
        itemsLl.addView(row);
    }

    private void showCoins() {
        long coins = BooMojiApplication.getLocalData().getLong("userboocoins");
        // A negative cached balance is shown as 0; the stored value is left as it is.
        mCoinsTv.setText(String.valueOf(Math.max(coins, 0)));
    }

    /**
     * Reads the user's balance from the coin server into "userboocoins".
     */
    public void getBooconis() {
        mCompositeDisposable.add(new PayServer().getCoin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Only code 200 updates the balance; other codes and errors leave the cached
                    // value and the display unchanged.
                    if (json.getIntValue("code") == 200) {
                        BooMojiApplication.getLocalData().setLong("userboocoins", json.getJSONObject("data").getLongValue("coins"));
                        showCoins();
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                    }
                }));
    }

    private void buy() {
        // An empty cart, for example when every key was already bought, just closes.
        if (mItems.isEmpty() && mHomeItems.isEmpty()) {
            dismiss();
            return;
        }
        // Checked against the cached balance, not the server. With 20 coins cached and a total of
        // 30, the coin shop opens and the cart stays open with nothing sent.
        if (BooMojiApplication.getLocalData().getLong("userboocoins") < mTotal) {
            startActivity(new Intent(getActivity(), BooMojiCoinsActivity.class));
            return;
        }
        JSONArray items = new JSONArray();
        for (StoreLocalData item : mItems) {
            // res_type 2 marks store items in the order; home resources below use 3.
            items.add(new JSONObject().fluentPut("res_type", 2).fluentPut("res_name", item.getResName())
                    .fluentPut("res_version", item.getResVersion()).fluentPut("gender", item.getGender())
                    .fluentPut("price", item.getPrice()));
        }
        for (HomeResInfoLocalData res : mHomeItems) {
            items.add(new JSONObject().fluentPut("res_type", 3).fluentPut("res_name", res.getResName())
                    .fluentPut("res_version", res.getResVersion()).fluentPut("gender", res.getGender())
                    .fluentPut("price", res.getPrice()));
        }
        // booid identifies the buyer; type carries the fragment's type argument unchanged.
        JSONObject order = new JSONObject().fluentPut("booid", PreferenceManager.getInstance().getRegisterBooId())
                .fluentPut("type", getArguments().getString("type")).fluentPut("items", items);
        mCompositeDisposable.add(new ShoppingService().getShoppingApi().purchase(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Success needs code 200. Any other code, like an error, shows the retry
                    // dialog and leaves the items unbought locally.
                    if (json.getIntValue("code") == 200) {
                        purchased(json.getJSONObject("data").getLongValue("coins"));
                    } else {
                        showFailed();
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                        showFailed();
                    }
                }));
    }

    /**
     * Takes the balance the server reports after the purchase instead of subtracting mTotal
     * locally.
     */
    private void purchased(long coins) {
        for (StoreLocalData item : mItems) {
            // Same value onCreateView filters on, so a reopened cart skips these items.
            item.setStatus(1);
        }
        // One put writes every changed store item.
        mStoreLocalDataBox.put(mItems);
        for (HomeResInfoLocalData res : mHomeItems) {
            res.setProductStatus(3);
            // Each bought home resource also gets a ProductModel record with res type 3, put one
            // at a time.
            ProductModel product = new ProductModel();
            product.setResName(res.getResName());
            product.setResType(3);
            product.setResVersion(res.getResVersion());
            product.setGender(res.getGender());
            BooMojiApplication.getInstance().getBoxStore().boxFor(ProductModel.class).put(product);
        }
        mHomeResBox.put(mHomeItems);
        BooMojiApplication.getLocalData().setLong("userboocoins", coins);
        // Only these two host activities have their pending purchase cleared; any other host gets
        // only the event.
        if (getActivity() instanceof CharacterNewActivity) {
            ((CharacterNewActivity) getActivity()).clearPurchase();
        } else if (getActivity() instanceof HomeDesignActivity) {
            ((HomeDesignActivity) getActivity()).clearPurchase();
        }
        EventBus.getDefault().post(new PurchaseEvent());
        dismiss();
    }

    private void showFailed() {
        // Shown through the child fragment manager, so it belongs to this dialog.
        PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), PurchaseFailedDialogFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests so no callback touches the destroyed views. Unlike
        // dispose, it keeps the container usable if the view is created again.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }
}
