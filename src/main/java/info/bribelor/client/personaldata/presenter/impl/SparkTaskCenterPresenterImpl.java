/*
 * Presenter for the task center. toSignin posts a sign-in and getCenterData fetches the center
 * data, each with the shared headers and a callback that reports back to the SignInView held here.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.personaldata.presenter.SigninPresenter;
import info.bribelor.client.personaldata.view.SignInView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;

public final class SparkTaskCenterPresenterImpl implements SigninPresenter {
    SignInView view;

    public SparkTaskCenterPresenterImpl(SignInView view) {
        this.view = view;
    }

    @Override
    public final void toSignin() {
        HashMap<String, String> params = new HashMap<>();
        HttpFactory.getInstance().post("", ApiUrls.SparkTaskCenter_SignUrl(), 0, params, ApiUrls.getMapHeaders(null), new SignInCallback(this));
    }

    @Override
    public final void getCenterData() {
        // No query parameters are passed: null here, where toSignin uses an empty map.
        HttpFactory.getInstance().get("", ApiUrls.SparkTaskCenterUrl(), 0, null, ApiUrls.getMapHeaders(null), new CenterDataCallback(this));
    }
}
