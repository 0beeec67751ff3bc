/*
 * Sign-in contract: fetch the center's data and perform a sign-in.
 */
package info.bribelor.client.personaldata.presenter;

public interface SigninPresenter {
	void getCenterData();

	void toSignin();

}
