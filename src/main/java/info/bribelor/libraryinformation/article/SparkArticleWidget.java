/*
 * Shows one article in a scrolling view, with an ArticleWebView on top and a card of recommended
 * articles below; pulling up past the bottom acts as a close gesture. The article is either loaded
 * from a URL or wrapped by buildHtml into a page whose CSS follows the dark-theme flag and a
 * stored font-size index. The text fields are kept so that onThemeChange and setFontSize can
 * rebuild the page. Load listeners created for each load call back into showRecommend,
 * requestLayout and uiListener.end. The overscroll listeners drive showCloseHint, updateCloseState
 * and removeCloseHint and read closeReady and closeListener, so those members are package-visible.
 */
package info.bribelor.libraryinformation.article;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.ImageView;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.NightImageView;
import info.bribelor.libraryinformation.DensityUtils;
import info.bribelor.libraryinformation.R;
import info.bribelor.libraryinformation.entity.ArticleEntity;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

public class SparkArticleWidget extends FrameLayout {

    private ArticleWebView webView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private CardView cardView;
    /**
     * Non-null only while the close hint is shown; the overscroll listeners test it to decide
     * whether to create the hint.
     */
    LinearLayout closeLayout = null;
    private ImageView closeIcon;
    private TextView closeText;
    private TextView recommendTitle;

    /**
     * These listeners are package-visible so the helper listener classes can invoke them, and
     * those classes null-check them before use.
     */
    CloseListener closeListener;
    ItemClickListener recommendListener;
    LoadStateCallback uiListener;

    /**
     * Drag distance, 48dp converted to pixels, that a pull must exceed before releasing it closes
     * the view.
     */
    final int dragThreshold = DensityUtils.dip2px(48);
    private final int paddingHorizontal = DensityUtils.dip2px(16);
    private final int paddingVertical = DensityUtils.dip2px(12);

    private String title;
    private String description;
    private String content;
    private String author;
    private String sourceName;
    /**
     * True after the URL form of initData; no HTML text is kept then, so theme and font changes do
     * not rebuild the page.
     */
    private boolean loadedFromUrl = false;

    private IOverScrollDecor overScrollDecor;
    /**
     * Set while the current drag is past dragThreshold; it is read on bounce back to decide
     * whether to close.
     */
    boolean closeReady = false;

    public SparkArticleWidget(Context context) {
        super(context);
        setupViews();
    }

    public SparkArticleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public SparkArticleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Offsets a CSS pixel size by the stored font-size index: 0 subtracts 2, and 2, 3 and 4 add 2,
     * 4 and 6. The default 1, or any other value, leaves the size unchanged, so index 3 turns 14
     * into 18.
     */
    private static int scaleFontSize(int baseSize) {
        int result = baseSize;
        int index = SharedPreferencesUtil.getInt("SPARK_ARTCILE_FONT_SIZE", 1);
        switch (index) {
            case 0: result = baseSize - 2; break;
            case 2: result = baseSize + 2; break;
            case 3: result = baseSize + 4; break;
            case 4: result = baseSize + 6; break;
        }
        return result;
    }

    /**
     * Line heights grow faster than font sizes so spacing keeps up: with index 3, a height of 22
     * becomes 28 while 14px text becomes 18; index 0 subtracts 2 from both.
     */
    private static int scaleLineHeight(int baseHeight) {
        int result = baseHeight;
        int index = SharedPreferencesUtil.getInt("SPARK_ARTCILE_FONT_SIZE", 1);
        switch (index) {
            case 0: result = baseHeight - 2; break;
            case 2: result = baseHeight + 4; break;
            case 3: result = baseHeight + 6; break;
            case 4: result = baseHeight + 8; break;
        }
        return result;
    }

    /**
     * Builds the page CSS. The theme and font size are read on each call, so a theme or size
     * change must rebuild the whole HTML to take effect.
     */
    private String getHtmlStyle() {
        boolean isDarkTheme = DensityUtils.isDarkTheme();
        StringBuilder sb = new StringBuilder();
        sb.append("<style>");
        if (isDarkTheme) {
            sb.append("body{");
            sb.append("padding: 30px 12px 32px;");
            sb.append("color: #808080;");
            sb.append("background: #242633;");
            sb.append("}");
        } else {
            sb.append("body{");
            sb.append("padding: 30px 12px 32px;");
            sb.append("color: #597380;");
            sb.append("background: #ffffff;");
            sb.append("}");
        }
        sb.append("p,h2{");
        sb.append("margin-top: 20px;");
        sb.append("font-size: "+scaleFontSize(14)+"px;");
        sb.append("line-height: "+scaleLineHeight(22)+"px;");
        sb.append("text-align: justify;");
        sb.append("}");
        sb.append("font{");
        sb.append("color: #a1b0b3;");
        sb.append("line-height:" + scaleLineHeight(24)+ "px;");
        sb.append("margin-top: 5px;");
        sb.append("display: block;");
        sb.append("}");
        sb.append("img{");
        // Images are forced to full width with auto height so large pictures fit the screen;
        // images with class icon keep their natural size.
        sb.append("width: 100% ! important; height: auto ! important ;");
        sb.append("display: block;");
        sb.append("margin-top: 20px;}");
        sb.append("img.icon {width: auto ! important; height: auto ! important ;}");
        sb.append("iframe{");
        sb.append("width: 100%; height: auto;");
        sb.append("display: block;");
        sb.append("margin-top: 20px;");
        sb.append("}");

        //title style
        sb.append(".title{");
        sb.append("font-size: "+scaleFontSize(18)+"px;");
        sb.append("line-height: "+scaleLineHeight(22)+"px;");
        sb.append("}");
        //source style
        if (isDarkTheme) {
            sb.append(".source{");
            sb.append("color: #676973;");
            sb.append("font-size: "+scaleFontSize(12)+"px;");
            sb.append("}");
        } else {
            sb.append(".source{");
            sb.append("color: #a1b0b3;");
            sb.append("font-size: "+scaleFontSize(12)+"px;");
            sb.append("}");
        }
        sb.append(".source span:last-child{");
        sb.append("margin-left: 8px;");
        sb.append("}");
        //description style
        if (isDarkTheme) {
            sb.append(".describe{");
            sb.append("padding: 12px;");
            sb.append("background: #2d2b3b;");
            sb.append("line-height: "+scaleLineHeight(16)+"px;");
            sb.append("}");
        } else {
            sb.append(".describe{");
            sb.append("padding: 12px;");
            sb.append("background: #f3f7fa;");
            sb.append("line-height: "+scaleLineHeight(16)+"px;");
            sb.append("}");
        }

        sb.append("</style>");
        return sb.toString();
    }

    /**
     * Title, author, source and description are HTML-escaped, while content is inserted as markup
     * and so must already be HTML.
     */
    private String buildHtml(String title, String description, String content, String author, String sourceName) {
        StringBuilder sb = new StringBuilder();
        String style = getHtmlStyle();
        sb.append("<html><head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width," +
                "initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"/>");
        sb.append(style);
        sb.append("</head><body>");
        // A null title, author or source reaches string concatenation as null and is printed as
        // the text null.
        sb.append("<h1 class=\"title\">"+encodeText(title)+"</h1>");
        sb.append("<p class=\"source\"><span>"+encodeText(author)+"</span><span>"+encodeText(sourceName)+"</span></p>");
        // The description block is left out for null or empty text, so no tinted box appears.
        if (!TextUtils.isEmpty(description))
            sb.append("<p class=\"describe\">"+encodeText(description)+"</p>");
        sb.append("<div>"+content+"</div>");
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Escapes HTML special characters; null passes through as null.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }


    /**
     * Builds the fixed view tree: the widget holds a full-size ScrollView whose vertical
     * LinearLayout stacks the web view and then the recommendation card, with margins.
     */
    private void setupViews() {
        if (DensityUtils.isDarkTheme()) {
            setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
        } else {
            setBackgroundColor(getResources().getColor(R.color.base_bg_color));
        }

        scrollView = new ScrollView(getContext());
        addView(scrollView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);

        webView = new ArticleWebView(getContext());
        webView.setWebViewClient(new BrowserClient(getContext()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(webView, layoutParams);

        cardView = new CardView(getContext());
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardLayoutParams.setMargins(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        contentLayout.addView(cardView, cardLayoutParams);

        // The bounce decorator wraps the ScrollView, so the ScrollView must exist before this
        // call.
        initOverScroll();

    }

    /**
     * A null or empty list hides the card; otherwise rows are built into it.
     */
    void showRecommend(ArrayList<ArticleEntity> recommendList) {
        if (recommendList != null && recommendList.size() != 0) {
            buildRecommendList(recommendList);
        } else {
            cardView.setVisibility(GONE);
        }
    }

    /**
     * Each call adds another content layout to the card without removing earlier ones.
     */
    private void buildRecommendList(final ArrayList<ArticleEntity> recommendList) {
        cardView.setRadius(DensityUtils.dip2px(2));
        cardView.setCardElevation(DensityUtils.dip2px(2));

        LinearLayout cardContentLayout = new LinearLayout(getContext());
        cardContentLayout.setOrientation(LinearLayout.VERTICAL);
        cardView.addView(cardContentLayout);

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(48));
        // The side margins use paddingVertical (12dp), not paddingHorizontal.
        titleLayoutParams.setMargins(paddingVertical, 0, paddingVertical, 0);
        recommendTitle = new TextView(getContext());

        if (DensityUtils.isDarkTheme()) {
            recommendTitle.setTextColor(getResources().getColor(R.color.font_color_dark));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.main_color_dark));
        } else {
            recommendTitle.setTextColor(getResources().getColor(R.color.main_color));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.base_white));
        }
        recommendTitle.setTextSize(14);
        recommendTitle.setText("相关推荐");
        recommendTitle.setGravity(Gravity.CENTER_VERTICAL);
        cardContentLayout.addView(recommendTitle, titleLayoutParams);

        View titleDivider = new View(getContext());
        LinearLayout.LayoutParams titleDividerLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, 1);
        titleDivider.setBackgroundColor(getResources().getColor(R.color.base_divider));
        cardContentLayout.addView(titleDivider, titleDividerLayoutParams);

        // Rows are appended in list order below the title and divider.
        for (int i = 0; i < recommendList.size(); i++) {
            ArticleEntity item = recommendList.get(i);
            View itemView = createRecommendItem(item);
            cardContentLayout.addView(itemView);
        }

        requestLayout();
    }

    /**
     * Records whether release should close, and swaps the hint icon and text between the pull and
     * release prompts. closeIcon and closeText stay null until the first hint is shown, hence the
     * null checks.
     */
    void updateCloseState(boolean close) {
        closeReady = close;
        if (close) {
            if (closeIcon != null) {
                VectorDrawableCompat close_icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_article_close, null);
                closeIcon.setImageDrawable(close_icon);
            }
            if (closeText != null) {
                closeText.setText("释放关闭当前页面");
            }
        } else {
            if (closeIcon != null) {
                VectorDrawableCompat darg_pull = VectorDrawableCompat.create(getResources(), R.drawable.ic_darg_pull, null);
                closeIcon.setImageDrawable(darg_pull);
            }
            if (closeText != null) {
                closeText.setText("上拉关闭当前页面");
            }
        }
    }

    /**
     * Inflates one recommendation row and fills it from the entity; a missing name or source shows
     * as empty text.
     */
    private View createRecommendItem(ArticleEntity item) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.lt_article_recommend_item, null, false);
        NightImageView iconView = (NightImageView) itemView.findViewById(R.id.img);
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        TextView sourceView = (TextView) itemView.findViewById(R.id.source);
        TextView commendView = (TextView) itemView.findViewById(R.id.commends);
        ImageView iconCommend = (ImageView) itemView.findViewById(R.id.img_commend);

        HttpFactory.getInstance().loadImg(item.getImage_url(), iconView);
        titleView.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        // Only review_status 1 shows the comment count, with a placeholder text when the count is
        // zero. Other statuses hide the icon and count as INVISIBLE, which keeps their space in
        // the row.
        if (item.getReview_status() == 1) {
            VectorDrawableCompat ic_single_commend = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_commend, null);
            iconCommend.setImageDrawable(DensityUtils.isDarkTheme() ?
                    VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_commend_dark, null) : ic_single_commend);
            commendView.setText(item.getReview_num() == 0 ? "暂无评论" : item.getReview_num()+"");
        } else {
            iconCommend.setVisibility(INVISIBLE);
            commendView.setVisibility(INVISIBLE);
        }
        sourceView.setText(!TextUtils.isEmpty(item.getSource_id()) ? item.getSource_id() : "");
        // Each row gets its own click listener bound to its entity.
        itemView.setOnClickListener(new RecommendClickListener(this, item));

        return itemView;
    }

    private void initOverScroll() {
        overScrollDecor = new VerticalOverScrollBounceEffectDecorator(
                new ScrollViewOverScrollDecorAdapter(scrollView));
        overScrollDecor.setOverScrollUpdateListener(new OverScrollUpdateListener(this));
        overScrollDecor.setOverScrollStateListener(new OverScrollStateListener(this));
    }

    /**
     * Creates a new hint row on each call and adds it at the bottom with a 24dp margin; the update
     * listener calls this only while closeLayout is null.
     */
    final void showCloseHint() {
        Logger.e("addView");
        closeLayout = new LinearLayout(getContext());
        closeLayout.setOrientation(LinearLayout.HORIZONTAL);
        closeLayout.setGravity(Gravity.CENTER);

        closeIcon = new ImageView(getContext());
        VectorDrawableCompat darg_pull = VectorDrawableCompat.create(getResources(), R.drawable.ic_darg_pull, null);
        closeIcon.setImageDrawable(darg_pull);
        closeLayout.addView(closeIcon, new LinearLayout.LayoutParams(
                DensityUtils.dip2px(16), DensityUtils.dip2px(16)));

        closeText = new TextView(getContext());
        closeText.setTextColor(getResources().getColor(R.color.tip_color));
        closeText.setTextSize(12);
        closeText.setText("上拉关闭当前页面");
        closeText.setGravity(Gravity.CENTER_VERTICAL);
        closeLayout.addView(closeText);

        LayoutParams closeParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(24));
        closeParams.gravity = Gravity.BOTTOM;
        closeParams.setMargins(0, 0, 0, DensityUtils.dip2px(24));
        addView(closeLayout, closeParams);
        // Reorders children so the ScrollView is drawn over the hint, which therefore sits beneath
        // the content.
        scrollView.bringToFront();
        // A new hint starts in the not-ready state, matching its pull icon and text.
        closeReady = false;
    }

    final void removeCloseHint() {
        if (closeLayout != null) {
            removeView(closeLayout);
            // Clearing the reference lets the next negative offset build a fresh hint.
            closeLayout = null;
        }
    }

    /**
     * URL form. uiListener must be non-null because start is called on it directly.
     * Recommendations are shown right away rather than after the page loads, and no article text
     * is kept.
     */
    public void initData(String url, ArrayList<ArticleEntity> recommendList, LoadStateCallback uiListener) {
        this.uiListener = uiListener;
        this.uiListener.start();
        this.loadedFromUrl = true;
        webView.loadUrl(url);
        showRecommend(recommendList);
    }

    /**
     * HTML form. It stores the text so later theme or font changes can rebuild the page, and
     * RecommendLoadListener builds the recommendations only after loading finishes. uiListener
     * must be non-null.
     */
    public void initData(String title, String description, String content, String
            author, String quoteURL, ArrayList<ArticleEntity> recommendList, LoadStateCallback uiListener) {
        this.uiListener = uiListener;
        this.uiListener.start();
        // quoteURL fills the source span beside the author.
        this.sourceName = quoteURL;
        this.loadedFromUrl = false;
        this.title = title;
        this.description = description;
        this.content = content;
        this.author = author;
        String html = buildHtml(title, description, content, author, quoteURL);
        webView.loadHtml(html, "text/html", "utf-8", new RecommendLoadListener(this, recommendList));

    }

    public void onDestroy() {
        if (webView != null) {
            webView.clearWebView();
        }
    }

    /**
     * Recolors the card title, the card and the background for the current theme. For HTML-built
     * pages only, it then reloads the page so getHtmlStyle emits the new CSS; a URL page keeps its
     * own colors. ThemeLoadListener later calls uiListener.end, although start is not called here.
     */
    public void onThemeChange() {
        if (webView != null) {
            if (DensityUtils.isDarkTheme()) {
                if (recommendTitle != null) {
                    recommendTitle.setTextColor(getResources().getColor(R.color.font_color_dark));
                }
                if (cardView != null) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.main_color_dark));
                }
                setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            } else {
                if (recommendTitle != null) {
                    recommendTitle.setTextColor(getResources().getColor(R.color.main_color));
                }
                if (cardView != null) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.base_white));
                }
                setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            }
            if (!loadedFromUrl) {
                String html = buildHtml(title, description, content, author, sourceName);
                webView.loadHtml(html, "text/html", "utf-8", new ThemeLoadListener(this));
            }
        }
    }

    /**
     * Returns the stored index, or 1 when none is saved.
     */
    public int getFontSize() {
        return SharedPreferencesUtil.getInt("SPARK_ARTCILE_FONT_SIZE", 1);
    }

    /**
     * Saves the index before rebuilding, because buildHtml reads it back through scaleFontSize;
     * reversing the order would render the old size. For URL pages, the index is only stored.
     */
    public void setFontSize(int index) {
        if (webView != null) {
            SharedPreferencesUtil.put("SPARK_ARTCILE_FONT_SIZE", index);
            if (!loadedFromUrl) {
                String html = buildHtml(title, description, content, author, sourceName);
                webView.loadHtml(html, "text/html", "utf-8", new FontSizeLoadListener(this));
            }
        }
    }

    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnRecommendListener(ItemClickListener listener) {
        this.recommendListener = listener;
    }

    /**
     * Replaces the callback that later load listeners use and re-initializes the web view's
     * browser client.
     */
    public void setOnUIListener(LoadStateCallback listener) {
        this.uiListener = listener;
        if (webView != null) {
            webView.initBrowserClient(getContext());
        }
    }
}
