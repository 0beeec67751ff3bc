package info.bribelor.client;

/**
 * The real application for tests. Robolectric calls onTerminate after every test, and BaseApplication's
 * ends the process with System.exit, which would end the test JVM; everything else is IMReadApplication's own.
 */
public class ReaderTestApplication extends IMReadApplication {

    @Override
    public void onTerminate() {
    }
}
