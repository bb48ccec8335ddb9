/*
 * Keeps a static registry of P2PSocket connections, one per lamp IP, built from UDP replies, and
 * sends messages to them by list index. addSocket skips an IP that is already listed, so indices
 * stay stable until closeAll.
 */
package com.evvatec.huati.device;

import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.SocketInfo;
import com.evvatec.huati.entity.UDPBackInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SocketManager {

	public static List<SocketInfo> sockets = new ArrayList<SocketInfo>();

	public static Intent intent = null;

	public static Context context = null;

	public static void addSocket(UDPBackInfo udpBackInfo, int port,
			Context context, boolean vaild) throws IOException {
		if (!hasHost(udpBackInfo.ip)) {
			SocketInfo socketInfo = new SocketInfo();
			socketInfo.connect = new P2PSocket(udpBackInfo.ip, port);
			socketInfo.host = udpBackInfo.ip;
			socketInfo.lightname = udpBackInfo.info.name;
			socketInfo.ssid = CrashHandler.FILE_PREFIX + udpBackInfo.info.ledid;
			// ledid is parsed as hexadecimal; a non-hex value throws NumberFormatException before
			// the entry is added.
			socketInfo.ledid = Long.parseLong(udpBackInfo.info.ledid, 16);
			sockets.add(socketInfo);
		}
	}

	/**
	 * 发送一条消息给指定下标的P2PSocket
	 * 
	 * @return 第一个元素为true表示请求信息发送成功，false表示发送失败
	 */
	public static Object[] sendToSocket(int index, Messages message, boolean needReply) {
		Object[] sendReturn;
		try {
			sendReturn = sockets.get(index).connect.sendMessage(message,needReply);
		} catch (Exception e) {
			// Any failure, including an index out of range, returns false with a text marker
			// instead of throwing.
			sendReturn = new Object[] {false,"出事了"};
		}
		return sendReturn;
	}

	/**
	 * 停掉所有的P2PSocket
	 */
	public static void closeAll() {
		for (int i = 0; i < sockets.size(); i++) {
			try {
				sockets.get(i).connect.close();
			} catch (Exception e) {
				// A failed close is logged and the loop goes on, so every connection gets a close
				// attempt before the list is cleared.
				e.printStackTrace();
			}
		}
		sockets.clear();
	}

	/**
	 * Linear scan by exact string match; a null host throws NullPointerException.
	 */
	public static boolean hasHost(String host) {
		boolean hasHost = false;
		for (int i = 0; i < sockets.size(); i++) {
			if (host.equals(sockets.get(i).host)) {
				hasHost = true;
				break;
			}
		}
		return hasHost;
	}

}
