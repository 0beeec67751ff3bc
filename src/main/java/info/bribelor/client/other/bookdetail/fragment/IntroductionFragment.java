/*
 * Shows a book's introduction text inside a container that follows the theme. newInstance stores
 * the text in the arguments, and onCreate reads it back and builds the presenter. initData2 hands
 * the text to the presenter, which calls initIntroductionView to put it on screen. No loading
 * callback, swipe layout or request tag is given to the base class.
 */
package info.bribelor.client.other.bookdetail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.FrameLayout;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.other.bookdetail.presenter.IntroductionPresenter;
import info.bribelor.client.other.bookdetail.presenter.impl.IntroductionPresenterImpl;
import info.bribelor.client.other.bookdetail.view.IntroductionView;

public class IntroductionFragment extends BaseFragment
        implements
        IntroductionView {

    @Bind(R.id.book_content)
    TextView bookContent;
    @Bind(R.id.content)
    FrameLayout content;


    private IntroductionPresenter presenter;
    private String introText;

    private void initPresenter() {
        presenter = new IntroductionPresenterImpl(this);
    }

    public static IntroductionFragment newInstance(String bookIntroduction) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_txt", bookIntroduction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final void actionEventBroadCast(int event) {

    }

    @Override
    protected final void onThemeChange(boolean isNight) {
        // Switches the background and the text color between the dark and the light resource
        // pairs. Both bound views must exist when this runs.
        Logger.i("tom-IntroductionFragment-夜间模式" + isNight);
        if (isNight) {
            content.setBackgroundResource(R.color.base_bg_color_dark);
            bookContent.setTextColor(getResources().getColor(R.color.font_color_dark));
        } else {
            content.setBackgroundResource(R.color.base_bg_color);
            bookContent.setTextColor(getResources().getColor(R.color.font_color));
        }

    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    protected final void initData2() {
        // Creates the presenter and rebinds the views if either is missing, so the callback below
        // has a bound text view to write into.
        if (presenter == null) {
            initPresenter();
        }
        if (bookContent == null) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }
        presenter.setIntroductionInfo(introText);

    }

    @Override
    protected final View getLoadingTargetView() {
        return bookContent;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void initIntroductionView(String introductionText) {
        Logger.w("initIntroductionView");
        // Adds eight spaces in front to indent the first line. A null text is shown as the word
        // null.
        bookContent.setText("        " + introductionText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (getArguments() != null) {
            // introText stays null when no arguments were set.
            introText = getArguments().getString("intent_txt");
        }
    }
}
