/*
 * Binds one BookShelfEntity into a full-width list row: cover, title, a subtitle line, reading
 * progress as text and as a bar, a download bar and a selection checkbox, then attaches tap and
 * long-press listeners and margins. Text colors follow the app-wide IMReadApplication.darkTheme
 * flag at bind time. As in the grid holder, setEntity and setView must come before setContent;
 * taps here are routed by ShelfFragment.inSelectMode instead of the activity's edit flag.
 */
package info.bribelor.client.shelf.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.widget.BookCoverView;

import java.text.DecimalFormat;

public class BookShelfListViewHolder
        extends BookShelfStyleViewHolder {
    @Bind(R.id.img_book_cover)
    ImageView bookIcon;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.progress_txt)
    TextView progress_txt;
    @Bind(R.id.lt_base_book)
    LinearLayout lt_base_book;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.down_progress)
    ProgressBar downProgress;
    @Bind(R.id.lt_card_view)
    CardView cardView;
    @Bind(R.id.book_cover_view)
    BookCoverView bookCoverView;

    public BookShelfListViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("unchecked")
    public void setContent(int viewType, final int position) {

        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        HttpFactory.getInstance().loadImg(this.getEntity().getImage_url(), bookIcon);

        Logger.i("alex-Chapter_name=" + this.getEntity().getChapter_name());
        //是否黑暗主题
        book_name.setTextColor(IMReadApplication.darkTheme ?
                getContext().getResources().getColor(R.color.font_color_dark) : getContext().getResources().getColor(R.color.font_color));
        author.setTextColor(IMReadApplication.darkTheme ?
                getContext().getResources().getColor(R.color.font_tip_color_dark) : getContext().getResources().getColor(R.color.font_tip_color));
        // progress_txt uses the plain font color in dark mode and the dark tip color in light
        // mode.
        progress_txt.setTextColor(IMReadApplication.darkTheme ?
                getContext().getResources().getColor(R.color.font_color) : getContext().getResources().getColor(R.color.font_tip_color_dark));

        // TextUtils.isEmpty treats null and empty alike, so the subtitle falls back to the author
        // unless a chapter name is present; a present name goes through
        // StringUtils.filterCharacter first.
        if (TextUtils.isEmpty(this.getEntity().getChapter_name())) {
            author.setText(this.getEntity().getAuthor());
        } else {
            author.setText(StringUtils.filterCharacter(this.getEntity().getChapter_name()));
        }
        book_name.setText(this.getEntity().getName());
        double allCount = this.getEntity().getCount();
        double playOrder = this.getEntity().getPlayorder();
        double amount = playOrder / allCount * 100;
        // Checked in order: playorder 0 gives 未读; 1 of 2000 gives 0.05 and shows 0.1%, so a book
        // with at least one chapter read shows at least 0.1%; 995 of 1000 gives 99.5 and shows
        // 已读完; 30 of 120 formats through #0.0 as 25.0%.
        if (playOrder == 0.0) {
            progress_txt.setText("未读");
        } else if (playOrder >= 1 && amount < 0.1) {
            progress_txt.setText("0.1%");
        } else if (amount > 99.0) {
            progress_txt.setText("已读完");
        } else {
            DecimalFormat df = new DecimalFormat("#0.0");
            String progressb = df.format(amount) + "%";
            progress_txt.setText(progressb);
        }
        Logger.i("alex-playOrder=" + playOrder + "==allCount=" + allCount);
        // The bar takes the truncated int of the same amount, so 99.5 shows 已读完 in text while the
        // bar stands at 99.
        progressbar.setProgress((int) amount);
        checkbox.setVisibility(getEntity().isCheckShow() ? View.VISIBLE : View.GONE);
        // Unlike the grid holder, visibility is set on every bind, and the progress value below is
        // written even while the bar is hidden.
        final int downloadProgressbar = this.getEntity().getDownloadProgressbar();
        if (downloadProgressbar > 0 &&
                downloadProgressbar < 100) {
            downProgress.setVisibility(View.VISIBLE);
        } else {
            downProgress.setVisibility(View.GONE);
        }
        downProgress.setProgress(this.getEntity().getDownloadProgressbar());
        checkbox.setChecked(this.getEntity().isCheck());
        // New listeners capture the position this holder shows now.
        lt_base_book.setOnLongClickListener(new BookShelfListLongClickListener(this, position));
        lt_base_book.setOnClickListener(new BookShelfListClickListener(this, position));
        //第一个item的边距设置
        if (position == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }

}
