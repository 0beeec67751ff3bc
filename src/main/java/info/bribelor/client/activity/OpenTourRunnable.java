/*
 * Runnable that the splash screen posts when the product tour is due; it starts
 * ProductTourActivity and then finishes the splash activity.
 */
package info.bribelor.client.activity;

import android.content.Intent;

import info.bribelor.client.other.splash.ProductTourActivity;

final class OpenTourRunnable implements Runnable {

    final SplashActivity activity;

    OpenTourRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, ProductTourActivity.class));
        activity.finshActivity();
    }
}
