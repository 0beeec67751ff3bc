/*
 * Shows the user's bought books as rows with cover, name, author, recent time and a filtered
 * brief, with the swipe flag set to false. The adapter keeps its own ArrayList of ContentEntity
 * items and picks each row's layout from that item's own type. Each bind passes the item and the
 * ContentListView to ViewHolder.setContent, which fills the views and attaches the row-click and
 * delete listeners that report back to that view.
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
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.view.ContentListView;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.BookCoverView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BoughtBookAdapter extends SwipeAdapter<BoughtBookAdapter.ViewHolder> {
    /**
     * Own copy of the items; the constructor and addData append element references, and addData
     * then refreshes every row.
     */
    private ArrayList<ContentEntity> mList = new ArrayList<>();

    private ContentListView mBaseView;

    public BoughtBookAdapter(ArrayList<ContentEntity> mList, ContentListView mBaseView) {
        this.mList.addAll(mList);

        this.mBaseView = mBaseView;

    }

    public void addData(ArrayList<ContentEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // An item whose getType is 1 gets the book row; any other value, say 0, gets
            // item_emity, which the same ViewHolder binds, so that layout must also hold every
            // bound id.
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
        // The item's own type decides its layout, so the values stored in items must line up with
        // the cases in onSwipeCreateViewHolder.
        return mList.get(position).getType();
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setContent(mList.get(position), mBaseView);
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public boolean setSwipe() {
        return false;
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
         * Rebinds a recycled row from mdata; no position is needed because the delete listener
         * gets only the holder, the view and the item.
         */
        public void setContent(final ContentEntity mdata, final ContentListView mBaseView) {
            HttpFactory.getInstance().loadImg(mdata.getImage_url(), imgBookCover);

            bookName.setText(mdata.getName());
            author.setText(mdata.getAuthor());
            // If the recent time fails to parse, the error is logged and the raw string is shown
            // instead, whereas BookmarkAdapter clears the text.
            try {
                time.setText(TimeUtils.setTime(mdata.getRecent_time(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText(mdata.getRecent_time());
            }

            // A null or empty brief clears the intro text.
            if (!TextUtils.isEmpty(mdata.getBrief())){
                intro.setText(StringUtils.filterCharacter(mdata.getBrief()));
            } else {
                intro.setText("");
            }
            //item点击事件
            ltSingleImgBook.setOnClickListener(new BoughtBookStyleClickListener(this, mBaseView, mdata));
            //点击删除
            btDelete.setOnClickListener(new BoughtBookDeleteListener(this, mBaseView, mdata));

            // Both branches set the ripple colour, so a recycled row never keeps the other theme's
            // colour; unlike BookmarkAdapter, the row background is not changed for the dark
            // theme.
            if (IMReadApplication.darkTheme) {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.nightRippleBackground));
            } else {
                mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.dayRippleBackground));
            }
        }

    }
}
