/*
 * Base fragment that inflates its layout once and returns that same root view every time its view
 * is recreated, binding ButterKnife only on the first inflation. Once the view exists it wraps the
 * subclass's loading target in a VaryViewHelperController, records screen metrics and then calls
 * initData2, so a subclass loads data with these ready. The show helpers switch that controller
 * among loading, error and empty views and throw when no target was given. Teardown cancels HTTP
 * requests by the subclass's tag, unbinds views, clears the child fragment manager by reflection,
 * and pairs analytics page start and end with resume and pause.
 */
package info.bribelor.client.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.VaryViewHelperController;
import com.umeng.analytics.MobclickAgent;

import info.bribelor.client.R;

import java.lang.reflect.Field;

/**
 * @类描述 : 基类|Fragment基类|懒加载
 */
public abstract class LazyFragment extends Fragment {

    /**
     * 当前类的实例名
     */
    protected static String simpleName = null;


    /**
     * Screen size in pixels, set in onViewCreated; both stay 0 until then.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;

    /**
     * dpi必须用浮点类型
     */
    protected float density = 0;
    //应用上下文Activity
    protected Context attachedActivity = null;
    /**
     * 内容展示的根View
     */
    private View parentView;
    /**
     * 视图状态的装换器
     */
    private VaryViewHelperController loadingView = null;

    /**
     * 返回内容布局的ID，不能为负数
     */
    protected abstract int getContentLayoutId();

    /**
     * Tag that onDestroy passes to HttpFactory to cancel this fragment's pending requests.
     */
    protected abstract String getRequestTag();

    /**
     * Read once in onViewCreated; returning null leaves no controller, after which every show
     * helper throws IllegalArgumentException and restoreLoadingView fails with a
     * NullPointerException.
     */
    protected abstract View getLoadingTargetView();

    /**
     * 开始初始化数据
     */
    protected abstract void initData2();


    /**
     * 恢复默认加载视图
     */
    protected final void restoreLoadingView() {
        loadingView.restore();
    }

    /**
     * 按类型展示空数据视图
     */
    protected final void showTypedError(int type, String title, String hint, int codeOrAlpha, View.OnClickListener callback) {
        // type is 1-based: CASES[type - 1] picks the icon, with 2 giving the message icon, 3 the
        // search icon and any other value the default empty icon, so type 1 reads CASES[0]. A type
        // of 0, or one above the array length, throws ArrayIndexOutOfBoundsException.
        if (loadingView != null) {
            int resId = R.mipmap.empty_data;
            switch (PageStateSwitchMap.CASES[type - 1]) {
                case 2: {
                    resId = R.mipmap.msg_empty_data;
                    break;
                }
                case 3: {
                    resId = R.mipmap.search_empty_data;
                    break;
                }
                default:
                    break;
            }
            loadingView.showError(resId, title, hint, codeOrAlpha, callback);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 按类型展示空数据视图
     */
    protected final void showTypedErrorDefault(int type, String title, String hint, View.OnClickListener callback) {
        if (loadingView != null) {
            int resId = R.mipmap.empty_data;
            switch (PageStateSwitchMap.CASES[type - 1]) {
                case 2: {
                    resId = R.mipmap.msg_empty_data;
                    break;
                }
                case 3: {
                    resId = R.mipmap.search_empty_data;
                    break;
                }
            }
            // Uses the same icon choice as showTypedError, but codeOrAlpha is fixed at -1.
            loadingView.showError(resId, title, hint, -1, callback);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 网络异常
     */
    protected final void showNetworkError(View.OnClickListener callback) {
        if (loadingView != null) {
            loadingView.showError(R.mipmap.net_error, "网络遇到问题，请重试~", "重新加载", -1, callback);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 空数据
     */
    protected final void showEmptyError(String title, String hint, View.OnClickListener callback) {
        if (loadingView != null) {
            loadingView.showError(R.mipmap.empty_data, title, hint, -1, callback);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 获取FragmentManager内存对象
     */
    protected final FragmentManager getFragmentManagerSupport() {
        // Returns the host activity's manager, not this fragment's child manager; before attach or
        // after detach getActivity() is null and this throws.
        return getActivity().getSupportFragmentManager();

    }

    protected final void showLoading2(String loadingTitle) {
        if (loadingView != null) {
            loadingView.showLoading(loadingTitle);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    public View getParentView() {
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // simpleName is static, so it holds the name of whichever fragment subclass was created
        // most recently.
        simpleName = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only negative IDs are rejected; 0 passes this check and reaches inflate.
        if (getContentLayoutId() < 0) {
            throw new RuntimeException("ContentViewLayoutID net be null");
        }
        if (parentView == null) {
            // Inflated without a parent and cached, so later calls skip inflation and binding and
            // return the same view tree with its earlier state.
            parentView = inflater.inflate(getContentLayoutId(), null);
            Logger.e("parentView:" + parentView);
            try {
                ButterKnife.bind(this, parentView);
            } catch (Exception e) {
                Logger.e("e:" + e.toString());
            }
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，防止发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the host activity's canonical name, not the fragment's, so several fragments in
        // one activity report the same page; onPause ends it.
        MobclickAgent.onPageStart(getActivity().getClass().getCanonicalName().toString());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is built, and density and screen size are recorded, before initData2
        // runs, so the data load can show loading or error states and use the metrics at once.
        if (getLoadingTargetView() != null) {
            loadingView = new VaryViewHelperController(getLoadingTargetView());
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        initData2();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only requests tagged with getRequestTag() are cancelled; ButterKnife is unbound after
        // super.onDestroy.
        HttpFactory.getInstance().cancelRequest(getRequestTag());
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //通过反射清空mChildFragmentManager
        try {
            // Sets Fragment's private mChildFragmentManager to null after detaching; if the
            // support library has no field by that name, the NoSuchFieldException is rethrown as a
            // RuntimeException and detaching crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getClass().getCanonicalName().toString());
    }
}
