/*
 * Callback contract through which the highlight menu reports the user's choice for selected text:
 * draw or clear a colored underline, copy, or share. Each method receives the selected regions as
 * a list of DrawArea objects.
 */
package info.bribelor.client.widget.bookmenu;

import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;

import java.util.List;

/**
 * The highlight methods also receive the HighLightTextEntity that is being changed.
 */
public interface HighLightMenuCallback {
    //画划线
    void onDrawColor(String color, List<DrawArea> list, int flag, HighLightTextEntity highLightTextEntity);
    //去掉划线
    void onClearColor(String color, List<DrawArea> list, HighLightTextEntity highLightTextEntity);
    //拷贝
    void onCopy(String title, String chapter, List<DrawArea> list);
    //分享
    void onShare(String title, String text, List<DrawArea> list);
}
