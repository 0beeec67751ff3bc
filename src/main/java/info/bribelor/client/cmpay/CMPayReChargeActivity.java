/*
 * Book-coupon recharge screen that lists six amounts in a two-column grid, tracks the selected one
 * and starts the payment when the pay button is tapped. initView builds one CMPayReChargeEntity
 * per position from the parallel amounts and rechargeIds arrays, marks the first as selected and
 * hands the list to CmPayRechargeAdapter. onCustomClick moves the selection. The pay button and
 * the error-retry callback both run loadRechargeData, which shows a loading dialog and starts a
 * worker thread. A RESULT_OK for request 1012 closes this screen with RESULT_OK as well.
 */
package info.bribelor.client.cmpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.cm.CMPayReChargeEntity;
import info.bribelor.client.cmpay.adapter.CmPayRechargeAdapter;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.cmpay.view.RechargeView;

import java.util.ArrayList;

public class CMPayReChargeActivity extends IMreadActivity implements LoadingViewCallBack, RechargeView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.recharge_pay)
    Button rechargePay;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    //充值金额
    private final int[] amounts = {5, 10, 20, 50, 100, 200};
    //充值金额对应的ID
    private final int[] rechargeIds = {61, 51, 41, 32, 22, 12};
    //选择充值
    int rechargeAmount;
    int rechargeId;
    ContentRequest contentRequest;
    ArrayList<CMPayReChargeEntity> rechargeEntities = new ArrayList<>();
    CmPayRechargeAdapter adapter;
    /**
     * Position that starts out selected when the list is built.
     */
    private final int initialIndex = 0;
    private final int altIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmpay_re_charge;
    }


    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("书券充值");
        // Two columns, so the six entries form three rows.
        swipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));
        for (int i = 0; i < amounts.length; i++) {
            CMPayReChargeEntity rechargeEntity = new CMPayReChargeEntity();
            rechargeEntity.setRecharge(amounts[i]);
            rechargeEntity.setRechargeId(rechargeIds[i]);
            // Only index 0 starts selected, so the tile for amount 5 is highlighted first.
            if (i == initialIndex)
                rechargeEntity.setClick(true);
            rechargeEntities.add(rechargeEntity);
        }
        contentRequest =new ContentRequest(this);
        adapter = new CmPayRechargeAdapter(rechargeEntities, this);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1012:
                // Passes success up to this screen's caller and closes; any other result leaves
                // the screen open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finshActivity();
                }
                break;
        }
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // The error callback retries by running the same load the pay button runs.
        loadRechargeData();
    }

    private void loadRechargeData() {
        // The loading dialog is shown before the worker thread starts, so it is already visible
        // while the thread runs.
        showTransLoadingDialog();
        new Thread(new ChargeByAlipayRunnable(this)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes without setting a result, unlike the 1012 path; the event is still
                // passed to super afterwards.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.recharge_pay})
    public void onClick() {
        loadRechargeData();
    }

    @Override
    public void onCustomClick(String s, String action) {
        // s is the tapped position as text. The loop marks that index selected and clears all
        // others. For example, s = "3" selects index 3 and copies amount 50 and id 32 into
        // rechargeAmount and rechargeId. If s maps to no index in range, every entry is deselected
        // and the stored amount and id keep their previous values.
        for (int i = 0; i < rechargeEntities.size(); i++) {
            if (StringUtils.parseInt(s) == i) {
                rechargeEntities.get(StringUtils.parseInt(s)).setClick(true);
                rechargeAmount = rechargeEntities.get(StringUtils.parseInt(s)).getRecharge();
                rechargeId = rechargeEntities.get(StringUtils.parseInt(s)).getRechargeId();


            } else
                rechargeEntities.get(i).setClick(false);
        }
        // Redraws the whole grid so both the new and the previous selection update.
        adapter.notifyDataSetChanged();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs it; since this is a
     * field initializer and activities are constructed on the main thread, RechargeResultCallback
     * runs there.
     */
    Handler handler = new Handler(new RechargeResultCallback(this));

}
