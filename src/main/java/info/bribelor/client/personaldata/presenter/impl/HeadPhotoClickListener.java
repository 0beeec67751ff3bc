package info.bribelor.client.personaldata.presenter.impl;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.ImageUtils;

import info.bribelor.client.widget.dialog.CustomDialog;

import java.io.File;

/**
 * "拍照" row of the avatar dialog: closes the dialog and takes a photo into the temp image file;
 * the screen gets it back under request code 160 and crops it.
 */
final class HeadPhotoClickListener extends EffectiveClickListener {
    final PersonalDataPresenter presenter;
    final CustomDialog dialog;

    HeadPhotoClickListener(PersonalDataPresenter presenter, CustomDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClickEffective(View view) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageUtils.tempImagePath)));
        presenter.activity.startActivityForResult(intent, 160);
    }
}
