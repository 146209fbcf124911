/*
 * Feeds a RecyclerView of share targets. setData copies the caller's entries into the adapter's
 * own list and redraws. Each bind uses an entry's openType as an index into a pair of resource
 * arrays picked for the build, then wires the row's tap to the registered listener. The listener
 * is read when the tap happens, so it may be registered before or after the data arrives.
 */
package com.telmetia.boomoji.Friends.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of share targets under a video. Each entry shows the icon and name that its openType has
 * in this build's list (the Google build's or the China build's); a tap reports the openType to
 * onClickgoogle or onClickchina by the same build check.
 */
public class BoomojiShareViewAdapter extends RecyclerView.Adapter<BoomojiShareViewAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Filled only through setData, which clears it first, so it always holds exactly the last list
     * passed in; passing a null list throws at addAll.
     */
    private final List<BoomojiShareInfo> mList = new ArrayList<>();
    /**
     * Only one listener is held; a second add replaces the first.
     */
    private IBottomLensFragmentListener mListener;

    public BoomojiShareViewAdapter(Context context) {
        mContext = context;
    }

    public interface IBottomLensFragmentListener {
        void onClickchina(int openType);

        void onClickgoogle(int openType);
    }

    public void addIBottomLensFragmentListener(IBottomLensFragmentListener listener) {
        mListener = listener;
    }

    public void setData(List<BoomojiShareInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The target names by openType; the icons are the array of the same name with "_icons".
     */
    protected int getNamesRes(boolean google) {
        // Both getters take the same flag, so names and icons come from one build's pair. The bind
        // checks the index against the names only, so the icons array must be at least as long.
        return google ? R.array.share_video_google : R.array.share_video_china;
    }

    protected int getIconsRes(boolean google) {
        return google ? R.array.share_video_google_icons : R.array.share_video_china_icons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boomoji_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int openType = mList.get(position).getOpenType();
        // Worked out again at each bind and captured by the click listener, so a row's tap goes to
        // the callback of the same build that chose its name and icon.
        final boolean google = AppUtil.getGoogleVersion(mContext);
        String[] names = mContext.getResources().getStringArray(getNamesRes(google));
        TypedArray icons = mContext.getResources().obtainTypedArray(getIconsRes(google));
        // An openType of 7 with a six-entry names array fails this test and leaves the holder's
        // text and icon as they were.
        if (openType >= 0 && openType < names.length) {
            holder.name.setText(names[openType]);
            holder.icon.setImageDrawable(icons.getDrawable(openType));
        }
        // The TypedArray is recycled whether or not an icon was read, and must not be used after
        // this.
        icons.recycle();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (google) {
                    mListener.onClickgoogle(openType);
                } else {
                    mListener.onClickchina(openType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.share_icon);
            name = view.findViewById(R.id.share_name);
        }
    }
}
