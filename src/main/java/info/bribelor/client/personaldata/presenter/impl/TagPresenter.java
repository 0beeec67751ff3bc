/*
 * Drives the tag screen. loadData fetches the user's tags, and addTagData and deleteTagData post a
 * tag id. Each request has its own callback, which updates the shared view. The full-page loading
 * state belongs to loadData, and the transparent dialog to add and delete; each callback closes
 * the one its request opened.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.tag.Tag;

import info.bribelor.client.personaldata.view.TagView;
import info.bribelor.client.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public final class TagPresenter implements info.bribelor.client.personaldata.presenter.TagPresenter {

    /**
     * The field is package-private so that MyTagsCallback, AddTagCallback and DeleteTagCallback
     * can reach the view directly.
     */
    TagView view;

    private Context context;

    public TagPresenter(Context context, TagView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        view.showLoading(null);
        String url = ApiUrls.MyTagUrl();
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        Map<String, String> params = null;
        // The request code 0 is the value MyTagsCallback switches on; changing it here means the
        // callback never updates the view.
        HttpFactory.getInstance().get(null, url, 0, params, headers, new MyTagsCallback(this));
    }

    @Override
    public void addTagData(Tag tag) {
        view.showTransLoadingDialog();
        String url = ApiUrls.AddMyTagUrl();
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        Map<String, String> params = new HashMap<>();
        // The id is sent as its string form; for example, an id of 12 becomes "12".
        params.put("id", tag.getId() + "");
        // The tag object itself goes to the callback, which flips its checked state once the
        // server confirms.
        HttpFactory.getInstance().post(null, url, 0, params, headers, new AddTagCallback(this, tag));
    }

    @Override
    public void deleteTagData(Tag tag) {
        view.showTransLoadingDialog();
        String url = ApiUrls.DeteteMyTagUrl();
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        Map<String, String> params = new HashMap<>();
        params.put("id", tag.getId() + "");
        // The request shape matches addTagData; only the URL and the callback differ.
        HttpFactory.getInstance().post(null, url, 0, params, headers, new DeleteTagCallback(this, tag));
    }
}
