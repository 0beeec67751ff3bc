/*
 * Shows a list of books, one per row, in a list that can be made swipeable. When a long
 * recommendation is given, it adds one header row in front of the books. headCount turns a list
 * position into an index in mList: position 0 is the header when recommend is non-null, and any
 * later position maps to position minus headCount. Binding a book row attaches a
 * SingleImgBookClickListener, which calls back into the activity through mBaseView. addData
 * appends more books and redraws the whole list.
 */
package info.bribelor.client.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.LongRecommendEntity;
import info.bribelor.client.widget.MixtureTextView;

import java.util.ArrayList;

/**
 * One book per row (cover, name, author, brief). With a long recommendation, its text heads the
 * list. A tap goes to the activity's onStyleItemClick(pageId, 0, row, entity, cover).
 */
public class BaseSingleImgBookAdapter extends SwipeAdapter<BaseSingleImgBookAdapter.ViewHolder> {

    /**
     * Holds the adapter's own copy of the element references. Later changes to the caller's list
     * only show up when they are passed in through addData.
     */
    private final ArrayList<ContentEntity> mList = new ArrayList<>();
    private final int pageId;
    private final LongRecommendEntity recommend;
    private final boolean swipe;
    final ReaderView mBaseView;

    /**
     * activity must implement ReaderView.
     */
    public BaseSingleImgBookAdapter(int pageId, ArrayList<ContentEntity> list, LongRecommendEntity recommend,
                                    boolean swipe, Activity activity) {
        this.pageId = pageId;
        this.recommend = recommend;
        this.swipe = swipe;
        // The cast throws ClassCastException right here, at construction, if the activity does not
        // implement ReaderView.
        this.mBaseView = (ReaderView) activity;
        // list must be non-null, since ArrayList.addAll throws NullPointerException on null.
        mList.addAll(list);
    }

    public void addData(ArrayList<ContentEntity> list) {
        mList.addAll(list);
        // Redraws every row, the header included, not just the appended ones.
        notifyDataSetChanged();
    }

    private int headCount() {
        // Either 0 or 1: there is at most one header row, and only when a recommendation was
        // given.
        return recommend == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a book row. With a recommendation and 3 books, positions
        // 0 to 3 give types 0, 1, 1, 1.
        return position < headCount() ? 0 : 1;
    }

    @Override
    public int getSwipeItemCount() {
        // For example, a recommendation plus 5 books gives 6 rows, and no recommendation with 5
        // books gives 5.
        return headCount() + mList.size();
    }

    @Override
    public boolean setSwipe() {
        return swipe;
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.lt_style_recommend : R.layout.lt_style_single_img_book;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        if (position < headCount()) {
            TextView title = (TextView) holder.mView.findViewById(R.id.recommend_title);
            MixtureTextView desc = (MixtureTextView) holder.mView.findViewById(R.id.recommend_desc);
            title.setText(recommend.getIcon_word());
            // A single leading space is put in front of the recommendation text.
            desc.setText(" " + recommend.getLong_recommend_words());
            String color = recommend.getIcon_color();
            // The color string is only used when it is 6 or 8 characters long, with "#" put in
            // front, so "ff0000" becomes "#ff0000". Any other length leaves the title's background
            // unchanged.
            if (!TextUtils.isEmpty(color) && (color.length() == 6 || color.length() == 8)) {
                title.setBackgroundColor(Color.parseColor("#" + color));
            }
            // Returning here keeps the header row from falling through to the book binding below.
            return;
        }
        // Removes the header offset. With a header, position 3 becomes row 2.
        int row = position - headCount();
        ContentEntity entity = mList.get(row);
        ImageView cover = (ImageView) holder.mView.findViewById(R.id.book_icon);
        HttpFactory.getInstance().loadImg(entity.getImage_url(), cover);
        ((TextView) holder.mView.findViewById(R.id.book_name)).setText(entity.getName());
        ((TextView) holder.mView.findViewById(R.id.author)).setText(entity.getAuthor());
        ((TextView) holder.mView.findViewById(R.id.intro)).setText(
                TextUtils.isEmpty(entity.getBrief()) ? "" : StringUtils.filterCharacter(entity.getBrief()));
        // A new listener is made on each bind, so it holds the row, entity and cover of the book
        // currently shown in this view.
        holder.mView.setOnClickListener(new SingleImgBookClickListener(this, pageId, row, entity, cover));
    }

    public static class ViewHolder extends SwipeViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
