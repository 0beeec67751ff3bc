package info.bribelor.client.cmpay.view;

/**
 * The China Mobile login screen: the SMS registration hints.
 */
public interface CMLoginView extends LoginView {
    void IsToast();

    void IsSPType();
}
