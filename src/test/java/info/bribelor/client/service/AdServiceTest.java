package info.bribelor.client.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import info.bribelor.client.AppProcess;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.PollingADEntity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.UserSessionHelper;

import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The ad service polls postion/content and announces a new ad with adsPushAction. */
@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
    private static final String AD = "{\"code\":200,\"style\":3,\"content\":[{\"relation_id\":\"%s\",\"name\":\"%s\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;
    private ServiceController<AdService> controller;

    @Before
    public void serve() throws Exception {
        server = new StoreServer().start();
        controller = Robolectric.buildService(AdService.class).create().startCommand(0, 1);
        // the tests run the ticks themselves: the service's own first tick (10 s on) would add a poll
        ((Timer) ReflectionHelpers.getField(controller.get(), "timer")).cancel();
    }

    @After
    public void stop() throws Exception {
        controller.destroy();
        UserSessionHelper.guidingShown = false;
        server.stop();
    }

    /** One tick of the service's timer; returns how many ad broadcasts were sent so far. */
    private int poll(String relationId, String name) throws Exception {
        server.requests.clear();
        server.answer("postion/content", String.format(AD, relationId, name));
        new AdPollingTask(controller.get()).run();
        StoreServer.until(() -> server.request("postion/content") != null);
        // and the answer's turn on the main thread
        AppProcess.awaitBackgroundWork();
        shadowOf(Looper.getMainLooper()).idle();
        int ads = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppConstants.adsPushAction.equals(sent.getAction())) ads++;
        }
        return ads;
    }

    @Test
    public void aNewAdIsStoredAndAnnouncedOnce() throws Exception {
        assertEquals(1, poll("7", "A"));
        assertEquals("A", PollingADEntity.getLocal().getName());
        assertEquals(3, PollingADEntity.getLocal().getStyle());
        // the same ad on the same day is not announced again
        assertEquals(1, poll("7", "A"));
        // a changed ad with relation id "0" is neither stored nor announced
        assertEquals(1, poll("0", "Z"));
        assertEquals(2, poll("8", "B"));
        assertEquals("B", PollingADEntity.getLocal().getName());
    }

    @Test
    public void whileTheGuideShowsNoAdIsAsked() {
        UserSessionHelper.guidingShown = true;
        new AdPollingTask(controller.get()).run();
        assertEquals(0, server.requests.size());
    }

    @Test
    public void theMainScreenStartsTheService() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !AdService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(AdService.class.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
