/*
 * Shows the user's chosen tags and the remaining tags in two TagListViews, each backed by its own
 * list field. The presenter fills them through showSelectedTagView and showNoChoiceTagView.
 * deleteTagState and addTagState move one tag between the lists and then call setTags on both
 * views again. A hint view takes the place of the chosen list whenever that list is empty.
 * initView creates the presenter, and onResume asks it to load until the unselected list has
 * arrived.
 */
package info.bribelor.client.personaldata;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagListView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.personaldata.model.SelectedCategory;
import info.bribelor.client.personaldata.model.UnselectedCategory;
import info.bribelor.client.personaldata.presenter.impl.TagPresenter;
import info.bribelor.client.personaldata.view.TagView;
import info.bribelor.client.util.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户标签
 */

public class MyTagActivity extends IMreadActivity implements TagView {

    /**
     * Set only in showNoChoiceTagView, even when the list is empty. Receiving the selected list
     * alone does not stop onResume from loading again.
     */
    private boolean tagsLoaded = false;

    /**
     * 已选标签
     */
    @Bind(R.id.selector_taglistView)
    TagListView selectorTaglistView;
    /**
     * Shown instead of selectorTaglistView while no tag is selected; the add and delete paths swap
     * the two visibilities.
     */
    @Bind(R.id.user_tags_tishi)
    TextView userTagsTishi;
    /**
     * 未选标签
     */
    @Bind(R.id.no_choose_taglistView)
    TagListView unSelectorTaglistView;

    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lt_mt_tag_bg)
    LinearLayout ltMtTagBg;
    @Bind(R.id.lt_choose_tag_bg)
    LinearLayout ltChooseTagBg;
    @Bind(R.id.card_view1)
    CardView cardView1;
    @Bind(R.id.card_view2)
    CardView cardView2;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    private String logTag = MyTagActivity.class.getSimpleName();
    /**
     * Backing data for selectorTaglistView; every change is followed by setTags, so the view
     * reflects this list.
     */
    private List<Tag> selectedTags;
    /**
     * Backing data for unSelectorTaglistView, kept in step the same way.
     */
    private List<Tag> unselectedTags;
    info.bribelor.client.personaldata.presenter.TagPresenter presenter;

    /**
     * Both lists are allocated here, so the presenter and click callbacks never find them null,
     * even before loading.
     */
    public MyTagActivity() {
        selectedTags = new ArrayList<>();
        unselectedTags = new ArrayList<>();
    }

    /**
     * 删除已选标签
     */
    @Override
    public void deleteTagState(Tag tag) {
        if (tag != null) {
            // Drops selected entries whose id matches the tag's id; ids are compared as
            // primitives.
            for (int i = 0; i < selectedTags.size(); i++) {
                Tag tag1 = selectedTags.get(i);
                if (tag.getId() == tag1.getId()) {
                    selectedTags.remove(i);
                }
            }
        }
        selectorTaglistView.setTags(selectedTags);
        // The removed tag is appended to the end of the unselected list.
        unselectedTags.add(tag);
        // Clears the checked flag on the whole unselected list, so the moved tag draws as
        // unchecked.
        for (Tag tag2 : unselectedTags) {
            tag2.setIsChecked(false);
        }
        unSelectorTaglistView.setTags(unselectedTags);
        // The child count after setTags serves as the emptiness test. The GONE check makes the
        // swap happen once, not on every removal.
        if (selectorTaglistView.getChildCount() == 0 && userTagsTishi.getVisibility() == View.GONE) {
            selectorTaglistView.setVisibility(View.GONE);
            userTagsTishi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加已选标签
     */
    @Override
    public void addTagState(Tag tag) {
        if (tag != null) {
            for (int i = 0; i < unselectedTags.size(); i++) {
                Tag tag1 = unselectedTags.get(i);
                if (tag.getId() == tag1.getId()) {
                    unselectedTags.remove(i);
                }
            }
            unSelectorTaglistView.setTags(unselectedTags);

            // The tag keeps whatever checked flag it came with; only the list that holds it
            // changes.
            selectedTags.add(tag);
            selectorTaglistView.setTags(selectedTags);

            // Mirror of the delete path: the hint is hidden only when it is showing and the chosen
            // list now has children.
            if (selectorTaglistView.getChildCount() > 0 && userTagsTishi.getVisibility() == View.VISIBLE) {
                selectorTaglistView.setVisibility(View.VISIBLE);
                userTagsTishi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param list 未选标签
     */
    @Override
    public void showNoChoiceTagView(ArrayList<UnselectedCategory> list) {
        // Marked before the size check, so an empty response still stops reloads on resume.
        tagsLoaded = true;
        // An empty response leaves the unselected list and its view as they were.
        if (list.size() > 0) {
            unselectedTags.clear();
            for (UnselectedCategory category : list) {
                Tag tag = new Tag();
                tag.setId(StringUtils.parseInt(category.getCategory_id()));
                tag.setTitle(category.getCategory_name());
                tag.setIsChecked(false);
                unselectedTags.add(tag);
            }
            if (unselectedTags != null) {
                unSelectorTaglistView.setTags(unselectedTags);
            }
        }
    }

    /**
     * @param list
     *            已选标签
     */
    @Override
    public void showSelectedTagView(ArrayList<SelectedCategory> list) {
        // An empty response leaves the hint state unchanged, so the hint stays visible if it was
        // shown.
        if (list.size() > 0) {
            selectedTags.clear();
            userTagsTishi.setVisibility(View.GONE);
            selectorTaglistView.setVisibility(View.VISIBLE);
            for (SelectedCategory category : list) {
                Tag tag = new Tag();
                tag.setId(StringUtils.parseInt(category.getCategory_id()));
                tag.setTitle(category.getCategory_name());
                // Selected tags start checked; tags moved here later by addTagState keep their own
                // flag.
                tag.setIsChecked(true);
                selectedTags.add(tag);
            }
            selectorTaglistView.setTags(selectedTags);
        }
    }

    private void initTagListeners() {
        // Each listener gets this activity; the selected view gets the delete listener and the
        // unselected view the add listener.
        selectorTaglistView.setOnTagClickListener(new MyTagDeleteListener(this));

        unSelectorTaglistView.setOnTagClickListener(new MyTagAddListener(this));
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.user_tags);

        initTagListeners();
        // The presenter exists only from here on; onResume skips loading while it is null.
        presenter = new TagPresenter(this, this);

        //初始化颜色
        int padding = (int) getResources().getDimension(R.dimen.dimen_2dp);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ltChooseTagBg.setPadding(0 - padding, 0 - padding, 0 - padding, 0 - padding);
            ltMtTagBg.setPadding(0 - padding, 0 - padding, 0 - padding, 0 - padding);
        }
        // With darkTheme true the cards use DAY_THEME_COLOR, otherwise NIGHT_THEME_COLOR;
        // onThemeChange uses the same mapping.
        if (IMReadApplication.darkTheme) {
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
        } else {
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen through finshActivity; other items go to
            // the superclass.
            case android.R.id.home:
                finshActivity();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on each resume until showNoChoiceTagView has run.
        if (!tagsLoaded && presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // Branches on the global IMReadApplication.darkTheme flag. It sets the app bar and toolbar
        // backgrounds as well as the card colours initView applied.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.DAY_THEME_COLOR));
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            cardView1.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
            cardView2.setCardBackgroundColor(Color.parseColor(ThemeColors.NIGHT_THEME_COLOR));
        }
    }


    /**
     * These overrides supply the base activity with its app bar, toolbar, layout, close icons and
     * entry animation.
     */
    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_tag;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }
}
