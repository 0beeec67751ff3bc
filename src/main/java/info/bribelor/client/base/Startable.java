/*
 * Anything that can be started through a single argument-free start call.
 */
package info.bribelor.client.base;

public abstract interface Startable {
	
	public abstract void start() ;
}
