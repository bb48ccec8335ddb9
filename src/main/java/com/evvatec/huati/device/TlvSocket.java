/*
 * Opens a one-off TCP connection to a light, sends one framed Messages and reads back one reply
 * frame. connect replaces the static instance and returns null on failure. readResponse closes the
 * socket in every case, even when no reply is wanted, so each instance serves exactly one
 * sendAndRead.
 */
package com.evvatec.huati.device;

import android.annotation.SuppressLint;
import android.net.ParseException;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.PreferenceUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

// 与灯建立连接
public class TlvSocket {
	
	private static TlvSocket instance = null;
	private Socket socket = null;  
	private int seqno = 1;
	private InputStream input;
	private OutputStream output;

	private TlvSocket(String host, int port) throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, port));//建立连接
		socket.setSoTimeout(3000);
		input = socket.getInputStream();
		output = socket.getOutputStream();
	}

	public static TlvSocket connect(String host, int port) {
		try {
			instance = new TlvSocket(host, port);
		} catch (Exception e) {
			instance = null;
		}
		return instance;
	}
	
	private synchronized void writeMessage(Messages m) throws IOException {
		m.seqno = seqno;
		output.write(m.getBytes());
		output.flush();
		// Each instance starts at 1. Because readResponse closes the socket, a second sendAndRead
		// on the same instance fails when writing.
		seqno++;
	}

	private Object[] readResponse(boolean needRead) throws IOException, ParseException {
		Object[] o = null;
		boolean status = false;
		Messages m = null;
		
		try {
		if (!needRead) {
			o = new Object[] { false, null }; 
		} else {
			byte[] bytes = new byte[8];
			// readFully throws EOFException on fewer than 8 bytes; the catch below turns that into
			// {false, null}.
			new DataInputStream(input).readFully(bytes);
			if(bytes[0] == 0){
				o = new Object[] { false, null }; 
			}else{
				byte[] slt = new byte[2];
				slt[0]=bytes[6];
				slt[1]=bytes[7];
				int len = PreferenceUtil.bytesToInt(slt) + 33;
				byte[] head = bytes;
				// Lengths shorter than the 8-byte header are rejected before copying.
				if (len < head.length) {
					throw new IOException("invalid frame length: " + len);
				}
				bytes = new byte[len];
				for (int i=0; i<head.length; i++) {
					bytes[i] = head[i];
				}
				int readed = 1024;
				int tmp = 8;
				while(tmp != len && readed != -1){
					byte[] x = new byte[1024];
					readed = input.read(x, 0, Math.min(x.length, len - tmp));
					for (int i=0; i<readed; i++) {
						bytes[tmp+i] = x[i];
					}
					tmp += readed;
				}
				// If the stream ended early, readed is -1 and tmp falls short of len, so status
				// stays false and no payload is parsed.
				status = tmp == len && isStatusCode(bytes[12]);
					//头部之后还有数据时才解析
					if (tmp == len && tmp > 37) {
						byte[] tmpMessage = new byte[tmp];
						for (int i=0; i<tmpMessage.length; i++) {
							tmpMessage[i] = bytes[i];
						}
						byte[] pdu = new byte[tmp-37];
						int position=0;
						for(int i=37;i<tmp;i++){
							pdu[position++]=bytes[i];
						}
						TLVInfo info = new TLVInfo();
						m = new Messages();
						// Tag 64 payloads are decoded as UTF-8 JSON; any other tag keeps the raw
						// bytes in backby.
						int tag = bytes[33];
						if (tag == 64) {
							info.json = new String(pdu,"utf-8");
							m.info = info;
						} else {
							info.backby = pdu;
							m.info = info;
						}
					}
						o = new Object[] { status, m };
			}
		}
	}catch(Exception e){
		// Failures still return {status, m} with whatever was set before the error, normally
		// {false, null}.
		e.printStackTrace();
		o = new Object[] { status, m };
	}finally{
		close();
	}
		return o; 
	
	}

	@SuppressLint("DefaultLocale") 
	private boolean isStatusCode(byte code) {
		String c = String.format("%02X", code).toLowerCase();
		int x16 = Integer.parseInt(c, 16);
		return x16 == 0x80 || x16 == 0x81 || x16 == 0x82;

	}
	//发送并接收
	public synchronized Object[] sendAndRead(Messages m, boolean needRead) throws IOException, ParseException {
		writeMessage(m);
		//再读
		return readResponse(needRead);
	}
	//关闭连接
	public synchronized void close() throws IOException {
		if(input != null){
			input.close();
		}
		if(output != null){
			output.close();
		}
		if(socket != null){
			socket.close();
		}
	}
	
}
