/*
 * Listener loop. It binds a reusable UDP socket to the service's listenPort, or uses the send
 * socket when the port is 0, and waits at most SOCKET_TIMEOUT_MS per receive. For each datagram it
 * parses the payload slice as JSON, maps its "ledinfo" field to BackLedInfo along with the
 * sender's IP, saves the name and posts the result as code 4 to udpHandler. Timeouts and bad
 * packets are swallowed so the loop keeps checking running; the sockets close when it ends.
 */
package com.evvatec.huati.service;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.entity.BackLedInfo;
import com.evvatec.huati.entity.UDPBackInfo;
import com.evvatec.huati.util.PacketChecksum;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.json.JSONObject;

class UdpListenTask implements Runnable {
    final UDPBrodcastService service;

    UdpListenTask(UDPBrodcastService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            DatagramSocket receiveSocket;
            final DatagramSocket sendSocket = new DatagramSocket();
            if (service.listenPort == 0) {
                receiveSocket = sendSocket;
            } else {
                // The socket is created unbound because SO_REUSEADDR has to be set before bind to
                // take effect.
                receiveSocket = new DatagramSocket(null);
                receiveSocket.setReuseAddress(true);
                SocketAddress receiveSocketAddress = new InetSocketAddress(
                        service.listenPort);
                receiveSocket.bind(receiveSocketAddress);
            }
            // Each receive throws SocketTimeoutException after 500 ms of silence; the inner catch
            // swallows it, so the loop can notice running turning false.
            receiveSocket.setSoTimeout(UDPBrodcastService.SOCKET_TIMEOUT_MS);
            // 启用广播
            sendSocket.setBroadcast(true);
            // 接收 数据的 缓冲区
            final byte[] receiveBuffer = new byte[512];
            // 继续去准备接受一个数据包
            final DatagramPacket receivePacket = new DatagramPacket(
                    receiveBuffer, receiveBuffer.length);
            while (service.running) {
                try {
                    receiveSocket.receive(receivePacket);
                    byte[] temp = receivePacket.getData();
                    // The slice is bounded by getLength, this datagram's size, not by the buffer
                    // length.
                    temp = PacketChecksum.subArray(37, receivePacket.getLength(), temp);
                    // Trimming removes surrounding whitespace; bytes are decoded with the
                    // platform's default charset.
                    service.receivedData = new String(temp).trim();
                    if (service.receivedData != null
                            && !service.receivedData.equals("")) {
                        String[] hosts = receivePacket
                                .getAddress().toString().split("/");
                        if (hosts.length > 1) {
                            UDPBackInfo info = new UDPBackInfo();
                            info.ip = hosts[1];
                            Gson gson = new GsonBuilder().create();
                            JSONObject json = new JSONObject(
                                    service.receivedData);
                            // A payload without a "ledinfo" key makes getString throw; the packet
                            // is dropped by the catch below.
                            info.info = gson.fromJson(
                                    json.getString("ledinfo"),
                                    BackLedInfo.class);
                            Message result = service.udpHandler.obtainMessage();
                            if (info != null) {
                                service.saveLedName(info);
                                // Code 4 makes UdpResultHandler pass this single reply to
                                // connectLed.
                                result.what = 4;
                                result.obj = info;
                                service.udpHandler.sendMessage(result);
                            }
                        } else {
                            continue;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Reached only after running turns false; an exception during socket setup goes to the
            // outer catch instead.
            receiveSocket.close();
            sendSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
