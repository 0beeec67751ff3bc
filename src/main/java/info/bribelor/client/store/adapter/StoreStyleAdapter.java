/*
 * Shows store page blocks in a RecyclerView. Each block's numeric style picks both a layout and a
 * holder class. The styles handled are 1 to 9, 11 to 15 and 17 to 20. getItemViewType returns the
 * style. onCreateViewHolder builds a holder from it, and onBindViewHolder casts the holder back by
 * the same style to call that class's setContent. Rows are only appended, through loadMore, which
 * reports each insert separately. Any other style, such as 10 or 16, gets an empty placeholder
 * row.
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
import info.bribelor.client.store.viewholder.style.BaseStyleViewHolder;
import info.bribelor.client.store.viewholder.style.Style1Pic3TxtHolder;
import info.bribelor.client.store.viewholder.style.Style2PicCatalogHolder;
import info.bribelor.client.store.viewholder.style.Style3Pic2TxtHolder;
import info.bribelor.client.store.viewholder.style.StyleBigImgTxtHolder;
import info.bribelor.client.store.viewholder.style.StyleBookListHolder;
import info.bribelor.client.store.viewholder.style.StyleFlow6PicHolder;
import info.bribelor.client.store.viewholder.style.StyleFlowTxtHolder;
import info.bribelor.client.store.viewholder.style.StyleFullBannerHolder;
import info.bribelor.client.store.viewholder.style.StyleGDTBannerHolder;
import info.bribelor.client.store.viewholder.style.StyleGDTSmallImgTxtHolder;
import info.bribelor.client.store.viewholder.style.StyleGDTTxtHolder;
import info.bribelor.client.store.viewholder.style.StyleGuessLikeHolder;
import info.bribelor.client.store.viewholder.style.StyleHalfImgRankHolder;
import info.bribelor.client.store.viewholder.style.StyleHalfImgTopicHolder;
import info.bribelor.client.store.viewholder.style.StyleHotTxtRectHolder;
import info.bribelor.client.store.viewholder.style.StyleHotTxtRoundHolder;
import info.bribelor.client.store.viewholder.style.StyleLandscape6PicHolder;
import info.bribelor.client.store.viewholder.style.StyleMarginBannerHolder;

import java.util.ArrayList;

public class StoreStyleAdapter extends RecyclerView.Adapter<BaseStyleViewHolder> {

    private Context mContext;
    /**
     * Page id passed to holders whose setContent takes one (styles up to 15).
     */
    private int mPage_id;
    /**
     * Handed to each holder via setView on every bind.
     */
    private ReaderView mStoreView;
    /**
     * Backing list; adapter position is the index, and rows are only added, never removed or
     * replaced.
     */
    private ArrayList<BlockEntity> mList= new ArrayList<BlockEntity>();

    /**
     * The first batch goes through loadMore, so it is counted and reported the same way later
     * pages are.
     */
    public StoreStyleAdapter(Context context, ArrayList<BlockEntity> list, int pageid, ReaderView storeview){
        mContext = context;
        mStoreView = storeview;
        mPage_id = pageid;
        loadMore(list);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the style makes the RecyclerView reuse holders only among rows of the same
        // style.
        BlockEntity entity = mList.get(position);
        return entity.getStyle();
    }

    public void loadMore(ArrayList<BlockEntity> list) {
        // Rows are appended after the current end: with 5 rows held and 3 added, positions 5, 6
        // and 7 are reported in turn.
        int position = mList.size();
        // A null list throws NullPointerException here; an empty one changes nothing.
        for (int i = 0; i < list.size(); i++) {
                mList.add(list.get(i));
                notifyItemInserted(position +i);
        }
    }

    /**
     * For most holders the argument order is page id, list size, position. BribeLorAdapter uses
     * page id, position, list size. Swapping them still compiles because all three are ints.
     */
    @Override
    public void onBindViewHolder(BaseStyleViewHolder holder, int position) {
        // Set before the switch, which reads the style back from this entity rather than from
        // mList.
        holder.setEntity(mList.get(position));
        holder.setView(mStoreView);
        // Each cast matches what onCreateViewHolder built for this row, because both branch on
        // getStyle of the same entity. Ten styles take page id, size and position; 5 and 7 take
        // page id and position; 8 and 9 take page id only; 17 to 20 take size and position without
        // a page id.
        switch (holder.getEntity().getStyle()){
            case 1://(横向6图)
                ((StyleLandscape6PicHolder)holder).setContent(mPage_id,mList.size(),position);
                break;
            case 2://(流式6图)
                ((StyleFlow6PicHolder)holder).setContent(mPage_id,mList.size(),position);
                break;
            case 3://(3图2文)
                ((Style3Pic2TxtHolder)holder).setContent(mPage_id,mList.size(),position);
                break;
            case 4://(1图3文)
                ((Style1Pic3TxtHolder)holder).setContent(mPage_id,mList.size(),position);
                break;
            // Styles 5 and 7 pass no list size.
            case 5://(全幅焦点图)
                ((StyleFullBannerHolder)holder).setContent(mPage_id,position);
                break;
            case 6://(两图目录)
                ((Style2PicCatalogHolder)holder).setContent(mPage_id,mList.size(),position);
                break;
            case 7://(热门搜索-方形)
                ((StyleHotTxtRectHolder)holder).setContent(mPage_id,position);
                break;
            // Styles 8 and 9 receive only the page id, so they cannot tell their position from
            // this call.
            case 8://(热门搜索-圆形)
                ((StyleHotTxtRoundHolder)holder).setContent(mPage_id);
                break;
            case 9://(流式导航)
                ((StyleFlowTxtHolder)holder).setContent(mPage_id);
                break;
            case 11://(边距焦点图)
                ((StyleMarginBannerHolder)holder).setContent(mPage_id ,mList.size(), position);
                break;
            case 12://(半幅图片+主题)
                ((StyleHalfImgTopicHolder) holder).setContent(mPage_id ,mList.size(), position);
                break;
            case 13://(半幅图片+排行)
                ((StyleHalfImgRankHolder)holder).setContent(mPage_id ,mList.size(), position);
                break;
            case 14://(图书列表)
                ((StyleBookListHolder) holder).setContent(mPage_id ,mList.size(), position);
                break;
            case 15://(个性推荐)
                ((StyleGuessLikeHolder) holder).setContent(mPage_id ,mList.size(), position);
                break;
            // Styles 17 to 20 get no page id, only the list size and the position.
            case 17://(广点通焦点图)
                ((StyleGDTBannerHolder) holder).setContent(mList.size(), position);
                break;
            case 18://(广点通小图文)
                ((StyleGDTSmallImgTxtHolder) holder).setContent(mList.size(), position);
                break;
            case 19://(广点通文字链)
                ((StyleGDTTxtHolder) holder).setContent(mList.size(), position);
                break;
            case 20://(大图文)
                ((StyleBigImgTxtHolder) holder).setContent(mList.size(), position);
                // There is no default branch: a row of any unlisted style keeps only the entity
                // and the view set above.
                break;
        }
    }

    @Override
    public BaseStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseStyleViewHolder holder;
        View view;
        switch (viewType) {
            // Thirteen styles share lt_style_base_view and differ only in the holder that fills
            // it.
            case 1://(横向6图)
                // attachToRoot is false so the RecyclerView attaches the row itself, while the
                // parent still supplies layout params.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleLandscape6PicHolder(parent.getContext(), view);
                break;
            case 2: //(流式6图)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleFlow6PicHolder(parent.getContext(), view);
                break;
            case 3://(3图2文)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new Style3Pic2TxtHolder(parent.getContext(), view);
                break;
            case 4://(1图3文)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new Style1Pic3TxtHolder(parent.getContext(), view);
                break;
            // Styles 5 and 11 share lt_style_base_banner_view, the same banner layout
            // BribeLorAdapter uses for 1001.
            case 5://(全幅焦点图)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_banner_view, parent, false);
                holder = new StyleFullBannerHolder(parent.getContext(), view);
                break;
            case 6://(两图目录)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new Style2PicCatalogHolder(parent.getContext(), view);
                break;
            // Styles 7, 8 and 9 share lt_style_base_search_view.
            case 7://(热门搜索-方形)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_search_view, parent, false);
                holder = new StyleHotTxtRectHolder(parent.getContext(), view);
                break;
            case 8://(热门搜索-圆形)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_search_view, parent, false);
                holder = new StyleHotTxtRoundHolder(parent.getContext(), view);
                break;
            case 9://(流式导航)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_search_view, parent, false);
                holder = new StyleFlowTxtHolder(parent.getContext(), view);
                break;
            case 11://(边距焦点图)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_banner_view, parent, false);
                holder = new StyleMarginBannerHolder(parent.getContext(), view);
                break;
            case 12://(半幅图片+主题)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleHalfImgTopicHolder(parent.getContext(), view);
                break;
            case 13://(半幅图片+排行)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleHalfImgRankHolder(parent.getContext(), view);
                break;
            case 14://(图书列表)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleBookListHolder(parent.getContext(), view);
                break;
            case 15://(个性推荐)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleGuessLikeHolder(parent.getContext(), view);
                break;
            // Styles 17 to 20 reuse lt_style_base_view with their own holders.
            case 17://(广点通焦点图)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleGDTBannerHolder(parent.getContext(), view);
                break;
            case 18://(广点通小图文)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleGDTSmallImgTxtHolder(parent.getContext(), view);
                break;
            case 19://(广点通文字链)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleGDTTxtHolder(parent.getContext(), view);
                break;
            case 20://(大图文)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_style_base_view, parent, false);
                holder = new StyleBigImgTxtHolder(parent.getContext(), view);
                break;
            // Unknown styles, including the gaps 10 and 16, get the item_emity layout and a plain
            // BaseStyleViewHolder. This keeps creation from failing, and binding then skips the
            // switch.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                holder = new BaseStyleViewHolder(parent.getContext(), view);
                break;
        }
        return holder;
    }

}
