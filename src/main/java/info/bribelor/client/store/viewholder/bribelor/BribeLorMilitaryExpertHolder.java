/*
 * Row holder that lays out a block's entries two per row. setContent rebuilds ltParent on every
 * bind, inflating one item view per entry through getItemView and placing the items into
 * horizontal LinearLayouts. Even indexes go left and odd indexes go right, using the base class's
 * weighted params so each pair splits the width. Each item shows an avatar, a name, a brief and
 * two counts, and has its own click listener.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.RadianImage;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;

import java.util.ArrayList;

public class BribeLorMilitaryExpertHolder extends BaseInfoViewHolder {
    @Bind(R.id.lt_parent)
    LinearLayout ltParent;

    public BribeLorMilitaryExpertHolder(Context context, View view) {
        super(context, view);
    }

    /**@describe 单条View的方法 */
    private View getItemView(final int position, final int headerCount, final int index, final ContentEntity ce) {
        // A fresh item is inflated for each entry on every bind; nothing carries over between
        // binds.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.lt_singles_park_military_expert_item, null, false);

        final RadianImage image = (RadianImage) itemView.findViewById(R.id.img_people);
        TextView txtName = (TextView) itemView.findViewById(R.id.txt_name);
        TextView txtDesc = (TextView) itemView.findViewById(R.id.txt_desc);
        TextView txtSelf = (TextView) itemView.findViewById(R.id.txt_self);
        TextView txtAbout = (TextView) itemView.findViewById(R.id.txt_about);
        RelativeLayout smContentView = (RelativeLayout) itemView.findViewById(R.id.smContentView);

        CardView ltCardView = (CardView) itemView.findViewById(R.id.lt_card_view);
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);

        HttpFactory.getInstance().loadImg(ce.getImage_url(), image, R.mipmap.left_def_touxiang);
        txtName.setText(TextUtils.isEmpty(ce.getName()) ? "" : ce.getName());
        txtDesc.setText(TextUtils.isEmpty(ce.getBrief()) ? "" : ce.getBrief());
        txtSelf.setText("专栏 " + ce.getFree_chaptercount());
        txtAbout.setText("相关 " + ce.getCollect_uv());

        // The listener receives this holder, the row position, the item's index in the block and
        // the avatar view.
        smContentView.setOnClickListener(new BribeLorMilitaryExpertClickListener(this, position, headerCount, index, ce, image));
        setFontColor(txtName);
        setFontColor(txtDesc);
        setTipFontColor(txtSelf);
        setTipFontColor(txtAbout);

        return itemView;
    }

    public void setContent(final int position, int headerCount) {
        // Cleared first so a recycled holder does not keep rows from its previous block.
        ltParent.removeAllViews();

        BlockEntity entity = getEntity();
        if (entity == null || entity.getContentlist().size() == 0) {
            setEmptyView(null);
            return;
        } else {
            showView(null);
        }

        ArrayList<ContentEntity> mList = entity.getContentlist();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mList.size(); i++) {
            ContentEntity ce = mList.get(i);
            View v = getItemView(position, entity.getId(), i, ce);
            if (i % 2 == 0) {
                // Only the first pair gets the first-row top margin, and only when headerCount is
                // 0; every later item uses the half margin.
                if (headerCount == 0 && i == 0) {
                    linearLayout.addView(v, getLeftCardLayoutParams(true));
                } else {
                    linearLayout.addView(v, getLeftCardLayoutParams(false));
                }
            } else {
                if (headerCount == 0 && i == 1) {
                    linearLayout.addView(v, getRightCardLayoutParams(true));
                } else {
                    linearLayout.addView(v, getRightCardLayoutParams(false));
                }
            }
            // After every odd index the pair is complete, so the row is attached and a new one is
            // started. With 5 entries, rows close after i=1 and i=3, and entry 4 sits alone in a
            // third row added after the loop.
            if ((i + 1) % 2 == 0 && (i + 1) != 0) {
                ltParent.addView(linearLayout);
                linearLayout = new LinearLayout(getContext());
            }
        }
        // An odd count leaves a half-filled row open, which is added here; an even count leaves an
        // empty row, which is not added.
        if (mList.size() % 2 != 0) {
            ltParent.addView(linearLayout);
        }
    }
}
