/*
 * Lists book search results as cards in a swipe-menu list with swiping turned off. The adapter
 * keeps its own list of results, which addData extends, and each entity's getType picks the
 * layout: type 1 gets the book item layout and any other type gets item_emity. Binding fills the
 * card's image and text and attaches a ReadItemClickListener that reports taps to the
 * SearchResultView. getCardLayoutParams sets the card margins, giving the first row a larger top
 * margin and using smaller dimensions below API 21.
 */
package info.bribelor.client.other.search.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.search.view.SearchResultView;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

public class SearchReadAdapter extends SwipeAdapter<SearchReadAdapter.ViewHolder> {
    /**
     * The constructor and addData copy entries into this list, so later changes to the caller's
     * list are not seen here.
     */
    private ArrayList<ContentEntity> mList = new ArrayList<>();
    private Context mContext;
    private SearchResultView mBaseView;

    public SearchReadAdapter(Context context, ArrayList<ContentEntity> mList,
                             SearchResultView mBaseView) {
        this.mList.addAll(mList);
        this.mBaseView = mBaseView;
        this.mContext = context;

    }

    /**
     * Appends after the existing results rather than replacing them, then redraws every row.
     */
    public void addData(ArrayList<ContentEntity> mList) {
        this.mList.addAll(mList);
        this.notifyDataSetChanged();
    }


    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        // The row count is the number of entities; getItemViewType and onSwipeBindViewHolder index
        // this same list by position.
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        holder.setContent(position, mList.get(position), mBaseView);
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType, which is the entity's type at that position.
        switch (viewType) {
            case 1://书籍
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_search_read_item, parent, false);
                return new ViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_emity, parent, false);
                return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }


    public class ViewHolder extends SwipeViewHolder {
        @Bind(R.id.lt_card_view)
        CardView cardView;
        @Bind(R.id.book_cover_view)
        BookCoverView imgBookCover;
        @Bind(R.id.img)
        NightImageView img;
        @Bind(R.id.lt_base_book)
        LinearLayout lt_base_book;
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.brief)
        TextView brief;

        public ViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);

        }


        public void setContent(int position
                , ContentEntity entity, SearchResultView mBaseView) {
            BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
            HttpFactory.getInstance().loadImg(entity.getImage_url(), img);
            bookName.setText(entity.getName());
            author.setText(entity.getAuthor());
            brief.setText(entity.getBrief());
            lt_base_book.setOnClickListener(new ReadItemClickListener(this, mBaseView, entity));
            // The margins are reset on every bind, because a recycled holder can move between the
            // first row and the others.
            if (position == 0) {
                mView.setLayoutParams(getCardLayoutParams(true));
            } else {
                mView.setLayoutParams(getCardLayoutParams(false));
            }
        }
    }

    public ViewGroup.LayoutParams getCardLayoutParams(boolean isTop) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // With dimen_8dp at 24 px, the first card gets a top margin of 24 and every other top and
        // every bottom get 12, so neighbouring cards sit 24 px apart, matching the first card's
        // gap. An odd value truncates when halved, so 9 gives 4.
        if (Build.VERSION.SDK_INT >= 21) {
            params.setMargins(getMargin12DP(), isTop ? getMargin8DP() : getMargin8DP() / 2,
                    getMargin12DP(), getMargin8DP() / 2);
        } else {
            params.setMargins(getMargin10DP(), isTop ? getMargin6DP() : getMargin6DP() / 2,
                    getMargin10DP(), getMargin6DP() / 2);
        }
        return params;
    }

    /**
     * getDimension returns pixels as a float; the int cast drops any fraction.
     */
    public int getMargin6DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_6dp);
    }

    public int getMargin8DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_8dp);
    }

    public int getMargin10DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_10dp);
    }

    public int getMargin12DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_12dp);
    }
}
