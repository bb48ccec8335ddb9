/*
 * Per-lamp heartbeat loop. Every ten seconds it sends to the lamp by id through LightConnections.
 * On the first failed or throwing send, it removes the lamp's entry from HuatiUtils.ledNames and
 * its connection, then ends. The loop also ends when the owning service's running flag turns
 * false.
 */
package com.evvatec.huati.service;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;

class HeartbeatTask implements Runnable {
    final LongConnectService service;
    private final String ledId;

    HeartbeatTask(LongConnectService service, String ledId) {
        this.service = service;
        this.ledId = ledId;
    }

    @Override
    public void run() {
        int failcount = 0;
        boolean running = true;
        while (running && service.running) {
            try {
                Thread.sleep(10000);
                // a heartbeat of a stopped service must not drop a lamp that is linked again
                if (!service.running) {
                    // Checked again after the ten-second sleep, so a service that stopped
                    // meanwhile does not remove a lamp.
                    break;
                }
                Object[] objs = LightConnections
                        .sendByLedid(ledId);
                System.out.println("获取心跳:::::::::::::::::" + objs[0]);
                // objs[0] holds the send's success flag as a Boolean.
                if (!(Boolean) objs[0]) {
                    failcount++;
                } else {
                    failcount = 0;
                }
            } catch (Exception e) {
                failcount++;
                System.out.println("========sdfasdfas11212121=======failcount===="
                        + failcount);
            }
            // The check fires at a count of one, so a single failed or throwing heartbeat is
            // enough to drop the lamp.
            if (failcount == 1) {
                System.out.println("掉线了一盏灯：" + ledId);
                // ledNames is keyed by Long, so the decimal ledId string is parsed; a non-numeric
                // id throws here, outside the try, and ends the thread.
                if (HuatiUtils.ledNames.containsKey(Long.parseLong(ledId))) {
                    HuatiUtils.ledNames.remove(Long.parseLong(ledId));
                }
                LightConnections.remove(ledId);
                running = false;
                break;
            }
        }
    }
}
