/*
 * Binds a BookReadEntity into a swipeable list row and wires the row's tap and delete actions. The
 * constructor binds the annotated fields with ButterKnife. NearBookAdapter calls setContent on
 * every bind; it fills the cover, name, author, mark time and chapter name. It then attaches new
 * NearBookClickListener and NearBookDeleteListener instances for that entity. Row and ripple
 * colours follow the global IMReadApplication.darkTheme flag.
 */
package info.bribelor.client.personaldata.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.personaldata.view.BookReadView;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.util.ThemeColors;
import info.bribelor.client.widget.BookCoverView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NearBookAdapter$ViewHolder extends SwipeViewHolder {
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
    /**
     * Back-reference to the adapter that created this holder.
     */
    final NearBookAdapter adapter;

    public NearBookAdapter$ViewHolder(NearBookAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Every @Bind id must exist in the inflated layout, otherwise binding fails here.
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final BookReadView baseView, final BookReadEntity entity) {
        // Only the dark theme sets the row background. In light mode it is left as the layout
        // defines it.
        if (IMReadApplication.darkTheme) {
            ltSingleImgBook.setBackgroundColor(Color.parseColor(ThemeColors.darkItemColor));
        }
        HttpFactory.getInstance().loadImg(entity.getImage_url(), imgBookCover);
        bookName.setText(entity.getName());
        author.setText(entity.getAuthor());
        try {
            // Mark_time is parsed as "yyyy-MM-dd HH:mm:ss". If parsing fails, the time view is
            // cleared.
            time.setText(TimeUtils.setTime(entity.getMark_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
            time.setText("");
        }
        // An empty chapter name clears intro.
        if (!TextUtils.isEmpty(entity.getChapter_name())) {
            intro.setText(StringUtils.filterCharacter(entity.getChapter_name()));
        } else {
            intro.setText("");
        }
        // New listeners are attached on every bind. This replaces the ones from the previous
        // entity when a holder is reused, so taps and deletes act on the entity now shown.
        ltSingleImgBook.setOnClickListener(new NearBookClickListener(this, baseView, entity));
        btDelete.setOnClickListener(new NearBookDeleteListener(this, baseView, entity));
        // Unlike the row background, the ripple background is set in both themes.
        if (IMReadApplication.darkTheme) {
            mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.darkRippleColor));
        } else {
            mater_rel.setBackgroundColor(Color.parseColor(ThemeColors.lightRippleColor));
        }
    }
}
