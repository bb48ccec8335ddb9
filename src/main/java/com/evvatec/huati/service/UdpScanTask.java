package com.evvatec.huati.service;

import android.os.Message;

import com.evvatec.huati.entity.UDPBackInfo;
import com.evvatec.huati.util.HuatiUtils;

import java.util.List;

class UdpScanTask implements Runnable {
    final UDPBrodcastService service;

    UdpScanTask(UDPBrodcastService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            List<UDPBackInfo> backlist = service.wifiScanner
                    .discoverDevices();
            // A single reply from that host is treated as finding no lamps, so code 3 is sent
            // instead of 1.
            if (backlist != null && backlist.size() == 1 && backlist.get(0).ip.equals(HuatiUtils.lampHost("192.168.0.1"))) { // 只有 192.168.0.1 一个结果时忽略
                backlist.clear();
            }
            final Message result = service.udpHandler.obtainMessage();
            // Names are saved here, before posting, so that connectLed later runs with the aliases
            // already updated.
            if (backlist != null && backlist.size() > 0) {
                for (int i = 0; i < backlist.size(); i++) {
                    service.saveLedName(backlist.get(i));
                }
                result.what = 1;
                result.obj = backlist;
            } else {
                result.what = 3;
            }
            service.udpHandler.sendMessage(result);
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
