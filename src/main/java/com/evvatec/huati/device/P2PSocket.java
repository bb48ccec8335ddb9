/*
 * Holds one TCP connection to a light and exchanges framed Messages over it. sendMessage stamps a
 * sequence number and writes the frame. When a reply is wanted, it reads one frame whose first 8
 * bytes carry a length, then returns the status byte and any JSON payload as {status, Messages}.
 * All public methods lock the instance, so only one exchange runs at a time. Any failure during an
 * exchange closes the socket and reconnects to the same address, so the object stays usable for
 * later sends.
 */
package com.evvatec.huati.device;

import android.annotation.SuppressLint;
import android.net.ParseException;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;

// 与灯建立连接
public class P2PSocket extends MessageChannel implements Serializable {
	private static final long serialVersionUID = 1L;
	private Socket socket;
	private OutputStream output;
	private InputStream input;
	private int seqno = 1;
	
	public P2PSocket(String ip, int port) throws IOException{
		connect(ip, port);
	}
	private Socket connect(String ip, int port) throws IOException{
		socket = new Socket();
		socket.connect(new InetSocketAddress(ip, port));//建立连接
		// Reads block for at most 3 seconds; a silent light then raises SocketTimeoutException,
		// which sendMessage turns into a reconnect.
		socket.setSoTimeout(3000);
		input = socket.getInputStream();
		output = socket.getOutputStream();
		return socket;
	}
	
    private synchronized Object[] sendAndReceive(Messages m, boolean needRead) throws IOException, ParseException {
    	m.seqno = seqno;
		byte[] messageBytes = m.getBytes();
		output.write(messageBytes);
		output.flush();	//刷新
		// Numbers run from 1 to 0xFFFE and then wrap: after 0xFFFE is sent, seqno becomes 0xFFFF
		// and is reset to 1, so 0xFFFF is never sent.
		seqno++;
		if(seqno == 0xFFFF){
			seqno = 1;
		}
		
		Object[] o = null;
		if (!needRead) {//不要求返回，则不接收
			o = new Object[] { false, null }; 
		} else {
			int seq = seqno - 1; //本次发送的seqno
			byte[] bytes = readFrame(seq);
			
			if(bytes == null){//读取失败
				o = new Object[] { false, null }; 
			}else{
				int tlvlen = bytes.length;
				boolean status=isStatusCode(bytes[12]);
				//头部之后还有数据时才解析
				Messages revM = null;
				// Only frames longer than 37 bytes carry a payload; in a 40-byte frame the payload
				// is bytes 37 to 39. A tag other than 64 leaves revM without info.
				if (tlvlen != -1 && tlvlen > 37) {
					byte[] tmpMessage = new byte[tlvlen];
					for (int i=0; i<tmpMessage.length; i++) {
						tmpMessage[i] = bytes[i];
					}
					byte[] pdu = new byte[tlvlen-37];
					int position=0;
					for(int i=37;i<tlvlen;i++){
						pdu[position++]=bytes[i];
					}
					TLVInfo info = new TLVInfo();
					revM = new Messages();
					int tag = bytes[33];
					if (tag == 64) {
						info.json = new String(pdu,"utf-8");
						revM.info = info;
					}
				}
				o = new Object[] { status, revM };
			}
		}
		return o; 
	}
    //处理接收当前的灯返回的一帧数据
	private byte[] readFrame(int seq) throws IOException { 
		byte[] bytes = new byte[8];
		int got = 0;
		int n;
		while (got < 8 && (n = input.read(bytes, got, 8 - got)) != -1) {
			got += n;
		}
		// A header shorter than 8 bytes, or one starting with 0, yields null, which sendAndReceive
		// reports as {false, null}.
		if(got < 8 || bytes[0] == 0){
			return null;
		}else{
			byte[]slt=new byte[2];
			slt[0] = bytes[6];
			slt[1] = bytes[7];
			// Total length is the value in header bytes 6 and 7 plus 33; if bytesToInt gives 100,
			// 133 bytes are read in all.
			int len = PreferenceUtil.bytesToInt(slt) + 33;
			if(HuatiUtils.debugLog){
				System.out.println("点对点获取到head:"+bytes[0]+"------total"+len);
			}
			byte[] head = bytes;
			bytes = new byte[len];
			for (int i=0; i<head.length; i++) {
				bytes[i] = head[i];
			}
			int readed = 0;
			int tmp = 8;
			while(tmp != len && readed != -1){
				byte[] x = new byte[1024];
				readed = input.read(x, 0, Math.min(x.length, len - tmp));
				for (int i=0; i<readed; i++) {
					if(tmp + i >= bytes.length){
						return null;
					}
					bytes[tmp+i] = x[i];
				}
				tmp += readed;
			}
			if(readed == -1 || bytes.length < 33){
				return null;
			}
			return bytes;
		}
	}
	@SuppressLint("DefaultLocale") 
	synchronized private boolean isStatusCode(byte code) {
		// %02X prints a byte as unsigned two-digit hex, so byte -128 becomes "80" and counts as a
		// status code.
		String c = String.format("%02X", code).toLowerCase();
		int x16 = Integer.parseInt(c, 16);
		return x16 == 0x80 || x16 == 0x81 || x16 == 0x82;

	}
	//发送并接收
	@Override
	synchronized public Object[] sendMessage(Messages m, boolean needRead) throws Exception {
		Object[] he = null;
		if(HuatiUtils.debugLog){
			System.out.println("点对点发送了："+m.info.json+"---ledid:"+m.destinationId);
		}
		try{
			he = sendAndReceive(m, needRead);
		}catch(Exception e){
			close();
			// A closed Socket still reports its connected address, so the reconnect reaches the
			// same light. If the reconnect fails, the exception leaves this method.
			socket = connect(socket.getInetAddress().getHostAddress(), 57088);//点对点重新建立连接
			System.out.println("重新创建了点对点");
			he = new Object[]{false, null};
		}
		return he;
	}
	@Override
	public synchronized void close() throws Exception {
		super.close();
		if(socket != null){
			socket.close();
		}
		if(input != null){
			input.close();
		}
		if(output != null){
			output.close();
		}
	}
	@Override
	public synchronized Object[] sendText(String ledid) throws Exception { 
		  String command="{\"heart\":10}";
		  Messages m = new Messages(); 
		   TLVInfo info = new TLVInfo(); 
		   info.tagvalue = new int[] { 0x4B };  
		   info.tag = new int[] { 0x40 };  
		   info.json = command;
		   m.info = info; 
		   m.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext)); 
		   m.destinationId = Long.parseLong(ledid); 
		   m.flags = new int[] { 0x80 };
		 return sendMessage(m, true); 
	} 
	
}
