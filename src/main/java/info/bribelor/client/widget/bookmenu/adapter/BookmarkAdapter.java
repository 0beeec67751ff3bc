/*
 * Shows a list of bookmarks, one row per BookMarkEntity, in a swipe list with swiping turned off.
 * The adapter keeps its own copy of the entries and the two text colours. Rows are inflated in
 * onSwipeCreateViewHolder. onSwipeBindViewHolder then hands the entry at that position to the
 * holder, and setContent reads the colours back from the adapter. Row taps go through
 * BookmarkClickListener to the callback. Every data or colour change ends in notifyDataSetChanged,
 * so the visible rows are rebound with the new state.
 */
package info.bribelor.client.widget.bookmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.bookmenu.BookMenuCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends SwipeAdapter<BookmarkAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies the caller's entries into it, so later
     * changes to the passed list do not reach the adapter.
     */
    private ArrayList<BookMarkEntity> list=new ArrayList<BookMarkEntity>();
    /**
     * The colours are package-visible so that ViewHolder.setContent can read them at bind time.
     * normalColor is used for the time and the brief, and titleColor for the chapter name.
     */
    int normalColor;
    int titleColor;
    BookMenuCallback listener;


    public BookmarkAdapter(List<BookMarkEntity> list, int titleColor,int normalColor,BookMenuCallback listener) {
        this.list.addAll(list);
        this.normalColor=normalColor;
        this.titleColor=titleColor;
        this.listener=listener;
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lt_book_menu_book_mark_item, parent, false);
        return new ViewHolder(this,parent.getContext(),v);
    }

    /**
     * Appends to the end of the current entries, while refreshData replaces them all.
     */
    public void addData(List<BookMarkEntity> list1){
        list.addAll(list1);
        notifyDataSetChanged();
    }

    public void refreshData(List<BookMarkEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder viewHolder, int position) {
        // setEntity must run first because setContent reads mEntity.
        viewHolder.setEntity(list.get(position));
        viewHolder.setContent();
    }

    @Override
    public int getSwipeItemCount() {
        return list.size();
    }

    /**
     * Only stores the colours; each row picks them up when notifyDataSetChanged rebinds it.
     */
    public void notifyColor(int titleColor,int normalColor){
        this.normalColor=normalColor;
        this.titleColor=titleColor;
        notifyDataSetChanged();
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    public static class ViewHolder extends SwipeViewHolder {

        @Bind(R.id.chapter_name)
        TextView chapterName;
        @Bind(R.id.chapter_txt)
        TextView chapterTxt;
        @Bind(R.id.chapter_time)
        TextView chapterTime;
        @Bind(R.id.btn_chapter)
        RelativeLayout btnChapter;
        private Context mContext;
        BookMarkEntity mEntity;
        final BookmarkAdapter adapter;

        public ViewHolder(BookmarkAdapter adapter ,Context context, View view) {
            super(view);
            this.adapter=adapter;
            mContext = context;
            ButterKnife.bind(this,view);
        }

        public void setContent(){
            chapterName.setText(mEntity.getChapter_name());
            chapterName.setTextColor(adapter.titleColor);
            chapterTime.setTextColor(adapter.normalColor);
            // The pattern is passed to TimeUtils.setTime together with the mark time. On
            // ParseException the time is left blank instead of failing the bind.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                chapterTime.setText(TimeUtils.setTime(mEntity.getMark_time(),simpleDateFormat));
            } catch (ParseException e) {
                e.printStackTrace();
                chapterTime.setText("");
            }
            // The brief always gets six dots appended, even when it is short.
            chapterTxt.setText(mEntity.getBrief()+"......");
            chapterTxt.setTextColor(adapter.normalColor);
            // The listener reads mEntity through the holder at tap time, so it reports whichever
            // entry was last bound to this row.
            btnChapter.setOnClickListener(new BookmarkClickListener(this));
        }

        public void setEntity(BookMarkEntity entity){
            this.mEntity=entity;
        }
    }
}
