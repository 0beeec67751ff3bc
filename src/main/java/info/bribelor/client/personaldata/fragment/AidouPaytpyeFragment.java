/*
 * Shows one content bean in a SwipeMenuRecyclerView through an AiDouAdapter. newInstance stores
 * the bean in the arguments under "intent_entity", and onCreate reads it back. setAidouView must
 * be called before initData2, which sets the layout manager and an adapter built from the bean and
 * the view.
 */
package info.bribelor.client.personaldata.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.personaldata.view.PayAiDouView;
import info.bribelor.client.personaldata.adapter.AiDouAdapter;
import info.bribelor.client.personaldata.model.NewAidouModel;

public class AidouPaytpyeFragment extends BaseFragment {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;

    NewAidouModel.SuccessBean.ContentBean contentBean;

    PayAiDouView aidouView;

    /**
     * The bean goes into the arguments as a Parcelable, so it is restored when the system
     * recreates the fragment; the PayAiDouView is not.
     */
    public static AidouPaytpyeFragment newInstance(NewAidouModel.SuccessBean.ContentBean contentBean){
        Bundle bundle=new Bundle();
        bundle.putParcelable("intent_entity",contentBean);
        AidouPaytpyeFragment aidouPaytpyeFragment=new AidouPaytpyeFragment();
        aidouPaytpyeFragment.setArguments(bundle);
        return aidouPaytpyeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, contentBean stays null and the adapter in initData2 is built with
        // null.
        if (getArguments()!=null){
            contentBean= getArguments().getParcelable("intent_entity");
        }
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final void actionEventBroadCast(int actionCode) {

    }

    @Override
    protected final void onThemeChange(boolean themeMode) {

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
        // views may not be bound yet; bind them against the parent view
        if (swipeTarget == null) {
            // Unbinding first clears any earlier binding, so the rebind against getParentView()
            // starts from null fields.
            ButterKnife.unbind(this);
            ButterKnife.bind(this,getParentView());
        }
        // Every call sets a fresh layout manager and adapter, replacing any previous ones.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));

        AiDouAdapter adapter =new AiDouAdapter(contentBean,aidouView);
        swipeTarget.setAdapter(adapter);
    }



    @Override
    protected final View getLoadingTargetView() {
        return null;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_aidou_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * The view is kept only in this field, not in the arguments, so it must be set again on a
     * fragment the system recreates.
     */
    public void setAidouView(PayAiDouView view){
        this.aidouView=view;
    }
}
