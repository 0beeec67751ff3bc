/*
 * Shows the saved search keywords as a single card in a swipe-menu list with swiping turned off.
 * The adapter always reports one row, and binding it passes the whole keyword list and the
 * ReaderView to the holder, which fills a TagListView with one TextView per keyword. Each tag gets
 * a StyleItemClickListener that remembers its index, and the clear button gets a
 * ClearHistoryClickListener; both reach back through the holder. refreshData rewrites the held
 * list in place and redraws.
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

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;
import com.ixlara.corelibrary.widget.tag.TagListView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.util.BookCardFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends SwipeAdapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list object, so refreshData
     * clears and refills that same object rather than a copy.
     */
    private List<SearchKeywordEntity> mList = new ArrayList<>();
    private ReaderView mView;
    /**
     * Package-visible so ClearHistoryClickListener can open the database through holder.adapter.
     */
    Context mContext;

    public SearchHistoryAdapter(Context context, List<SearchKeywordEntity> mList, ReaderView mView) {
        this.mList = mList;
        this.mView = mView;
        this.mContext = context;
    }


    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        // Always one row, even with zero keywords: the whole history is drawn as a single card.
        return 1;
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        holder.setContent(mList, mView);
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lt_search_history_view, parent, false);
        return new ViewHolder(view);
    }

    public void refreshData(ArrayList<SearchKeywordEntity> list) {
        // The argument must not be the list held here, because clear would empty it before addAll
        // copies from it.
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends SwipeViewHolder {
        @Bind(R.id.base_title_name)
        TextView baseTitleName;
        @Bind(R.id.btn_batch)
        TextView btnBatch;
        @Bind(R.id.style_mark_view)
        TagListView styleMarkView;
        @Bind(R.id.lt_style_card_view)
        LinearLayout ltCardView;
        @Bind(R.id.card_view)
        CardView card_view;
        //外部adapter，供点击监听使用
        final SearchHistoryAdapter adapter = SearchHistoryAdapter.this;

        public ViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);

        }

        public int getMargin4DP() {
            return (int) mContext.getResources().getDimension(R.dimen.dimen_4dp);
        }

        /**
         * Only below API 21 is horizontal padding changed, to the negated dimen_4dp pixel value on
         * both sides; requestLayout runs in every case.
         */
        public void getSreachPadding(View view) {
            if (Build.VERSION.SDK_INT < 21) {
                view.setPadding(0 - getMargin4DP(), 0, 0 - getMargin4DP(), 0);
            }
            view.requestLayout();
        }

        public void setContent(List<SearchKeywordEntity> mList, ReaderView mView) {
            BookCardFactory.getInstance().setCardViewBackgourndColor(card_view);
            baseTitleName.setText("历史搜索");
            btnBatch.setText("清空");

            // The clear button is shown only when there is something to clear.
            if (mList.size() == 0) {
                btnBatch.setVisibility(View.GONE);
            } else {
                btnBatch.setVisibility(View.VISIBLE);
            }

            // Existing child TextViews are reused by index and only missing ones are created; with
            // 3 children and 5 keywords, children 0 to 2 are relabelled and two new ones are
            // appended.
            for (int i = 0; i < mList.size(); i++) {
                TextView tv = (TextView) styleMarkView.getChildAt(i);
                if (tv == null) {
                    tv = new TextView(mContext);
                    styleMarkView.addView(tv);
                }
                tv.setText(mList.get(i).getKeyword());
                // Colour is chosen on every bind from the global darkTheme flag, so a reused tag
                // picks up a theme change on its next bind.
                tv.setTextColor(IMReadApplication.darkTheme ? mContext.getResources().getColor(R.color.font_color_dark)
                        : mContext.getResources().getColor(R.color.font_color));
                final int finalI = i;
                // The listener holds the list and the index rather than the text, so the keyword
                // is read when the tag is tapped.
                tv.setOnClickListener(new StyleItemClickListener(this, mList, finalI, mView));
            }
            // Surplus children are dropped: with 5 children and 3 keywords, removeViews(3, 2)
            // removes indexes 3 and 4.
            if (styleMarkView.getChildCount() > mList.size()) {
                styleMarkView.removeViews(mList.size(), styleMarkView.getChildCount() - mList.size());
            }
            btnBatch.setOnClickListener(new ClearHistoryClickListener(this));
            getSreachPadding(ltCardView);
        }
    }
}
