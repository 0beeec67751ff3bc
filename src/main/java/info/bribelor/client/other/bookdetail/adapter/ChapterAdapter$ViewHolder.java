/*
 * Binds one catalog entry to a chapter row and reports taps on it. setEntity must run before
 * setContent, which reads the stored entity and compares its id with the chapter being read. For
 * paid entries it asks the adapter's database whether that chapter's content is already stored in
 * the book's catalog table. The result picks the title color and whether the lock icon shows, with
 * dark or light resources chosen from the global theme flag.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.SqlBuilder;

public class ChapterAdapter$ViewHolder extends SwipeViewHolder {

    @Bind(R.id.chapter_name)
    TextView chapterName;
    @Bind(R.id.chapter_lock)
    ImageView chapterLock;
    @Bind(R.id.btn_chapter)
    RelativeLayout btnChapter;

    private Context mContext;

    /**
     * Owning adapter; setContent reads its database handle and book id.
     */
    final ChapterAdapter adapter;

    public ChapterAdapter$ViewHolder(ChapterAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mContext = context;

        ButterKnife.bind(this, itemView);
    }

    /**
     * Title color for paid chapters that have no stored content, chosen from the theme flag at
     * call time.
     */
    public int costColor(){
        if(IMReadApplication.darkTheme){
            return mContext.getResources().getColor(R.color.font_tip_color_dark);
        }else{
            return mContext.getResources().getColor(R.color.font_tip_color);
        }
    }

    public int freeColor(){
        if(IMReadApplication.darkTheme){
            return mContext.getResources().getColor(R.color.font_color_dark);
        }else{
            return mContext.getResources().getColor(R.color.font_color);
        }
    }
    /**
     * Entry shown by this row; setEntity sets it, and the click listener also reads it when the
     * row is tapped.
     */
    CatalogEntity mEntity;
    public void setContent(ReaderView readerView, String currentCid) {

        chapterName.setText(mEntity.getChapterName());
        // 如果当前的chapter_id和currentCid相同，设置为当前阅读
        if(mEntity.getCid().equals(currentCid)){
            chapterLock.setVisibility(View.INVISIBLE);
            if(IMReadApplication.darkTheme){
                chapterName.setTextColor(mContext.getResources().getColor(R.color.sky_blue_dark));
            }else{
                chapterName.setTextColor(mContext.getResources().getColor(R.color.sky_blue));
            }
        }else{
            // 收费章节
            if(mEntity.getFeeType() != 0 ){
                // 先在数据库中查询是否有这一章的内容，如果有，设置为免费
                int count = adapter.finalDb.checkDataCountWithTableName(CatalogEntity.class, SqlBuilder.getCatalogTable(adapter.book_id),
                        SqlBuilder.sqlWhereWithCatalogId(mEntity.getCid()));
                // A count of zero or less means the book's table holds no row for this chapter id.
                if(count <= 0) { //没有内容、设置为付费章节
                    chapterName.setTextColor(costColor());
                    chapterLock.setVisibility(View.VISIBLE);
                    // 判断是否是夜间主题
                    if(IMReadApplication.darkTheme){
                        // Only the lock drawable differs between themes; the visibility was
                        // already set just above.
                        VectorDrawableCompat vec = VectorDrawableCompat.create(mContext.getResources(), R.drawable.icon_chapter_lock_dark, null);
                        chapterLock.setImageDrawable(vec);
                    }else{
                        VectorDrawableCompat vec = VectorDrawableCompat.create(mContext.getResources(), R.drawable.icon_chapter_lock_light, null);
                        chapterLock.setImageDrawable(vec);
                    }
                }else{ // 如果有数据，设置为免费
                    chapterName.setTextColor(freeColor());
                    chapterLock.setVisibility(View.INVISIBLE);
                }
            }else { // 免费章节
                chapterName.setTextColor(freeColor());
                chapterLock.setVisibility(View.INVISIBLE);
            }
        }

        // A fresh listener is attached on each bind and reads mEntity at click time, so it reports
        // whatever entry was last set on this holder.
        btnChapter.setOnClickListener(new ChapterClickListener(this, readerView));
    }


    public void setEntity(CatalogEntity entity) {
        mEntity = entity;
    }

}
