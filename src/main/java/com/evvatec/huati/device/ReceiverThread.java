/*
 * Thread that keeps calling its SocketClient's pollInput, checking for interruption before each
 * call.
 */
package com.evvatec.huati.device;

class ReceiverThread extends Thread {
	final SocketClient owner;

	ReceiverThread(SocketClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true) {
			if (!isInterrupted()) {
				owner.pollInput();
			} else {
				return;
			}
		}
	}
}
