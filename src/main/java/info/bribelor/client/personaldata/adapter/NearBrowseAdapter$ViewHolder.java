/*
 * Binds a NearBrowseEntity into a swipeable card row. NearBrowseAdapter calls setContent for each
 * bind. It styles the card through BookCardFactory, sets the info text, and attaches new delete
 * and tap listeners for this entity. It then picks an icon from the entity type and asks the
 * adapter for margins depending on whether the row is first.
 */
package info.bribelor.client.personaldata.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.NearBrowseEntity;
import info.bribelor.client.util.BookCardFactory;

public class NearBrowseAdapter$ViewHolder extends SwipeViewHolder {
    @Bind(R.id.lt_card_view)
    CardView cardView;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.browse_ll)
    LinearLayout browse_ll;
    @Bind(R.id.btDelete)
    ImageView btDelete;
    final NearBrowseAdapter adapter;

    public NearBrowseAdapter$ViewHolder(NearBrowseAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final int position, ReaderView baseView, final NearBrowseEntity entity) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        info.setText(entity.getInfo());
        btDelete.setOnClickListener(new NearBrowseDeleteListener(this, entity));
        browse_ll.setOnClickListener(new NearBrowseStyleClickListener(this, entity));
        // Type 1 shows the read icon, 1001 and 1002 the news icon, and 1003 the video icon. Any
        // other type sets no image here, leaving whatever img already shows.
        if (entity.getType() == 1) {
            img.setImageResource(R.mipmap.near_browse_read);
        } else if (entity.getType() == 1001 || entity.getType() == 1002) {
            img.setImageResource(R.mipmap.near_browse_news);
        } else if (entity.getType() == 1003) {
            img.setImageResource(R.mipmap.near_browse_video);
        }
        // Row 0 gets the full top margin and later rows half of it, so the gap between two cards
        // equals the first card's top gap. Example on API 21+: first card top 8dp, each card
        // bottom 4dp, next card top 4dp, giving an 8dp gap.
        if (position == 0) {
            cardView.setLayoutParams(adapter.getCardLayoutParams(true));
        } else {
            cardView.setLayoutParams(adapter.getCardLayoutParams(false));
        }
    }
}
