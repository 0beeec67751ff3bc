/*
 * Fills one row from a ParticularEntity. The remarks become the title, followed by a signed change
 * amount, a formatted creation time and an optional line with the invalid time. The constructor
 * binds the annotated fields with ButterKnife. ParticularAdapter calls setContent only for rows of
 * view type 1.
 */
package info.bribelor.client.personaldata.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.bean.ParticularEntity;
import info.bribelor.client.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ParticularAdapter$ViewHolder extends BaseContentViewHolder {
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.create_time)
        TextView createTime;
        @Bind(R.id.change_amount)
        TextView changeAmount;
        @Bind(R.id.invaild_time)
        TextView invaildTime;
        final ParticularAdapter adapter;

        public ParticularAdapter$ViewHolder(ParticularAdapter adapter, Context context, View itemView) {
            super(context, itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        public void setContent(ParticularEntity entity) {
            if (IMReadApplication.darkTheme) {
            }
            bookName.setText(entity.getRemarks());
            // Change type 2 is shown with a minus sign and every other type with a plus. For
            // example, type 2 with amount 50 shows "-50", and type 1 shows "+50".
            if (entity.getChange_type() == 2) {
                changeAmount.setText("-" + entity.getChange_amount());
            } else {
                changeAmount.setText("+" + entity.getChange_amount());
            }
            try {
                // create_time is parsed in the compact yyyyMMddHHmmss form, with no separators. A
                // parse failure clears the field instead of leaving the previous row's text.
                createTime.setText(TimeUtils.setTime(entity.getCreate_time(), new SimpleDateFormat("yyyyMMddHHmmss")));
            } catch (ParseException e) {
                e.printStackTrace();
                createTime.setText("");
            }
            // A null or empty invalid time hides the line. Because holders are reused, the else
            // branch must set VISIBLE again before writing the text.
            if (TextUtils.isEmpty(entity.getInvalid_time())) {
                invaildTime.setVisibility(View.GONE);
            } else {
                invaildTime.setVisibility(View.VISIBLE);
                invaildTime.setText("有效期截止 " + entity.getInvalid_time());
            }
        }
    }
