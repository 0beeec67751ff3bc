/*
 * Presenter for the personal-data screen. It loads the first stored user record, fills the
 * screen's texts and head image, and opens dialogs for head image, nickname, sex and birthday. The
 * listeners of those dialogs write edits into the shared user object and set per-field changed
 * flags. Fields are package-private so those listener classes can read and write them directly.
 * postToServicerUserInfo later sends the edited fields, or just finishes when no flag is set, and
 * UserInfoSaveCallback writes the user back to the database on success. initViewData must run
 * before birthdayBgOnClick so the stored birthday is known.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.skin.widget.ImageView;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.RadianImage;
import com.ixlara.corelibrary.widget.datepicker.DatePicker;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.UserModel;
import info.bribelor.client.personaldata.view.UserInfoView;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.widget.dialog.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PersonalDataPresenter implements info.bribelor.client.personaldata.presenter.UserInfoPresenter{
    /**
     * Set by BirthdayConfirmListener; this is one of the three change flags that
     * postToServicerUserInfo checks before sending anything.
     */
    boolean birthdayChanged;
    Activity activity;
    /**
     * The birthday parts are written by BirthdayChangedListener. year stays 0 until the picker
     * reports a change, and BirthdayConfirmListener then falls back to the picker's own date.
     */
    int year;
    int month;
    int dayOfMonth;
    /**
     * Gender code string; SexConfirmListener writes "1", "2" or "0", and initViewData replaces a
     * value containing "null" with "1".
     */
    String gender;
    /**
     * Set by SexConfirmListener on every confirm.
     */
    boolean sexChanged;
    boolean nicknameChanged;
    UserInfoView view;
    private String userName;
    private String birthday;
    /**
     * Static so UserInfoSaveCallback can reach it through the class; each new presenter replaces
     * it.
     */
    static DbManager userDatabase;
    /**
     * The user record being edited. Listener classes change it in memory, and it is written to the
     * database only after a successful save.
     */
    UserModel user;

      public PersonalDataPresenter(Activity paramActivity, UserInfoView view) {
        this.birthdayChanged=false;
        this.sexChanged=false;
        this.nicknameChanged=false;
        this.activity = paramActivity;
        this.view = view;
        userDatabase = DbManager.create(paramActivity, "bribelor.db");
        // Takes the first UserModel row, so construction fails unless a user is already stored.
        this.user = (UserModel) userDatabase.findAll(UserModel.class).get(0);
    }

    // Shows or hides the nickname error for the given length (empty or longer than 15 characters).
    static void showNicknameError(TextView paramTextView, int paramInt) {
        // Lengths 1 to 15 hide the error if it is showing. A length of 0 or above 15 shows it with
        // a message, but only when it was hidden, so a message that is already visible is not
        // replaced.
        if (paramInt == 0) {
            if (paramTextView.getVisibility() == View.GONE) {
                paramTextView.setVisibility(View.VISIBLE);
                paramTextView.setText("昵称不能为空");
            }
        } else if (paramInt > 15) {
            if (paramTextView.getVisibility() == View.GONE) {
                paramTextView.setVisibility(View.VISIBLE);
                paramTextView.setText("昵称长度超过15个字符");
            }
        } else if (paramTextView.getVisibility() == View.VISIBLE)
            paramTextView.setVisibility(View.GONE);
    }


    /**
     * Encodes the bitmap to a string with ImageUtils.Bitmap2Bytes and uploads it under the tag
     * "header". The result goes only to HeadPortraitUploadCallback.
     */
    public final void Postheadportrait(Bitmap paramBitmap) {
        String str = ImageUtils.Bitmap2Bytes(paramBitmap);
        HttpFactory.getInstance().updateFile("header", info.bribelor.client.util.ApiUrls.Postheadportrait_url(), 1, str, info.bribelor.client.util.ApiUrls.getMapHeaders(null), new HeadPortraitUploadCallback(this));
    }

    /**
     * Builds the birthday dialog. The picker starts at the stored birthday when one was loaded,
     * picker changes go to BirthdayChangedListener and confirm goes to BirthdayConfirmListener.
     * Cancel has no listener, so the date fields and the user stay as they were.
     */
    @Override
    public final void birthdayBgOnClick() {
        View localView = this.activity.getLayoutInflater().inflate(R.layout.dialog_personal_birthday, null);
        DatePicker localDatePicker = (DatePicker) localView.findViewById(R.id.date_picker3);
        // The picker text colour follows the app-wide dark theme flag.
        localDatePicker.setTextColor(IMReadApplication.darkTheme ? this.activity.getResources().getColor(R.color.font_tip_color_dark) : this.activity.getResources().getColor(R.color.font_tip_color));
        // The birthday may hold a string that is not a date, such as one containing "null";
        // getTodayDate then falls back to the current date.
        if (!TextUtils.isEmpty(this.birthday))
            localDatePicker.setDate(getTodayDate(this.birthday));
        localDatePicker.setOnDateChangedListener(new BirthdayChangedListener(this));
        new CustomDialog.Builder(this.activity).setTitle("设置生日").setView(localView).setNegativeButton("取消", null).setPositiveButton("确定", new BirthdayConfirmListener(this,localDatePicker)).create().show();
    }

    /**
     * Parses a year/MM/dd string such as "1990/03/07". On a parse error it prints the stack trace
     * and returns the current time instead of throwing.
     */
    public final Date getTodayDate(String paramString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date localDate = new Date();
        try {
            localDate = localSimpleDateFormat.parse(paramString);
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return localDate;
    }

    /**
     * Shows the photo dialog first, then attaches HeadPhotoClickListener and AlbumClickListener to
     * its two rows, each receiving the dialog. The single button uses DismissDialogListener.
     */
    @Override
    public final void headerimgOnClick() {
        View localDialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_personal_photo, null);
        CustomDialog localCustomDialog = new CustomDialog.Builder(this.activity).setTitle("更换头像").setPositiveButton("取消", new DismissDialogListener(this)).setView(localDialogView).setCancelable(true).create();
        localCustomDialog.show();
        RelativeLayout localRelativeLayout1 = (RelativeLayout) localDialogView.findViewById(R.id.personal_head_photo);
        RelativeLayout localRelativeLayout2 = (RelativeLayout) localDialogView.findViewById(R.id.personal_xiangce);
        localRelativeLayout1.setOnClickListener(new HeadPhotoClickListener(this, localCustomDialog));
        localRelativeLayout2.setOnClickListener(new AlbumClickListener(this, localCustomDialog));
    }


    /**
     * Reads gender, birthday and name from the user record and fills the name, sex and birthday
     * texts. A gender containing "null" becomes "1" in both the field and the user, without
     * setting sexChanged. Because gender is matched with contains, a value matching none of "1",
     * "2" or "0" leaves the sex text as it was. The head image is loaded from the saved file only
     * when the "bitmap_over" preference is set, which saveBitmap does after a successful write.
     */
    @Override
    public final void initViewData(RadianImage paramRadianImage,
                                   TextView paramTextView1, TextView paramTextView2,
                                   TextView paramTextView3) {
        this.gender = this.user.getUser_gender();
        this.birthday = this.user.getUser_birthday();
        this.userName=this.user.getUser_name();
        if (gender.contains("null")) {
            this.gender = "1";
            user.setUser_gender(gender);
        }
        // A birthday that is empty or contains "null" shows the "set birthday" prompt text
        // instead.
        if (!TextUtils.isEmpty(this.birthday)&&!this.birthday.contains("null"))
            paramTextView3.setText(this.birthday);
        else
            paramTextView3.setText(this.activity.getResources().getString(R.string.personal_birthday_set));
        if (this.gender.contains("1"))
            paramTextView2.setText(this.activity.getResources().getString(R.string.personal_boy));
        if (this.gender.contains("2"))
            paramTextView2.setText(this.activity.getResources().getString(R.string.personal_girl));
        if (this.gender.contains("0"))
            paramTextView2.setText(this.activity.getResources().getString(R.string.personal_secret));
        paramTextView1.setText(userName);

        if (SharedPreferencesUtil.getBoolean("bitmap_over", false))
            updatepersonal_headportrait(paramRadianImage);
        else
            paramRadianImage.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.def_touxiang));

    }

    /**
     * Binds the four rows, in argument order, to the head image, nickname, sex and birthday click
     * listeners.
     */
    @Override
    public final void initViewOnclick(RelativeLayout paramRelativeLayout1,
                                      RelativeLayout paramRelativeLayout2, RelativeLayout paramRelativeLayout3, RelativeLayout paramRelativeLayout4) {
        paramRelativeLayout1.setOnClickListener(new HeaderImgClickListener(this));
        paramRelativeLayout2.setOnClickListener(new NicknameClickListener(this));
        paramRelativeLayout3.setOnClickListener(new SexClickListener(this));
        paramRelativeLayout4.setOnClickListener(new BirthdayClickListener(this));
    }

    /**
     * Opens the nickname dialog prefilled with the current name, with the cursor at its end, a
     * length counter and the error state already worked out for that length. The text watcher is
     * added last, after the initial setText, so prefilling does not fire it.
     * NicknameConfirmListener and NicknameCounterWatcher receive the error and counter views.
     */
    @Override
    public final void nicknameBgOnClick() {
        View localDialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_personaldata_nickname, (ViewGroup) this.activity.findViewById(R.id.textinput));
        EditText localEditText = (EditText) localDialogView.findViewById(R.id.nickname);
        localEditText.setTextColor(IMReadApplication.darkTheme ? this.activity.getResources().getColor(R.color.font_color_dark) : this.activity.getResources().getColor(R.color.font_color));
        localEditText.setText(this.user.getUser_name());
        localEditText.setSelection(this.user.getUser_name().length());
        TextView localTextView1 = (TextView) localDialogView.findViewById(R.id.nickname_length);
        // The counter shows the current length over the 15-character limit, for example "6/15" for
        // a six-character name.
        localTextView1.setText(this.user.getUser_name().length() + "/15");
        TextView localTextView2 = (TextView) localDialogView.findViewById(R.id.nickname_error);
        showNicknameError(localTextView2, this.user.getUser_name().length());
        new CustomDialog.Builder(this.activity).setTitle("修改昵称").setView(localDialogView).setNegativeButton("取消", null).setPositiveButton("确定", new NicknameConfirmListener(this,localEditText,localTextView2)).setCancelable(false).create().show();
        localEditText.addTextChangedListener(new NicknameCounterWatcher(this, localTextView2,localTextView1));

    }


    /**
     * Sends name, gender and birthday together whenever any change flag is set, skipping empty
     * values. Closing the screen after a request is left to UserInfoSaveCallback.
     */
    @Override
    public final void postToServicerUserInfo() {
        // nothing changed: just close without a request
        if((!this.nicknameChanged)&&(!this.sexChanged)&&(!this.birthdayChanged)){
            this.view.finshActivity();

        }else {
            Map<String, String> localHashMap = new HashMap<>();
            if (!TextUtils.isEmpty(this.user.getUser_name()))
                localHashMap.put("user_name", this.user.getUser_name());
            if (!TextUtils.isEmpty(this.user.getUser_gender()))
                localHashMap.put("user_gender", this.user.getUser_gender());
            if (!TextUtils.isEmpty(this.user.getUser_birthday()))
                localHashMap.put("user_birthday", this.user.getUser_birthday().replaceAll("[/]", ""));
            HttpFactory.getInstance().post("PersonaldataToServier",info.bribelor.client.util.ApiUrls.PersonaldataToServier(), 0, localHashMap, info.bribelor.client.util.ApiUrls.getMapHeaders(null), new UserInfoSaveCallback(this));
        }
    }


    /**
     * Shows the new head image at once and starts its upload, then writes it to the head-image
     * path. Only when that write succeeds is "bitmap_over" set, which makes initViewData load the
     * file, and the source file at paramString deleted. A null bitmap does nothing.
     */
    public final void saveBitmap(Bitmap paramBitmap, String paramString) {
        if (paramBitmap != null) {
            this.view.updateHeaderimg(paramBitmap);
            Postheadportrait(paramBitmap);
            if (ImageUtils.saveBitmap(paramBitmap, BitmapUtils.HeaderimgPath(null))) {
                SharedPreferencesUtil.putBoolean("bitmap_over", true);
                ImageUtils.deleteBitmap(paramString);
            }

            if ((paramBitmap != null) && (paramBitmap.isRecycled()))
                paramBitmap.recycle();
        }
    }


    /**
     * Prefers a bitmap returned inline in the "data" extra, which matches the "return-data"
     * request in startPhotoZoom; that path passes the temp image path for deletion. With no
     * extras, it loads the bitmap from the result URI's path and passes that path instead.
     */
    @Override
    public final void saveCropAvator(Intent paramIntent) {
        Bundle localBundle = paramIntent.getExtras();
        if (localBundle != null) {
            Bitmap localBitmap = (Bitmap) localBundle.getParcelable("data");
            saveBitmap(localBitmap, ImageUtils.tempImagePath);
        } else {
            Uri localUri = paramIntent.getData();
            if (localUri != null) {
                Bitmap localBitmap = ImageUtils.getDiskBitmap(localUri.getPath());
                saveBitmap(localBitmap, localUri.getPath());
            }
        }
    }

    /**
     * Opens the sex dialog with the check image matching the user's gender selected: "1" selects
     * the first, "2" the second, and any other value the third. Row clicks only move the selection
     * among the three shared images. SexConfirmListener reads them on confirm, and cancel leaves
     * the user unchanged.
     */
    @Override
    public final void sexBgOnClick() {
        View localView = this.activity.getLayoutInflater().inflate(R.layout.dialog_personal_sex, null);
        LinearLayout localLinearLayout1 = (LinearLayout) localView.findViewById(R.id.boy_ll);
        LinearLayout localLinearLayout2 = (LinearLayout) localView.findViewById(R.id.girl_ll);
        LinearLayout localLinearLayout3 = (LinearLayout) localView.findViewById(R.id.secret_ll);
        ImageView localImageView1 = (ImageView) localView.findViewById(R.id.boy_checkbox);
        ImageView localImageView2 = (ImageView) localView.findViewById(R.id.girl_checkbox);
        ImageView localImageView3 = (ImageView) localView.findViewById(R.id.secret_checkbox);
        localImageView1.setImageDrawable(ClientUtils.getCheckBoxDrawable(this.activity));
        localImageView2.setImageDrawable(ClientUtils.getCheckBoxDrawable(this.activity));
        localImageView3.setImageDrawable(ClientUtils.getCheckBoxDrawable(this.activity));
        String str = this.user.getUser_gender();
        if (str.equals("1"))
            localImageView1.setSelected(true);
        else if (str.equals("2"))
            localImageView2.setSelected(true);
        else
            localImageView3.setSelected(true);
        localLinearLayout1.setOnClickListener(new BoySelectClickListener(this, localImageView1, localImageView2, localImageView3));
        localLinearLayout2.setOnClickListener(new GirlSelectClickListener(this, localImageView1, localImageView2, localImageView3));
        localLinearLayout3.setOnClickListener(new SecretSelectClickListener(this, localImageView1, localImageView2, localImageView3));
        new CustomDialog.Builder(this.activity).setTitle("选择性别").setView(localView).setPositiveButton("确定", new SexConfirmListener(this, localImageView1, localImageView2, localImageView3)).setNegativeButton("取消", null).setCancelable(false).create().show();
    }


    /**
     * Builds either a crop intent or a content-picking intent, chosen by paramBoolean, for
     * paramUri resolved to a file path. It asks for a JPEG crop of paramInt1 by paramInt2 pixels,
     * returned both inline and as a file. The result comes back to the activity under request code
     * paramInt3.
     */
    @Override
    public final void startPhotoZoom(Uri paramUri, int paramInt1,
                                     int paramInt2, int paramInt3, boolean paramBoolean) {
        Intent localObject = null;
        if (paramBoolean)
            localObject = new Intent("com.android.camera.action.CROP");
        else {
            localObject = new Intent("android.intent.action.GET_CONTENT", null);
        }
        // The crop reads this file URI and writes its result to the temp image path.
        Uri Fileuri = Uri.parse("file://"
                + ImageUtils.getPath(this.activity, paramUri));
        localObject.setDataAndType(Fileuri, "image/*");
        localObject.putExtra("crop", "true");
        // Equal aspectX and aspectY values fix a square crop box; outputX and outputY set the
        // pixel size of the result.
        localObject.putExtra("aspectX", 1);
        localObject.putExtra("aspectY", 1);
        localObject.putExtra("outputX", paramInt1);
        localObject.putExtra("outputY", paramInt2);
        localObject.putExtra("scale", true);
        localObject.putExtra("output", Uri.parse("file://" + ImageUtils.tempImagePath));
        localObject.putExtra("return-data", true);
        localObject.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        localObject.putExtra("noFaceDetection", true);

        this.activity.startActivityForResult((Intent) localObject, paramInt3);
    }


    /**
     * Loads the saved head image from disk and shows it. When the file cannot be read, the image
     * view keeps whatever it already showed.
     */
    public final void updatepersonal_headportrait(RadianImage paramRadianImage) {
        Bitmap localBitmap = ImageUtils.getDiskBitmap(BitmapUtils.HeaderimgPath(null));
        if (localBitmap != null)
            paramRadianImage.setImageBitmap(localBitmap);
        if ((localBitmap != null) && (localBitmap.isRecycled()))
            localBitmap.recycle();
    }
}
