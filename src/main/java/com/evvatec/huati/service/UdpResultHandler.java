/*
 * Handles the UDP service's discovery results on the handler's thread. Code 1 carries a list from
 * UdpScanTask and code 4 a single reply from UdpListenTask; both are passed to connectLed. Code
 * 599 carries [index, MessageChannel, UDPBackInfo] and rewrites that LightConnections entry as a
 * direct local link. Other codes, such as 3 for an empty scan, fall through and are ignored.
 */
package com.evvatec.huati.service;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.MessageChannel;
import com.evvatec.huati.entity.UDPBackInfo;

import java.util.List;

class UdpResultHandler extends Handler {
    final UDPBrodcastService service;

    UdpResultHandler(UDPBrodcastService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<UDPBackInfo> backlist = (List<UDPBackInfo>) msg.obj;
                // A null or empty list leads to no connectLed calls.
                if (backlist != null && backlist.size() > 0) {
                    for (int i = 0; i < backlist.size(); i++) {
                        service.connectLed(backlist.get(i));
                    }
                }
                break;
            case 4:
                UDPBackInfo info = (UDPBackInfo) msg.obj;
                if (info != null) {
                    service.connectLed(info);
                }
                break;
            case 599:
                List<Object> templist = (List<Object>) msg.obj;
                // The index is a position in LightConnections.connections fixed when the message
                // was built; the entry is read only now.
                Integer index = (Integer) templist.get(0);
                MessageChannel mchannel = (MessageChannel) templist.get(1);
                UDPBackInfo uinfo = (UDPBackInfo) templist.get(2);
                // The entry is rewritten only when its host differs from the reply IP, so a
                // repeated 599 for the same address changes nothing.
                if (!LightConnections.connections.get(index).host.equals(uinfo.ip)) {
                    LightConnections.connections.get(index).host = uinfo.ip;
                    LightConnections.connections.get(index).lightname = uinfo.info.name;
                    // The ssid is built as CrashHandler.FILE_PREFIX followed by the lamp id text
                    // from the reply.
                    LightConnections.connections.get(index).ssid = CrashHandler.FILE_PREFIX + uinfo.info.ledid;
                    LightConnections.connections.get(index).isOnline = true;
                    LightConnections.connections.get(index).connect = mchannel;
                    // Clearing is3G together with setting the channel marks this entry as reached
                    // over the local network.
                    LightConnections.connections.get(index).is3G = false;
                    System.out.println("转换成了点对点;ledName:" + uinfo.info.name + "--ledid:" + LightConnections.connections.get(index).ledid + "---thredId:" + Thread.currentThread().getName());
                }

                break;
        }
    }
}
