/*
 * Shows BookListEntity items as swipeable cards. The adapter owns a private copy of the entries:
 * addData appends a batch and refreshes every row, while removeData drops one entry by sheet id
 * and notifies just that row. On bind, each ViewHolder first receives the ReaderView. setContent
 * then fills its widgets, attaches listeners that carry the holder and entry, and sets the card's
 * margins from its position and the API level.
 */
package info.bribelor.client.personaldata.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.widget.CustomBookListView;

import java.util.ArrayList;

public class BookCollectionAdapter extends SwipeAdapter<BookCollectionAdapter.ViewHolder> {

    /**
     * The list is filled by copying, so later changes to the caller's list never reach the
     * adapter.
     */
    private ArrayList<BookListEntity> mList = new ArrayList<>();
    private ReaderView mBaseView;
    private boolean mSwipe;

    public BookCollectionAdapter(ArrayList<BookListEntity> list, boolean swipe, ReaderView baseView) {
        // A null list throws NullPointerException here.
        mList.addAll(list);
        this.mBaseView = baseView;
        mSwipe = swipe;
    }

    public void addData(ArrayList<BookListEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports type 1, so onSwipeCreateViewHolder picks
        // layout_book_collection_item for these rows.
        return 1;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_book_collection_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                break;
        }
        ViewHolder viewHolder = new ViewHolder(parent.getContext(), view);
        return viewHolder;
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        // The view must be set before setContent, because the click listeners it attaches receive
        // this holder.
        holder.setBaseView(this.mBaseView);
        holder.setContent(mList.get(position), position);
    }

    @Override
    public boolean setSwipe() {
        return mSwipe;
    }

    public void removeData(String sheet_id) {
        // Only the first entry whose sheet id equals the argument is removed; later duplicates
        // stay, and no match leaves the list unchanged. A null argument matches nothing, while an
        // entry with a null sheet id throws NullPointerException. For example, with ids A, B, C,
        // removing B deletes index 1 and notifies position 1.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSheet_id().equals(sheet_id)) {
                mList.remove(i);
                notifyItemRemoved(i);
                // Breaking right after remove keeps i from stepping over the element that shifted
                // into index i.
                break;
            }
        }
    }

    /**
     * Holds one card's widgets, bound in the constructor, plus the Context used for resources and
     * the ReaderView set on each bind.
     */
    public class ViewHolder extends SwipeViewHolder {
        @Bind(R.id.rang_image)
        ImageView rangImage;
        @Bind(R.id.text_content)
        TextView textContent;
        @Bind(R.id.img_coll)
        ImageView imgColl;
        @Bind(R.id.text_coll)
        TextView textColl;
        @Bind(R.id.img_count)
        ImageView imgCount;
        @Bind(R.id.text_count)
        TextView textCount;
        @Bind(R.id.lt_rank_new)
        CustomBookListView ltRankNew;
        @Bind(R.id.lt_single_img_book)
        LinearLayout ltSingleImgBook;
        @Bind(R.id.book_coolection_cardview)
        CardView bookCoolectionCardview;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.btDelete)
        ImageView btDelete;
        private ReaderView baseView;

        private Context context;

        public ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        /**
         * Each getMargin method reads the named dimension, which getDimension returns in pixels as
         * a float. The int cast truncates, so 10.75 becomes 10.
         */
        public int getMargin12DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_12dp);
        }

        public int getMargin10DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_10dp);
        }

        public int getMargin8DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
        }

        public int getMargin6DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
        }

        public int getMargin4DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
        }

        /**
         * Builds new params with match-parent width and wrap-content height. From API 21 the
         * margins are dimen_12dp at the sides and dimen_8dp on top, with a bottom of dimen_8dp for
         * the first row and dimen_2dp otherwise. Below API 21 they are dimen_10dp at the sides and
         * dimen_6dp on top, with a bottom of dimen_6dp or 0.
         */
        public LinearLayout.LayoutParams getBooklistLayoutParams(boolean first) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= 21) {
                int bottom = first ? getMargin8DP() : getMargin2DP();
                mLayoutParams.setMargins(getMargin12DP(),
                        getMargin8DP(),
                        getMargin12DP(),
                        bottom);
            } else {
                int bottom = first ? getMargin6DP() : 0;
                mLayoutParams.setMargins(getMargin10DP(),
                        getMargin6DP(),
                        getMargin10DP(),
                        bottom);
            }
            return mLayoutParams;
        }

        public ReaderView getBaseView() {
            return baseView;
        }

        public Context getContext() {
            return context;
        }

        public int getMargin2DP() {
            return (int) getContext().getResources().getDimension(R.dimen.dimen_2dp);
        }

        public void setBaseView(ReaderView baseView) {
            this.baseView = baseView;
        }

        /**
         * pos is the position passed from onSwipeBindViewHolder; only 0 gets the first-row
         * margins.
         */
        public void setContent(BookListEntity data, int pos) {
            HttpFactory.getInstance().loadImg(data.getImage_url(), rangImage);
            textContent.setText(data.getSheet_name());
            // Appending an empty string makes setText receive text rather than a number.
            textColl.setText(data.getCollect_uv() + "");
            imgColl.setImageResource(R.drawable.icon_coll_24dp);
            imgCount.setImageResource(R.drawable.icon_book_list_count);
            textCount.setText(data.getContent_cnt() + getContext().getResources().getString(R.string.ben));
            // New listeners replace those from any earlier bind, so a recycled holder acts on its
            // current entry and position.
            ltSingleImgBook.setOnClickListener(new BookCollectionItemClickListener(this, data, pos));
            btDelete.setOnClickListener(new BookCollectionDeleteClickListener(this, data));
            // Both branches set params, so a recycled holder that once showed row 0 loses its
            // larger bottom margin.
            if (pos == 0) {
                bookCoolectionCardview.setLayoutParams(getBooklistLayoutParams(true));
            } else {
                bookCoolectionCardview.setLayoutParams(getBooklistLayoutParams(false));
            }
        }
    }
}
