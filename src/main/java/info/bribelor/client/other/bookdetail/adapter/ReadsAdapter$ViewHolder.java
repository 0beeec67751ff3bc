/*
 * Fills one book card from a content entry and sizes its outer card by position. setContent styles
 * the card background, sets the title, author and filtered brief, starts loading the cover image
 * into the icon, and attaches a click listener that carries the entry and position. The first card
 * also gets a top margin; later cards have none on top, so the space between cards comes only from
 * the bottom margin. Margins are 8dp on Lollipop and later and 6dp below it.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;

public class ReadsAdapter$ViewHolder extends SwipeViewHolder {


    private Context mContext;
    @Bind(R.id.book_icon)
    ImageView bookIcon;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.intro)
    TextView intro;
    @Bind(R.id.lt_single_img_book)
    LinearLayout ltSingleImgBook;
    @Bind(R.id.lt_bg_discovery)
    CardView ltBgDiscovery;

    final ReadsAdapter adapter;

    public ReadsAdapter$ViewHolder(ReadsAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mContext = context;

        ButterKnife.bind(this, itemView);
    }

    public void setContent(int position, ContentEntity entity, ReaderView baseView) {

        BookCardFactory.getInstance().setCardViewBackgourndColor(ltBgDiscovery);
        bookName.setText(entity.getName());
        author.setText(entity.getAuthor());
        intro.setText(StringUtils.filterCharacter(entity.getBrief()));
        HttpFactory.getInstance().loadImg(entity.getImage_url(), bookIcon);
        // A new listener replaces the previous one on every bind, so the reported position matches
        // this bind.
        ltSingleImgBook.setOnClickListener(new ContentClickListener(this, entity, baseView, position));

        // Layout params are set on every bind because holders are reused; a holder first used at
        // position 0 would otherwise keep its top margin at later positions.
        if(position == 0) {
            ltBgDiscovery.setLayoutParams(getFristCardLayoutParams());
        } else {
            ltBgDiscovery.setLayoutParams(getCardLayoutParams());
        }
    }


    public ViewGroup.LayoutParams getCardLayoutParams(){
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            params.setMargins(getMargin8DP(), 0, getMargin8DP(), getMargin8DP());
        else
            params.setMargins(getMargin6DP(), 0, getMargin6DP(), getMargin6DP());
        return params;
    }

    public ViewGroup.LayoutParams getFristCardLayoutParams() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            params.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), getMargin8DP());
        else
            params.setMargins(getMargin6DP(), getMargin6DP(), getMargin6DP(), getMargin6DP());
        return params;
    }

    public int getMargin6DP() {
        // getDimension returns pixels as a float; the cast drops the fraction, so 15.75 becomes
        // 15.
        return (int) mContext.getResources().getDimension(R.dimen.dimen_6dp);
    }

    public int getMargin8DP() {
        return (int) mContext.getResources().getDimension(R.dimen.dimen_8dp);
    }

}
