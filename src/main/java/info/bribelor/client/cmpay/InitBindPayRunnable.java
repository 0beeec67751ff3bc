package info.bribelor.client.cmpay;

final class InitBindPayRunnable implements Runnable {
	final CMTelUnwrapActivty activity;

	InitBindPayRunnable(CMTelUnwrapActivty activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// sourceId is read when run, so the latest value is used.
		activity.contentRequest.initBindPay(activity.sourceId);
	}
}
