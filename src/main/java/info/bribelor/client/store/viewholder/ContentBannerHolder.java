/*
 * Banner page holder for a content entry. createView inflates the item layout and keeps its image
 * and caption views. UpdateUI relies on createView having run on the same instance: it loads the
 * entry's image, sets the entry's name as the caption and shifts the caption by the given right
 * and bottom margins.
 */
package info.bribelor.client.store.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;
import com.ixlara.corelibrary.widget.banner.holder.BannerHolder;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;

public final class ContentBannerHolder implements BannerHolder<ContentEntity> {
    private NightImageView        image;
    private TextView              text;

    @Override
    public final View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lt_singles_park_banner_item, null, false);
        image = (NightImageView) view.findViewById(R.id.style_info_banner_img);
        text = (TextView) view.findViewById(R.id.style_info_banner_txt);
        return view;
    }

    @Override
    public final void UpdateUI(Context context, int position, ContentEntity data, int marginRight, int marginBottom) {
        HttpFactory.getInstance().loadImg(data.getImage_url(), image);
        text.setText(data.getName());

        // The cast holds only while the caption's parent in the item layout is a RelativeLayout,
        // and requestLayout applies the changed margins.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) text.getLayoutParams();
        lp.rightMargin = marginRight;
        lp.bottomMargin = marginBottom;
        text.requestLayout();
    }
}
