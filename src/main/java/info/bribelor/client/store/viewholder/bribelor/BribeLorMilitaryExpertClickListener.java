/*
 * Forwards a click on one entry of a BribeLorMilitaryExpertHolder to its view's onStyleItemClick,
 * carrying the position, subPosition, size, content item and image fixed when the listener was
 * built.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.widget.RadianImage;

import info.bribelor.client.bean.ContentEntity;

 final class BribeLorMilitaryExpertClickListener extends EffectiveClickListener {
  BribeLorMilitaryExpertClickListener(BribeLorMilitaryExpertHolder holder,int position,int subPosition,int size,ContentEntity contentEntity,RadianImage simg) {this.holder = holder;this.position = position;this.subPosition = subPosition;this.size = size;this.contentEntity = contentEntity;this.simg = simg;}
  final BribeLorMilitaryExpertHolder holder;
  final int position;
  final int subPosition;
  final int size;
  final ContentEntity contentEntity;
  final RadianImage simg;
  /**
   * Unlike the block-based listeners, the image passed on is the one captured at construction, not
   * a field read from the holder.
   */
  @Override public final void onClickEffective(View view) {holder.getView().onStyleItemClick(position,subPosition,size,contentEntity,simg);}
}
