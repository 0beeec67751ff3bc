/*
 * Skip button handler that cancels the countdown first, so its onFinish cannot trigger a second
 * navigation. It then records skip statistic code "3" for the ad entity and leaves the splash
 * screen.
 */
package info.bribelor.client.activity;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.ClientUtils;

final class SkipClickListener extends EffectiveClickListener {

    final SplashActivity activity;
    final ContentEntity entity;

    SkipClickListener(SplashActivity activity, ContentEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View view) {
        activity.cancelCountDown();
        ClientUtils.statisticalAD("3", entity);//跳过统计
        activity.gotoNextPage();
    }


}
