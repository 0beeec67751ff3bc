/*
 * Relays a tap on a BribeLorVideoBigHolder row to the view's onStyleItemClick with the position,
 * block and content item captured at construction.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

 final class BribeLorVideoBigClickListener extends EffectiveClickListener {
  BribeLorVideoBigClickListener(BribeLorVideoBigHolder holder,int position,BlockEntity entity,ContentEntity contentEntity) {this.holder = holder;this.position = position;this.entity = entity;this.contentEntity = contentEntity;}
  final BribeLorVideoBigHolder holder;
  final int position;
  final BlockEntity entity;
  final ContentEntity contentEntity;
  /**
   * The block's id, not an index, goes second, followed by a constant 0 and the holder's current
   * smContentView.
   */
  @Override public final void onClickEffective(View view) {holder.getView().onStyleItemClick(position,entity.getId(),0,contentEntity,holder.smContentView);}
}
