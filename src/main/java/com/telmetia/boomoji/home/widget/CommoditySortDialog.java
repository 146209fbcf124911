/*
 * A bottom sheet offers two sort orders, arrivals and mine-first, highlights the stored order, and
 * reports a tap to a CommodityClickListener before dismissing itself. sortType chooses the stored
 * int key read in onViewCreated: CommodityCharacter reads "sort", any other non-null value reads
 * "homesor", and null highlights nothing. The listener comes from the constructor or, failing
 * that, from the host in onAttach. ButterKnife binds the views in onCreateView and releases them
 * in onDestroyView, and show adds the fragment with a commit that tolerates saved state.
 */
package com.telmetia.boomoji.home.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

@SuppressLint("ValidFragment")
public class CommoditySortDialog extends DialogFragment {

    /**
     * These are mutable statics, and sortType is compared with them ignoring case, so
     * "commoditycharacter" also selects the "sort" key.
     */
    public static String CommodityCharacter = "CommodityCharacter";
    public static String CommodityHome = "CommodityHome";

    @BindView(R.id.tv_sort_arrivals)
    TextView tvSortArrivals;
    @BindView(R.id.tv_sort_mine_first)
    TextView tvSortMineFirst;

    private CommodityClickListener commodityClickListener;

    private Context mContext;
    /**
     * Set in onCreateView and released in onDestroyView, which relies on onCreateView having run
     * first.
     */
    Unbinder unbinder;
    private final String sortType;

    /**
     * Takes arguments, hence the ValidFragment suppression; listener and sortType live only in
     * these fields.
     */
    @SuppressLint("ValidFragment")
    public CommoditySortDialog(CommodityClickListener commodityClickListener, String sortType) {
        super();
        this.commodityClickListener = commodityClickListener;
        this.sortType = sortType;
    }

    /**
     * The system restores a shown sheet through this constructor: the host activity, when it is a
     * CommodityClickListener, is its listener (onAttach), and no order is highlighted.
     */
    public CommoditySortDialog() {
        this(null, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor wins; the host is used only when none was given and
        // it implements the interface.
        if (commodityClickListener == null && context instanceof CommodityClickListener) {
            commodityClickListener = (CommodityClickListener) context;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window is styled here rather than in onCreate because the dialog and its window
        // exist by onStart.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = getDialog().getWindow().getDecorView();
            // A transparent background and zero padding remove the default dialog inset, so with
            // MATCH_PARENT width the sheet spans the screen edge to edge.
            decorView.setBackground(new ColorDrawable(0));
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // Dims the content behind the sheet to 70 percent, and bottom gravity anchors the
            // sheet to the bottom of the screen.
            localLayoutParams.dimAmount = 0.7f;
            localLayoutParams.gravity = Gravity.BOTTOM;
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCanceledOnTouchOutside(true);
            window.setAttributes(localLayoutParams);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_commodity_sort, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.e("commodity : " + sortType);

        // With a null sortType, as after restoration through the no-argument constructor, both
        // labels keep their layout styling.
        if (sortType != null) {
            if (sortType.equalsIgnoreCase(CommoditySortDialog.CommodityCharacter)) {
                int sort = BooMojiApplication.getLocalData().getInt("sort");
                // A stored value of -1 or 1 highlights arrivals; any other value, for example 0 or
                // 2, highlights mine-first. This class only reads the key and never writes it.
                if (sort == -1 || sort == 1) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                } else {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                }

            } else {
                int sort = BooMojiApplication.getLocalData().getInt("homesor");
                // This uses the same -1 or 1 rule as the "sort" branch, so both keys map to the
                // two highlights identically.
                if (sort == -1 || sort == 1) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                } else {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; calling unbind a second time would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_sort_arrivals, R.id.tv_sort_mine_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_arrivals:
                // The highlight change and the callback need a listener, but dismiss runs in every
                // case, so without a listener a tap only closes the sheet.
                if (commodityClickListener != null) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                    commodityClickListener.sortArrivals();
                }
                dismiss();
                break;
            case R.id.tv_sort_mine_first:
                if (commodityClickListener != null) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                    commodityClickListener.sortMine();
                }
                dismiss();
                break;

        }
    }

    /**
     * sortArrivals is called for the arrivals label and sortMine for the mine-first label. A tap
     * calls exactly one of them, just before the dialog is dismissed.
     */
    public interface CommodityClickListener {
        void sortArrivals();

        void sortMine();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Clears the DialogFragment show-state flags reflectively; failures are ignored
            Class<?> dialogFragmentClass = Class.forName("android.support.v4.app.DialogFragment");
            Constructor<?> constructor = dialogFragmentClass.getConstructor();
            Object dialogFragmentObj = constructor.newInstance();
            Field mDismissField = dialogFragmentClass.getDeclaredField(" mDismissed");
            mDismissField.setAccessible(true);
            mDismissField.set(dialogFragmentObj, false);
            Field mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogFragmentObj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment is added through its own transaction with commitAllowingStateLoss, so
        // showing after the host has saved state does not throw. The trade-off is that the added
        // sheet may be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
