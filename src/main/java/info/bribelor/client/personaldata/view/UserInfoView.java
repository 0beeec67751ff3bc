/*
 * Profile callbacks: each field has a click handler and an update method carrying its new value, a
 * Bitmap for the header image and a String for the others.
 */
package info.bribelor.client.personaldata.view;

import android.graphics.Bitmap;

import info.bribelor.client.base.ReaderView;

public interface UserInfoView extends ReaderView {
    void  headerimgOnClick();
    void updateHeaderimg(Bitmap bitmap);
    void nicknameBgOnClick();
    void updateNickname(String str);
    void sexBgOnClick();
    void updateSex(String str);
    void birthdayBgOnClick();
    void updateBirthday(String str);
    void finshActivity();
}
