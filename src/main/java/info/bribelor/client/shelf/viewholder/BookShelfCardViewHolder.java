/*
 * Binds one BookShelfEntity into a grid card laid out three per row: cover image, selection
 * checkbox, download bar, reading bar, tap and long-press listeners, and margins picked by column.
 * Its view fields are filled by ButterKnife in the constructor. setEntity and setView from the
 * base class must be called before setContent, because setContent reads the entity at once and the
 * listeners call back into the view.
 */
package info.bribelor.client.shelf.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.R;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.widget.BookCoverView;

public class BookShelfCardViewHolder
        extends BookShelfStyleViewHolder {
    @Bind(R.id.img_book_cover)
    ImageView bookIcon;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.lt_base_book)
    RelativeLayout lt_base_book;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.down_progress)
    ProgressBar downProgress;
    @Bind(R.id.lt_card_view)
    CardView cardView;
    @Bind(R.id.book_cover_view)
    BookCoverView bookCoverView;

    public BookShelfCardViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("unchecked")
    public void setContent(int viewType, final int position) {

        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        HttpFactory.getInstance().loadImg(this.getEntity().getImage_url(), bookIcon);
        // Visibility and checked state are both written on every bind, so a card never keeps the
        // checkbox state of the entity it showed before.
        checkbox.setVisibility(getEntity().isCheckShow() ? View.VISIBLE : View.GONE);
        checkbox.setChecked(this.getEntity().isCheck());
        final int downloadProgressbar = this.getEntity().getDownloadProgressbar();
        // The download bar shows only for values strictly between 0 and 100, so 0 or 100 hide it
        // and 45 shows a bar at 45; visibility is only changed when it differs from the target.
        if (downloadProgressbar > 0 &&
                downloadProgressbar < 100) {
            downProgress.setProgress(this.getEntity().getDownloadProgressbar());
            if (downProgress.getVisibility() == View.GONE) {
                downProgress.setVisibility(View.VISIBLE);
            }
        } else {
            if (downProgress.getVisibility() == View.VISIBLE) {
                downProgress.setVisibility(View.GONE);
            }
        }
        double allCount = this.getEntity().getCount();
        double playOrder = this.getEntity().getPlayorder();
        //阅读百分比
        double read_percent = playOrder / allCount * 100;
        progressbar.setProgress((int) read_percent);
        // New listeners are made on each bind so they capture the position this holder shows now.
        lt_base_book.setOnLongClickListener(new BookShelfCardLongClickListener(this, position));
        lt_base_book.setOnClickListener(new BookShelfCardClickListener(this, position));
        // position % 3 picks the column; position 4 gives 1, the middle column, with isFirst
        // false, since only positions 0 to 2 form the first row that gets the full top margin.
        final int whichColumn = position % 3;
        switch (whichColumn) {
            case 0:
                //左列
                if (position == 0) {
                    mView.setLayoutParams(getLeftCardLayoutParams(true));
                } else {
                    mView.setLayoutParams(getLeftCardLayoutParams(false));
                }
                break;
            case 1:
                //中
                if (position == 1) {
                    mView.setLayoutParams(getMidCardLayoutParams(true));
                } else {
                    mView.setLayoutParams(getMidCardLayoutParams(false));
                }

                break;
            case 2:
                //右
                if (position == 2) {
                    mView.setLayoutParams(getRightCardLayoutParams(true));
                } else {
                    mView.setLayoutParams(getRightCardLayoutParams(false));
                }

                break;
        }
    }

}
