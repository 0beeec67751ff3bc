/*
 * Lets the user pay for a product by phone number. initView fills the price texts from the
 * launching Intent and creates a PayPresenter with this activity as its VerificationFrameView. The
 * verification frame starts hidden, and payBtn reads its visibility as state: before showVerFram
 * runs, a tap calls toInitPay; afterwards it calls toPayAidou with the entered code.
 * onActivityResult either has the presenter check a result or passes an order number back to the
 * caller.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlara.corelibrary.utils.PhoneNumberUtil;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.personaldata.presenter.CoinPayPresenter;
import info.bribelor.client.personaldata.presenter.impl.PayPresenter;
import info.bribelor.client.personaldata.view.VerificationFrameView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.widget.MaterialEditText;

public class PayPhoneActivity extends IMreadActivity implements VerificationFrameView{


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.icon_aidou)
    ImageView iconAidou;


    @Bind(R.id.fee_Num)
    TextView feeNum;
    @Bind(R.id.aidou_song)
    TextView aidouSong;
    @Bind(R.id.button_recharge)
    TextView buttonRecharge;
    @Bind(R.id.aidou_rel)
    RelativeLayout aidouRel;
    @Bind(R.id.card_view_1)
    CardView cardView1;
    @Bind(R.id.textinput_phone)
    MaterialEditText textinputPhone;
    @Bind(R.id.textinput_pwd)
    MaterialEditText textinputPwd;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.ver_fram)
    FrameLayout verFram;
    @Bind(R.id.pay_btn)
    Button payBtn;
    @Bind(R.id.card_view_2)
    CardView cardView2;

    private String tag = "PayPhoneActivity";
    private int aidouAmount;
    private CoinPayPresenter presenter;
    private int productId;


    /**
     * Proceeds only when PhoneNumberUtil classifies the typed number as type 1; any other result
     * shows the phonenum_pay_cmcc toast and sends nothing.
     */
    @OnClick(R.id.get_code)
    void getCode() {
        if (PhoneNumberUtil.getSPTypeByNumber(textinputPhone.getText().toString()) != 1) {
            ToastUtils.showToast(R.string.phonenum_pay_cmcc);
        } else {
            // The button's own label decides the call: once it contains 重新, getCodeAgain is used
            // instead of getCode. Both calls receive the number, productId, the phone field and
            // the button.
            if (getCode.getText().toString().contains("重新")) {
                presenter.getCodeAgain(textinputPhone.getText().toString(), productId, textinputPhone, getCode);
            } else {
                presenter.getCode(textinputPhone.getText().toString(), productId, textinputPhone, getCode);
            }
        }
    }

    @OnClick(R.id.pay_btn)
    void payBtn() {
        // verFram is set GONE in initView and only showVerFram makes it visible, so the first tap
        // calls toInitPay and later taps submit the phone and code fields with aidouAmount.
        if (verFram.getVisibility() == View.VISIBLE) {
            presenter.toPayAidou(textinputPhone, textinputPwd, aidouAmount);
        } else {
            presenter.toInitPay(textinputPhone, productId);
        }

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the two @OnClick handlers; a layout that lacks any
        // bound id makes this fail.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.phonenum_pay_input_title);

        // All values come from the launching Intent; missing int extras default to 0, so productId
        // 0 reaches the presenter when none was given.
        String money = getIntent().getStringExtra("price");
        productId = getIntent().getIntExtra("productId",0);
        String songDes = getIntent().getStringExtra("productPrice");
        int fee = getIntent().getIntExtra("fee",0);
        feeNum.setText(money);
        // With no productPrice extra the aidouSong line is hidden rather than left blank.
        if(TextUtils.isEmpty(songDes)){
            aidouSong.setVisibility(View.GONE);
        }else {
            aidouSong.setText(songDes);
            aidouSong.setTextColor(IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_color_dark)
                    : getContext().getResources().getColor(R.color.font_color));
        }
        feeNum.setTextColor(getContext().getResources().getColor(R.color.font_color));
        // fee is divided as an int, so any remainder is dropped: fee 1250 shows ¥12元 and fee 99
        // shows ¥0元.
        buttonRecharge.setText("¥"+fee/100+"元");
        // Hiding the frame here puts payBtn into its first branch.
        verFram.setVisibility(View.GONE);
        presenter = new PayPresenter(this ,this);
        // Below API 21 both cards get negative 2dp side margins and a 16dp top margin, and the
        // second card a negative 2dp bottom margin too; requestLayout applies the changed params.
        if (Build.VERSION.SDK_INT < 21) {
            int dimen_2dp = ((int) getResources().getDimension(R.dimen.dimen_2dp));
            int dimen_16dp = ((int) getResources().getDimension(R.dimen.dimen_16dp));
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cardView1.getLayoutParams();
            layoutParams1.setMargins(-dimen_2dp,dimen_16dp,-dimen_2dp,0);
            cardView1.requestLayout();

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cardView2.getLayoutParams();
            layoutParams2.setMargins(-dimen_2dp,dimen_16dp,-dimen_2dp,-dimen_2dp);
            cardView2.requestLayout();
        }
        ClientUtils.setEditThemeColor(this, textinputPhone);
        ClientUtils.setEditThemeColor(this, textinputPwd);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1012 shows a loading dialog and has the presenter check the result,
        // whatever the resultCode. Any other request is acted on only when the returned data
        // carries a non-empty orderno, which is handed to this activity's caller with RESULT_OK
        // before finishing.
        if (requestCode == 1012) {
            showTransLoadingDialog();
            presenter.check();
        }else {
            if(data!=null && !TextUtils.isEmpty(data.getStringExtra("orderno"))) {
                Intent intent = new Intent();
                intent.putExtra("orderno",data.getStringExtra("orderno"));
                setResult(RESULT_OK,intent);
                finshActivity();
            }
        }

    }

    @Override
    protected void onThemeChange(boolean themeChange) {
        // The colours follow the global IMReadApplication.darkTheme flag.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    /**
     * Making the frame visible switches payBtn to its second branch.
     */
    @Override
    public void showVerFram() {
        verFram.setVisibility(View.VISIBLE);
    }
}
