/*
 * Holds the system message list answer. Each cause is one message with an id, a title and datas,
 * the ordered parts of its body. Each part is a type number and a data string. Only getters are
 * given.
 */
package com.evvatec.huati.entity;

import java.util.List;

/**
 * System message list answer (0x50); each cause is one message whose datas hold its parts.
 */
public class SysMessage {
	public List<SysCause> cause = null;

	public static class SysCause {
		private int id;
		private String title;
		private List<Content> datas;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public List<Content> getDatas() {
			return datas;
		}
	}

	/**
	 * One part of a message: type 1 is its text; data is the text or the page url.
	 */
	public static class Content {
		private int type;
		private String data;

		public int getType() {
			return type;
		}

		public String getData() {
			return data;
		}
	}
}
