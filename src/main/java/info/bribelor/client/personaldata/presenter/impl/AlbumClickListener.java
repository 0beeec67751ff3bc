package info.bribelor.client.personaldata.presenter.impl;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.widget.dialog.CustomDialog;

/**
 * "相册" row of the avatar dialog: closes the dialog and picks a picture from the album; the
 * screen gets it back under request code 161 and crops it.
 */
final class AlbumClickListener extends EffectiveClickListener {
    final PersonalDataPresenter presenter;
    final CustomDialog dialog;

    AlbumClickListener(PersonalDataPresenter presenter, CustomDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClickEffective(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        presenter.activity.startActivityForResult(intent, 161);
    }
}
