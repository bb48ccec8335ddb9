/*
 * Holds the download categories answer as plain fields. Each cause has an id, an age range from
 * begin to end and a list of types, and each type is an id and a name. Only getters are given.
 */
package com.evvatec.huati.entity;

import java.util.List;

/**
 * Download categories answer (0x48): one cause per age range, the last one listing every type.
 */
public class DownType {
	public List<Cause> cause = null;

	public static class Cause {
		/**
		 * Boxed Integer, so it can stay null when the answer leaves it out.
		 */
		private Integer id;
		private int begin;
		private int end;
		private List<Type> types;

		public Integer getId() {
			return id;
		}

		public int getBegin() {
			return begin;
		}

		public int getEnd() {
			return end;
		}

		public List<Type> getTypes() {
			return types;
		}
	}

	public static class Type {
		private Integer id;
		private String name;

		public Integer getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
