/*
 * Builds a full-width popup whose card holds an icon and a seek bar for choosing the article font
 * size. The constructor assembles the view tree (container, card, horizontal row, then icon and
 * seek bar) and colors it from the global dark-theme flag. It then wires two listeners:
 * PopupSeekBarListener forwards user drags to the supplied FontSizeListener, and
 * PopupTouchDismissListener closes the popup on touches above the content. Callers construct it
 * with the current size step and then call show with an anchor view.
 */
package info.bribelor.client.sparkarticle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixlara.corelibrary.widget.seekbar.SeekBarCompat;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.widget.bookmenu.SeekBarThumbDrawables;
import info.bribelor.libraryinformation.DensityUtils;

public final class FontSizePopup extends PopupWindow {

    public FontSizePopup(Context context, int progress, FontSizeListener fontSizeListener) {
        super(context);
        // Each dimension is read in pixels and truncated to int; together they size the card
        // height, row padding, shadow margin, elevation and icon.
        final int popupViewHeight = (int) context.getResources().getDimension(R.dimen.dimen_56dp);
        final int offset = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
        final int shadowSize = (int) context.getResources().getDimension(R.dimen.dimen_6dp);
        final int elevationSize = (int) context.getResources().getDimension(R.dimen.dimen_2dp);
        final int iconSize = (int) context.getResources().getDimension(R.dimen.dimen_24dp);

        this.context = context;
        container = new LinearLayout(context);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // A transparent background leaves only the card visible, while still giving PopupWindow a
        // non-null background, which it uses to react to outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));


        cardView = new CardView(context);
        LinearLayout.LayoutParams cardViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popupViewHeight);
        // Equal margins on all four sides leave room inside the container for the card's elevation
        // shadow.
        cardViewLayoutParams.setMargins(shadowSize, shadowSize, shadowSize, shadowSize);
        cardView.setLayoutParams(cardViewLayoutParams);
        // Elevation is twice the 2dp dimension and the corner radius equals it, giving a 4dp
        // shadow with 2dp corners.
        cardView.setCardElevation(elevationSize * 2);
        cardView.setRadius(elevationSize);
        container.addView(cardView);

        contentRow = new LinearLayout(context);
        // These are FrameLayout params because CardView lays out its children as a FrameLayout;
        // the row is centered within the 56dp card height.
        FrameLayout.LayoutParams rowLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.gravity = Gravity.CENTER;
        contentRow.setPadding(offset, 0, offset, 0);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER);
        cardView.addView(contentRow, rowLayoutParams);

        icon = new ImageView(context);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = offset;
        icon.setLayoutParams(iconLayoutParams);
        contentRow.addView(icon);


        seekBar = new SeekBarCompat(context);
        // Zero width with weight 1 lets the seek bar fill the row width left over after the
        // padding, the 24dp icon and the icon's 16dp right margin.
        LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        seekBar.setLayoutParams(seekBarLayoutParams);
        // A max of 4 gives five steps, 0 through 4. The caller's starting progress should fall in
        // this range, and each step is the value ArticleFontSizeListener passes to setFontSize.
        seekBar.setMax(4);
        // The progress is set before the change listener is attached, so the starting step is not
        // echoed back to the article.
        seekBar.setProgress(progress);
        contentRow.addView(seekBar);

        // Colors come from the process-wide flag, read once at construction, so an open popup does
        // not recolor if the theme flips. Only the dark branch sets a card background; the light
        // branch keeps CardView's default.
        if (IMReadApplication.darkTheme) {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.base_bg_color_dark));
            seekBar.setProgressBackgroundColor(context.getResources().getColor(R.color.font_tip_color_dark));
            seekBar.setProgressColor(context.getResources().getColor(R.color.font_color_dark));
            // From Lollipop the thumb can be tinted directly; older versions get a thumb drawable
            // built in the same color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.setThumbColor(context.getResources().getColor(R.color.font_color_dark));
            } else {
                seekBar.setThumb(SeekBarThumbDrawables.getSeekBarThumb(context, context.getResources().getColor(R.color.font_color_dark)));
            }
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_single_spark_tt_dark, null);
            icon.setImageDrawable(vectorDrawableCompat);
        } else {
            seekBar.setProgressBackgroundColor(context.getResources().getColor(R.color.font_tip_color));
            seekBar.setProgressColor(context.getResources().getColor(R.color.font_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.setThumbColor(context.getResources().getColor(R.color.font_color));
            } else {
                seekBar.setThumb(SeekBarThumbDrawables.getSeekBarThumb(context, context.getResources().getColor(R.color.font_color)));
            }
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_single_spark_tt, null);
            icon.setImageDrawable(vectorDrawableCompat);
        }

        seekBar.setOnSeekBarChangeListener(new PopupSeekBarListener(this, fontSizeListener));

        // The touch listener sits on the container, which is the popup's whole content view.
        container.setOnTouchListener(new PopupTouchDismissListener(this));
    }

    private Context context;
    ImageView icon;
    /**
     * This field is package-visible because PopupTouchDismissListener reads its top edge.
     */
    LinearLayout container;
    LinearLayout contentRow;
    SeekBarCompat seekBar;
    CardView cardView;

    /**
     * Shows the popup below the given anchor, shifted up by 22dp.
     */
    public final void show(View sparkToolbar) {
        // A negative y offset moves the popup up from the anchor's bottom edge so it overlaps the
        // anchor; dip2px turns 22dp into pixels for the current screen.
        showAsDropDown(sparkToolbar, 0, 0 - DensityUtils.dip2px(22f));
    }
}
