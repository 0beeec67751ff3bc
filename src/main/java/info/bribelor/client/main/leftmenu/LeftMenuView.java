/*
 * Builds the side menu panel and fills it from the given user and from global app state. Each
 * constructor inflates the menu layout into this FrameLayout and binds its views. initHeader must
 * then be called to attach the shared click listener, hide the news and video tabs when
 * configured, apply theme-dependent tab styles and icons, and show either the logged-in user's
 * balance, grade and avatar or a registration prompt. The theme and the selected tab come from the
 * static IMReadApplication.darkTheme and splashMode, which updataView re-reads to refresh the tab
 * highlight.
 */
package info.bribelor.client.main.leftmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.RadianImage;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.PreferenceUtils;

import java.text.DecimalFormat;

public class LeftMenuView extends FrameLayout {

    /**
     * The root of lt_left_menu. init adds it as this view's child and uses it as the search root
     * for binding.
     */
    private View contentView;


    @Bind(R.id.rel)
    RelativeLayout rel;

    @Bind(R.id.fast_login)
    RelativeLayout fastLogin;

    @Bind(R.id.notice_rel)
    RelativeLayout noticeRel;

    @Bind(R.id.bookshelf_rel)
    RelativeLayout bookshelfRel;


    @Bind(R.id.theme_img)
    ImageView themeImg;

    @Bind(R.id.center_rel)
    RelativeLayout centerRel;


    @Bind(R.id.user_heard_img)
    RadianImage userHeardImg;


    @Bind(R.id.cookie_name)
    TextView cookieName;


    @Bind(R.id.money_num)
    TextView moneyNum;


    @Bind(R.id.grade_img)
    ImageView gradeImg;


    @Bind(R.id.news_img)
    ImageView news_img;


    @Bind(R.id.news_text)
    TextView news_text;

    @Bind(R.id.user_bg)
    ImageView userBg;


    @Bind(R.id.video_img)
    ImageView video_img;

    @Bind(R.id.video_text)
    TextView video_text;

    @Bind(R.id.read_img)
    ImageView read_img;


    @Bind(R.id.read_text)
    TextView read_text;


    @Bind(R.id.grade_name)
    TextView gradeName;


    @Bind(R.id.sub_item_view)
    LinearLayout subItemView;

    @Bind(R.id.line1)
    ImageView line1;

    @Bind(R.id.line2)
    ImageView line2;

    @Bind(R.id.line3)
    ImageView line3;

    @Bind(R.id.img1)
    ImageView img1;


    @Bind(R.id.img2)
    ImageView img2;

    @Bind(R.id.img3)
    ImageView img3;

    @Bind(R.id.img4)
    ImageView img4;

    @Bind(R.id.img5)
    ImageView img5;

    @Bind(R.id.img6)
    ImageView img6;

    @Bind(R.id.red_spot)
    ImageView red_spot;

    @Bind(R.id.near_rel)
    RelativeLayout nearRel;

    @Bind(R.id.money_rel)
    RelativeLayout moneyRel;

    @Bind(R.id.set_rel)
    RelativeLayout setRel;

    @Bind(R.id.grade_layt)
    LinearLayout gradeLayt;


    @Bind(R.id.news_ll)
    LinearLayout news_ll;

    @Bind(R.id.read_ll)
    LinearLayout read_ll;

    @Bind(R.id.video_ll)
    LinearLayout video_ll;

    /**
     * The user passed to the latest initHeader call, possibly null. The red-spot check reads
     * IMReadApplication.userModel instead of this field.
     */
    UserModel user;

    /**
     * All three constructors end in init, so every bound field is filled before the view can be
     * used.
     */
    public LeftMenuView(Context context) {
        super(context);
        init();
    }

    public LeftMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeftMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // With attachToRoot false, inflate returns the layout's own root rather than this
        // FrameLayout, and the next line adds that root explicitly. Passing this as the parent
        // still lets the root's layout params be resolved.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lt_left_menu, this, false);
        addView(contentView);
        // Must come after inflate, since no view with these ids exists before it. Any missing id
        // throws here.
        ButterKnife.bind(this, contentView);
    }


    /**
     * Highlights one of the three tabs by state, which callers take from
     * IMReadApplication.splashMode: 0 is news, 1 is video, 2 is read. The chosen tab gets the
     * pressed background colour, an accent text colour and a coloured underline. The other two get
     * the selectable background, the plain font colour and a transparent underline. For example,
     * state 1 under the dark theme gives video_ll the dark pressed colour, makes video_text and
     * line2 orange_red_dark, and makes line1 and line3 transparent. Any other state skips all of
     * this and only resets the icons below.
     */
    private void updateTabStyle(int state) {
        if (state == 0) {
            //新闻
            if (IMReadApplication.darkTheme) {
                news_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
                video_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                read_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                news_text.setTextColor(getResources().getColor(R.color.sweet_orange_dark));
                // Icons cleared inside these branches are always replaced by the block after the
                // if chain. The final icons therefore depend only on the theme.
                video_img.setImageDrawable(null);
                video_text.setTextColor(getResources().getColor(R.color.font_color_dark));
                read_img.setImageDrawable(null);
                read_text.setTextColor(getResources().getColor(R.color.font_color_dark));
                line1.setBackgroundResource(R.color.sweet_orange_dark);

            } else {
                news_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
                video_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                read_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                news_text.setTextColor(getResources().getColor(R.color.sweet_orange));
                video_img.setImageDrawable(null);
                video_text.setTextColor(getResources().getColor(R.color.font_color));
                read_img.setImageDrawable(null);
                read_text.setTextColor(getResources().getColor(R.color.font_color));
                line1.setBackgroundResource(R.color.sweet_orange);
            }

            line2.setBackgroundResource(R.color.transparent);
            line3.setBackgroundResource(R.color.transparent);
        } else if (state == 1) {
            //视界
            if (IMReadApplication.darkTheme) {
                news_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                video_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
                read_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                news_img.setImageDrawable(null);
                news_text.setTextColor(getResources().getColor(R.color.font_color_dark));
                video_text.setTextColor(getResources().getColor(R.color.orange_red_dark));
                read_img.setImageDrawable(null);
                read_text.setTextColor(getResources().getColor(R.color.font_color_dark));

                line2.setBackgroundResource(R.color.orange_red_dark);

            } else {
                news_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                video_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
                read_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                news_img.setImageDrawable(null);
                news_text.setTextColor(getResources().getColor(R.color.font_color));
                video_text.setTextColor(getResources().getColor(R.color.orange_red));
                read_img.setImageDrawable(null);
                read_text.setTextColor(getResources().getColor(R.color.font_color));

                line2.setBackgroundResource(R.color.orange_red);
            }

            line1.setBackgroundResource(R.color.transparent);
            line3.setBackgroundResource(R.color.transparent);
        } else if (state == 2) {
            //阅读
            if (IMReadApplication.darkTheme) {
                news_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                video_ll.setBackgroundResource(R.drawable.selectable_item_background_dark);
                read_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
                news_img.setImageDrawable(null);
                news_text.setTextColor(getResources().getColor(R.color.font_color_dark));
                video_img.setImageDrawable(null);
                video_text.setTextColor(getResources().getColor(R.color.font_color_dark));
                read_text.setTextColor(getResources().getColor(R.color.sky_blue_dark));

                line3.setBackgroundResource(R.color.sky_blue_dark);
            } else {
                news_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                video_ll.setBackgroundResource(R.drawable.selectable_item_background_light);
                read_ll.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
                news_img.setImageDrawable(null);
                news_text.setTextColor(getResources().getColor(R.color.font_color));
                video_img.setImageDrawable(null);
                video_text.setTextColor(getResources().getColor(R.color.font_color));
                read_text.setTextColor(getResources().getColor(R.color.sky_blue));

                line3.setBackgroundResource(R.color.sky_blue);
            }


            line1.setBackgroundResource(R.color.transparent);

            line2.setBackgroundResource(R.color.transparent);
        }

        // Runs for every state, including values outside 0 to 2, and sets all three tab icons for
        // the current theme.
        if (IMReadApplication.darkTheme) {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_news_selector_dark, null);
            news_img.setImageDrawable(vectorDrawableCompat);
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_video_selector_dark, null);
            video_img.setImageDrawable(vectorDrawableCompat2);
            VectorDrawableCompat vectorDrawableCompat3 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_read_selector_dark, null);
            read_img.setImageDrawable(vectorDrawableCompat3);
        } else {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_news_selector, null);
            news_img.setImageDrawable(vectorDrawableCompat);
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_video_selector, null);
            video_img.setImageDrawable(vectorDrawableCompat2);
            VectorDrawableCompat vectorDrawableCompat3 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_read_selector, null);
            read_img.setImageDrawable(vectorDrawableCompat3);
        }
    }

    /**
     * Sets the six row icons by theme only and ignores splashMode. updataView does not call this,
     * so after a theme change only initHeader refreshes these icons.
     */
    private void updateMenuIcons() {
        if (IMReadApplication.darkTheme) {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_notice_dark, null);
            img1.setImageDrawable(vectorDrawableCompat);
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_nearbrowse_dark, null);
            img2.setImageDrawable(vectorDrawableCompat2);
            VectorDrawableCompat vectorDrawableCompat3 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_bookshelf_dark, null);
            img3.setImageDrawable(vectorDrawableCompat3);
            VectorDrawableCompat vectorDrawableCompat4 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_money_dark, null);
            img4.setImageDrawable(vectorDrawableCompat4);
            VectorDrawableCompat vectorDrawableCompat5 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_center_dark, null);
            img5.setImageDrawable(vectorDrawableCompat5);
            VectorDrawableCompat vectorDrawableCompat6 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_set_dark, null);
            img6.setImageDrawable(vectorDrawableCompat6);
        } else {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_notice_light, null);
            img1.setImageDrawable(vectorDrawableCompat);
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_nearbrowse_light, null);
            img2.setImageDrawable(vectorDrawableCompat2);
            VectorDrawableCompat vectorDrawableCompat3 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_bookshelf_light, null);
            img3.setImageDrawable(vectorDrawableCompat3);
            VectorDrawableCompat vectorDrawableCompat4 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_money_light, null);
            img4.setImageDrawable(vectorDrawableCompat4);
            VectorDrawableCompat vectorDrawableCompat5 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_center_light, null);
            img5.setImageDrawable(vectorDrawableCompat5);
            VectorDrawableCompat vectorDrawableCompat6 = VectorDrawableCompat.create(getResources(), R.drawable.left_menu_set_light, null);
            img6.setImageDrawable(vectorDrawableCompat6);
        }
    }


    /**
     * The only place that wires the click handlers, sets the theme icon and fills the header, so
     * it must run after construction and again whenever the user or the theme changes. Every tab
     * and row shares the one clickListener.
     */
    public void initHeader(UserModel user) {

        //按配置隐藏“新闻”“视界”菜单栏
        String isHideNewsVideo = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_HIDE_NEWS_VIDEO);
        // Only the stored string "1" hides the two tabs. Nothing here sets them back to VISIBLE,
        // so once hidden they stay hidden for this view even if the setting changes.
        if (isHideNewsVideo.equals("1")) {
            news_ll.setVisibility(GONE);
            video_ll.setVisibility(GONE);
        }

        this.user = user;
        fastLogin.setOnClickListener(clickListener);
        themeImg.setOnClickListener(clickListener);
        // Shows the sun icon while the dark theme is on, and the moon icon otherwise.
        themeImg.setImageResource(IMReadApplication.darkTheme ? R.mipmap.ic_icon_sun : R.mipmap.ic_icon_moon);
        news_ll.setOnClickListener(clickListener);
        video_ll.setOnClickListener(clickListener);
        read_ll.setOnClickListener(clickListener);
        gradeLayt.setOnClickListener(clickListener);
        noticeRel.setOnClickListener(clickListener);
        nearRel.setOnClickListener(clickListener);
        bookshelfRel.setOnClickListener(clickListener);
        moneyRel.setOnClickListener(clickListener);
        centerRel.setOnClickListener(clickListener);
        setRel.setOnClickListener(clickListener);

        //更新菜单样式
        updateTabStyle(IMReadApplication.splashMode);

        //更新菜单图标
        updateMenuIcons();

        // The dot shows if either the notice flag or the praise flag of the global user model
        // equals 1. Any other values hide it.
        if (IMReadApplication.userModel.getNotice_message() == 1 || IMReadApplication.userModel.getPraise_message() == 1) {
            red_spot.setVisibility(VISIBLE);
        } else {
            red_spot.setVisibility(GONE);
        }

        // Logged in means a non-null user with a non-empty token. A user object without a token
        // takes the registration branch.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            Double money = (double) user.getBalance();
            DecimalFormat g = new DecimalFormat("0.##");
            // The balance is stored in hundredths. 1234 becomes 12.34 and shows as 12.34星币. 1200
            // becomes 12.0, and the 0.## pattern drops the zeros to give 12星币. 5 gives 0.05星币.
            moneyNum.setText(g.format(money / 100) + "星币");
            moneyNum.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_tip_color_dark) : getResources().getColor(R.color.font_tip_color));
            gradeImg.setVisibility(VISIBLE);
            String grade_name = user.getGrade_name();
            gradeName.setText(grade_name);
            // Loads the grade icon from its URL, with the default avatar as placeholder.
            HttpFactory.getInstance().loadImg(user.getGrade_url(), gradeImg, R.mipmap.left_def_touxiang);
            cookieName.setText(user.getUser_name());
            final String imgUrl = user.getPortraitUrl();
            // The "bitmap_over" preference, together with whether imgUrl is empty, picks one of
            // the four avatar cases below.
            boolean isExistsFile = SharedPreferencesUtil.getBoolean("bitmap_over", false);

            if (TextUtils.isEmpty(imgUrl)) {//没有头像链接
                if (!isExistsFile) {//没有头像
                    userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
                } else {//有头像
                    // If the file at the header path cannot be decoded, the avatar keeps whatever
                    // image it already showed.
                    Bitmap ba = ImageUtils.getDiskBitmap(BitmapUtils.HeaderimgPath(null));
                    if (null != ba) {
                        userHeardImg.setImageBitmap(ba);
                    }
                    if (ba != null && ba.isRecycled()) {
                        ba.recycle();
                    }
                }
            } else {//有头像链接
                boolean exists = ImageUtils.getExistfile(BitmapUtils.HeaderimgPath(null));

                if (!isExistsFile) {//没有头像  重新加载数据
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Starts HeaderImageSaver on a new thread with this view and the URL.
                        // Meanwhile, HttpFactory loads the same URL into the avatar with the
                        // default image as placeholder, so the avatar does not wait on that
                        // thread.
                        new Thread(new HeaderImageSaver(this, imgUrl)).start();
                    }
                    HttpFactory.getInstance().loadImg(imgUrl, userHeardImg, R.mipmap.left_def_touxiang);
                } else {//有头像
                    Bitmap ba = ImageUtils.getDiskBitmap(BitmapUtils.HeaderimgPath(null));
                    if (null != ba) {
                        userHeardImg.setImageBitmap(ba);
                    }

                    if (ba != null && ba.isRecycled()) {
                        ba.recycle();
                    }
                }

            }
        } else {
            // Logged out: shows the register/login label, hides the grade icon, resets the avatar
            // and clears the balance text.
            cookieName.setText("注册/登录");
            String giftCoins = "";
            if (!TextUtils.isEmpty(PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_REGISTER_GIFT))) {
                giftCoins = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_REGISTER_GIFT);
            }
            // With a stored gift value of 50, the line reads 新用户注册送50星币. With none stored, the
            // number is simply left out.
            gradeName.setText("新用户注册送" + giftCoins + "星币");
            gradeImg.setVisibility(GONE);
            userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
            moneyNum.setText("");
        }
    }

    /**
     * Field initializers run before any constructor body, so this listener exists before init and
     * before initHeader registers it.
     */
    private OnClickListener clickListener = new MenuClickListener(this);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Stays null until setOnMenuClickListener is called.
     */
    LeftMenuListener menuClickListener;

    public void setOnMenuClickListener(LeftMenuListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Forwards item code 9 to the listener. setOnMenuClickListener must have been called first,
     * because the field is used without a null check.
     */
    public void showRedSpot() {
        menuClickListener.onItemClick(9);
    }

    /**
     * Re-applies only the tab highlight from the current splashMode and theme. Header text, row
     * icons and the theme icon stay as initHeader last left them.
     */
    public void updataView() {
        updateTabStyle(IMReadApplication.splashMode);
    }
}
