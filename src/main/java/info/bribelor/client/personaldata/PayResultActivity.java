/*
 * Shows the recharge outcome as one text built from the launch extras, adding the price and date
 * lines only when those extras are non-empty.
 */
package info.bribelor.client.personaldata;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import info.bribelor.client.R;

/**
 * The outcome of a phone-bill recharge. Extras: "result" (支付成功 / 支付失败) and, for a paid
 * order, "payNum" (the price) and "trade_day".
 */
public class PayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_result);
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(getIntent().getStringExtra("result"))
                ? "" : getIntent().getStringExtra("result"));
        line(text, "金额：", getIntent().getStringExtra("payNum"));
        line(text, "日期：", getIntent().getStringExtra("trade_day"));
        ((TextView) findViewById(R.id.result_id)).setText(text);
    }

    /**
     * Each line starts with a newline, so result 支付成功 with payNum 10 and no trade_day gives 支付成功,
     * a line break, then 金额：10.
     */
    private static void line(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append('\n').append(label).append(value);
        }
    }
}
