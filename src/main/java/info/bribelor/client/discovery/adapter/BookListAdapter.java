/*
 * Feeds a list of ContentEntity items into a SwipeAdapter and picks each row's holder from that
 * item's own type. Type 1 rows are inflated from lt_discovery_book_view into a BookHolder, and
 * every other type gets a BaseContentViewHolder over item_emity. On bind, each holder first
 * receives the shared ReaderView and its entity, then fills its views. The page and block ids
 * given at construction go with every bind, so a card's click can be reported through the
 * ReaderView.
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

import java.util.ArrayList;

public class BookListAdapter extends SwipeAdapter<BaseContentViewHolder>
{

	private int mPageID;
	private int mBlockId;

	/**
	 * The adapter owns this copy. The lists passed to the constructor, addData and refreshData are
	 * only copied from and never kept, so later changes to a caller's list do not reach the
	 * adapter.
	 */
	private ArrayList<ContentEntity> mList = new ArrayList<>();
	private ReaderView mBaseView;

	public BookListAdapter(int pageId, int id, ArrayList<ContentEntity> mList,
			ReaderView baseView)
	{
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
		return mList.get(position).getType();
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
		viewHolder.setBaseView(mBaseView);
		viewHolder.setContentEntity(mList.get(position));
		// The cast holds only because onSwipeCreateViewHolder builds a BookHolder for exactly type
		// 1, so the two switches must be changed together.
		switch (mList.get(position).getType()) {
			case 1:
				((BookHolder) viewHolder).setContent(mPageID, mBlockId, mList.size(), position);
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
			case 1:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.lt_discovery_book_view, parent, false);
				viewHolder = new BookHolder(parent.getContext(), view);
				break;

			default:
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_emity, parent, false);
				viewHolder = new BaseContentViewHolder(parent.getContext(), view);
				break;
		}
		return viewHolder;
	}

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
