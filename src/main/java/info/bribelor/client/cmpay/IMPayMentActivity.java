/*
 * Order confirmation screen for buying chapters or a whole book. initView reads the purchase
 * channel and a CMIntentInfoEntity from the intent and builds a PayPresenter, and every onResume
 * asks that presenter for pay data. initPayView, from the PayView interface, stores a non-null
 * CMPayEntity and fills in the title, price and balance. The pay button passes payEntity to
 * payChapter, so payEntity stays null until initPayView has accepted a value. OkFinish returns the
 * chapter id with RESULT_OK. The back paths set result 0, and an unknown charge mode or a missing
 * bookMsg sets 1100.
 */
package info.bribelor.client.cmpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.cmpay.callback.PayChapterCallback;
import info.bribelor.client.cmpay.bind.PayPresenter;
import info.bribelor.client.cmpay.view.PayView;
import info.bribelor.client.personaldata.AiDouActivity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.Navigator;

import java.text.NumberFormat;

public class IMPayMentActivity extends IMreadActivity implements PayView {

    // 购买方式：1 多章下载，2 单章
    int channel;

    CMIntentInfoEntity intentInfo;
    CMPayEntity payEntity;
    /**
     * Declared as PayChapterCallback but built as a PayPresenter in initView; it is null before
     * that, hence the check in onResume.
     */
    PayChapterCallback payPresenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;

    @Bind(R.id.book_name) TextView bookName;
    @Bind(R.id.book_msg) TextView bookMsg;
    @Bind(R.id.pay_ment_bg) RelativeLayout payMentBg;
    @Bind(R.id.hint_coll) TextView hintColl;
    @Bind(R.id.txt_coll) TextView txtColl;
    @Bind(R.id.txt_maney) TextView txtManey;
    @Bind(R.id.txt_jiage) TextView txtJiage;
    @Bind(R.id.pay_info) RelativeLayout payInfo;
    @Bind(R.id.pay_balance) TextView payBalance;
    @Bind(R.id.pay_zfb) Button payZfb;
    @Bind(R.id.lt_pay_zfb) LinearLayout ltPayZfb;
    @Bind(R.id.bt_pay_bg) LinearLayout btPayBg;
    @Bind(R.id.btn_to_pay) Button btnToPay;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_impay_ment;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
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
    protected void initView() {
        getSupportActionBar().setTitle("订单确认");
        // A missing extra gives 0, which matches neither pay branch in onClick, so the pay button
        // then does nothing.
        channel = getIntent().getIntExtra("intent_channel", 0);
        intentInfo = getIntent().getParcelableExtra("intent_entity");
        payPresenter = new PayPresenter(this, this, intentInfo, 0);
    }

    @OnClick({R.id.pay_zfb, R.id.btn_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_zfb: {
                Bundle bundle = new Bundle();
                bundle.putString("Action", "IMPAYMENT");
                // Starts AiDouActivity for a result under request code 10015, tagging the launch
                // with Action "IMPAYMENT".
                Navigator.readyGoForResult(this, AiDouActivity.class, 10015, bundle);
                break;
            }
            case R.id.btn_to_pay: {
                if (channel == 1) {
                    // Multi-chapter channel: the count passed is the intent's download-chapter
                    // string as is, for example "20".
                    payPresenter.payChapter(payEntity, intentInfo.getDownloadchapters(), ApiUrls.DEFAULT_FIRM_NUM);
                } else if (channel == 2) {
                    // Single-chapter channel always passes a count of "1".
                    payPresenter.payChapter(payEntity, "1", ApiUrls.DEFAULT_FIRM_NUM);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(0);
                finshActivity();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payPresenter != null) {
            // Refreshes the pay data each time the screen comes back to the foreground, for
            // example after returning from AiDouActivity.
            payPresenter.getPayVo();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finshActivity();
    }

    @Override
    public void OkFinish() {
        Intent intent = new Intent();
        // Hands back the chapter id from the intent entity under "intent_chapter_id"; intentInfo
        // must be set here.
        intent.putExtra("intent_chapter_id", intentInfo.getChapterid());
        setResult(RESULT_OK, intent);
        finshActivity();
    }

    @Override
    public void initPayView(CMPayEntity payVO) {
        if (payVO == null) {
            Logger.e("payVO is null!!!!!!!");
            return;
        }
        payEntity = payVO;
        double maney = 0.0;
        String bookInfo = "";
        // Mode 1 is the whole-book case and mode 2 the per-chapter case below; a value of 0 falls
        // back to detecting the mode from the order URL.
        int chargemode = StringUtils.parseInt(intentInfo.getChargemode());
        if (chargemode == 0) {
            String orderUrl = payVO.getOrderUrl();
            if (!TextUtils.isEmpty(orderUrl)) {
                // price_type=2 is checked first, so a URL containing both markers gives mode 2; a
                // URL with neither keeps 0 and is closed by the default case.
                if (orderUrl.contains("price_type=2")) {
                    chargemode = 2;
                } else if (orderUrl.contains("price_type=1")) {
                    chargemode = 1;
                }
            }
        }
        // Only modes 1 and 2 go on; any other value sets result 1100 and closes before any view is
        // touched.
        switch (chargemode) {
            case 1: {
                bookInfo = "全本购买";
                if (hintColl != null)
                    hintColl.setVisibility(View.GONE);
                String marketPrice = payVO.getMarketPrice();
                if (!TextUtils.isEmpty(marketPrice)) {
                    // A non-empty market price wins; otherwise the regex captures the digits and
                    // dots after the book-price label in the buy message.
                    maney = StringUtils.parseDouble(marketPrice);
                } else {
                    String priceTxt = StringUtils.regexGetStr(payVO.getBuyMsg(), "本书价格([\\d\\.]+)元",
                            true);
                    maney = StringUtils.parseDouble(priceTxt);
                }
                break;
            }
            case 2: {
                if (hintColl != null)
                    hintColl.setVisibility(View.VISIBLE);
                switch (channel) {
                    case 1: {
                        String marketPrice = payEntity.getMarketPrice();
                        if (!TextUtils.isEmpty(marketPrice)) {
                            // The total is chapter count times unit price, for example 20 chapters
                            // at 0.12 gives 2.4. The unit price is the market price when present,
                            // otherwise the intent's price.
                            maney = StringUtils.parseDouble(intentInfo.getDownloadchapters())
                                    * StringUtils.parseDouble(payEntity.getMarketPrice());
                        } else {
                            maney = StringUtils.parseDouble(intentInfo.getDownloadchapters())
                                    * StringUtils.parseDouble(intentInfo.getPrice());
                        }
                        Logger.e(maney);
                        // The label counts paid plus free chapters, so 20 downloads with 5 free
                        // show 25. The prefix chosen depends on isBefore.
                        int orderType = StringUtils.parseInt(intentInfo.getDownloadchapters())
                                + StringUtils.parseInt(intentInfo.getFreeChapterSize());
                        if (intentInfo.isBefore()) {
                            bookInfo = "前" + orderType + "章";
                        } else {
                            bookInfo = "后" + orderType + "章";
                        }
                        break;
                    }
                    case 2:
                        String marketPrice = payEntity.getMarketPrice();
                        // Single chapter: the price is the market price or the intent price. The
                        // label prefers the chapter name and falls back to the entity name when
                        // that is empty.
                        if (!TextUtils.isEmpty(marketPrice)) {
                            maney = StringUtils.parseDouble(payEntity.getMarketPrice());
                        } else {
                            maney = StringUtils.parseDouble(intentInfo.getPrice());
                        }
                        bookInfo = payVO.getChapterName();
                        if (TextUtils.isEmpty(bookInfo)) {
                            bookInfo = payVO.getName();
                        }
                        break;
                }
                break;
            }
            default: {
                setResult(1100);
                finshActivity();
                return;
            }
        }
        // Without bookMsg the screen closes with result 1100 instead of filling the views.
        if (bookMsg == null) {
            setResult(1100);
            finshActivity();
            return;
        }
        bookMsg.setText(bookInfo);
        bookName.setText("《" + intentInfo.getBookName() + "》");
        // Uses a locale-aware format with at most two decimals, so 2.4000000000000004 shows as
        // 2.4, and grouping may apply, as in 1,234.5.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        txtManey.setText(formatter.format(maney) + "");
        String orderMsg = payEntity.getOrderMsg();
        if (TextUtils.isEmpty(orderMsg)) {
            orderMsg = payEntity.getBuyMsg();
        }
        // The balance comes from the order message, or from the buy message when that is empty, by
        // capturing the number after the voucher label; no match shows 0.
        String orderNum = StringUtils.regexGetStr(orderMsg, "您有书券([\\d\\.]+)元", true);
        if (TextUtils.isEmpty(orderNum)) {
            orderNum = "0";
        }
        payBalance.setText(orderNum + "星币");
    }
}
