package info.bribelor.client.cmpay.content;

/**
 * Receives the answers of ContentRequest. It is called on the thread that ran the request, so
 * implementations hand the result to their own Handler.
 */
public interface ContentCallback {
    /**
     * @param type   what the answer was: 10/12 logged in, 11 login failed, 13 wrong account or
     *               password, 14 paid and 15 not paid (both a PayResult), 20 registered, 21 registration
     *               refused, 22 captcha image (Base64), 23 no captcha, 55 binding code refused
     * @param result the message or object of that answer
     */
    void onContentRequestFinished(int type, Object result);
}
