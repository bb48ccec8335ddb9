/*
 * A single-method callback that receives each text message as a String.
 */
package com.evvatec.huati.callback;

/**
 * Receives each message that SocketClient reads from its socket.
 */
public interface MessageListener {
	public void onMessage(String message);
}
