/*
 * Base channel whose send methods all return null and whose close does nothing; subclasses
 * override them, each synchronized on the instance.
 */
package com.evvatec.huati.device;

import com.evvatec.huati.entity.Messages;

public class MessageChannel {
	
	public synchronized Object[] sendMessage(Messages message,boolean needReturn) throws Exception {
		return null;
	}
	
	public synchronized void close() throws Exception {
		
	}
	
	public synchronized Object[] sendBlocking(Messages message,boolean needReturn) throws Exception {
	
		
		return null;
		
	}
	
	public synchronized Object[] sendText(String command) throws Exception {
		
		return null;
	}
	
}
