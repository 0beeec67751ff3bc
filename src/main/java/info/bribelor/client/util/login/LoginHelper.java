package info.bribelor.client.util.login;

/**
 * Type of the login screen's third-party sign-in helper field; the screen keeps it unset.
 */
public class LoginHelper {
}
