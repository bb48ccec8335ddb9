package com.evvatec.huati.entity;

// update file path and name
public class UpdateInfo {
	/**
	 * filedir defaults to empty, while filename stays null until set.
	 */
	public String filedir = "";
	public String filename;
}
