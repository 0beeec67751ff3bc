/*
 * Opens the image-code dialog from a picture already saved at the given path; a non-empty path
 * makes toVcode decode that file.
 */
package info.bribelor.client.cmpay.bind;

final class ShowVcodeImageRunnable implements Runnable {
    final String vcodeImgPath;
    final CmPayBindPresenter presenter;

    ShowVcodeImageRunnable(CmPayBindPresenter presenter, String vcodeImgPath) {
        this.presenter=presenter;
        this.vcodeImgPath=vcodeImgPath;
    }

    @Override
    public void run() {
        presenter.toVcode(null, vcodeImgPath);
    }
}
