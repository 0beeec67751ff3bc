/*
 * Fills a book-list card with a cover, the list name, its collect count and its book count, then
 * wires the whole card to report clicks through the ReaderView. The cover falls back to a plain
 * theme colour, dark or light, both as the loading placeholder and when the entity has no image
 * url. The adapter must set the entity and base view before calling setContent.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.widget.CustomBookListView;

public class BookListHolder extends BaseContentViewHolder
{

	@Bind(R.id.rang_image)
	ImageView rangImage;
	@Bind(R.id.text_content)
	TextView textContent;
	@Bind(R.id.img_coll)
	ImageView imgColl;
	@Bind(R.id.text_coll)
	TextView textColl;
	@Bind(R.id.img_count)
	ImageView imgCount;
	@Bind(R.id.text_count)
	TextView textCount;
	@Bind(R.id.lt_rank_new)
	CustomBookListView ltRankNew;


	public BookListHolder(Context context, View view)
	{
		super(context, view);
		ButterKnife.bind(this, view);
	}

	public void setContent(int pageId, int blockId, int listSize, int position)
	{
		// An empty or null url skips the loader and shows the theme colour directly.
		if (!TextUtils.isEmpty(getContentEntity().getImage_url())) {
			HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), rangImage,
					IMReadApplication.darkTheme ? R.color.dark_item_bg_color : R.color.light_item_bg_color);
		} else {
			rangImage.setImageResource(
					IMReadApplication.darkTheme ? R.color.dark_item_bg_color : R.color.light_item_bg_color);
		}
		textContent.setText(getContentEntity().getName());
		// Appending "" hands setText a String, whatever type the getter returns.
		textColl.setText(getContentEntity().getCollect_uv() + "");
		imgColl.setImageResource(R.drawable.icon_coll_24dp);
		imgCount.setImageResource(R.drawable.icon_book_list_count);
		// The count is followed directly by the ben string resource. A count of 12, for example,
		// gives "12" plus that text with no space between.
		textCount.setText(getContentEntity().getCount() + getContext().getResources().getString(R.string.ben));
		ltRankNew.setOnClickListener(new BookListItemClickListener(this, pageId, blockId, position));
		if (position == 0) {
			mView.setLayoutParams(getCardLayoutParams(true));
		} else {
			mView.setLayoutParams(getCardLayoutParams(false));
		}
	}
}
