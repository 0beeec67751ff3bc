/*
 * Supplies author works to a swipe list adapter. It keeps its own copy of the entities and picks
 * each row's layout from the entity's type. Rows are filled through ViewHolder, which wires cover
 * and delete clicks back to the AuthorView. Extra pages are appended through addData.
 */
package info.bribelor.client.other.author;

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
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

/**
 * 作者作品列表Adapter
 */
public class AuthorAdapter extends SwipeAdapter<AuthorAdapter.ViewHolder> {
    /**
     * The adapter's own list, filled by copying elements, so later changes to the caller's list do
     * not reach it.
     */
    private ArrayList<ContentEntity> mList = new ArrayList<>();
    private AuthorView mBaseView;


    public AuthorAdapter(ArrayList<ContentEntity> mList, AuthorView mBaseView) {
        this.mList.addAll(mList);
        this.mBaseView = mBaseView;
    }

    /**
     * Appends at the end, then notifies a full data change rather than an inserted item range.
     */
    public void addData(ArrayList<ContentEntity> content) {
        mList.addAll(content);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The entity's type serves as the view type, and onSwipeCreateViewHolder maps it to a
        // layout.
        return mList.get(position).getType();
    }

    @Override
    public AuthorAdapter.ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int type) {
        View view;
        // Type 1 gets the book row layout; every other type, 0 included, gets item_emity. The same
        // ViewHolder binds both.
        switch (type) {
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_neares_read_item, parent, false);
                break;

        }
        return new ViewHolder(view);
    }


    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }


    @Override
    public void onSwipeBindViewHolder(AuthorAdapter.ViewHolder holder, int position
    ) {
        holder.setContent(mList.get(position), mBaseView);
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is set on each bind, overwriting whatever a recycled holder showed before,
         * and the time view is always hidden. Both click listeners are replaced with ones holding
         * this row's entity, so a tap acts on the row now shown.
         */
        public void setContent(ContentEntity entity, AuthorView baseView) {

            HttpFactory.getInstance().loadImg(entity.getImage_url(), imgBookCover);
            bookName.setText(entity.getName());
            author.setText(entity.getAuthor());
            time.setVisibility(View.GONE);
            // An empty brief clears intro, so it does not keep the text from the row this holder
            // showed before.
            if (!TextUtils.isEmpty(entity.getBrief())) {
                intro.setText(StringUtils.filterCharacter(entity.getBrief()));
            } else {
                intro.setText("");
            }

            time.setVisibility(View.GONE);
            ltSingleImgBook.setOnClickListener(new CoverClickListener(this, baseView, entity));
            btDelete.setOnClickListener(new DeleteClickListener(this, baseView, entity));
        }
    }
}
