/*
 * Receives the font size step the user picks on the popup's seek bar.
 */
package info.bribelor.client.sparkarticle;

public interface FontSizeListener {

    void onSeekBarChange(int progress);
}
