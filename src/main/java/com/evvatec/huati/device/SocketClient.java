/*
 * Keeps a TCP connection to a host and port held in static fields. Its own thread sends queued
 * messages, and a ReceiverThread passes received text to a listener. startReceiver must run before
 * enqueue or run, because it creates the queue; it also starts the ReceiverThread. run opens the
 * socket and then, once a second, writes the head of the queue. pollInput does nothing until run
 * has opened the socket, so the receiver loop spins until then.
 */
package com.evvatec.huati.device;

import com.evvatec.huati.callback.MessageListener;
import com.evvatec.huati.entity.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

public class SocketClient extends Thread {
	private static SocketClient instance = null;
	private Thread receiverThread = null;
	/**
	 * Set when the socket opens and after each write; read only through its getter.
	 */
	private long lastActiveTime;
	// 超时时间为10秒钟
	public static final long connectTimeout = 10 * 1000L;
	public static final long sleepInterval = 1000L;
	/**
	 * Static, so the socket is shared by every SocketClient, while the streams belong to each
	 * instance.
	 */
	private static Socket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private static String host;
	private static int port;
	/**
	 * Null until startReceiver runs; volatile so the sending thread sees the list created there.
	 */
	private volatile List<Messages> messageQueue = null;
	private MessageListener listener;
	private Messages currentMessage; 
	private int retryCount = 1;

	/**
	 * Overwrites host and port on every call, even when the instance already exists, so later
	 * connections in run use the latest values.
	 */
	public static synchronized SocketClient getInstance(String host, int port) {
		SocketClient.host = host;
		SocketClient.port = port;
		if (instance == null) {
			instance = new SocketClient();
		}
		return instance;
	}

	/**
	 * Each call replaces the queue, dropping anything queued before, and starts another receiver
	 * thread.
	 */
	public void startReceiver() {
		messageQueue = new LinkedList<Messages>();
		receiverThread = new ReceiverThread(this);
		receiverThread.start();
	}

	/**
	 * Busy-waits on available() until bytes are buffered, reads them in one call and decodes them
	 * as UTF-8. Message boundaries are not tracked, so one string may hold part of a message or
	 * several messages. Returns null on IOException.
	 */
	private String readMessage(InputStream is) {
		int length = 0;
		String cmd = "";
		try {
			while (true) {
				length = is.available();
				if (length!=0) {
					break;
				}else{
					continue;
				}
			}
			byte [] buffer = new byte[length];
			is.read(buffer);
			cmd = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			cmd = null;
		}
		return cmd;
	}

	/**
	 * The listener can receive null when readMessage failed.
	 */
	final void pollInput() {
		if (socket != null && socket.isConnected() && !socket.isInputShutdown()
				&& inputStream != null) {
			String message = readMessage(inputStream);
			if (null!=listener) {
				listener.onMessage(message);
			}
		}
	}

	/**
	 * Puts the message at the head so it is sent before the others. The cast depends on the
	 * LinkedList created by startReceiver.
	 */
	public synchronized void enqueueFirst(Messages message) {
		((LinkedList<Messages>) messageQueue).addFirst(message);
	}

	public boolean isConnected() {
		if (socket != null) {
			return socket.isConnected();
		}
		return false;
	}

	public synchronized void enqueue(Messages message) {
		messageQueue.add(message);
	}

	private synchronized boolean isQueueEmpty() {
		return messageQueue.isEmpty();
	}

	/**
	 * Any IOException, UnknownHostException or interrupt ends the thread after closing the output
	 * stream; the socket and the receiver thread are left as they are.
	 */
	@Override
	public void run() {
		try {
			socket = new Socket(host, port);
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			lastActiveTime = System.currentTimeMillis();
			while (true) {
				sleep(1000);
				if (!socket.isConnected()) {
					if (!socket.isClosed()) {
						socket.close();
					}
					socket = new Socket(host, port);
					continue;
				}
				if (!socket.isInputShutdown() && !isQueueEmpty()) {
					if (outputStream != null) {
						Messages next;
						synchronized (this) {
							// The head is removed under the same lock that enqueue and
							// enqueueFirst use. The write happens outside the lock, so producers
							// are not blocked during IO.
							next = messageQueue.remove(0);
						}
						outputStream.write(next.getBytes());
						lastActiveTime = System.currentTimeMillis();
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * When the object is collected, this interrupts the receiver thread and closes the shared
	 * socket if it is still open.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (receiverThread != null && !receiverThread.isInterrupted()) {
			receiverThread.interrupt();
			receiverThread = null;
		}
		if (socket != null && !socket.isClosed()) {
			socket.close();
		}
	}

	public Thread getReceiverThread() {
		return receiverThread;
	}

	public void setReceiverThread(Thread receiverThread) {
		this.receiverThread = receiverThread;
	}

	public long getLastActiveTime() {
		return lastActiveTime;
	}

	public void setLastActiveTime(long lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}

	public Socket getSocket() {
		return socket;
	}

	/**
	 * Although these are instance methods, the socket, host and port setters write static fields
	 * shared by every SocketClient.
	 */
	public void setSocket(Socket socket) {
		SocketClient.socket = socket;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		SocketClient.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		SocketClient.port = port;
	}

	public List<Messages> getMessageQueue() {
		return messageQueue;
	}

	public void setMessageQueue(List<Messages> messageQueue) {
		this.messageQueue = messageQueue;
	}

	public MessageListener getListener() {
		return listener;
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	public static long getConnecttimeout() {
		return connectTimeout;
	}

	public static long getSleepinterval() {
		return sleepInterval;
	}

	public Messages getCurrentMessage() {
		return currentMessage;
	}

	public void setCurrentMessage(Messages currentMessage) {
		this.currentMessage = currentMessage;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

}
