/*
 * Draws one tile of a two-column rank grid: its image, its name and a click listener, then margins
 * set by the tile's column and whether it lies in the last row. getLeftLayoutParams and
 * getRightLayoutParams build mirrored margin sets from the base holder's margin helpers, with
 * separate values from Lollipop on and below it. setContent picks one set using position and
 * listSize.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.widget.CustomSquareView;

public class RankHolder extends BaseContentViewHolder
{


	@Bind(R.id.rang_image)
	ImageView rangImage;
	@Bind(R.id.text_content)
	TextView textContent;
	@Bind(R.id.lt_rank_new)
	CustomSquareView ltRankNew;


	public RankHolder(Context context, View view)
	{
		super(context, view);
		ButterKnife.bind(this, view);
	}


	/**
	 * Margins run left, top, right, bottom. From Lollipop on they are the 8DP, 8DP and 4DP helpers
	 * with an 8DP or 2DP bottom. Below Lollipop they are 6DP, 6DP and 2DP with a 6DP or zero
	 * bottom. The narrower right margin faces the other column.
	 */
	public ViewGroup.LayoutParams getLeftLayoutParams(boolean isLastItem)
	{
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int dp2 = getMargin2DP();
			mp.setMargins(getMargin8DP(), getMargin8DP(), getMargin4DP(), isLastItem ? getMargin8DP() : dp2);
		} else {
			int dp0 = 0;
			mp.setMargins(getMargin6DP(), getMargin6DP(), getMargin2DP(), isLastItem ? getMargin6DP() : dp0);
		}
		return mp;
	}

	/**
	 * Mirror of the left set: the narrow margin sits on the left, toward the other column, and the
	 * bottom follows isLastItem the same way.
	 */
	public ViewGroup.LayoutParams getRightLayoutParams(boolean isLastItem)
	{
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int dp2 = getMargin2DP();
			mp.setMargins(getMargin4DP(), getMargin8DP(), getMargin8DP(), isLastItem ? getMargin8DP() : dp2);
		} else {
			int dp0 = 0;
			mp.setMargins(getMargin2DP(), getMargin6DP(), getMargin6DP(), isLastItem ? getMargin6DP() : dp0);
		}
		return mp;
	}

	public void setContent(int pageId, int blockId, int listSize, int position)
	{
		HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), rangImage);
		textContent.setText(getContentEntity().getName());
		ltRankNew.setOnClickListener(new RankItemClickListener(this, pageId, blockId, position));
		// Even positions sit on the left, odd ones on the right. With 6 items, positions 4 and 5
		// get the last-row margin. With 5 items only position 4 does, as the lone last-row item.
		if (position % 2 == 0) {
			// A left tile counts as last row when at most one tile follows it. With listSize 1,
			// position 0 passes because 0 >= -1.
			if (position >= listSize - 2) {
				mView.setLayoutParams(getLeftLayoutParams(true));
			} else {
				mView.setLayoutParams(getLeftLayoutParams(false));
			}
		} else {
			if (position == listSize - 1) {
				mView.setLayoutParams(getRightLayoutParams(true));
			} else {
				mView.setLayoutParams(getRightLayoutParams(false));
			}
		}
	}
}
