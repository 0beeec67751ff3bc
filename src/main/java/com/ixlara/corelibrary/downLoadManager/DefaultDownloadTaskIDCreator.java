package com.ixlara.corelibrary.downLoadManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Gives a download task the MD5 hex of its URL as id, so the same URL is one task.
 */
public class DefaultDownloadTaskIDCreator {

    public String createId(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
