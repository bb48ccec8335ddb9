/*
 * Starts background polling of every known lamp. It creates a scheduled pool sized to the
 * connection count but never below three, sets the activity's active flag, and submits one looping
 * LightStatePoller per connection index. Connections added later get no poller from this run.
 */
package com.evvatec.huati.activity;

import java.util.concurrent.Executors;

import com.evvatec.huati.device.LightConnections;

class LightStatePollStarter implements Runnable {
	final HomePageAcitivity activity;

	LightStatePollStarter(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		System.out.println("执行了readStatereadStatereadStatereadStatereadState");
		// 分派任务的线程池：每个灯的轮询一直循环，各占一个线程
		this.activity.executor = Executors.newScheduledThreadPool(Math.max(3, LightConnections.connections.size()));

		/**
		 * 循环读取灯的状态
		 */
		this.activity.active = true;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			this.activity.executor.submit(new LightStatePoller(this, i));
		}
	}
}
