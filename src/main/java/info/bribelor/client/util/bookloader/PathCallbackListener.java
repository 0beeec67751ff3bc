/*
 * Receives a path; CoverLoadHandler calls it with the text of each message's obj.
 */
package info.bribelor.client.util.bookloader;

public interface PathCallbackListener {
    public abstract void callBack(String path);

}
