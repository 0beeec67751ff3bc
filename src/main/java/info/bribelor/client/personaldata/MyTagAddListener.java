package info.bribelor.client.personaldata;

import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

/**
 * Tag tap in the unselected list: adds the tapped tag to the user's tags.
 */
final class MyTagAddListener implements OnTagClickListener {
    final MyTagActivity activity;

    MyTagAddListener(MyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        activity.presenter.addTagData(tag);
    }
}
