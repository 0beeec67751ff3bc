/*
 * Shows a focusable popup that lists text-to-speech voices and highlights the one stored under
 * RADIOER_SELECT. The constructor builds the list and view in initContent, then shows the popup
 * with showPopup, so the rows are fixed for the window's lifetime. RadioAdapter renders ttsBeans
 * through MyViewHolder. Each holder colours its row and hands clicks to a RadioerItemClickListener
 * along with the holder, bean, stored selection, position and adapter.
 */
package info.bribelor.client.widget.bookmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.tts.TtsModel;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.R;

import java.util.ArrayList;
import java.util.List;

public class ListenBookRadioerPpupWindow extends PopupWindow {
    /**
     * itemHeight and itemMargin are read in pixels from dimens and cap the popup height when the
     * list is long.
     */
    private int itemHeight;
    private int itemMargin;
    /**
     * Rows in display order: a type-1 entry, then the voices from TTSUtils, then a type-2 entry.
     */
    List<TtsModel.ResultBean.TtsBean> ttsBeans = new ArrayList<>();
    @Bind(R.id.radio_list)
    RecyclerView radioList;
    Activity activity;
    int themeMode;
    RadioerChangeCallback callback;

    public ListenBookRadioerPpupWindow(Activity activity, View view, int themeMode,  RadioerChangeCallback callback) {
        this.activity = activity;
        this.themeMode = themeMode;
        itemHeight = (int) activity.getResources().getDimension(R.dimen.dimen_48dp);
        itemMargin = (int) activity.getResources().getDimension(R.dimen.dimen_8dp);
        this.callback = callback;
        initContent();
        showPopup(view);
    }

    private void initContent() {
        // A null voice list is treated as empty, so the popup still shows the two fixed entries.
        List<TtsModel.ResultBean.TtsBean> ttsBeanList = TTSUtils.getInstance().getTtsBean();
        if (ttsBeanList == null) ttsBeanList = new ArrayList<>();
        TtsModel.ResultBean.TtsBean bean1 = new TtsModel.ResultBean.TtsBean();
        bean1.setType(1);
        bean1.setNickname("");
        TtsModel.ResultBean.TtsBean bean2 = new TtsModel.ResultBean.TtsBean();
        bean2.setType(2);
        bean2.setNickname("");
        // The type-1 entry goes first and the type-2 entry last, around the fetched voices; three
        // fetched voices give five rows.
        ttsBeans.add(bean1);
        for (int i = 0; i < ttsBeanList.size(); i++) {
            ttsBeans.add(ttsBeanList.get(i));
        }
        ttsBeans.add(bean2);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.lt_listenbook_radio_menu_detail, null, false);
        // This must run before radioList is used below, because binding assigns that field from
        // contentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // More than five rows caps the height at five items plus margin. With 48dp items and an
        // 8dp margin that is 248dp on Lollipop and later, and 264dp before. Five or fewer rows
        // wrap their content.
        if(ttsBeans.size()>5) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setHeight(itemHeight * 5 + itemMargin*3);
            } else {
                setHeight(itemHeight * 5 + itemMargin);
            }
        }else{
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
        // Before Lollipop the card's margins are reset to zero and the card is laid out again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView pop_card_view = (CardView) contentView.findViewById(R.id.pop_card_view);
            ((LinearLayout.LayoutParams) pop_card_view.getLayoutParams()).setMargins(0, 0, 0, 0);
            pop_card_view.requestLayout();
        }
        radioList.setLayoutManager(new LinearLayoutManager(activity));
        radioList.setAdapter(new RadioAdapter());
    }

    /**
     * Places the popup at the bottom-left of the anchor's window. It is shifted right by the
     * anchor width minus shelf_menu_width and sits 8 px up from the bottom; a 360 px anchor with a
     * 240 px menu width gives x = 120.
     */
    private void showPopup(View anchor) {
        int x = (int) activity.getResources().getDimension(R.dimen.shelf_menu_width);
        int res = anchor.getWidth() - x;
        this.getContentView().getMeasuredHeight();
        Logger.e(anchor.getHeight() + " show");
        this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 8);
        this.showAtLocation(anchor, Gravity.BOTTOM
                | Gravity.LEFT, res, 8);
    }


    /**
     * The row count follows ttsBeans, including the two fixed entries. Each bind passes the
     * adapter itself to the holder, which hands it on to the click listener.
     */
    public class RadioAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public int getItemCount() {
            return ttsBeans.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.setContent(this, position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_listenbookradio, parent, false));
            return myViewHolder;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final ListenBookRadioerPpupWindow owner = ListenBookRadioerPpupWindow.this;
        @Bind(R.id.radioer)
        TextView radioer;
        @Bind(R.id.radioerly)
        RelativeLayout radioerly;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A row turns blue when its nickname equals the stored RADIOER_SELECT value and its type
         * is not 2; otherwise it takes the theme's black for themeMode. The stored value is read
         * again on every bind, so rows bound after a change reflect it.
         */
        public void setContent(final RadioAdapter adapter, final int position) {
            final TtsModel.ResultBean.TtsBean bean = ttsBeans.get(position);
            Logger.e(bean.getType() + " setContent" + position);
            String vocal = SharedPreferencesUtil.getString("RADIOER_SELECT", "");
            if (bean.getNickname().equals(vocal) && bean.getType() != 2) {
                radioer.setTextColor(ReaderThemeUtils.getBlueColor());
            } else {
                radioer.setTextColor(ReaderThemeUtils.getBlackColor(themeMode));
            }
            radioer.setText(ttsBeans.get(position).getNickname());
            // A new listener is attached on each bind, replacing the one set for the row's
            // previous position.
            radioerly.setOnClickListener(new RadioerItemClickListener( MyViewHolder.this , bean, vocal,position, adapter));
        }
    }
}
