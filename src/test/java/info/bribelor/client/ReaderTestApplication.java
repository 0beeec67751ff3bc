package info.bribelor.client;

/**
 * The real application for tests. Robolectric calls onTerminate after every test, and BaseApplication's
 * ends the process with System.exit, which would end the test JVM; everything else is IMReadApplication's own.
 * Each test is one run of the app's process (see AppProcess): it starts from the static state of a new
 * process, its start-up requests are answered before the test goes on, and it ends once the work it left
 * running in the background is done.
 */
public class ReaderTestApplication extends IMReadApplication {

    public ReaderTestApplication() {
        AppProcess.begin();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppProcess.awaitBackgroundWork();
    }

    @Override
    public void onTerminate() {
        AppProcess.end();
    }
}
