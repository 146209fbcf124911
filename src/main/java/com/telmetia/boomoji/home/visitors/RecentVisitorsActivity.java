/*
 * Lays out the visitors screen, binds each visitor row through HomeVisitorsItemViewBinder and
 * hands loading to VisitorsPressenter. The presenter calls back showVisitorsData or showError on
 * the main thread. The total reads 0 until an answer arrives, and onDestroy clears the presenter's
 * pending calls so no callback reaches the finished screen.
 */
package com.telmetia.boomoji.home.visitors;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.home.visitors.itemviewbinder.HomeVisitorsItemViewBinder;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The recent visitors of a home: the home's BooId comes as "visitorsbooid"; the total of its visits
 * and the latest visitors, newest first, are shown.
 */
public class RecentVisitorsActivity extends BaseActivityLogin implements VisitorsManager.View,
        HomeVisitorsItemViewBinder.VisitorClickListener {

    /**
     * How many of the latest visitors the list asks for.
     */
    private static final int VISITORS_COUNT = 50;

    private TextView mTvTotal;
    private TextView mTvEmpty;
    private RecyclerView mRecyclerView;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private VisitorsPressenter mVisitorsPressenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visitors);
        ImageView back = (ImageView) findViewById(R.id.iv_visitors_back);
        mTvTotal = (TextView) findViewById(R.id.tv_visitors_total);
        mTvEmpty = (TextView) findViewById(R.id.tv_visitors_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_recent_visitors);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Only UsersBean is registered, so every item given to setItems must be a UsersBean, since
        // any other item type would have no binder.
        mAdapter.register(VisitorsListModel.UsersBean.class, new HomeVisitorsItemViewBinder(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The total shows 0 until the list arrives and stays 0 if the call fails, because
        // showError does not touch it.
        mTvTotal.setText(getString(R.string.s_var_total_visit, "0"));

        mVisitorsPressenter = new VisitorsPressenter(this);
        // With no "visitorsbooid" extra, the booId passed on is null.
        mVisitorsPressenter.getVisitorsList(getIntent().getStringExtra("visitorsbooid"), VISITORS_COUNT);
    }

    @Override
    public void showVisitorsData(VisitorsListModel visitorsListModel) {
        mTvTotal.setText(getString(R.string.s_var_total_visit, String.valueOf(visitorsListModel.getTotal())));
        // Replaces the items wholesale, and the next line then redraws every row.
        mAdapter.setItems(visitorsListModel.getUsers());
        mAdapter.notifyDataSetChanged();
        // getUsers must not be null here, because the presenter's dataOf checks only the whole
        // data object for null.
        mTvEmpty.setVisibility(visitorsListModel.getUsers().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccessData(VisitorsModel visitorsModel) {
    }

    @Override
    public void showError() {
        // Leaves the list and the total as they were and only shows the empty text.
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The visitors are already all listed here.
     */
    @Override
    public void onVisitorClick() {
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending calls before the screen goes away, so a late answer is not
        // delivered to the destroyed activity.
        mVisitorsPressenter.stop();
        super.onDestroy();
    }
}
