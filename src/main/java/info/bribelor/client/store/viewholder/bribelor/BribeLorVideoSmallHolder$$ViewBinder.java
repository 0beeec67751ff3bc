/*
 * Fills and clears the ten view fields of a BribeLorVideoSmallHolder: bind resolves each resource
 * id against the source and stores the view in the matching field, and unbind sets every field
 * back to null, in the same order as the holder declares them.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BribeLorVideoSmallHolder$$ViewBinder<T extends BribeLorVideoSmallHolder>
	implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		// findRequiredView fails with an error naming the quoted field when the id is absent, and
		// castView converts the view to the field's declared type, so a layout lacking one of
		// these ids, or using another view class, stops binding at that field.
		View view;
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
		view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
		target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
		view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
		target.lt = finder.castView(view, R.id.lt, "field 'lt'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.img_time, "field 'imgTime'");
		target.imgTime = finder.castView(view, R.id.img_time, "field 'imgTime'");
		view = finder.findRequiredView(source, R.id.source, "field 'source'");
		target.source = finder.castView(view, R.id.source, "field 'source'");
		view = finder.findRequiredView(source, R.id.commends, "field 'commends'");
		target.commends = finder.castView(view, R.id.commends, "field 'commends'");
		view = finder.findRequiredView(source, R.id.img_commend, "field 'imgCommend'");
		target.imgCommend = finder.castView(view, R.id.img_commend, "field 'imgCommend'");
		view = finder
			.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
		target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
		view = finder.findRequiredView(source, R.id.lt_card_view, "field 'ltCardView'");
		target.ltCardView = finder.castView(view, R.id.lt_card_view, "field 'ltCardView'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the holder's references to the views; any use of them after
		// unbind sees null.
		target.img = null;
		target.imgTip = null;
		target.lt = null;
		target.title = null;
		target.imgTime = null;
		target.source = null;
		target.commends = null;
		target.imgCommend = null;
		target.smContentView = null;
		target.ltCardView = null;
	}
}
