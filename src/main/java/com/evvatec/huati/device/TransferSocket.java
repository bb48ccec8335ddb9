/*
 * Downloads a file from a light over a single TCP connection. sendAndRead writes one request, then
 * reads a 4-byte length and streams that many bytes to UpdateFiles.writeChunk in pieces of up to
 * 1024 bytes, reporting progress to an optional listener. The socket is closed once the body is
 * read, so each instance handles one transfer.
 */
package com.evvatec.huati.device;

import android.annotation.SuppressLint;
import android.net.ParseException;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.UpdateFiles;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

// 与灯建立连接
public class TransferSocket  {

	private static TransferSocket instance = null;
	private Socket socket = null;  
	private int seqno = 1;
	private InputStream input;
	private OutputStream output;
	private ProgressListener listener = null;
	
	private TransferSocket(String host, int port) throws IOException {
		socket = new Socket();
		// No read timeout is set, so reads wait until data arrives or the stream ends.
		socket.connect(new InetSocketAddress(host, port));
		input = socket.getInputStream();
		output = socket.getOutputStream();
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	public static TransferSocket connect(String host, int port) {
		try {
			instance = new TransferSocket(host, port);
		} catch (Exception e) {
			instance = null;
		}
		return instance;
	}
	
	private synchronized void writeMessage(Messages m) throws IOException {
		m.seqno = seqno;
		output.write(m.getBytes());
		output.flush();
		seqno++;
	}

	private Object[] readResponse(boolean needRead) throws IOException, ParseException {
		Object[] o = null;
		
		if (!needRead) {
			o = new Object[] { false, null }; 
		} else {
			long length = 0;
			byte[] data = new byte[4];  
			int headerRead = 0;
			int n;
			while (headerRead < 4 && (n = input.read(data, headerRead, 4 - headerRead)) != -1) {
				headerRead += n;
			}
			length=PreferenceUtil.bytesToInt(data);
			data=new byte[1024];
			int total=0;
			// A short header skips the loop and the result is false. A length of 0 counts as
			// success with no chunk written.
			while (headerRead == 4 && length != total) {
				int readed = input.read(data, 0, (int) Math.min(data.length, length - total));
				if (readed == -1) {
					break;
				}
				total+=readed;
				if(length!=total){ 
					UpdateFiles.writeChunk(false,copyBytes(readed, data));//写文件
				}else {
					// Only the chunk that completes the length is written with true, marking the
					// end of the file.
					UpdateFiles.writeChunk(true,copyBytes(readed, data));//写文件
				}
				// Progress runs from 0 to 50: for length 2500 and full 1024-byte reads it reports
				// 20, 40, then 50.
				reportProgress((int)(((float)total/(float)length)*50));
			} 
			close();
			// Also reached after an early end of stream, which leaves total below length and the
			// result false.
			o = new Object[] { headerRead == 4 && length == total,null };	
		}
		
		return o; 
	}

	private byte[] copyBytes(int n,byte[] b){
		byte[]copy=new byte[n];
		for (int i=0;i<n;i++) {
			copy[i] = b[i];
		}
		return copy;
	}
	@SuppressLint("DefaultLocale") 
	private boolean isStatusCode(byte code) {
		String c = String.format("%02X", code).toLowerCase();
		int x16 = Integer.parseInt(c, 16);
		return x16 == 0x80 || x16 == 0x81 || x16 == 0x82;
	}

	public synchronized Object[] sendAndRead(Messages m, boolean needRead) throws IOException, ParseException {
		writeMessage(m);
		//再读
		return readResponse(needRead);
	}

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
	
	private void reportProgress(int progress){
		if(listener != null){
			listener.onProgress(progress);
		}
	}
	public interface ProgressListener{
		void onProgress(int progress);
	}
}
