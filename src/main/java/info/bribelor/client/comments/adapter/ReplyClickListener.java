/*
 * Opens the comment editor, behind a login check, to reply to a comment.
 */
package info.bribelor.client.comments.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.CommentsEditActivity;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.util.logininterceptor.LoginInterceptor;

final class ReplyClickListener extends EffectiveClickListener {
    final CommentsAdapter adapter;
    final Bundle bundle;
    final CommentsBean$ContentBean bean;

    ReplyClickListener(CommentsAdapter adapter, Bundle bundle, CommentsBean$ContentBean bean) {
        this.adapter = adapter;
        this.bundle = bundle;
        this.bean = bean;
    }

    @Override
    public final void onClickEffective(View view) {
        // The popup is closed before the bundle is filled and navigation starts.
        adapter.popupWindowHelper.dismiss();
        // The bundle is shared with the caller and changed in place; each click overwrites the
        // same keys with the adapter's current values and this comment's id and author name.
        bundle.putString("intent_type", adapter.mType);
        bundle.putString("content_id", adapter.mContent_id);
        bundle.putString("intent_comments", bean.getId());
        bundle.putString("intent_resource", adapter.mResource_name);
        bundle.putString("intent_nickname", bean.getUser_name());
        bundle.putInt("intent_taskid", 11);
        // LoginInterceptor receives the target class name, the bundle and request code 440; the
        // adapter's Context must be an Activity or the cast throws.
        LoginInterceptor.interceptor((Activity) adapter.mContext, CommentsEditActivity.class.getName(), bundle, 440);
    }
}
