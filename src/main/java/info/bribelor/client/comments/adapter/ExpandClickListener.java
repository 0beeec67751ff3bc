/*
 * Toggles a long comment description between collapsed and expanded. It flips the bean's expand
 * flag, rotates the arrow icon and animates the TextView height with ExpandAnimation. The target
 * heights match those that DescriptionHeightRunnable sets, so a rebound row keeps the state this
 * listener chose.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

final class ExpandClickListener implements View.OnClickListener {
    final CommentsAdapter$ViewHolder2 holder;
    final CommentsBean$ContentBean bean;

    ExpandClickListener(CommentsAdapter$ViewHolder2 viewHolder2, CommentsBean$ContentBean bean) {
        holder = viewHolder2;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The arrow is GONE when the text fits within maxDescripLine lines, and then there is
        // nothing to toggle.
        if (holder.expandImg.getVisibility() == View.GONE) {
            return;
        }
        // Stopping a running height animation first makes preH the height actually shown, so a tap
        // mid-animation starts from there instead of jumping.
        holder.descriptionView.clearAnimation();
        int preH = holder.descriptionView.getHeight();

        // The flag is flipped before the target is computed, so the branch below picks the new
        // state's target height.
        bean.setExpand(!bean.isExpand());
        int deltaH;
        if (bean.isExpand()) {
            // Expanding: the delta to the full text height, lineHeight × lineCount.
            deltaH = holder.descriptionView.getLineHeight() * holder.descriptionView.getLineCount() - preH;
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            // fillAfter keeps the arrow at 180° after the rotation ends, not snapping back to 0°.
            rotate.setFillAfter(true);
            holder.expandImg.startAnimation(rotate);
            Logger.i("isExpand=" + bean.isExpand());
        } else {
            // Collapsing: the delta back to maxDescripLine lines; it is negative when the view is
            // taller.
            deltaH = holder.descriptionView.getLineHeight() * holder.maxDescripLine - preH;
            RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            holder.expandImg.startAnimation(rotate);
            Logger.i("isExpand=" + bean.isExpand());
        }
        Animation animation = new ExpandAnimation(this, preH, deltaH);
        animation.setDuration(500);
        holder.descriptionView.startAnimation(animation);
    }
}
