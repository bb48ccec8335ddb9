/*
 * Calls the light activity's refreshLights each time it runs, on whatever thread executes it.
 */
package com.evvatec.huati.activity;

/**
 * =====================================================================
 * 定时刷新任务。
 * =====================================================================
 */
class LightRefreshTask implements Runnable {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	LightRefreshTask(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	@Override
	public void run() {
		owner.refreshLights();
	}
}
