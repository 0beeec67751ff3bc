/*
 * Gives fragments a broadcast receiver, loading and empty-state helpers and a transparent loading
 * dialog on top of LazyFragment. The receiver is registered on the host activity in onResume and
 * removed in onDestroyView and again in onDestroy, turning theme, refresh, login and message
 * events into onThemeChange or numeric actionEventBroadCast calls. Every loading, empty and error
 * call does nothing unless a loading target view exists, and the empty and error calls also stop
 * the swipe layout's refresh and load-more indicators. The ReaderView click callbacks get empty
 * bodies so subclasses override only what they need.
 */
package info.bribelor.client.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import com.ixlara.corelibrary.widget.LoadingDialog;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.ContentEntity;

public abstract class BaseFragment extends LazyFragment implements ReaderView {

    /**
     * Ends whichever swipe indicators are active; a null layout is ignored, so fragments without
     * one may return null.
     */
    private static void stopSwipeLoading(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    protected abstract void onThemeChange(boolean isDarkTheme);

    @Override
    public void onChapterItemClick(CatalogEntity catalogEntity) {
    }

    @Override
    public void onCustomClick(String jumpUrl, String title) {

    }

    @Override
    public void onCustomLongClick(String longTitle, String contentEntity) {

    }

    @Override
    public void onDeleteItemClick(String filePath) {

    }

    @Override
    public void onStyleItemClick(int styleID, int rowIndex, int cellPosition, ContentEntity contentEntity, View view) {

    }

    @Override
    public void onStyleTitleClick(int itemIndex, BlockEntity styleNameEntity) {
    }

    protected abstract SwipeToLoadLayout getSwipeToLoadLayout();//swipetoloadlayout


    protected abstract void actionEventBroadCast(int actionType);

    /*****************************
     * event 以下处理
     ************************************/

    private ReceiveBroadCast receiveBroadCast;

    /**
     * events 处理
     */
    protected class ReceiveBroadCast extends BroadcastReceiver {
        final BaseFragment fragment;

        public ReceiveBroadCast(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String actionName = intent.getAction();
            if (actionName.equals(AppConstants.themeChangeAction)) {//主题改变
                fragment.onThemeChange(IMReadApplication.darkTheme);
            } else if (actionName.equals(AppConstants.refreshAction)) { //刷新事件
                fragment.actionEventBroadCast(AppConstants.modeSingle);
            } else if (actionName.equals(AppConstants.loginSuccessAction)) { //登录成功
                fragment.actionEventBroadCast(AppConstants.modeQuad);
            } else if (actionName.equals(AppConstants.msgRefreshSuccessAction)) { //消息修改成功 处理
                fragment.actionEventBroadCast(8);
            }
        }
    }

    @Override
    public void onDestroy() {
        // When onDestroyView has already removed the receiver, the null reset makes this call a
        // no-op.
        unRegisterBoardCastReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the loading view and dismisses the dialog while the view still exists, then drops
        // the receiver so no callback reaches a fragment without a view.
        hideLoading();
        hideTransLoadingDialog();
        unRegisterBoardCastReceiver();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume; because onDestroyView removes the receiver, a recreated view
        // gets it back on its next resume.
        registerBoardCastReceiver();
        super.onResume();
    }

    /**
     * 注册广播
     */
    public void registerBoardCastReceiver() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast(this);
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(AppConstants.themeChangeAction);
            myIntentFilter.addAction(AppConstants.refreshAction);
            myIntentFilter.addAction(AppConstants.loginSuccessAction);
            myIntentFilter.addAction(AppConstants.msgRefreshSuccessAction);

            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络状态
            // Registered on the host activity, so getActivity must be non-null here and in
            // unRegisterBoardCastReceiver.
            this.getActivity().registerReceiver(receiveBroadCast, myIntentFilter);
        }
    }

    /**
     * 卸载广播
     */
    public void unRegisterBoardCastReceiver() {
        if (receiveBroadCast != null) {
            this.getActivity().unregisterReceiver(receiveBroadCast);
            receiveBroadCast = null;
        }
    }

    //        ---------------------------- 加载 框控制

    @Override
    public void showLoading(String msg) {
        // Skipped entirely when no loading target view exists.
        if (getLoadingTargetView() != null) {
            showLoading2(msg);
        }
    }

    /**
     * 控制显示loading(无网络、出错、空数据、加载中)
     */
    protected abstract LoadingViewCallBack getLoadingViewCallBack();


    @Override
    public void hideLoading() {
        if (getLoadingTargetView() != null) {
            restoreLoadingView();
        }
    }

    /**
     * 显示空数据
     *
     * @param msg
     * @param imgText
     */
    @Override
    public void showEmpty(String msg, String imgText) {

        // The swipe indicators are stopped even when no target view exists.
        if (getLoadingTargetView() != null)
            showEmptyError(msg, imgText, new FragmentEmptyClickListener(this));
        //停止下拉刷新和加载更多状态
        stopSwipeLoading(getSwipeToLoadLayout());
    }

    /**
     * 显示空数据
     *
     * @param msg
     * @param imgText
     */
    @Override
    public void showEmpty(String msg, String imgText, int emptyResId) {

        // Passes PageState.EMPTY_DATA as the type together with the caller's empty resource id.
        if (getLoadingTargetView() != null)
            showTypedError(PageState.EMPTY_DATA, msg, imgText, emptyResId, new FragmentEmptyTapListener(this));
        //停止下拉刷新和加载更多状态
        stopSwipeLoading(getSwipeToLoadLayout());
    }

    /**
     * 显示空数据
     *
     * @param type
     * @param msg
     * @param imgText
     */
    @Override
    public void showEmpty(int type, String msg, String imgText) {

        // Each showEmpty overload builds its own listener class around this fragment.
        if (getLoadingTargetView() != null)
            showTypedErrorDefault(type, msg, imgText, new FragmentEmptyPressListener(this));
        //停止下拉刷新和加载更多状态
        stopSwipeLoading(getSwipeToLoadLayout());
    }

    /**
     * 显示空数据
     *
     * @param type
     * @param msg
     * @param imgText
     */
    @Override
    public void showEmpty(int type, String msg, String imgText, int emptyResId) {

        if (getLoadingTargetView() != null)
            showTypedError(type, msg, imgText, emptyResId, new FragmentEmptyActionListener(this));
        //停止下拉刷新和加载更多状态
        stopSwipeLoading(getSwipeToLoadLayout());
    }

    @Override
    public void showError() {
        if (getLoadingTargetView() != null)
            showNetworkError(new FragmentErrorClickListener(this));
        //停止下拉刷新和加载更多状态
        stopSwipeLoading(getSwipeToLoadLayout());
    }

    //        ---------------------------加载对话框--------------------------------------
    private LoadingDialog transLoadingDialog;

    @Override
    public void showTransLoadingDialog() {
        // Created lazily on the host activity and reused afterwards; show is skipped while the
        // dialog is already visible.
        if (transLoadingDialog == null) {
            transLoadingDialog = new LoadingDialog(getActivity());
        }

        if (!transLoadingDialog.isShowing()) {
            transLoadingDialog.show();
        }
    }

    @Override
    public boolean isTransDialogShow() {
        return transLoadingDialog != null && transLoadingDialog.isShowing();
    }

    @Override
    public void hideTransLoadingDialog() {
        // Dismissing keeps the instance, so the next showTransLoadingDialog reuses it.
        if (transLoadingDialog != null) {
            transLoadingDialog.dismiss();
        }
    }
}
