/*
 * Shows and edits the logged-in user's profile, with the presenter doing the work and this class
 * acting as its view. initView builds the presenter, fills the avatar and texts, then hands it the
 * four rows. The UserInfoView click methods forward back to the presenter, and the update methods
 * write what it decides into the views. Image results come back through onActivityResult: a camera
 * or album picture is sent to cropping, and the crop result goes to the presenter to be saved.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.widget.RadianImage;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.personaldata.presenter.UserInfoPresenter;
import info.bribelor.client.personaldata.presenter.impl.PersonalDataPresenter;
import info.bribelor.client.personaldata.view.UserInfoView;

import java.io.File;

/**
 * Function: 个人资料. Avatar, nickname, gender and birthday of the logged-in user; each row opens the
 * presenter's dialog. Leaving the screen posts the profile if anything changed. A new avatar comes
 * from the camera (request 160) or the album (161) and is cropped (162) before it is saved.
 */
public class PersonalDataActivity extends IMreadActivity implements UserInfoView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.personal_header_rel)
    RelativeLayout headerRel;
    @Bind(R.id.personal_nickname_rel)
    RelativeLayout nicknameRel;
    @Bind(R.id.personal_sex_rel)
    RelativeLayout sexRel;
    @Bind(R.id.personal_birthday_rel)
    RelativeLayout birthdayRel;
    @Bind(R.id.personal_avatar)
    RadianImage avatar;
    @Bind(R.id.personal_nickname)
    TextView nicknameText;
    @Bind(R.id.personal_sex)
    TextView sexText;
    @Bind(R.id.personal_birthday)
    TextView birthdayText;

    /**
     * Set in initView and used by every click and result method below.
     */
    UserInfoPresenter presenter;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("个人资料");
        presenter = new PersonalDataPresenter(this, this);
        presenter.initViewData(avatar, nicknameText, sexText, birthdayText);
        presenter.initViewOnclick(headerRel, nicknameRel, sexRel, birthdayRel);
    }

    /**
     * Each of the four click methods only forwards to the presenter's method of the same name.
     */
    @Override
    public void headerimgOnClick() {
        presenter.headerimgOnClick();
    }

    @Override
    public void updateHeaderimg(Bitmap bitmap) {
        avatar.setImageBitmap(bitmap);
    }

    @Override
    public void nicknameBgOnClick() {
        presenter.nicknameBgOnClick();
    }

    @Override
    public void updateNickname(String str) {
        nicknameText.setText(str);
    }

    @Override
    public void sexBgOnClick() {
        presenter.sexBgOnClick();
    }

    @Override
    public void updateSex(String str) {
        sexText.setText(str);
    }

    @Override
    public void birthdayBgOnClick() {
        presenter.birthdayBgOnClick();
    }

    @Override
    public void updateBirthday(String str) {
        birthdayText.setText(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album or crop leaves the avatar as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 160) {
            // The camera picture is read from the file at ImageUtils.tempImagePath, so unlike 161
            // and 162 this branch needs no returned intent.
            presenter.startPhotoZoom(Uri.fromFile(new File(ImageUtils.tempImagePath)), 200, 200, 162, true);
        } else if (requestCode == 161 && data != null) {
            // The album returns the picked image's uri in the intent; passing 162 as the crop's
            // request code brings the cropped image back to the last branch.
            presenter.startPhotoZoom(data.getData(), 200, 200, 162, true);
        } else if (requestCode == 162 && data != null) {
            presenter.saveCropAvator(data);
        }
    }

    /**
     * Home and back both post the edits; the presenter closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true stops the base class from handling home as well.
            presenter.postToServicerUserInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // No super call, so the back key by itself never finishes the activity.
        presenter.postToServicerUserInfo();
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.account_personal_data;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }
}
