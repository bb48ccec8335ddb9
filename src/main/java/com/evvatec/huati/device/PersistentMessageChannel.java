/*
 * Holds one lazily connected TCP socket to the server, logs in as it connects, and exchanges
 * framed binary messages over it. getInstance picks the host, connect opens the socket and calls
 * login, and login sends through sendMessage and sendAndRead; all are synchronized on the same
 * object, so these nested calls reenter one lock. Every send stamps the message with the shared
 * seqno counter. A reply is an 8-byte head whose bytes 6 and 7 give the length, followed by the
 * rest of the frame. sendMessage and sendBlocking turn most failures into {false, null} after
 * closing or reconnecting.
 */
package com.evvatec.huati.device;

import android.annotation.SuppressLint;
import android.net.ParseException;

import com.google.gson.GsonBuilder;
import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.entity.LoginInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

public class PersistentMessageChannel extends MessageChannel {

	private Socket socket = null;
	private String host = null;
	/**
	 * Hash of the socket made by the last connect; close shuts the socket only while it still
	 * matches.
	 */
	private long socketHash = 0;
	private InputStream inputStream;
	private OutputStream outputStream;
	/**
	 * Next sequence number, starting at 1; each send copies it into the message and increments it
	 * only after the write and flush succeed.
	 */
	private int seqno = 1;
	private static PersistentMessageChannel instance = null;
	/**
	 * Counts non-socket failures in sendBlocking; the third one closes the channel and resets it
	 * to 0.
	 */
	private int errorCount = 0;
	/**
	 * 300,000 ms (5 minutes) read timeout for slow replies; the normal timeout is 3000 ms.
	 */
	private final int longTimeout = 1000 * 60 * 5;

	private PersistentMessageChannel() {
	}

	/**
	 * Creates and connects the instance on the first call. If connecting or logging in throws,
	 * instance is set back to null and null is returned, so callers must check for null, and the
	 * next call tries again.
	 */
	public static synchronized PersistentMessageChannel getInstance() {
		String serverHost;
		try {
			if (instance == null) {
				instance = new PersistentMessageChannel();
				// The fallback address passed to cloudHost is used only when both
				// CrashHandler.serverAddress and resolveServerHost() are empty; in every other
				// case serverAddress is used as it stands.
				if (ObjectUtil.isEmpty(CrashHandler.serverAddress) &&ObjectUtil.isEmpty(HuatiUtils.resolveServerHost())) {
					serverHost = HuatiUtils.cloudHost("203.0.113.10");
				} else {
					serverHost = CrashHandler.serverAddress;
				}
				instance.connect(serverHost, CrashHandler.SERVER_PORT);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			System.out.println("发送了登录的命令失败,错误是:"+e1.getMessage());
			instance = null;
		}
		return instance;
	}

	/**
	 * Drops the reference without closing the socket; the next getInstance builds and connects a
	 * new channel.
	 */
	public static void resetInstance() {
		instance = null;
	}

	/**
	 * Opens a new socket only when there is none, it is closed, or it never connected; otherwise
	 * it just records host. It returns the static instance, not this.
	 */
	private synchronized PersistentMessageChannel connect(String host, int port)
			throws Exception {
		this.host = host;
		if (socket == null || socket.isClosed() || !socket.isConnected()) {
			socket = new Socket();
			socketHash = socket.hashCode();
			// This 3-second read timeout is the default that sendAndReadLong and sendBlocking
			// restore after their long waits.
			socket.setSoTimeout(3000);
			SocketAddress socketAddress = new InetSocketAddress(host, port);
			socket.connect(socketAddress);
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			// Login runs on the new streams before connect returns, so an exception from it fails
			// connect.
			login();
		}
		return instance;
	}

	/**
	 * 
	 * @param message
	 *            需要发送的消息
	 * @param needReturn
	 *            是否需要返回结果
	 * @param parseReply
	 *            是否交由默认的方式来进行接收
	 * @return 如果不交由默认方式接收就返回收到的原始字节,否则返回解析后的消息
	 * @throws IOException
	 * @throws ParseException
	 */
	public synchronized Object[] sendAndRead(Messages message,
			boolean needReturn, boolean parseReply) throws IOException,
			ParseException {
		// The number is set before getBytes builds the frame, so it is part of the bytes sent.
		message.seqno = seqno;
		outputStream.write(message.getBytes());
		outputStream.flush();
		seqno++;
		if (needReturn) {
			byte[] headBytes = new byte[8];
			
			if (HuatiUtils.debugLog ) {
				System.out.println("readWithBlock0"+"等待接收数据,"
						+"---destinationId--:" + message.destinationId);	
			}
		
			// readFully blocks until all 8 head bytes arrive, and throws EOFException if the
			// stream ends first or SocketTimeoutException after the read timeout.
			new DataInputStream(inputStream).readFully(headBytes);
			if (HuatiUtils.debugLog) {
				System.out.println("接收到了数据:" + headBytes[0]);
			}
			byte[] totalLenthByte = new byte[] { headBytes[6], headBytes[7] };
			// The two length bytes count beyond a 33-byte base. For example, a value of 10 gives a
			// 43-byte frame; 8 bytes are already read, so 35 remain to fetch.
			int totalLenth = PreferenceUtil.byteArrayToInt(totalLenthByte) + 33;
			byte[] totalBytes = new byte[totalLenth];
			for (int i = 0; i < headBytes.length; i++) {
				totalBytes[i] = headBytes[i];
			}
			int index = headBytes.length;
			int readBytes = 1024;
			// Reads the rest in chunks of at most 1024 bytes and never asks past the end of the
			// frame. A read that returns -1 raises EOFException on the next pass of the loop.
			while (index != totalLenth) {
				if (readBytes == -1) {
					throw new EOFException();
				}
				byte[] buffer = new byte[1024];
				readBytes = inputStream.read(buffer, 0,
						Math.min(buffer.length, totalLenth - index));
				for (int i = 0; i < readBytes; i++) {
					totalBytes[i + index] = buffer[i];
				}
				index += readBytes;
			}
			// Only 0x80, 0x81 or 0x82 in byte 12 counts as success.
			boolean status = isStatusCode(totalBytes[12]);
			if (!parseReply) {
				// Raw mode returns the whole frame, head included, together with the status.
				return new Object[] {status, totalBytes};
			}
			Messages replyMessgage = null;
			// index now equals the frame length. Only frames longer than 37 bytes carry a payload;
			// a shorter frame gives a null message next to its status.
			if (index != -1 && index > 37) {
				int end = index;
				byte[] readBuffer = new byte[end];
				for (int i = 0; i < end; i++) {
					readBuffer[i] = totalBytes[i];
				}
				// The payload is everything from offset 37 to the end, so a 50-byte frame gives 13
				// payload bytes.
				byte[] dataBytes = new byte[end - 37];
				for (int i = 37, j = 0; i < end; i++) {
					dataBytes[j] = totalBytes[i];
					j++;
				}
				byte[] messageBytes = dataBytes;
				TLVInfo replyTLVInfo = new TLVInfo();
				replyMessgage = new Messages();
				// Byte 33 equal to '@' marks a UTF-8 JSON payload, which goes into info.json; any
				// other value keeps the raw bytes in info.backby.
				if (totalBytes[33] == '@') {
					replyTLVInfo.json = new String(messageBytes, "utf-8");
					replyMessgage.info =  replyTLVInfo;
				}else{
					//文件保存操作
					replyTLVInfo.backby = messageBytes;
					replyMessgage.info =  replyTLVInfo;
				}
			}
			return new Object[] {status, replyMessgage};
		}
		// When needReturn is false, nothing is read from the socket.
		return new Object[] { false, null };
	}

	/**
	 * Sends one message and, when needReturn is set, reads two reply frames under the 5-minute
	 * timeout. The first frame is parsed, and the second gives the status and, when it has a
	 * payload, the message. A failure during the write propagates; any exception after it is
	 * printed and gives {false, null}. The finally block restores the 3-second timeout on every
	 * path that enters the try.
	 */
	public synchronized Object[] sendAndReadLong(Messages message,
			boolean needReturn) throws IOException, ParseException {
		socket.setSoTimeout(longTimeout);
		message.seqno = seqno;
		outputStream.write(message.getBytes());
		outputStream.flush();
		seqno++;
		Messages replyMessgage = null;
		byte[] headBytes;
		try {
			if (!needReturn) {
				return new Object[] {false, null};
			}
			// 第一个回复只解析,状态以第二个回复为准
			headBytes = new byte[8];
			new DataInputStream(inputStream).readFully(headBytes);
			// A zero first head byte ends the call with {false, null}, and the rest of that frame
			// is not read.
			if (headBytes[0] == 0) {
				return new Object[] {false, null};
			}
			byte[] firstLenthByte = new byte[] { headBytes[6], headBytes[7] };
			int firstLenth = PreferenceUtil.byteArrayToInt(firstLenthByte) + 33;
			byte[] firstBytes = new byte[firstLenth];
			for (int i = 0; i < headBytes.length; i++) {
				firstBytes[i] = headBytes[i];
			}
			int firstIndex = headBytes.length;
			int firstReadBytes = 1024;
			while (firstIndex != firstLenth) {
				if (firstReadBytes == -1) {
					throw new EOFException();
				}
				byte[] buffer = new byte[1024];
				firstReadBytes = inputStream.read(buffer, 0,
						Math.min(buffer.length, firstLenth - firstIndex));
				for (int i = 0; i < firstReadBytes; i++) {
					firstBytes[i + firstIndex] = buffer[i];
				}
				firstIndex += firstReadBytes;
			}
			isStatusCode(firstBytes[12]);
			if (firstIndex != -1 && firstIndex > 37) {
				int end = firstIndex;
				byte[] readBuffer = new byte[end];
				for (int i = 0; i < end; i++) {
					readBuffer[i] = firstBytes[i];
				}
				byte[] dataBytes = new byte[end - 37];
				for (int i = 37, j = 0; i < end; i++) {
					dataBytes[j] = firstBytes[i];
					j++;
				}
				byte[] messageBytes = dataBytes;
				TLVInfo replyTLVInfo = new TLVInfo();
				replyMessgage = new Messages();
				if (firstBytes[33] == '@') {
					replyTLVInfo.json = new String(messageBytes, "utf-8");
					replyMessgage.info =  replyTLVInfo;
				}else{
					//文件保存操作
					replyTLVInfo.backby = messageBytes;
					replyMessgage.info =  replyTLVInfo;
				}
			}
			headBytes = new byte[8];
			new DataInputStream(inputStream).readFully(headBytes);
			// The same zero-byte check applies to the second frame's head.
			if (headBytes[0] == 0) {
				return new Object[] {false, null};
			}
			byte[] totalLenthByte = new byte[] { headBytes[6], headBytes[7] };
			int totalLenth = PreferenceUtil.byteArrayToInt(totalLenthByte) + 33;
			byte[] totalBytes = new byte[totalLenth];
			for (int i = 0; i < headBytes.length; i++) {
				totalBytes[i] = headBytes[i];
			}
			int index = headBytes.length;
			int readBytes = 1024;
			while (index != totalLenth) {
				if (readBytes == -1) {
					throw new EOFException();
				}
				byte[] buffer = new byte[1024];
				readBytes = inputStream.read(buffer, 0,
						Math.min(buffer.length, totalLenth - index));
				for (int i = 0; i < readBytes; i++) {
					totalBytes[i + index] = buffer[i];
				}
				index += readBytes;
			}
			boolean status = isStatusCode(totalBytes[12]);
			Messages replyMessgageToReturn = null;
			if (index != -1 && index > 37) {
				int end = index;
				byte[] readBuffer = new byte[end];
				for (int i = 0; i < end; i++) {
					readBuffer[i] = totalBytes[i];
				}
				byte[] dataBytes = new byte[end - 37];
				for (int i = 37, j = 0; i < end; i++) {
					dataBytes[j] = totalBytes[i];
					j++;
				}
				byte[] messageBytes = dataBytes;
				TLVInfo replyTLVInfo = new TLVInfo();
				replyMessgageToReturn = new Messages();
				if (totalBytes[33] == '@') {
					replyTLVInfo.json = new String(messageBytes, "utf-8");
					replyMessgageToReturn.info =  replyTLVInfo;
				}else{
					//文件保存操作
					replyTLVInfo.backby = messageBytes;
					replyMessgageToReturn.info =  replyTLVInfo;
				}
				// If the second frame has 37 bytes or fewer, the message parsed from the first
				// frame is returned with the second frame's status.
				replyMessgage = replyMessgageToReturn;
			}
			return new Object[] {status, replyMessgage};
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			socket.setSoTimeout(3000);
		}
		return new Object[] { false, null };
	}

	@SuppressLint("DefaultLocale")
	private synchronized boolean isStatusCode(byte code) {
		String binaryString = String.format("%02X", code);
		binaryString = binaryString.toLowerCase();
		int binaryInt = Integer.parseInt(binaryString, 16);
		return binaryInt == 0x80 || binaryInt == 0x81 || binaryInt == 0x82;
	}

	/**
	 * Delegates to sendAndRead with parsing on. On any failure it closes the streams and the
	 * socket, then connects to the stored host again; because the socket is now closed, connect
	 * opens a new one and logs in again. An IOException from this is ignored, and the caller gets
	 * {false, null}.
	 */
	@Override
	public synchronized Object[] sendMessage(Messages message, boolean needReturn)
			throws Exception {
		try {
			System.out.println("当前的msgSocket:是否为空:::"+ObjectUtil.isEmpty(PersistentMessageChannel.instance)+"---当前线程名"+Thread.currentThread().getName());
			return sendAndRead(message, needReturn, true);
		} catch (Exception e) {
			try {
				System.out.println("发送报错，下面关闭socket.:"
						+ (!ObjectUtil.isEmpty(e.getMessage()) ? "" + e.getMessage() : "" + e)
						+ "--destinationId:"
						+ message.destinationId);
				close();
				connect(host, CrashHandler.SERVER_PORT);
			} catch (IOException e1) {
			}
			return new Object[] { false, null };
		}
	}

	/**
	 * Sends under the 5-minute timeout and restores 3 seconds in finally. A SocketException
	 * closes, reconnects at once and clears errorCount. Any other failure closes only on every
	 * third such failure. Both failure paths return {false, null}.
	 */
	@Override
	public synchronized Object[] sendBlocking(Messages message,
			boolean needReturn) throws Exception {
		try {
			
			socket.setSoTimeout(longTimeout);
			return sendAndRead(message, needReturn, true);
		} catch (SocketException e) {
			close();
			connect(host, CrashHandler.SERVER_PORT);
			errorCount = 0;
		} catch (Exception e) {
			try {
				errorCount++;
				if (errorCount == 3) {
					close();
					errorCount = 0;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} finally {
			socket.setSoTimeout(3000);
		}
		return new Object[] { false, null };
	}

	/**
	 * Closes both streams, then closes the socket only if it is still the one the last connect
	 * made, judged by socketHash. The fields stay set, so connect uses socket.isClosed() to decide
	 * whether to open a new socket.
	 */
	@Override
	public synchronized void close() throws Exception {
		super.close();
		if (inputStream != null) {
			inputStream.close();
		}
		if (outputStream != null) {
			outputStream.close();
		}
		if (socket != null && (socketHash == socket.hashCode())) {
			socket.close();
			System.out.println("确定关了socket-----------------------------------");
		}
	}

	/**
	 * Builds a login request from the stored phone and password. If either is empty, it uses
	 * HuatiUtils.currentPhone and currentPassword instead, and it returns without sending when all
	 * four values are empty. The request is sent through sendMessage with a reply expected, and
	 * the reply is used only for debug logging.
	 */
	private synchronized void login() throws Exception {
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.username = SettingsHelper.getPhone( BaseActivity.appContext);
		loginInfo.password = SettingsHelper.getPassword( BaseActivity.appContext);
		if (ObjectUtil.isEmpty(loginInfo.username)
				&& ObjectUtil.isEmpty( loginInfo.password)
				&& ObjectUtil.isEmpty(HuatiUtils.currentPhone)
				&& ObjectUtil.isEmpty(HuatiUtils.currentPassword)) {
			return;
		}
		if (ObjectUtil.isEmpty(loginInfo.username)
				|| ObjectUtil.isEmpty( loginInfo.password)) {
			loginInfo.username = "" + HuatiUtils.currentPhone;
			loginInfo.password = HuatiUtils.currentPassword;

		}
		String msg = new GsonBuilder().create().toJson(loginInfo);
		TLVInfo tlvInfo = new TLVInfo();
		tlvInfo.tagvalue = new int[] { 34 };
		tlvInfo.tag = new int[] { 64 };
		tlvInfo.json = msg;
		Messages messages = new Messages();
		messages.info = tlvInfo;
		
		//在设置App之后重新打开App的时候,如果是SettingHelper里面保存的账号不存在的话,就是用默认的灯的id
		if ("".equals(SettingsHelper.getPhone( BaseActivity.appContext))) {
			messages.sourceId = HuatiUtils.currentPhone;
		} else {
			// A stored phone that is not numeric makes Long.parseLong throw NumberFormatException,
			// which propagates out of login and connect.
			messages.sourceId = Long.parseLong(SettingsHelper.getPhone( BaseActivity.appContext));
		}
		messages.destinationId = -1;
		messages.flags = new int[] { 0x80 };
		Object[] sendReturn = sendMessage(messages, true);
		if ((Boolean) sendReturn[0]) {
			Messages message = (Messages) sendReturn[1];
				if (HuatiUtils.debugLog) {                            
					// The log counts the login as accepted when the reply JSON contains ":0,".
					System.out.println("发送了登录的命令是否成功:"+((Boolean)sendReturn[0] ? (message.info.json.indexOf(":0,") > -1) : "false"));
		    	}
			
			}
	}
}
