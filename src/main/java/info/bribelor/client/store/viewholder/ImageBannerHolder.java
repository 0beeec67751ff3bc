/*
 * Banner page holder for a bare image URL: createView builds one NightImageView stretched with
 * FIT_XY to fill the page, and UpdateUI loads the URL into it, ignoring position and both margins.
 */
package info.bribelor.client.store.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;
import com.ixlara.corelibrary.widget.banner.holder.BannerHolder;

public final class ImageBannerHolder implements BannerHolder<String> {
    private NightImageView        image;

    @Override
    public final View createView(Context context) {
        image = new NightImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }

    @Override
    public final void UpdateUI(Context context, int position, String data, int marginRight, int marginBottom) {
        HttpFactory.getInstance().loadImg(data, image);
    }
}
