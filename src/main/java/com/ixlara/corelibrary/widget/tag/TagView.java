package com.ixlara.corelibrary.widget.tag;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixlara.corelibrary.R;

/**
 * The view of one {@link Tag} in a {@link TagListView}: its title, drawn selected while the tag is checked.
 */
public class TagView extends TextView {

    TagView(Context context, Tag tag) {
        super(context);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.core_tag_bg);
        setTextColor(getResources().getColorStateList(R.color.core_tag_text));
        setText(tag.getTitle());
        setSelected(tag.isChecked());
    }
}
