/*
 * Backs a RecyclerView of single videos: each BlockEntity contributes the first item of its
 * content list to sparkJasons, and all rows share one style, big (1) or small (2). The holders
 * read sparkJasons and videoView directly from the adapter, and setStytleChange switches the style
 * for every row at once.
 */
package info.bribelor.client.sparkvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.viewholder.bribelor.BaseInfoViewHolder;

import java.util.ArrayList;

/**
 * 单集视频apdapter
 */
public class SparkVideoAdapter extends RecyclerView.Adapter<BaseInfoViewHolder> {
    /**
     * One ContentEntity per block, read by position by both holder types and their click
     * listeners.
     */
    ArrayList<ContentEntity> sparkJasons = new ArrayList<>();
    Context context;
    int viewtype = 1;
    ReaderView videoView;

    public SparkVideoAdapter(ArrayList<BlockEntity> data, ReaderView videoView, int viewtype) {
        for (int i = 0; i < data.size(); i++) {
            // Only element 0 of each block's content list is kept; the rest of that list is
            // ignored.
            this.sparkJasons.add(data.get(i).getContentlist().get(0));
        }
        this.viewtype = viewtype;
        this.videoView = videoView;
    }

    @Override
    public int getItemCount() {
        return sparkJasons.size();
    }

    /**
     * Every position reports the same type, so all rows follow the current style.
     */
    @Override
    public int getItemViewType(int position) {
        Logger.e("viewtype" + viewtype);
        return viewtype;
    }

    public void loadMore(ArrayList<BlockEntity> data) {
        // The size is taken before appending, so insert positions continue from it: with 5 rows
        // and 2 new blocks, positions 5 and 6 are notified.
        int count = sparkJasons.size();

        for (int i = 0; i < data.size(); i++) {
            sparkJasons.add(data.get(i).getContentlist().get(0));
            notifyItemInserted(count + i);
        }
    }

    @Override
    public void onBindViewHolder(BaseInfoViewHolder holder, int position) {
        switch (viewtype) {
            case 1:
                ((SparkVideoViewHolderBig) holder).setContent(position);
                break;
            case 2:
                ((SparkVideoViewHolderSmall) holder).setContent(position);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseInfoViewHolder holder = null;
        this.context = parent.getContext();

        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_video_big, parent, false);
                holder = new SparkVideoViewHolderBig(this, v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_video_small, parent, false);
                holder = new SparkVideoViewHolderSmall(this, v);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Changing the field changes getItemViewType for every row, and notifyDataSetChanged makes the
     * RecyclerView rebind them so views of the new layout get created.
     */
    public void setStytleChange(int stytleChange) {
        this.viewtype = stytleChange;
        notifyDataSetChanged();
    }
}
