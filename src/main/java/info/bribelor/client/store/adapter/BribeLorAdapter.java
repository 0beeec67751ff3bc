/*
 * Shows a list of content blocks in a RecyclerView, choosing a holder class and a layout from each
 * block's numeric style (1001 to 1008). getItemViewType returns the block's style.
 * onCreateViewHolder inflates the matching layout and builds the matching holder. onBindViewHolder
 * then casts the holder back to that class and passes it the page id and position, plus the list
 * size where the holder takes it. Blocks are only ever appended through loadMore, which reports
 * each new row to the RecyclerView one position at a time.
 */
package info.bribelor.client.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.store.viewholder.bribelor.BaseInfoViewHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorBannerHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorLeftImgRightTxtHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorMilitaryExpertHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorTxtHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorUpTxtDown3ImgHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorUpTxtDownBigImgHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorVideoBigHolder;
import info.bribelor.client.store.viewholder.bribelor.BribeLorVideoSmallHolder;

import java.util.ArrayList;

public class BribeLorAdapter extends RecyclerView.Adapter<BaseInfoViewHolder> {

    private Context mContext;
    /**
     * Page id given to every holder's setContent.
     */
    private int mPage_id;
    /**
     * Passed to each holder through setView on every bind, not once at creation.
     */
    private ReaderView mStoreView;
    /**
     * Backing list; index equals adapter position, and it only grows, through loadMore.
     */
    private ArrayList<BlockEntity> mList = new ArrayList<>();

    /**
     * Uses loadMore for the first batch, so the first rows take the same append-and-notify path as
     * later pages.
     */
    public BribeLorAdapter(Context context, ArrayList<BlockEntity> list, int page_id, ReaderView storeView) {
        mContext = context;
        mStoreView = storeView;
        mPage_id = page_id;
        loadMore(list);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the block's style, so creation and binding branch on the same number.
        BlockEntity entity = mList.get(position);
        return entity.getStyle();
    }

    public void loadMore(ArrayList<BlockEntity> list) {
        // Start index for the new rows: with 3 rows held and 2 appended, positions 3 and 4 are
        // reported as inserted.
        int position = mList.size();
        // A null list throws NullPointerException here; an empty list adds and reports nothing.
        for (int i = 0; i < list.size(); i++) {
            mList.add(list.get(i));
            notifyItemInserted(position + i);
        }
    }

    @Override
    public void onBindViewHolder(BaseInfoViewHolder holder, int position) {
        // The entity must be set first, because the switch below reads the style back from the
        // holder's entity.
        holder.setEntity(mList.get(position));
        holder.setView(mStoreView);
        // Read once per bind and handed, with the position, to the holders whose setContent takes
        // a size.
        int list_size = mList.size();
        switch (holder.getEntity().getStyle()) {
            // Each cast matches the class onCreateViewHolder built for this style, since both
            // switches use getStyle for the same row. 1001 and 1005 get page id and position only;
            // the rest get page id, position and list size in that order.
            case 1001:
                ((BribeLorBannerHolder) holder).setContent(mPage_id,position);
                break;
            case 1002:
                ((BribeLorLeftImgRightTxtHolder) holder).setContent(mPage_id, position, list_size);
                break;
            case 1003:
                ((BribeLorUpTxtDown3ImgHolder) holder).setContent(mPage_id, position, list_size);
                break;
            case 1004:
                ((BribeLorUpTxtDownBigImgHolder) holder).setContent(mPage_id, position, list_size);
                break;
            case 1005:
                ((BribeLorMilitaryExpertHolder) holder).setContent(mPage_id, position);
                break;
            case 1006:
                ((BribeLorVideoSmallHolder) holder).setContent(mPage_id, position, list_size);
                break;
            case 1007:
                ((BribeLorVideoBigHolder) holder).setContent(mPage_id, position, list_size);
                break;
            case 1008:
                ((BribeLorTxtHolder) holder).setContent(mPage_id, position, list_size);
                break;
            // Other styles got the plain holder and receive only the entity and the view set
            // above.
            default:
                break;
        }
    }

    @Override
    public BaseInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseInfoViewHolder holder;
        View view;
        switch (viewType) {
            case 1001: {
                // attachToRoot is false so the RecyclerView adds the row view itself; the parent
                // is still used for layout params.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_banner_view, parent, false);
                holder = new BribeLorBannerHolder(parent.getContext(), view);
                break;
            }
            case 1002: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_left_img_right_txt, parent, false);
                holder = new BribeLorLeftImgRightTxtHolder(parent.getContext(), view);
                break;
            }
            case 1003: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_up_txt_down_3_img, parent, false);
                holder = new BribeLorUpTxtDown3ImgHolder(parent.getContext(), view);
                break;
            }
            case 1004: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_up_txt_down_big_img, parent, false);
                holder = new BribeLorUpTxtDownBigImgHolder(parent.getContext(), view);
                break;
            }
            case 1005: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_military_expert, parent, false);
                holder = new BribeLorMilitaryExpertHolder(parent.getContext(), view);
                break;
            }
            case 1006: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_video_small, parent, false);
                holder = new BribeLorVideoSmallHolder(parent.getContext(), view);
                break;
            }
            case 1007: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_video_big, parent, false);
                holder = new BribeLorVideoBigHolder(parent.getContext(), view);
                break;
            }
            case 1008: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_singles_park_txt, parent, false);
                holder = new BribeLorTxtHolder(parent.getContext(), view);
                break;
            }
            // Any style outside 1001 to 1008 gets the item_emity layout and a plain
            // BaseInfoViewHolder, so it is created and bound without error.
            default: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                holder = new BaseInfoViewHolder(parent.getContext(), view);
                break;
            }
        }
        return holder;
    }
}
