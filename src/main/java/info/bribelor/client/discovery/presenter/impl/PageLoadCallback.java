/*
 * Handles the response to a discovery page request. It parses the blocklist array into BlockEntity
 * objects and has the owning presenter's view build pager views for the page id captured at
 * construction. Only request type 0 is acted on, for success and failure alike.
 */
package info.bribelor.client.discovery.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.bean.BlockEntity;

import java.util.ArrayList;

import org.json.JSONObject;

final class PageLoadCallback
        implements JsonCallback
{

    final DiscoveryPresenterImpl presenter;
    final int pgid;

    PageLoadCallback(DiscoveryPresenterImpl discoverypresenterimpl, int i)
    {
        presenter = discoverypresenterimpl;
        pgid = i;
    }

    @Override
    public void onSuccess(int i, JSONObject jsonobject)
    {
        // Without a blocklist array nothing happens, and any loading state stays as it was.
        if(jsonobject.optJSONArray("blocklist") != null)
        {
            ArrayList arraylist = JsonParser.getInstance().paserArrayObject(jsonobject.optJSONArray("blocklist"), BlockEntity.class);
            switch(i)
            {
                case 0:
                    // A non-empty list builds the pagers and then hides loading; an empty one
                    // shows the empty view.
                    if(arraylist.size() != 0)
                    {
                        presenter.view.initPagerViews(pgid, arraylist);
                        presenter.view.hideLoading();
                    } else
                    {
                        presenter.view.showEmpty("数据为空", null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onErrorMsg(int i, ErrorVo errorvo)
    {
        // Errors reach the view only for request type 0; other types are silently ignored.
        if(i == 0)
        {
            presenter.view.showError();
        }
    }

    @Override
    public void onNetError(int i, String s)
    {
        if(i == 0)
        {
            presenter.view.showError();
        }
    }

    @Override
    public void onJsonError(int i, Object obj)
    {
        if(i == 0)
        {
            presenter.view.showError();
        }
    }
}
