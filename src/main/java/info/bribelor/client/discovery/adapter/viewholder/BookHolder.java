/*
 * Fills a single-book card with a cover image, name, author and filtered brief, all taken from the
 * entity the adapter sets before calling setContent. Each bind also resets the card background and
 * installs a fresh click listener carrying the page id, block id and position. It then chooses
 * first-row or later-row layout params and applies the light or dark font colour.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.StringUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.util.BookCardFactory;

public class BookHolder extends BaseContentViewHolder
{

	@Bind(R.id.book_icon)
	ImageView bookIcon;
	@Bind(R.id.book_name)
	TextView bookName;
	@Bind(R.id.author)
	TextView author;
	@Bind(R.id.intro)
	TextView intro;
	@Bind(R.id.lt_single_img_book)
	LinearLayout ltSingleImgBook;
	@Bind(R.id.lt_bg_discovery)
	CardView cardView;

	public BookHolder(Context context, View view)
	{
		super(context, view);
		ButterKnife.bind(this, view);
	}

	public void setContent(int pageId, int blockId, int listSize, int position)
	{
		BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
		HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), bookIcon);
		bookName.setText(getContentEntity().getName());
		author.setText(getContentEntity().getAuthor());
		// With an empty brief the intro is cleared, so it shows no text from an earlier bind.
		if (!TextUtils.isEmpty(getContentEntity().getBrief())) {
			intro.setText(StringUtils.filterCharacter(getContentEntity().getBrief()));
		} else {
			intro.setText("");
		}
		// A new listener on every bind keeps the reported position matched to the entity now shown
		// when the holder is reused.
		ltSingleImgBook.setOnClickListener(new BookItemClickListener(this, pageId, blockId, position));
		// Only position 0 asks the base holder for first-item layout params, and every later card
		// shares the other set.
		if (position == 0) {
			mView.setLayoutParams(getCardLayoutParams(true));
		} else {
			mView.setLayoutParams(getCardLayoutParams(false));
		}
		// Both branches set all three colours, so a reused card always ends up with the current
		// theme's colour.
		if (IMReadApplication.darkTheme) {
			bookName.setTextColor(getContext().getResources().getColor(
					R.color.font_color_dark));
			author.setTextColor(getContext().getResources().getColor(
					R.color.font_color_dark));
			intro.setTextColor(getContext().getResources().getColor(
					R.color.font_color_dark));
		} else {
			bookName.setTextColor(getContext().getResources().getColor(
					R.color.font_color));
			author.setTextColor(getContext().getResources().getColor(
					R.color.font_color));
			intro.setTextColor(getContext().getResources().getColor(
					R.color.font_color));
		}
	}
}
