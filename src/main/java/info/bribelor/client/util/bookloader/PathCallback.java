/*
 * Single callback that hands a file path string back to its caller.
 */
package info.bribelor.client.util.bookloader;

public interface PathCallback {
    public void callBack(String path);
}
