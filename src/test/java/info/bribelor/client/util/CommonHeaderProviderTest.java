/*
 * Checks the shared request headers from CommonHeaderProvider and ApiUrls.getMapHeaders, first
 * with IMReadApplication.userModel null and then with a user holding a token. The user is cleared
 * after each test so it cannot carry over.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import info.bribelor.client.IMReadApplication;
import info.bribelor.client.bean.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The headers every request carries, signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class CommonHeaderProviderTest {

    @After
    public void signOut() {
        IMReadApplication.userModel = null;
    }

    @Test
    public void signedOutRequestsCarryAnEmptyToken() {
        Map<String, String> headers = new CommonHeaderProvider().getHeader();
        // With no user, the token header is present and empty rather than missing. Only the
        // presence of devicetoken, version and channel is checked.
        assertEquals("", headers.get("token"));
        assertTrue(headers.containsKey("devicetoken"));
        assertTrue(headers.containsKey("version"));
        assertTrue(headers.containsKey("channel"));
    }

    @Test
    public void signedInRequestsCarryTheUsersTokenBesideTheGivenHeaders() {
        UserModel user = new UserModel();
        user.setToken("t-1");
        IMReadApplication.userModel = user;
        Map<String, String> given = new HashMap<String, String>();
        given.put("Referer", "x");

        // The Referer from the given map is kept alongside the token taken from the signed-in
        // user.
        Map<String, String> headers = ApiUrls.getMapHeaders(given);

        assertEquals("t-1", headers.get("token"));
        assertEquals("x", headers.get("Referer"));
    }
}
