/*
 * Holds the file list answer. Each cause describes one file: id, title, content, a type and its
 * name, a parent type, and image urls for its selected and unselected look, plus two flags that
 * live only on the phone. ItemListParser reads this same entry class out of a lamp's modelist.
 */
package com.evvatec.huati.entity;

import java.util.List;

/**
 * Server's file list answer; each cause is one file that can be sent to a lamp. A lamp's modelist
 * holds the same entries.
 */
public class FileInfo {
	public List<FileInfoCause> cause = null;

	/**
	 * One file. play and downloading are the screen's own state, so they are not sent or parsed.
	 */
	public static class FileInfoCause {
		private int id;
		private String title;
		private String content;
		/**
		 * type and parentType are strings that ItemListParser compares with equals, so a value
		 * must match the filter text exactly, e.g. "10".
		 */
		private String type;
		private String typeName;
		private String parentType;
		private String selectImgUrl;
		private String noSelectImgUrl;
		/**
		 * These are transient and start as false, so an entry built from JSON starts neither
		 * playing nor downloading. The screen then changes them through setPlay and
		 * setDownloading.
		 */
		private transient boolean play = false;
		private transient boolean downloading = false;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Unlike the other text fields, content has a getter but no setter.
		 */
		public String getContent() {
			return content;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public String getParentType() {
			return parentType;
		}

		public void setParentType(String parentType) {
			this.parentType = parentType;
		}

		public String getSelectImgUrl() {
			return selectImgUrl;
		}

		public void setSelectImgUrl(String selectImgUrl) {
			this.selectImgUrl = selectImgUrl;
		}

		public String getNoSelectImgUrl() {
			return noSelectImgUrl;
		}

		public void setNoSelectImgUrl(String noSelectImgUrl) {
			this.noSelectImgUrl = noSelectImgUrl;
		}

		public boolean getPlay() {
			return play;
		}

		public void setPlay(boolean play) {
			this.play = play;
		}

		public boolean isDownloading() {
			return downloading;
		}

		public void setDownloading(boolean downloading) {
			this.downloading = downloading;
		}
	}
}
