/*
 * Drives the splash screen. initialized shows, through the view, the first item cached from the
 * previous launch, or plays the splash animation when the cache holds nothing usable; it then
 * requests fresh content, which SplashDataCallback caches. When the animation ends,
 * SplashAnimationListener calls the view's nextMethods. The package-private view, contentList and
 * imageKey fields are shared with both helper classes, and clear() drops them and detaches the
 * animation when the screen closes.
 */
package info.bribelor.client.other.splash.presenter.impl;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.splash.presenter.SplashPresenter;
import info.bribelor.client.other.splash.view.SplashView;
import info.bribelor.client.util.ApiUrls;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 啟動頁面接口实现
 */
public final class SplashPresenterImpl implements SplashPresenter {
    private Context context;
    private Animation animation;
    SplashView view;
    ArrayList<ContentEntity> contentList = new ArrayList<>();
    /**
     * The key handed to getBitmap when the first item's image is fetched.
     */
    String imageKey;


    public SplashPresenterImpl(Context context, SplashView view, String imageKey) {
        this.context = context;
        this.view = view;
        this.imageKey = imageKey;
    }

    @Override
    public void clear() {
        Logger.e("SplashImpl clear");
        if (context != null) {
            context = null;
        }
        if (view != null) {
            view = null;
        }
        // contentList is set to null only when it held items; an empty list stays as it is.
        if (contentList.size() > 0) {
            contentList.clear();
            contentList = null;
        }
        if (animation != null) {
            // cancel reports the end to the listener, which would go on from a closed screen
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void initialized(ImageView img) {
        try {
            // A missing, empty or malformed cache, or one without a 'success' array, throws
            // JSONException and falls back to the animation.
            String res = SharedPreferencesUtil.getString("SPLASH_CACHE_DATA", "");
            JSONObject json = new JSONObject(res);
            contentList = JsonParser.getInstance().paserArrayObject(json.getJSONArray("success"), ContentEntity.class);
            if (contentList != null && contentList.size() > 0) {
                view.showData(contentList.get(0));
            } else {
                startAnimation(img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            startAnimation(img);
        }
        // This runs whether or not cached data was shown, so each launch refreshes the cache for
        // the next one.
        HttpFactory.getInstance().get(null, ApiUrls.SplashUrl(), 0, null, ApiUrls.getMapHeaders(null), new SplashDataCallback(this));

    }

    @Override
    public void startAnimation(ImageView img) {
        animation = AnimationUtils.loadAnimation(context,
                R.anim.splash);
        animation.setAnimationListener(new SplashAnimationListener(this));
        img.setAnimation(animation);
    }


}
