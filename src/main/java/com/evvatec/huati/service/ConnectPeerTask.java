/*
 * Opens a peer-to-peer socket to a device that answered discovery and passes it to the service's
 * UDP handler. The handler receives message 599 with a list of index, socket and reply info, in
 * that order, so the receiving side depends on that order. Any failure, including a failed socket
 * open, is only printed, and the handler is never told.
 */
package com.evvatec.huati.service;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.P2PSocket;
import com.evvatec.huati.entity.UDPBackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建点对点对象任务
 * 
 */
class ConnectPeerTask implements Runnable {
	private final int index;
	private final UDPBackInfo info;
	final UDPBrodcastService service;

	ConnectPeerTask(UDPBrodcastService service, int index, UDPBackInfo udpInfo) {
		this.service = service;
		this.index = index;
		this.info = udpInfo;
	}

	@Override
	public void run() {
		try {
			// A slot that already points at this reply's address is skipped, so a repeated reply
			// does not open a second socket.
			if (!LightConnections.connections.get(index).host
					.equals(info.ip)) {
				P2PSocket p2pSocket = new P2PSocket(info.ip, 57088); 
				System.out.println("创建了");
				List<Object> backList = new ArrayList<Object>();
				backList.add(index);
				backList.add(p2pSocket);
				backList.add(info);
				Message msg = service.udpHandler
						.obtainMessage();
				msg.what = 599;
				msg.obj = backList;
				service.udpHandler.sendMessage(msg);
			}
		} catch (Exception e1) {
			System.out.println("转换成了点对点;失败"+e1.getMessage());
		}
	}
}
