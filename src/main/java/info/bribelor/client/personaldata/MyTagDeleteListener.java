package info.bribelor.client.personaldata;

import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

/**
 * Tag tap in the selected list: removes the tapped tag from the user's tags.
 */
final class MyTagDeleteListener implements OnTagClickListener {
    final MyTagActivity activity;

    MyTagDeleteListener(MyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        activity.presenter.deleteTagData(tag);
    }
}
