/*
 * Shows a non-focusable popup above a text selection, with copy, highlight and share buttons and a
 * second row of three highlight colors plus a clear option. The constructor inflates and binds the
 * layout, sets the window options and then calls setData. setData stores the selection, note text,
 * highlight areas, any existing highlight entity and the callback, recolors the views for the
 * reader theme and sets the initial selection state. onClick reads those stored values and
 * forwards copy, share, color and clear actions to the callback, while the highlight button only
 * reveals the color row.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;

import info.bribelor.client.R;

import java.util.ArrayList;
import java.util.List;

public class BookSelectedPopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	@Bind(R.id.pop_card_view)
	CardView popCardView;
	@Bind(R.id.btn_copy)
	TextView btnCopy;
	@Bind(R.id.btn_light)
	TextView btnLight;
	@Bind(R.id.btn_share)
	TextView btnShare;
	@Bind(R.id.lt_1)
	LinearLayout lt1;
	@Bind(R.id.radio_color_1)
	RadioButton radioColor1;
	@Bind(R.id.radio_color_2)
	RadioButton radioColor2;
	@Bind(R.id.radio_color_3)
	RadioButton radioColor3;
	@Bind(R.id.radio_cancel)
	RadioButton radioCancel;
	@Bind(R.id.lt_2)
	LinearLayout lt2;
	@Bind(R.id.pop_layout)
	LinearLayout popLayout;
	private String selectedText;
	private String noteText;
	private List<DrawArea> highlights = new ArrayList<>();
	private HighLightMenuCallback selectionListener;
	/**
	 * Color.parseColor on six hex digits gives full alpha, so this int is 0xffb0dee4, not the
	 * value in the trailing comment. The same holds for yellow and pink, and setData compares
	 * these ints exactly against the entity's stored color.
	 */
	private final int colorBlue = Color.parseColor("#b0dee4");//0xb0dee4
	private final int colorYellow = Color.parseColor("#ffe983");//0xffe983
	private final int colorPink = Color.parseColor("#fec4d3");//0xfec4d3
	private int cardBackgroundColor;
	private int textColor;
	private int deepColor;
	private HighLightTextEntity highLightEntity;
	/**
	 * Set true by the clear option and false by picking any color.
	 */
	private boolean cleared = false;

	public BookSelectedPopupWindow(Context context, String selectedText, String noteText, List<DrawArea> highlights, HighLightTextEntity highLightEntity, HighLightMenuCallback listener) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.lt_book_selected_pop_view, null, false);
		ButterKnife.bind(this, view);
		setContentView(view);

		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A non-focusable popup leaves input focus with the window underneath.
		setFocusable(false);
		setAnimationStyle(android.R.style.Animation_Dialog);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) popCardView.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			popCardView.requestLayout();
		}

		// setData dereferences the bound views, so it must follow the bind above.
		setData(selectedText, noteText, highlights, highLightEntity, listener);
	}

	/**
	 * Makes a 24dp oval filled with color, used as one of the two states in each radio's selector.
	 * It differs from createRadioDrawable only in passing 0 where that one passes the 1dp size and
	 * deepColor.
	 */
	private GradientDrawable createCircleDrawable(int color) {
		int width = (int) context.getResources().getDimension(R.dimen.dimen_24dp);
		int height = width;
		GradientDrawable drawable = ReaderThemeUtils.getShape(width, height, 0, 0, 0, color, GradientDrawable.OVAL);
		return drawable;
	}

	/**
	 * Theme 4 gets the night text color and the dark card, and every other theme gets base_black
	 * text and the light card. deepColor must be set here before the createRadioDrawable calls
	 * below read it. The three text buttons share one state list built from textColor and
	 * deepColor, and each color radio gets a state drawable pairing its plain circle with its
	 * outlined one.
	 */
	private void applyTheme() {
		int theme = ReaderThemeUtils.getTheme();
		textColor = context.getResources().getColor(R.color.base_black);

		deepColor = ReaderThemeUtils.getDeepColor(theme);
		switch (theme) {
			// night theme
			case 4:
				textColor = context.getResources().getColor(R.color.reader_night);
				cardBackgroundColor = Color.parseColor("#ff2b2d3b");
				break;
			default:
				cardBackgroundColor = Color.parseColor("#fffafafa");
				break;
		}
		if (popCardView != null) {
			popCardView.setCardBackgroundColor(cardBackgroundColor);
		}
		ColorStateList selectorList = ReaderThemeUtils.getSelector(textColor, deepColor);
		btnCopy.setTextColor(selectorList);
		btnLight.setTextColor(selectorList);
		btnShare.setTextColor(selectorList);
		StateListDrawable blueDrawable = ReaderThemeUtils.getSelecter(createCircleDrawable(colorBlue), createRadioDrawable(colorBlue));
		if (radioColor1 != null) {
			radioColor1.setButtonDrawable(blueDrawable);
		}
		if (radioColor2 != null) {
			StateListDrawable stateListDrawable = ReaderThemeUtils.getSelecter(createCircleDrawable(colorYellow), createRadioDrawable(colorYellow));
			radioColor2.setButtonDrawable(stateListDrawable);
		}
		if (radioColor3 != null) {
			StateListDrawable stateListDrawable = ReaderThemeUtils.getSelecter(createCircleDrawable(colorPink), createRadioDrawable(colorPink));
			radioColor3.setButtonDrawable(stateListDrawable);
		}
	}

	/**
	 * Builds a fresh theme with the night or default book-menu style, chosen by the same theme 4
	 * test as applyTheme, so the cancel icon's vector drawable resolves its themed attributes
	 * against it.
	 */
	private Resources.Theme createStyledTheme() {
		Resources.Theme theme = context.getResources().newTheme();
		int themeColorId = ReaderThemeUtils.getTheme();
		switch (themeColorId) {
			// night theme
			case 4:
				theme.applyStyle(R.style.BookMenuNight, false);
				break;
			default:
				theme.applyStyle(R.style.BookMenuDefault, false);
				break;
		}
		return theme;
	}

	private GradientDrawable createRadioDrawable(int color) {
		int width = (int) context.getResources().getDimension(R.dimen.dimen_24dp);
		int height = width;
		GradientDrawable drawable = ReaderThemeUtils.getShape(width, height, (int) context.getResources().getDimension(R.dimen.dimen_1dp), 0, deepColor, color, GradientDrawable.OVAL);
		return drawable;
	}

	/**
	 * Offsets are measured from the parent window's top-left: the popup is centered on x and ends
	 * at y, assuming it is popup_selected_width wide and 96dp tall. With x 500, y 800, a width of
	 * 200px and a height of 288px, it is placed at 400, 512.
	 */
	public void show(View parent, float x, float y) {
		int width = (int) context.getResources().getDimension(R.dimen.popup_selected_width);
		int height = (int) context.getResources().getDimension(R.dimen.dimen_96dp);
		showAtLocation(parent, Gravity.LEFT | Gravity.TOP,
				(int) x - width / 2, (int) y - height);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Share and copy both clear the highlight button's selected state and hide the color
			// row before passing the selection to the callback.
			case R.id.btn_share:
				btnLight.setSelected(false);
				if (lt2.getVisibility() == View.VISIBLE) {
					lt2.setVisibility(View.GONE);
				}
				if (selectionListener != null) {
					selectionListener.onShare(selectedText, noteText, highlights);
				}
				break;
			case R.id.btn_copy:
				btnLight.setSelected(false);
				if (lt2.getVisibility() == View.VISIBLE) {
					lt2.setVisibility(View.GONE);
				}
				if (selectionListener != null) {
					selectionListener.onCopy(selectedText, noteText, highlights);
				}
				break;
			// The highlight button only selects itself and shows the color row; the callback is
			// not called until a color is picked.
			case R.id.btn_light:
				btnLight.setSelected(true);
				if (lt2.getVisibility() != View.VISIBLE) {
					lt2.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.radio_color_1:
				// A color that is already selected is ignored. Otherwise all four radios are
				// cleared so that only this one ends selected, and the callback receives the blue
				// value.
				if (!radioColor1.isSelected()) {
					cleared = false;
					setRadioUnSelected();
					radioColor1.setSelected(true);
					if (selectionListener != null) {
						selectionListener.onDrawColor(selectedText, highlights, colorBlue, highLightEntity);
					}
				}
				break;
			case R.id.radio_color_2:
				if (!radioColor2.isSelected()) {
					cleared = false;
					setRadioUnSelected();
					radioColor2.setSelected(true);
					if (selectionListener != null) {
						selectionListener.onDrawColor(selectedText, highlights, colorYellow, highLightEntity);
					}
				}
				break;
			case R.id.radio_color_3:
				if (!radioColor3.isSelected()) {
					cleared = false;
					setRadioUnSelected();
					radioColor3.setSelected(true);
					if (selectionListener != null) {
						selectionListener.onDrawColor(selectedText, highlights, colorPink, highLightEntity);
					}
				}
				break;
			// Unlike the colors, clear always runs and notifies the callback, even when it is
			// already selected.
			case R.id.radio_cancel:
				cleared = true;
				setRadioUnSelected();
				radioCancel.setSelected(true);
				if (selectionListener != null) {
					selectionListener.onClearColor(selectedText, highlights, highLightEntity);
				}
				break;
		}
	}

	/**
	 * Can be called again to reuse the popup for another selection: it overwrites the stored
	 * values, rebuilds the themed drawables and reassigns the same click listener.
	 */
	public void setData(String selectedText, String noteText, List<DrawArea> highlights, HighLightTextEntity highLightEntity, HighLightMenuCallback listener) {
		this.highlights = highlights;
		this.selectedText = selectedText;
		this.noteText = noteText;
		this.highLightEntity = highLightEntity;
		this.selectionListener = listener;
		applyTheme();
		VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.icon_book_seleted_cancel, createStyledTheme());
		radioCancel.setButtonDrawable(drawable);
		radioCancel.setSelected(false);
		// An existing entity opens the color row with its color preselected. An exact yellow int
		// picks radio 2, pink picks radio 3, and any other value, blue or not, falls to radio 1.
		if (highLightEntity != null) {
			lt2.setVisibility(View.VISIBLE);
			btnLight.setSelected(true);
			radioColor1.setSelected(false);
			radioColor2.setSelected(false);
			radioColor3.setSelected(false);
			if (highLightEntity.getColor() == colorYellow) {
				radioColor2.setSelected(true);
			} else if (highLightEntity.getColor() == colorPink) {
				radioColor3.setSelected(true);
			} else {
				radioColor1.setSelected(true);
			}
		} else {
			// Without an entity the color row starts hidden and no color is selected.
			btnLight.setSelected(false);
			lt2.setVisibility(View.GONE);
			radioColor1.setSelected(false);
			radioColor2.setSelected(false);
			radioColor3.setSelected(false);
		}
		btnLight.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnCopy.setOnClickListener(this);
		radioColor1.setOnClickListener(this);
		radioColor2.setOnClickListener(this);
		radioColor3.setOnClickListener(this);
		radioCancel.setOnClickListener(this);
	}

	/**
	 * Clears all four radios, cancel included, so each radio click in onClick can then mark
	 * exactly one.
	 */
	public void setRadioUnSelected() {
		radioColor1.setSelected(false);
		radioColor2.setSelected(false);
		radioColor3.setSelected(false);
		radioCancel.setSelected(false);
	}
}
