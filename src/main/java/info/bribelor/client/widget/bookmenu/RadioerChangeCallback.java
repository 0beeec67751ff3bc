/*
 * Package-private callback that reports the nickname of the newly chosen speaker.
 */
package info.bribelor.client.widget.bookmenu;

interface RadioerChangeCallback {
    void changeRadioer(String nickname);
}
