/*
 * Abstract RecyclerView that lays out datas as a four-column grid of single-line TextViews.
 * Subclasses change datas directly, decide each tag's look through bindTag, and decide what a tap
 * does through onTagClick.
 */
package info.bribelor.libraryinformation.dragtag;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.bribelor.libraryinformation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of text tags, four a row; build() shows the tags given so far.
 */
abstract class TagGridView extends RecyclerView {
    private static final int COLUMNS = 4;

    /**
     * Backing list shared with subclasses. getDatas hands out this same list, not a copy.
     */
    final List<String> datas = new ArrayList<>();

    TagGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Before build() there is no adapter, so the tag only joins the list and appears once build()
     * creates one.
     */
    public void addItem(String item) {
        datas.add(item);
        if (getAdapter() != null) {
            getAdapter().notifyItemInserted(datas.size() - 1);
        }
    }

    /**
     * Each call creates a fresh adapter, which binds every tag again from datas.
     */
    public void build() {
        setAdapter(new TagAdapter());
    }

    /** Styles the tag view of position after its text is set. */
    abstract void bindTag(TextView view, int position);

    abstract void onTagClick(ViewHolder holder, int position);

    final class TagAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            float density = getResources().getDisplayMetrics().density;
            // Each tag is 32 dp tall with 4 dp margins on every side, so it takes 40 dp of row
            // height.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (32 * density));
            int margin = (int) (4 * density);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setBackgroundResource(R.drawable.core_tag_bg);
            view.setTextColor(getResources().getColorStateList(R.color.core_tag_text));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(datas.get(position));
            bindTag(view, position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because moves and removals since binding
                    // may have changed it. NO_POSITION means the tag is gone or a layout is
                    // pending, and the tap is then dropped.
                    if (holder.getAdapterPosition() != NO_POSITION) {
                        onTagClick(holder, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
