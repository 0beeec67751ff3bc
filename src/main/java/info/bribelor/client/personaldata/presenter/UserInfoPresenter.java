/*
 * Contract for the profile-edit screen. It binds the avatar, nickname, sex and birthday views and
 * their click targets, and handles each click. It crops a chosen photo to an output size and saves
 * the cropped avatar from the result Intent. It then posts the edited info to the server.
 */
package info.bribelor.client.personaldata.presenter;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.widget.RadianImage;

/**
 * 用户修改个人信息界面
 * 
 */
public interface UserInfoPresenter {
	/**
	 * 修改生日
	 */
	void birthdayBgOnClick();

	/**
	 * 修改头像
	 */
	void headerimgOnClick();

	void nicknameBgOnClick();

	void initViewData(RadianImage savatar, TextView nickNameTxt,
			TextView sexTxt, TextView birthTxt);

	void initViewOnclick(RelativeLayout nicknameBg, RelativeLayout sexBg,
			RelativeLayout birthdayBg, RelativeLayout headerimg);

	/**
	 * 发送修改后的个人信息
	 */
	void postToServicerUserInfo();

	/**
	 * 修改性别
	 */
	void sexBgOnClick();

	void saveCropAvator(Intent data);

	/**
	 * 裁剪照片
	 */
	void startPhotoZoom(Uri uri, int outputX, int outputY, int avatarsize,
			boolean isreturndata);

}
