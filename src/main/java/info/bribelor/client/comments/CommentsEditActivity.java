/*
 * Screen where the user writes a comment or reply and sends it. initView reads the content id,
 * comment type, quoted comment text, resource, reply nickname and task id from the launching
 * intent. It then wires the toolbar send item to the presenter, which calls back postSuccess when
 * the post succeeds. The home button closes the screen at once if nothing was typed, and otherwise
 * asks for confirmation first. On success the screen closes and broadcasts the comment-success
 * action with the task id.
 */
package info.bribelor.client.comments;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.comments.presenter.CommentPoster;
import info.bribelor.client.comments.presenter.impl.CommentPosterImpl;
import info.bribelor.client.comments.view.PostView;
import info.bribelor.client.widget.dialog.CustomDialog;

public class CommentsEditActivity extends IMreadActivity implements PostView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.text)
    TextView text;
    String commentType;
    String contentId, commentText, resource;
    CommentPoster presenter;
    private int taskId;

    @Override
    protected void initView() {
        contentId = getIntent().getStringExtra("content_id");
        commentType = getIntent().getStringExtra("intent_type");
        commentText = getIntent().getStringExtra("intent_comments");
        resource = getIntent().getStringExtra("intent_resource");
        String nickname = getIntent().getStringExtra("intent_nickname");
        // getIntExtra returns 0 when the extra is absent, so a missing task id and an explicit 0
        // both fall through to the default below.
        taskId = getIntent().getIntExtra("intent_taskid", 0);
        // no task id passed: use the default one
        if (taskId == 0) {
            taskId = 10;
        }
        getSupportActionBar().setTitle("发评论");
        text.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(nickname)) {
            edit.setHint("回复 " + nickname);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item1) {
                boolean ret = true;
                switch (item1.getItemId()) {
                    case R.id.action_fly:
                        // An empty box only shows a prompt; otherwise the trimmed text is posted
                        // along with the ids and quoted text read from the intent.
                        if (TextUtils.isEmpty(edit.getText().toString())) {
                            ToastUtils.showToast("请输入评论内容");
                        } else {
                            presenter.postData(contentId, commentType, edit.getText().toString().trim(), commentText, resource);
                        }
                        // The send item reports false from this listener, while every other item
                        // reports true.
                        ret = false;
                        break;
                }
                return ret;
            }
        });
        edit.addTextChangedListener(new CharCountWatcher(this));
        // The presenter is created after the menu listener is set, but the listener reads the
        // field only at click time, so it is assigned before any send can happen.
        presenter = new CommentPosterImpl(this, this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_comments_edit;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_fly_dark : R.menu.menu_fly;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true before super is reached swallows the hardware menu key, so it opens
        // nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // With text typed, a non-cancelable dialog asks the user to confirm, and the
                // confirm button's action is handed to FinishOnClickListener.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    finshActivity();
                } else {
                    new CustomDialog.Builder(this)
                            .setTitle("确定退出评论吗？")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new FinishOnClickListener(this))
                            .create()
                            .show();
                }
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void postSuccess(String msg) {
        ToastUtils.showToast("评论成功");
        finshActivity();
        // Receivers get the task id under "achieve"; an intent with no intent_taskid sends 10.
        Intent intent = new Intent(AppConstants.commentSuccessAction);
        intent.putExtra("achieve", taskId);
        sendBroadcast(intent);
    }
}
