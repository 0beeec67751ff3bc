/*
 * Shows a list of bookmarks as swipeable rows, each with cover image, name, author, mark time and
 * a filtered brief. The adapter keeps its own list of BookMarkEntity items: addData appends and
 * refreshes every row, while removeData drops a single matching row. Each bind hands the item, the
 * BookMarkView and the row position to ViewHolder.setContent, which fills the views, applies theme
 * colours and attaches the row-click and delete listeners that report back to that view.
 */
package info.bribelor.client.personaldata.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.personaldata.view.BookMarkView;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.BookCoverView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends SwipeAdapter<BookmarkAdapter.ViewHolder> {
    /**
     * Holds the adapter's own copy of the items; the constructor and addData copy element
     * references in, so later changes to a caller's list do not change the row count.
     */
    private ArrayList<BookMarkEntity> mList = new ArrayList<>();

    private BookMarkView mBaseView;

    public BookmarkAdapter(List<BookMarkEntity> mList, BookMarkView mBaseView) {
        this.mList.addAll(mList);

        this.mBaseView = mBaseView;

    }

    public void addData(List<BookMarkEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Type 1 inflates the book row layout; any other type gets item_emity, which the same
            // ViewHolder binds, so that layout must also contain all of its ids.
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_neares_read_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_emity, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setContent(mList.get(position), mBaseView, position);
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public boolean setSwipe() {
        return true;
    }

    /**
     * Matches on content id, chapter id and chapter offset together and removes only the first
     * hit, animating just that row; with no match the list stays unchanged. For example, two marks
     * in the same chapter at offsets 120 and 480 are told apart by the offset alone.
     */
    public void removeData(BookMarkEntity bookMarkEntity) {
        for (int i = 0; i < mList.size(); i++) {
            BookMarkEntity temp = mList.get(i);
            if (temp.getContent_id().equals(bookMarkEntity.getContent_id())
                    && temp.getChapter_id().equals(bookMarkEntity.getChapter_id())
                    && temp.getChapter_offset() == bookMarkEntity.getChapter_offset()) {
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }

    }

    public class ViewHolder extends SwipeViewHolder {
        @Bind(R.id.img_book_cover)
        ImageView imgBookCover;
        @Bind(R.id.book_cover_view)
        BookCoverView bookCoverView;
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.intro)
        TextView intro;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.lt_single_img_book)
        LinearLayout ltSingleImgBook;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.btDelete)
        TextView btDelete;
        @Bind(R.id.mater_rel)
        MaterialRippleLayout mater_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebinds a recycled row from mdata; position is the index at bind time, and it is handed
         * on to the delete listener.
         */
        public void setContent(final BookMarkEntity mdata, final BookMarkView mBaseView, final int position) {
            if (IMReadApplication.darkTheme) {  //夜间模式书籍item背景颜色
                ltSingleImgBook.setBackgroundColor(Color.parseColor(ThemeColors.nightBookItemBackground));
            }
            // The cover is fetched by its URL into imgBookCover; bookCoverView is bound but not
            // set here.
            HttpFactory.getInstance().loadImg(mdata.getImage_url(), imgBookCover);
            bookName.setText(mdata.getName());
            author.setText(mdata.getAuthor());
            try {
                // If the mark time fails to parse, the error is logged and the time text is
                // cleared.
                time.setText(TimeUtils.setTime(mdata.getMark_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("");
            }
            // A null or empty brief clears the intro text.
            if (!TextUtils.isEmpty(mdata.getBrief())) {
                intro.setText(StringUtils.filterCharacter(mdata.getBrief()));
            } else {
                intro.setText("");
            }

            //点击事件
            ltSingleImgBook.setOnClickListener(new BookmarkItemClickListener(this, mBaseView, mdata));
            btDelete.setOnClickListener(new BookmarkDeleteListener(this, mBaseView, mdata, position));

            // Both branches set the ripple colour, so a recycled row never keeps the colour of the
            // other theme.
            if (IMReadApplication.darkTheme) {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.nightRippleBackground));
            } else {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.dayRippleBackground));
            }


        }

    }
}
