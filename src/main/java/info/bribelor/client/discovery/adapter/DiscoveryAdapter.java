/*
 * Shows one block of discovery content in a single style: the style number given at construction
 * is the view type of every row, so all rows use one holder class. Styles 1 to 4 and 15 become
 * BookHolder cards, 13 becomes a RankHolder tile and 14 a BookListHolder, each with its own
 * layout. Any other style yields a bare BaseContentViewHolder that only receives its entity. Bind
 * sets the ReaderView and entity first, then calls the holder's setContent with the page id, block
 * id, list size and position.
 */
package info.bribelor.client.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.discovery.adapter.viewholder.BookHolder;
import info.bribelor.client.discovery.adapter.viewholder.BookListHolder;
import info.bribelor.client.discovery.adapter.viewholder.RankHolder;

import java.util.ArrayList;

public class DiscoveryAdapter extends SwipeAdapter<BaseContentViewHolder>
{

	private int mPageID;
	private int mBlockId;
	/**
	 * Fixed for the adapter's life, since no method changes it, so added or refreshed data keeps
	 * the same row layout.
	 */
	private int mStyle;

	private ArrayList<ContentEntity> mList = new ArrayList<>();
	private ReaderView mBaseView;

	public DiscoveryAdapter(int pageId, int style, int id,
			ArrayList<ContentEntity> mList, ReaderView baseView)
	{
		this.mStyle = style;
		this.mList.addAll(mList);
		this.mBaseView = baseView;
		this.mPageID = pageId;
		this.mBlockId = id;
	}

	public void addData(ArrayList<ContentEntity> list)
	{
		this.mList.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Position is not consulted. With style 13, for example, every row reports 13 and is drawn
		// by a RankHolder.
		return mStyle;
	}

	@Override
	public int getSwipeItemCount()
	{
		return mList.size();
	}

	@Override
	public void onSwipeBindViewHolder(BaseContentViewHolder viewHolder,
			int position)
	{
		// These two setters must run before setContent, because setContent reads the entity and
		// its click listeners later read the base view.
		viewHolder.setBaseView(mBaseView);
		viewHolder.setContentEntity(mList.get(position));
		// Each case here must match the holder class that onSwipeCreateViewHolder builds for the
		// same style, or the cast fails.
		switch (mStyle) {
			// styles shown as single book cards
			case 1:
			case 2:
			case 3:
			case 4:
			case 15:
				((BookHolder) viewHolder).setContent(mPageID, mBlockId,
						mList.size(), position);
				break;
			case 13:
				((RankHolder) viewHolder).setContent(mPageID, mBlockId,
						mList.size(), position);
				break;
			case 14:
				((BookListHolder) viewHolder).setContent(mPageID, mBlockId,
						mList.size(), position);
				break;
			default:
				break;
		}
	}

	@Override
	public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent,
			int viewType)
	{
		BaseContentViewHolder viewHolder;
		View view;
		switch (viewType) {
			// styles shown as single book cards
			case 1:
			case 2:
			case 3:
			case 4:
			case 15:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.lt_discovery_book_view, parent, false);
				viewHolder = new BookHolder(parent.getContext(), view);
				break;
			case 13:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.lt_discovery_rank_view, parent, false);
				viewHolder = new RankHolder(parent.getContext(), view);
				break;
			case 14:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.lt_discovery_book_list_view, parent, false);
				viewHolder = new BookListHolder(parent.getContext(), view);
				break;

			default:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_emity, parent, false);
				viewHolder = new BaseContentViewHolder(parent.getContext(), view);
				break;
		}
		return viewHolder;
	}

	/**
	 * Replaces the contents instead of appending, so an empty list leaves zero rows.
	 */
	public void refreshData(ArrayList<ContentEntity> list)
	{
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public boolean setSwipe()
	{
		return false;
	}

}
