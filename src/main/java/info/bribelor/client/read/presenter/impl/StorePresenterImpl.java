/*
 * Loads the store's group of pages for a store view. start checks connectivity and shows the error
 * view when offline, and initData shows the loading view and then requests the group list. Results
 * arrive through GroupLoadCallback, which uses the view field directly.
 */
package info.bribelor.client.read.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.read.presenter.Initializable;
import info.bribelor.client.read.view.StoreView;
import info.bribelor.client.util.ApiUrls;

/**
 * Frag---Presenter
 */

public final  class   StorePresenterImpl  implements Initializable {

    StoreView view;
    private  Context context;
    public StorePresenterImpl(Context context, StoreView view){
        if(view == null){
            throw new RuntimeException(" must implement StoreView");
        }else {
            this.view = view;
            this.context = context;
        }
    }

    @Override
    public void start() {
        boolean connect = NetworkUtils.isNetworkAvailable(context);
        if(!connect){
            view.showError();
        }
    }

    @Override
    public void initData() {
        view.showLoading("");
        requestGroups();
    }

    private void requestGroups() {
        // Requests group 1 as type 0 with a null tag, unlike the tagged page requests.
        HttpFactory.getInstance().get(null, ApiUrls.GroupUrl(1), 0, null, ApiUrls.getMapHeaders(null), new GroupLoadCallback(this));
    }

}
