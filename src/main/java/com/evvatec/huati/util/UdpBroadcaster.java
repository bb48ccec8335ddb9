/*
 * Finds LED devices on the local network by broadcasting one JSON discovery request over UDP and
 * collecting replies for a short window. getInstance must run first: it creates the shared
 * instance, the static message objects and the multicast socket that buildRequest uses.
 * discoverDevices sends the request and parses each reply's JSON, from byte 37 on, into a
 * UDPBackInfo. It returns one entry per sender address.
 */
package com.evvatec.huati.util;

import android.annotation.SuppressLint;

import com.evvatec.huati.entity.BackLedInfo;
import com.evvatec.huati.entity.LedData;
import com.evvatec.huati.entity.LedInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.entity.UDPBackInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class UdpBroadcaster {
	/**
	 * Discovery requests are sent to this port.
	 */
	private static final int MULTICAST_PORT = 57091;
	/**
	 * Each receive waits up to 500 ms before timing out.
	 */
	private static final int TIMEOUT_MS = 500;
	/**
	 * 0 means replies are read on the sending socket; any other value opens a separate listening
	 * socket on that port.
	 */
	private int localPort = 0;

	private static Messages messages;

	private String response;

	private static UdpBroadcaster instance;
	private static MulticastSocket socket = null;
	private static TLVInfo tlvInfo;
	private static LedInfo ledInfo;
	private static LedData ledData;

	public static synchronized UdpBroadcaster getInstance() {
		if (instance == null) {
			instance = new UdpBroadcaster();
		}
		// Built once. If creating the MulticastSocket fails, socket stays null and the next call
		// retries, and until then buildRequest throws a NullPointerException.
		if (socket == null) {
			try {
				tlvInfo = new TLVInfo();
				ledInfo = new LedInfo();
				ledData = new LedData();
				socket = new MulticastSocket(MULTICAST_PORT);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	public List<UDPBackInfo> discoverDevices() {
		List<UDPBackInfo> addressList = new ArrayList<UDPBackInfo>();
		DatagramSocket client = null;
		DatagramSocket server = null;
		try {
			client = new DatagramSocket();
			server = client;
			if (localPort != 0) {
				server = new DatagramSocket(localPort);
			}
			server.setSoTimeout(TIMEOUT_MS);
			client.setBroadcast(true);
			// Built after the sockets are open, so a failure here still closes them in finally.
			byte[] requestData = buildRequest().getBytes();
			byte[] message = new byte[512];
			// Uses the saved lamp host if one is set, otherwise the broadcast address of the first
			// non-loopback interface.
			InetAddress address = InetAddress.getByName(getBroadcastAddress());
			DatagramPacket requestPacket = new DatagramPacket(requestData,
					requestData.length, address, MULTICAST_PORT);
			client.send(requestPacket);
			DatagramPacket responsePacket = new DatagramPacket(message,
					message.length);
			// The loop ends only after the third exception. A receive timeout counts as one, so a
			// quiet network ends discovery after about 1.5 seconds; parse errors count too.
			int numberOfErrors = 0;
			boolean listening = true;
			while (listening) {
				try {
					// One 512-byte buffer is reused for every reply.
					server.receive(responsePacket);
					byte[] pk = responsePacket.getData();
					// Only bytes 37 to the end of this reply are read as text. A reply shorter
					// than 37 bytes throws and is counted as an error.
					byte[] bresult = PacketChecksum.subArray(37, responsePacket.getLength(), pk);
					response = new String(bresult).trim();
					if (response != null && !response.equals("")) {
						String ip = responsePacket.getAddress().toString();

						System.out
								.println("==============udpresult======sdfdsf======"
										+ ip);
						// InetAddress.toString gives "hostname/address" or "/address", so the part
						// after the slash is the bare address.
						String[] ips = ip.split("/");
						// The first reply from each address wins; later replies from it are
						// dropped.
						if (ips.length > 1 && !containsIp(addressList, ips[1])) {
							UDPBackInfo udpBackInfo = new UDPBackInfo();
							udpBackInfo.ip = ips[1];
							JSONObject json=new JSONObject(response);
							// The "ledinfo" value is read as text and parsed by Gson into
							// BackLedInfo; a missing key throws and counts as an error.
							BackLedInfo backLedInfo=new com.google.gson.GsonBuilder().create().fromJson(json.getString("ledinfo"), BackLedInfo.class);
							udpBackInfo.info=backLedInfo;
							addressList.add(udpBackInfo);
						}
					}
				} catch (Exception e) {
					System.out
							.println("==============udpresult======sdfdsf===11==="
									+ e.toString());
					numberOfErrors += 1;
					if (numberOfErrors == 3) {
						listening = false;
					}
				}
			}
			// The normal exit. The later return covers setup failures and yields whatever was
			// collected, possibly nothing.
			return addressList;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (server != null) {
				// When localPort is 0, server and client are the same socket, so it is closed
				// twice, which DatagramSocket allows.
				server.close();
			}
			if (client != null) {
				client.close();
			}
		}
		return addressList;
	}

	public Messages buildRequest() throws IOException {
		socket.setTimeToLive(5);
		// T carries the current time in milliseconds as text, so each request differs.
		ledInfo.T = System.currentTimeMillis() + "";
		ledInfo.N = "123456";
		ledInfo.X = "12345678123456781234567812345678";
		ledData.ledinfo = ledInfo;
		String json = new com.google.gson.GsonBuilder().create().toJson(ledData);
		messages = new Messages();
		// The JSON is wrapped with the single tag value 34.
		tlvInfo.tagvalue = new int[] { 34 };
		tlvInfo.json = json;
		messages.info = tlvInfo;
		return messages;
	}

	private static boolean containsIp(List<UDPBackInfo> list, String ip) {
		for (UDPBackInfo info : list) {
			if (ip.equals(info.ip)) {
				return true;
			}
		}
		return false;
	}

	private static String getBroadcastAddress() throws SocketException {
		Enumeration<NetworkInterface> interfaces = NetworkInterface
				.getNetworkInterfaces();
		// A saved lamp host, if any, replaces the interface search entirely.
		String hostSetting = HuatiUtils.lampHost(null);
		if (hostSetting != null)
			return hostSetting;

		while (interfaces.hasMoreElements()) {

			NetworkInterface networkInterface = interfaces.nextElement();

			if (networkInterface.isLoopback())
				continue; // Don't want to broadcast to the loopback interface

			for (InterfaceAddress interfaceAddress : networkInterface
					.getInterfaceAddresses()) {
				if (interfaceAddress.getBroadcast() == null)
					continue;
				// Strips the leading slash that InetAddress.toString adds.
				return interfaceAddress.getBroadcast().toString().substring(1);

			}
		}
		// hostSetting is null here, so null is returned, and InetAddress.getByName(null) then
		// resolves to the loopback address.
		return hostSetting;

	}
}
