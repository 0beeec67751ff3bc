/*
 * Worker-thread submit for toBundPhone: stores the phone and code in the shared bindPayEntity,
 * sends it with confirmBindPay and passes the reply text to doresultcode.
 */
package info.bribelor.client.cmpay.bind;

final class SubmitBindRunnable implements Runnable {
    final String phone;
    final String vcode;
    final CmPayBindPresenter presenter;

    SubmitBindRunnable(CmPayBindPresenter presenter, String vcode, String phone) {
        this.presenter=presenter;
        this.vcode=vcode;
        this.phone=phone;
    }

    @Override
    public void run() {
        presenter.bindPayEntity.setVcode(vcode);
        presenter.bindPayEntity.setPhone(phone);
        String result = presenter.contentRequest.confirmBindPay(presenter.bindPayEntity);
        presenter.doresultcode(result);
    }
}
