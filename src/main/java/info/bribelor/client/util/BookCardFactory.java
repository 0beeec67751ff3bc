/*
 * Builds the card views of a block-based book listing from BlockEntity data. Most set...View
 * builders inflate a layout through one of the get...View helpers, fill its child views from the
 * block's ContentEntity list, and attach a click listener that carries this factory, the
 * ReaderView callback, the block position and the block. Many builders return null instead of a
 * view when the block's data does not fit the card, so callers must check the result before adding
 * it to a container. Banners hand either image URL lists or the content entities to a
 * ConvenientBanner. Tag and interstitial cards pick entries at random through randomCommon and
 * randomContentList. The only shared state is the lazily created singleton and two six-entry color
 * palettes, while the dark-theme flag is read from IMReadApplication on each call.
 */
package info.bribelor.client.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.widget.banner.ConvenientBanner;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagListView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.widget.CustomBookView;
import info.bribelor.client.widget.MixtureTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-card state, so one instance can build any number of cards; each builder call
 * returns a freshly inflated view tree.
 */
public final class BookCardFactory {

    /**
     * Filled on the first getInstance call and returned unchanged afterwards.
     */
    public static BookCardFactory instance = null;

    /**
     * Six accent colors paired by index with lightColors. setFrameItemView indexes both arrays by
     * slot number, which stays below 6 because that method shows at most 6 tags.
     */
    private static final String[] accentColors = {"#ffa726", "#ff7043", "#43a047", "#00acc1", "#1e88e5", "#8e24aa"};
    private static final String[] lightColors = {"#fceace", "#fcded4", "#dbeedc", "#d3e9fa", "#baddf9", "#ead6ee"};

    /**
     * Private, so instances come only from getInstance.
     */
    private BookCardFactory() {
    }

    /**
     * Creates the instance on first use; every later call returns the same object.
     */
    public static BookCardFactory getInstance() {
        if (instance == null) {
            instance = new BookCardFactory();
        }
        return instance;
    }

    /**
     * Each get...View helper inflates a new copy of one layout with a null root, so the layout_*
     * attributes of the XML root are not applied until a caller adds the view to a parent.
     */
    public View getAllStyleView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_intercut_item_all_style, null, false);
    }

    public View getBookListItemView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_book_list_item, null, false);
    }

    public View getClassifyItmeView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_classify_item_text, null, false);
    }

    public View getClassifyView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_classify, null, false);
    }

    public View getGDTBannerView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_gdt_adv_banner, null, false);
    }

    public View getGDTNatvie1View(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_gdt_adv_native_1, null, false);
    }

    public View getGDTNatvie2View(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_gdt_adv_native_2, null, false);
    }

    public View getGDTNatvie3View(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_gdt_adv_native_3, null, false);
    }

    public View getImgBookView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_single_img_book, null, false);
    }

    public View getItemBannerView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_item_banner, null, false);
    }

    public View getMarginBannerView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_margin_banner, null, false);
    }

    public View getMarkView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_mark_view, null, false);
    }

    public View getRecommendView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_recommend, null, false);
    }

    public View getSearchListView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_search_list_item, null, false);
    }

    public View getSearchTitleView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_search_title_view, null, false);
    }

    public View getStyleHalfImgView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_pic_two_bookview, null, false);
    }

    public View getTagItemView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_frame_item_view, null, false);
    }

    public View getTagView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_my_tag, null, false);
    }

    public View getThreesBookView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_three_books, null, false);
    }

    public View getTitleBookListView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_title_book_list, null, false);
    }

    public View getTitleView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_title_view, null, false);
    }

    public View getTwoStyleView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_intercut_item_two_style, null, false);
    }

    public View getTxtBookView(Context mContext) {
        return LayoutInflater.from(mContext).inflate(R.layout.lt_style_single_txt_book, null, false);
    }

    /**
     * 发现书单标题
     */
    public View setBooklistTitleView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        // Only the click listener is bound here; no text from the block is set on the header.
        View mBlockItemView = getTitleBookListView(mContext);
        mBlockItemView.setOnClickListener(new BlockTitleHeaderClickListener(this, pcCallBack, position, block));
        return mBlockItemView;
    }

    /**
     * 发现书单项
     */
    public View setBooklistItemView(Context mContext, final BlockEntity block, ContentEntity mContentEntity, final int position, final int item,
                                    final ReaderView pcCallBack) {
        View mBlockItemView = getBookListItemView(mContext);
        ImageView pic_capture = (ImageView) mBlockItemView.findViewById(R.id.image_Capture);
        RelativeLayout pic_count = (RelativeLayout) mBlockItemView.findViewById(R.id.pic_book_count);
        TextView name = (TextView) mBlockItemView.findViewById(R.id.text_name);    //书单名
        TextView modify_time = (TextView) mBlockItemView.findViewById(R.id.text_time);  //更新时间
        TextView add_store_count = (TextView) mBlockItemView.findViewById(R.id.text_add_store);  //添加收藏数
        TextView book_count = (TextView) mBlockItemView.findViewById(R.id.text_count);  //本数
        HttpFactory.getInstance().loadImg(mContentEntity.getImage_url(), pic_capture);
        name.setText(mContentEntity.getName());
        try {
            // The modify time is expected as a 14-digit string in yyyyMMddHHmmss form; TimeUtils
            // formats the parsed value and the 更新 suffix is appended.
            String m_time = TimeUtils.setTime(mContentEntity.getModify_time(), new SimpleDateFormat("yyyyMMddHHmmss")) + "更新";
            modify_time.setText(m_time);
        } catch (ParseException e) {
            e.printStackTrace();
            modify_time.setText(mContentEntity.getModify_time() + "更新");
        }
        // Both counts are prefixed with string resources, and the book count is also followed by
        // the ben resource.
        add_store_count.setText(mContext.getResources().getString(R.string.add_store_count) + mContentEntity.getCollect_uv());
        book_count.setText(mContext.getResources().getString(R.string.all_count) + mContentEntity.getCount() + mContext.getResources().getString(R.string.ben));
        // Only the cover area reacts to taps; the listener also gets the item index within the
        // block, the entity and the cover ImageView.
        pic_count.setOnClickListener(new ContentImageClickListener(this, pcCallBack, position, block, item, mContentEntity, pic_capture));
        return mBlockItemView;
    }

    /**
     * block title标题
     */
    public View setTitleView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockTitleView = getTitleView(mContext);
        // The whole title is dropped when the first entry has type 2; get(0) requires a non-empty
        // content list, or an IndexOutOfBoundsException is thrown.
        if (block.getContentlist().get(0).getType() == 2) {
            mBlockTitleView = null;
        } else {
            TextView name = (TextView) mBlockTitleView.findViewById(R.id.base_title_name);
            TextView more = (TextView) mBlockTitleView.findViewById(R.id.base_title_more);
            name.setText(block.getName());
            // Only the more button is clickable; the title text has no listener.
            more.setOnClickListener(new BlockTitleClickListener(this, pcCallBack, position, block));
        }
        return mBlockTitleView;
    }

    /**
     * block title标题，居中且不显示更多按钮
     */
    public View setTitleViewNoBtn(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockTitleView = getTitleView(mContext);
        if (block.getContentlist().get(0).getType() == 2) {
            mBlockTitleView = null;
        } else {
            TextView name = (TextView) mBlockTitleView.findViewById(R.id.base_title_name);
            TextView more = (TextView) mBlockTitleView.findViewById(R.id.base_title_more);
            // The title becomes full width and 48dp tall, centered both as a child and in its own
            // text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)mContext.getResources().getDimension(R.dimen.dimen_48dp));
            params.gravity = Gravity.CENTER;
            name.setLayoutParams(params);
            name.setGravity(Gravity.CENTER);
            name.setText(block.getName());
            // The stored color has no leading #, so a value such as ff7043 becomes #ff7043.
            // Color.parseColor throws IllegalArgumentException on a value it cannot read.
            if (!TextUtils.isEmpty(block.getTitle_color())) {
                name.setTextColor(Color.parseColor("#" + block.getTitle_color()));
            }
            // INVISIBLE rather than GONE keeps the space of the more button in the layout while
            // hiding it.
            more.setVisibility(View.INVISIBLE);
            mBlockTitleView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        return mBlockTitleView;
    }

    public View setMarginBannerView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockBannerView = null;
        // A null block or an empty content list gives null without inflating anything.
        if (block != null && block.getContentlist().size() != 0) {
            mBlockBannerView = getMarginBannerView(mContext);
            ConvenientBanner style_banner = (ConvenientBanner) mBlockBannerView.findViewById(R.id.style_banner);
            List<String> imgPaths = new ArrayList<>();
            // Every entry is passed to ClientUtils.statisticalAD with "1", including entries
            // without an image, while only non-empty URLs become banner pages.
            for (int i = 0; i < block.getContentlist().size(); i++) {
                int type = block.getContentlist().get(i).getType();
                String image_url = block.getContentlist().get(i).getImage_url();
                if (!TextUtils.isEmpty(image_url)) {
                    Logger.e("url:" + image_url);
                    imgPaths.add(block.getContentlist().get(i).getImage_url());
                }
                ClientUtils.statisticalAD("1", block.getContentlist().get(i));
            }
            // Example: three entries with URLs in two of them give two pages with an indicator and
            // auto-turning. One URL gives a single page without indicator or turning. No URL at
            // all discards the inflated view and returns null.
            if (imgPaths.size() == 0) {
                mBlockBannerView = null;
            } else if (imgPaths.size() == 1) {
                // The single-page case uses a grid holder factory and a first-item click listener.
                style_banner.setPages(new ContentGridHolderFactory(this), imgPaths).setOnItemClickListener(new BannerFirstItemClickListener(this, pcCallBack, position, block));
                style_banner.setCanLoop(true);
                style_banner.setManualPageable(true);
            } else {
                style_banner.setPages(new ContentRowHolderFactory(this), imgPaths)
                        .setPageIndicator(new int[]{R.drawable.icon_banner_normal, R.drawable.icon_banner_selceted})
                        .setOnItemClickListener(new BannerPositionClickListener(this, pcCallBack, position, block));

                style_banner.setManualPageable(true);
                style_banner.setCanLoop(true);
                // Turning starts only in the multi-page branch, with 3000 passed as the turning
                // interval.
                style_banner.startTurning(3000);
            }
        }
        return mBlockBannerView;
    }

    /**
     * 广点通
     */
    public View setGdtBannerView(Context mContext, final BlockEntity block) {
        // Always returns null and ignores its arguments.
        return null;
    }

    public View setInfoBannerView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockBannerView = null;
        if (block != null && block.getContentlist().size() != 0) {
            mBlockBannerView = getItemBannerView(mContext);
            ConvenientBanner style_banner = (ConvenientBanner) mBlockBannerView.findViewById(R.id.style_banner);
            // Unlike the other banners, the pages here are the ContentEntity objects themselves
            // rather than image URLs. No entry is filtered out or passed to statisticalAD.
            ArrayList<ContentEntity> contents = block.getContentlist();
            if (contents.size() == 0) {
                mBlockBannerView = null;
            } else {
                // Indicator drawables are chosen from IMReadApplication.darkTheme when the banner
                // is built; a built banner keeps them if the flag changes later.
                int normal = R.drawable.icon_info_banner_normal;
                int current = R.drawable.icon_info_banner_selceted;
                if (IMReadApplication.darkTheme) {
                    normal = R.drawable.icon_info_banner_normal_dark;
                    current = R.drawable.icon_info_banner_selceted_dark;
                }
                if (contents.size() == 1) {
                    // One entry gives a single page with a first-item listener and no
                    // auto-turning. The indicator alignment is set to the right in both branches.
                    style_banner.setPages(new TagHolderFactory(this), contents).setOnItemClickListener(new BannerFirstItemListener(this, pcCallBack, position, block)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    style_banner.setCanLoop(true);
                    style_banner.setManualPageable(true);
                } else {
                    // Two or more entries get the themed indicator pair, a position-aware
                    // listener, and turning with 3000 as the interval.
                    style_banner.setPages(new TagRowHolderFactory(this), contents)
                            .setPageIndicator(new int[]{normal, current})
                            .setOnItemClickListener(new BannerItemListener(this, pcCallBack, position, block)).
                            setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    style_banner.setManualPageable(true);
                    style_banner.setCanLoop(true);
                    style_banner.startTurning(3000);
                }
            }
        }
        return mBlockBannerView;
    }

    /**
     * Picks the card background from ThemeColors according to IMReadApplication.darkTheme at the
     * time of the call.
     */
    public void setCardViewBackgourndColor(CardView mCardView) {
        if (IMReadApplication.darkTheme) {
            mCardView.setCardBackgroundColor(Color.parseColor(ThemeColors.CARD_COLOR_DARK));
        } else {
            mCardView.setCardBackgroundColor(Color.parseColor(ThemeColors.CARD_COLOR_LIGHT));
        }
    }

    /**
     * classify
     */
    public View setClassifyView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        // Lays out the block's entries two per row inside lt_classify, with dividers between items
        // and between rows.
        View mBlockItemView = getClassifyView(mContext);
        LinearLayout lt_classify = (LinearLayout) mBlockItemView.findViewById(R.id.lt_classify);
        ArrayList<ContentEntity> mClassifyLevelEntities = block.getContentlist();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout level = new LinearLayout(mContext);
        // Width 0 with weight 1 makes the two items of a row share its width equally; this one
        // params object is reused for every item.
        LinearLayout.LayoutParams mChild = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        level.setLayoutParams(mParams);
        level.setOrientation(LinearLayout.HORIZONTAL);
        // Trace for three entries: row one holds item 0, a vertical divider, then item 1, and is
        // added at i = 1, followed by a horizontal divider. Row two holds item 2 and a vertical
        // divider, and is added at i = 2 with no divider after it, since it is the last entry.
        for (int i = 0; i < mClassifyLevelEntities.size(); i++) {
            ContentEntity mContentEntity = mClassifyLevelEntities.get(i);
            View mClassifyItmeView = getClassifyItmeView(mContext);
            CustomBookView lt_book = (CustomBookView) mClassifyItmeView.findViewById(R.id.lt_book);
            ImageView book_cover = (ImageView) mClassifyItmeView.findViewById(R.id.book_cover);
            TextView name = (TextView) mClassifyItmeView.findViewById(R.id.name);
            TextView count = (TextView) mClassifyItmeView.findViewById(R.id.count);
            name.setText(mContentEntity.getName());
            // The count is followed by 本.
            count.setText(mContentEntity.getCount() + "本");
            level.addView(mClassifyItmeView, mChild);
            // A 1px vertical divider follows each even-indexed item, so an odd last item in its
            // own row also gets one.
            if (i % 2 == 0) {
                View divider = new View(mContext);
                divider.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                divider.setBackgroundResource(R.color.base_divider);
                level.addView(divider);
            }
            // Only the first two items show a cover. Types 5 and 1 load the image URL; any other
            // type hides the book area. Later items keep the visibility from the layout.
            if (i == 0 || i == 1) {
                lt_book.setVisibility(View.VISIBLE);
                if (mContentEntity.getType() == 5) {
                    HttpFactory.getInstance().loadImg(mContentEntity.getImage_url(), book_cover);
                } else if (mContentEntity.getType() == 1) {
                    HttpFactory.getInstance().loadImg(mContentEntity.getImage_url(), book_cover);
                } else {
                    lt_book.setVisibility(View.GONE);
                }
            }
            //每两项一行
            if (((i + 1) % 2 == 0 && i + 1 != 0) || i == mClassifyLevelEntities.size() - 1) {
                lt_classify.addView(level);
                // Rows other than the last are followed by a 1px horizontal divider.
                if (i != mClassifyLevelEntities.size() - 1) {
                    View divider = new View(mContext);
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundResource(R.color.base_divider);
                    lt_classify.addView(divider);
                }
                // The next row is a new LinearLayout without explicit params, relying on the
                // horizontal default orientation of LinearLayout.
                level = new LinearLayout(mContext);
            }
            // Each item's listener carries its index i within the block and its entity.
            mClassifyItmeView.setOnClickListener(new ContentItemClickListener(this, pcCallBack, position, block, i, mContentEntity));
        }
        return mBlockItemView;
    }

    public View setGdtAdvNative1View(Context mContext, final BlockEntity block) {
        // Always returns null and ignores its arguments.
        return null;
    }

    public View setGdtAdvNative2View(Context mContext, final BlockEntity block) {
        // Always returns null and ignores its arguments.
        return null;
    }

    public View setGdtAdvNative3View(Context mContext, final BlockEntity block) {
        // Always returns null and ignores its arguments.
        return null;
    }

    public View setRecommendView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockItemView = null;
        // Both the icon word and the short recommendation text must be non-empty, otherwise null
        // is returned.
        if (!TextUtils.isEmpty(block.getIcon_word()) && !TextUtils.isEmpty(block.getShort_recommend_words())) {
            mBlockItemView = getRecommendView(mContext);
            TextView recommend_title = (TextView) mBlockItemView.findViewById(R.id.recommend_title);
            MixtureTextView recommend_desc = (MixtureTextView) mBlockItemView.findViewById(R.id.recommend_desc);
            recommend_title.setText(block.getIcon_word());
            // The description gets a leading space before the recommendation text.
            recommend_desc.setText(" " + block.getShort_recommend_words());
            // Only 6- or 8-character values are used, giving #RRGGBB or #AARRGGBB for
            // Color.parseColor. A 7-character value is skipped and the layout background stays.
            if (!TextUtils.isEmpty(block.getIcon_color()) && (block.getIcon_color().length() == 6 || block.getIcon_color().length() == 8)) {
                recommend_title.setBackgroundColor(Color.parseColor("#" + block.getIcon_color()));
            }
            if (IMReadApplication.darkTheme) {
                recommend_desc.setTextColor(mContext.getResources().getColor(R.color.font_tip_color_dark));
            } else {
                recommend_desc.setTextColor(mContext.getResources().getColor(R.color.font_tip_color));
            }
            // The whole card is clickable, using the block-level listener.
            mBlockItemView.setOnClickListener(new BlockTitleTapListener(this, pcCallBack, position, block));
        }
        return mBlockItemView;
    }

    public View setMyTagView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockItemView = getTagView(mContext);
        // Binds only the block-level click listener; no data from the block is shown.
        mBlockItemView.setOnClickListener(new BlockTitleTapAdapter(this, pcCallBack, position, block));
        return mBlockItemView;
    }

    public View setThreeBooksView(Context mContext, final BlockEntity block, ArrayList<ContentEntity> contentEntities, final int position, final ReaderView pcCallBack) {
        View mThreeBooks = null;
        // Fewer than three entries give null. With more than three entries, only the first three
        // are shown.
        if (contentEntities.size() < 3) {
            mThreeBooks = null;
        } else {
            mThreeBooks = getThreesBookView(mContext);
            for (int i = 0; i < 3; i++) {
                ContentEntity mContentEntity = contentEntities.get(i);
                ImageView book_icon = null;
                TextView book_name = null;
                TextView author = null;
                LinearLayout lt_book = null;
                // Each loop index selects the matching set of slot ids from the layout, so slot i
                // shows entity i.
                switch (i) {
                    case 0:
                        lt_book = (LinearLayout) mThreeBooks.findViewById(R.id.lt_base_book_1);
                        book_icon = (ImageView) mThreeBooks.findViewById(R.id.base_book_icon_1);
                        book_name = (TextView) mThreeBooks.findViewById(R.id.base_book_name_1);
                        author = (TextView) mThreeBooks.findViewById(R.id.author_1);
                        break;
                    case 1:
                        lt_book = (LinearLayout) mThreeBooks.findViewById(R.id.lt_base_book_2);
                        book_icon = (ImageView) mThreeBooks.findViewById(R.id.base_book_icon_2);
                        book_name = (TextView) mThreeBooks.findViewById(R.id.base_book_name_2);
                        author = (TextView) mThreeBooks.findViewById(R.id.author_2);
                        break;
                    case 2:
                        lt_book = (LinearLayout) mThreeBooks.findViewById(R.id.lt_base_book_3);
                        book_icon = (ImageView) mThreeBooks.findViewById(R.id.base_book_icon_3);
                        book_name = (TextView) mThreeBooks.findViewById(R.id.base_book_name_3);
                        author = (TextView) mThreeBooks.findViewById(R.id.author_3);
                        break;
                }
                if (null != book_icon) {
                    // Covers load for types 1 and 5; any other type hides the icon.
                    if (mContentEntity.getType() == 1) {
                        HttpFactory.getInstance().loadImg(mContentEntity.getImage_url(), book_icon);
                    } else if (mContentEntity.getType() == 5) {
                        HttpFactory.getInstance().loadImg(mContentEntity.getImage_url(), book_icon);
                    } else {
                        book_icon.setVisibility(View.GONE);
                    }
                }
                // Name and author are written only when non-empty, so otherwise the layout's own
                // text stays.
                if (null != book_name && !TextUtils.isEmpty(mContentEntity.getName())) {
                    book_name.setText(contentEntities.get(i).getName());
                }
                if (null != author && !TextUtils.isEmpty(mContentEntity.getAuthor())) {
                    author.setText(contentEntities.get(i).getAuthor());
                }
                if (null != lt_book) {
                    // The listener gets the slot index, the entity and the icon, even when the
                    // icon was hidden.
                    lt_book.setOnClickListener(new ContentItemEffectiveListener(this, pcCallBack, position, block, i, mContentEntity, book_icon));
                }
            }
        }
        return mThreeBooks;
    }

    /**
     * 两本书并排显示
     */
    public View setStyleTwoBookView(Context mContext, final BlockEntity block, final int position, final int index
            , ContentEntity a, ContentEntity b, final ReaderView pcCallBack) {
        // Both a and b must be non-null, since their URLs and names are read without checks.
        View mBlockItemView = getStyleHalfImgView(mContext);
        RelativeLayout rank_one = (RelativeLayout) mBlockItemView.findViewById(R.id.rank_list_one);
        RelativeLayout rank_two = (RelativeLayout) mBlockItemView.findViewById(R.id.rank_list_two);
        ImageView base_pic_one = (ImageView) mBlockItemView.findViewById(R.id.base_pic_one);
        ImageView base_pic_two = (ImageView) mBlockItemView.findViewById(R.id.base_pic_two);
        TextView base_text_one = (TextView) mBlockItemView.findViewById(R.id.base_text_one);
        TextView base_text_two = (TextView) mBlockItemView.findViewById(R.id.base_text_two);

        HttpFactory.getInstance().loadImg(a.getImage_url(), base_pic_one);
        HttpFactory.getInstance().loadImg(b.getImage_url(), base_pic_two);
        base_text_one.setText(a.getName());
        base_text_two.setText(b.getName());

        // Both halves receive the same index; the left side uses the Even listener with a, and the
        // right side the Odd listener with b, each with its own cover.
        rank_one.setOnClickListener(new ContentImageEvenClickListener(this, pcCallBack, position, block, index, a, base_pic_one));
        rank_two.setOnClickListener(new ContentImageOddClickListener(this, pcCallBack, position, block, index, b, base_pic_two));
        return mBlockItemView;
    }

    public View setTextAdvertTitleView(Context mContext, boolean istapbacth, final BlockEntity block, final int position, final ReaderView pcCallBack, final ViewGroup btnParent) {
        View mSearchTitleView = getSearchTitleView(mContext);
        MaterialRippleLayout lt_batch = (MaterialRippleLayout) mSearchTitleView.findViewById(R.id.lt_batch);
        TextView btn_batch = (TextView) mSearchTitleView.findViewById(R.id.btn_batch);
        TextView base_title_name = (TextView) mSearchTitleView.findViewById(R.id.base_title_name);  //标题
        base_title_name.setText(block.getName());
        // Fewer than four entries give null; the title text and visibility set just before are
        // then discarded with the view.
        if (block.getContentlist().size() < 4) {
            base_title_name.setVisibility(View.GONE);
            mSearchTitleView = null;
        } else {
            if (!TextUtils.isEmpty(block.getTitle_color())) {
                base_title_name.setTextColor(Color.parseColor("#" + block.getTitle_color()));
            }
            // With istapbacth false the batch area is hidden, but the toggle listener is still
            // attached and receives the flag, the parent ViewGroup and the context.
            if (!istapbacth) {
                lt_batch.setVisibility(View.GONE);
            }
            btn_batch.setOnClickListener(new TagViewToggleListener(this, btnParent, istapbacth, mContext, block, position, pcCallBack));
        }
        return mSearchTitleView;
    }

    /**
     * 根据书单style设置翻看样式及内容
     *
     * @param block    书单
     * @param position 位置
     * @return view/ null
     */
    public View setInterCutView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        // Shows one or two randomly chosen non-type-1 entries as images, with a layout chosen by
        // the block's intercut style.
        View mView = null;
        int sytle = block.getIntercut_style();
        ArrayList<ContentEntity> mCache = new ArrayList<ContentEntity>();
        ArrayList<ContentEntity> mContentEntity = block.getContentlist();

        // Type 1 entries are excluded; all other types are candidates, in their original order.
        for (int i = 0; i < mContentEntity.size(); i++) {
            if (mContentEntity.get(i).getType() != 1) {
                mCache.add(mContentEntity.get(i));
            }
        }
        // Example: five entries, two of them type 1, leave three candidates. Style 1 then draws
        // two distinct indices from 0 to 2 through randomCommon(0, 3, 2). Style 1 with only one
        // candidate, or a style below 1, returns null.
        if (sytle == 1 && mCache.size() > 1) {
            mView = getTwoStyleView(mContext);
            ImageView bookLeft = (ImageView) mView.findViewById(R.id.style_base_intercut_1);
            ImageView bookReat = (ImageView) mView.findViewById(R.id.style_base_intercut_2);
            int[] mRandom = randomCommon(0, mCache.size(), 2);
            HttpFactory.getInstance().loadImg(mCache.get(mRandom[0]).getImage_url(), bookLeft);
            HttpFactory.getInstance().loadImg(mCache.get(mRandom[1]).getImage_url(), bookReat);
            // Both listeners receive the whole random index pair and the candidate list rather
            // than a single entity.
            bookLeft.setOnClickListener(new IndexedContentEffectiveListener(this, pcCallBack, position, block, mRandom, mCache));
            bookReat.setOnClickListener(new IndexedContentSecondListener(this, pcCallBack, position, block, mRandom, mCache));
        } else if (sytle > 1 && mCache.size() > 0) {
            mView = getAllStyleView(mContext);
            ImageView book = (ImageView) mView.findViewById(R.id.style_base_intercut_all);
            // Math.random() is below 1, so the product cast to int lies between 0 and size minus
            // 1.
            int mRandom = (int) (Math.random() * mCache.size());
            HttpFactory.getInstance().loadImg(mCache.get(mRandom).getImage_url(), book);
            book.setOnClickListener(new IndexedContentClickListener(this, pcCallBack, position, block, mRandom, mCache));
        }
        return mView;
    }

    /**
     * 书影项
     */
    public View setPicBookView(Context mContext, final BlockEntity block, final ContentEntity entity, final int position, final int batch, final ReaderView pcCallBack) {
        // A null entity gives null. Type 1 shows the full book, type 5 shows only the image, and
        // any other type also gives null.
        View mBookView = null;
        if (entity == null) {
            mBookView = null;
        } else {
            //书影
            mBookView = getImgBookView(mContext);
            ImageView book_icon = (ImageView) mBookView.findViewById(R.id.book_icon);
            TextView book_name = (TextView) mBookView.findViewById(R.id.book_name);
            TextView author = (TextView) mBookView.findViewById(R.id.author);
            TextView intro = (TextView) mBookView.findViewById(R.id.intro);
            if (entity.getType() == 1) {
                HttpFactory.getInstance().loadImg(entity.getImage_url(), book_icon);
                book_name.setText(entity.getName());
                author.setText(entity.getAuthor());
                // The brief is passed through StringUtils.filterCharacter and set only when
                // non-empty.
                if (!TextUtils.isEmpty(entity.getBrief())) {
                    intro.setText(StringUtils.filterCharacter(entity.getBrief()));
                }
            } else if (entity.getType() == 5) {
                HttpFactory.getInstance().loadImg(entity.getImage_url(), book_icon);
                // For type 5, the name, author and intro views are hidden, leaving just the image.
                book_name.setVisibility(View.GONE);
                author.setVisibility(View.GONE);
                intro.setVisibility(View.GONE);
            } else {
                // Returns before the listener is attached, so the inflated view is discarded.
                return null;
            }
            // The listener gets the batch value, the entity and the cover ImageView.
            mBookView.setOnClickListener(new ContentImageEffectiveListener(this, pcCallBack, position, block, batch, entity, book_icon));
        }
        return mBookView;
    }

    /**
     * 情节介绍项
     */
    public View setTxtBookView(Context mContext, final BlockEntity block, final ContentEntity entity, final int position, final int batch, final ReaderView pcCallBack) {
        View mBookView = null;
        // Only type 1 entries produce a view; null or any other type gives null.
        if (entity != null && entity.getType() == 1) {
            //纯文
            mBookView = getTxtBookView(mContext);
            TextView book_name = (TextView) mBookView.findViewById(R.id.book_name);
            TextView author = (TextView) mBookView.findViewById(R.id.author);
            TextView status = (TextView) mBookView.findViewById(R.id.status);
            TextView desc = (TextView) mBookView.findViewById(R.id.desc);
            book_name.setText(entity.getName());
            if (!TextUtils.isEmpty(entity.getTitle_color())) {
                book_name.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
            }
            author.setText(entity.getAuthor());
            // Status 1 shows 完本 and any other value shows 连载, both prefixed with a slash after the
            // author.
            status.setText("/" + (entity.getStatus() == 1 ? "完本" : "连载"));
            // An empty brief hides the description line instead of leaving it blank.
            if (TextUtils.isEmpty(entity.getBrief())) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setText(StringUtils.filterCharacter(entity.getBrief()));
            }
            mBookView.setOnClickListener(new BlockStyleClickListener(this, pcCallBack, position, block, batch, entity));
        }
        return mBookView;
    }

    public View setSearchItemView(Context mContext, final BlockEntity block, final int position, final int index, final ReaderView pcCallBack) {
        View mSearchItemView = getSearchListView(mContext);
        TextView text_index = (TextView) mSearchItemView.findViewById(R.id.text_index);
        TextView search_book_name = (TextView) mSearchItemView.findViewById(R.id.search_book_name);
        //只有前三项显示序号
        if (index != 0 && index != 1 && index != 2) {
            text_index.setVisibility(View.GONE);
        } else {
            text_index.setVisibility(View.VISIBLE);
        }
        // The index must be valid for the content list, otherwise get throws
        // IndexOutOfBoundsException.
        search_book_name.setText(block.getContentlist().get(index).getName());
        mSearchItemView.setOnClickListener(new BlockItemClickListener(this, pcCallBack, position, block, index));
        return mSearchItemView;
    }

    public View setSearchTagView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockItemView = getMarkView(mContext);
        TagListView mTagListView = (TagListView) mBlockItemView.findViewById(R.id.style_mark_view);
        if (IMReadApplication.darkTheme) {
            mTagListView.setBackgroundResource(R.color.color_primary);
        } else {
            mTagListView.setBackgroundResource(R.color.base_white);
        }
        // Type 3 entries are counted only to choose how many tags to draw.
        ArrayList<ContentEntity> mTags = new ArrayList<>();
        for (int i = 0; i < block.getContentlist().size(); i++) {
            if (block.getContentlist().get(i).getType() == 3) {
                mTags.add(block.getContentlist().get(i));
            }
        }
        // More than six type-3 entries draw 6 picks; six or fewer draw 3.
        int num = mTags.size() > 6 ? 6 : 3;
        // The picks come from the whole content list, not only from type-3 entries. Example: ten
        // entries with four tags draw 3 random entries, and only the type-3 ones among them become
        // tags, so between 0 and 3 tags may appear.
        ArrayList<ContentEntity> mContents = randomContentList(num, block);
        List<Tag> labels = new ArrayList<Tag>();
        // A content list shorter than num makes randomContentList return null, and the method then
        // returns null.
        if (null == mContents) {
            mBlockItemView = null;
        } else {
            for (int i = 0; i < mContents.size(); i++) {
                if (mContents.get(i).getType() == 3) {
                    Tag mTag = new Tag();
                    // The tag id is the content type, so every tag here gets id 3.
                    mTag.setId(mContents.get(i).getType());
                    mTag.setIsChecked(false);
                    mTag.setTitle(mContents.get(i).getName());
                    labels.add(mTag);
                }
            }
            mTagListView.setTags(labels);
            // The tag listener receives the block rather than the picked sublist.
            mTagListView.setOnTagClickListener(new TagClickListener(this, pcCallBack, position, block));
        }
        return mBlockItemView;
    }

    public View setBaseBannerView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        View mBlockBannerView = null;
        // Same flow as setMarginBannerView, but with the item banner layout, different holder
        // factories and listeners, and no URL logging.
        if (block != null && block.getContentlist().size() != 0) {
            mBlockBannerView = getItemBannerView(mContext);
            ConvenientBanner style_banner = (ConvenientBanner) mBlockBannerView.findViewById(R.id.style_banner);
            List<String> imgPaths = new ArrayList<>();
            for (int i = 0; i < block.getContentlist().size(); i++) {
                int type = block.getContentlist().get(i).getType();
                String image_url = block.getContentlist().get(i).getImage_url();
                if (!TextUtils.isEmpty(image_url)) {
                    imgPaths.add(image_url);
                }
                ClientUtils.statisticalAD("1", block.getContentlist().get(i));
            }
            // No URL gives null, one URL gives a single fixed page, and two or more give indicator
            // pages that turn with interval 3000.
            if (imgPaths.size() == 0) {
                mBlockBannerView = null;
            } else if (imgPaths.size() == 1) {
                style_banner.setPages(new ContentPosterHolderFactory(this), imgPaths).setOnItemClickListener(new BlockBannerClickListener(this, pcCallBack, position, block));
                style_banner.setCanLoop(true);
                style_banner.setManualPageable(true);
            } else {
                style_banner.setPages(new ContentListHolderFactory(this), imgPaths)
                        .setPageIndicator(new int[]{R.drawable.icon_banner_normal, R.drawable.icon_banner_selceted})
                        .setOnItemClickListener(new BannerItemClickListener(this, pcCallBack, position, block));
                style_banner.setManualPageable(true);
                style_banner.setCanLoop(true);
                style_banner.startTurning(3000);
            }
        }
        return mBlockBannerView;
    }


    /**
     * Returns n distinct random ints in the range from min inclusive to max exclusive, in draw
     * order.
     */
    public static int[] randomCommon(int min, int max, int n) {
        // Returns null when n exceeds the range size or max is below min. n equal to the range
        // size yields a permutation of the range, and n of 0 yields an empty array.
        if (n > (max - min) || max < min) {
            return null;
        }
        int[] result = new int[n];
        int count = 0;
        // Slots start at -1 so that unfilled slots cannot match any draw from a range starting at
        // 0.
        for (int i = 0; i < n; i++) {
            result[i] = -1;
        }
        // Rejection sampling: a draw already present is discarded and repeated. Example:
        // randomCommon(0, 3, 2) may draw 2, then 2 again, which is rejected, then 0, returning {2,
        // 0}.
        while (count < n) {
            int num = (int) (Math.random() * (max - min)) + min;
            boolean flag = true;
            for (int j = 0; j < n; j++) {
                if (num == result[j]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                result[count] = num;
                count++;
            }
        }
        return result;
    }

    /**
     * Picks num distinct entries of the block at random and in random order, or returns null when
     * the block has fewer than num entries.
     */
    private static ArrayList<ContentEntity> randomContentList(int num, BlockEntity block) {
        ArrayList<ContentEntity> list = null;
        ArrayList<ContentEntity> Temp = block.getContentlist();
        int[] mRandom = randomCommon(0, Temp.size(), num);
        if (null == mRandom) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (int i = 0; i < mRandom.length; i++) {
                list.add(Temp.get(mRandom[i]));
            }
        }
        return list;
    }

    /**
     * 标签
     */
    public View setFrameItemView(Context mContext, final BlockEntity block, final int position, final ReaderView pcCallBack) {
        // Shows three or six randomly picked entries as colored bookmark tags, colored by slot
        // position.
        View mView = getMarkView(mContext);
        TagListView mTagListView = (TagListView) mView.findViewById(R.id.style_mark_view);
        if (IMReadApplication.darkTheme) {
            mTagListView.setBackgroundResource(R.color.color_primary);
        } else {
            mTagListView.setBackgroundResource(R.color.base_white);
        }
        ArrayList<ContentEntity> mLtFrames = new ArrayList<>();
        int num;
        // Type 5 entries are counted only to decide the tag count.
        for (int i = 0; i < block.getContentlist().size(); i++) {
            if (block.getContentlist().get(i).getType() == 5) {
                mLtFrames.add(block.getContentlist().get(i));
            }
        }
        // More than six type-5 entries give 6 slots; six or fewer give 3, which keeps i within the
        // six-color palettes.
        num = mLtFrames.size() > 6 ? 6 : 3;
        // The picks are drawn from the whole list and are not filtered by type afterwards, so
        // every picked entry is shown.
        ArrayList<ContentEntity> mContents = randomContentList(num, block);
        if (null == mContents) {
            mView = null;
        } else {
            // mContents holds exactly num entries here, so get(i) stays in range.
            for (int i = 0; i < num; i++) {
                ContentEntity mContent = mContents.get(i);
                // A child already present at slot i is reused; otherwise a new tag item is
                // inflated and appended.
                View child = mTagListView.getChildAt(i);
                if (child == null) {
                    child = getTagItemView(mContext);
                    mTagListView.addView(child);
                }
                ImageView bookmark_bg = (ImageView) child.findViewById(R.id.bookmark_bg);
                TextView bookmark_content = (TextView) child.findViewById(R.id.bookmark_content);
                // Slot i takes accentColors[i] for the marker and text, and lightColors[i] for the
                // text background.
                bookmark_bg.setBackgroundColor(Color.parseColor(accentColors[i]));
                bookmark_content.setBackgroundColor(Color.parseColor(lightColors[i]));
                bookmark_content.setTextColor(Color.parseColor(accentColors[i]));
                bookmark_content.setText(mContent.getName());
                // Each tag's listener carries its slot index i and its picked entity, not the
                // entity's position in the block.
                child.setOnClickListener(new ContentItemClickPlainListener(this, pcCallBack, position, block, i, mContent));
            }
        }
        return mView;
    }
}
