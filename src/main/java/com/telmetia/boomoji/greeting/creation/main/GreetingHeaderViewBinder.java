/*
 * Binds the header row of a multi-type list on the greeting creation screen. Each bind fills a
 * nested horizontal list with six default Grade items and shows or hides the manage button from
 * the header model. It shows a count read from application local data and sends clicks on the
 * manage button and the create area to the listener given at construction. A stored purchase flag
 * picks the subscription text: grey unlocked text, or text whose first nine characters are a
 * tappable span that opens the subscription screen.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingHeader;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GreetingHeaderViewBinder extends
        ItemViewBinder<GreetingHeader, GreetingHeaderViewBinder.ViewHolder> {

    /**
     * One listener serves both the manage button and the create layout, so the caller must tell
     * them apart by the clicked view.
     */
    private final View.OnClickListener mOnClickListener;

    public GreetingHeaderViewBinder(View.OnClickListener onClickListener) {

        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected GreetingHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.greeting_creation_greeting_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final GreetingHeaderViewBinder.ViewHolder holder, @NonNull GreetingHeader header) {

        // A fresh adapter is built on every bind and replaces the nested list's adapter, so a
        // recycled holder keeps nothing from its earlier binding.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        GradeViewBinder gradeViewBinder = new GradeViewBinder();
        adapter.register(Grade.class, gradeViewBinder);

        holder.mGradeRv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        holder.mGradeRv.setHasFixedSize(true);
        // Keeps the horizontal grade list out of the outer list's nested scrolling.
        holder.mGradeRv.setNestedScrollingEnabled(false);

        // Always six default Grade objects, whatever the header holds.
        List<Grade> items = new ArrayList<>();
        items.add(new Grade());
        items.add(new Grade());
        items.add(new Grade());
        items.add(new Grade());
        items.add(new Grade());
        items.add(new Grade());
        adapter.setItems(items);

        holder.mGradeRv.setAdapter(adapter);

        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        if (header.isManageButtonVisible()) {
            holder.mGreetingManageActv.setVisibility(View.VISIBLE);
        } else {
            holder.mGreetingManageActv.setVisibility(View.GONE);
        }

        // The count is shown after a colon, read under the "greeting_size" key on every bind.
        holder.myGreetingCountActv.setText(":" + BooMojiApplication.getLocalData().getString("greeting_size"));

        holder.mGreetingManageActv.setOnClickListener(mOnClickListener);
        holder.rlCreatGreeting.setOnClickListener(mOnClickListener);

        holder.subscribeDescTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The purchase flag is read on each bind, so a rebind after a purchase switches the text
        // to the unlocked form.
        if (PreferenceManager.getInstance().getSubPurchase()) {
            holder.subscribeDescTv.setTextColor(BooMojiApplication.mContext.getResources().getColor(R.color.m929292));
            holder.subscribeDescTv.setText(BooMojiApplication.mContext.getResources().getString(R.string.s_p_unlocked));
        } else {
            // A ClickableSpan only gets taps when the TextView uses a link movement method.
            holder.subscribeDescTv.setMovementMethod(LinkMovementMethod.getInstance());
            holder.subscribeDescTv.setTextColor(BooMojiApplication.mContext.getResources().getColor(R.color.black));
            String snsUnlockContent = BooMojiApplication.mContext.getResources().getString(R.string.s_sub_unlock);
            final SpannableString unlock = new SpannableString(snsUnlockContent);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //跳转至订阅页面
                    Intent intent = new Intent(holder.itemView.getContext(), SubscriptionActivity.class);
                    // The subscription screen gets the source key "subscribe_from" with the value
                    // 8.
                    intent.putExtra("subscribe_from", 8);
                    holder.itemView.getContext().startActivity(intent);
                    ((Activity) holder.itemView.getContext()).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(BooMojiApplication.mContext.getResources().getColor(R.color.m4A90E2));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // Characters 0 to 8 are clickable, because the end index is exclusive. The string must
            // be at least nine characters long or setSpan throws. Inclusive flags stretch the span
            // over text typed at either edge.
            unlock.setSpan(clickableSpan, 0, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.subscribeDescTv.setText(unlock);
        }


    }

    /**
     * Looks up the row's child views once per inflation, so binds reuse them instead of searching
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mGreetingManageActv;
        private AppCompatTextView myGreetingActv;
        private AppCompatTextView myGreetingCountActv;
        private RecyclerView mGradeRv;
        private RelativeLayout rlCreatGreeting;
        private ImageView subscribeIv;
        private TextView subscribeDescTv;


        ViewHolder(View itemView) {
            super(itemView);
            mGreetingManageActv = itemView.findViewById(R.id.greeting_creation_create_manger_actv);
            mGradeRv = itemView.findViewById(R.id.greeting_creation_grade_rv);
            myGreetingActv = itemView.findViewById(R.id.greeting_creation_create_my_gretting_actv);
            myGreetingCountActv = itemView.findViewById(R.id.greeting_creation_create_my_gretting_count_actv);
            rlCreatGreeting = itemView.findViewById(R.id.rl_home_greeting_creat);
            subscribeIv = itemView.findViewById(R.id.subscribe_iv);
            subscribeDescTv = itemView.findViewById(R.id.subscribe_desc_tv);
        }
    }

}
