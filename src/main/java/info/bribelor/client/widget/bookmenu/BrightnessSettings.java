/*
 * Mutable holder for a brightness value and a flag for following the system brightness; the
 * setters do no checks, so any int is kept as given.
 */
package info.bribelor.client.widget.bookmenu;

public final class BrightnessSettings {

	private int bright;
	private boolean followSystem;

	public final int getBright() {
		return this.bright;
	}

	public final boolean isFollow_system() {
		return this.followSystem;
	}

	public final void setBright(final int bright) {
		this.bright = bright;
	}

	public final void setFollow_system(final boolean followSystem) {
		this.followSystem = followSystem;
	}
	
}
