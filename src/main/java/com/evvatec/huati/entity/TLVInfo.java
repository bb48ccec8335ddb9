/*
 * Encodes one tag-length-value record: a tag byte, a tagvalue byte, a 2-byte big-endian length,
 * then the payload. The payload is the json string's bytes when json is non-empty, otherwise the
 * ints in by, otherwise nothing. getBytes fills buffer through addToBytes, and getByteLength
 * reports that buffer's size.
 */
package com.evvatec.huati.entity;

import android.annotation.SuppressLint;

public class TLVInfo {
	public int[] tag = new int[] { 0x40 };
	public int[] tagvalue = null;
	public int[] len = new int[] { 0x4f, 0xa5 };
	public String json = "";
	public int[] by = null;
	public byte[] backby = null;
	int writePos = 0;

	public byte[] getBytes() {
		byte[] temp = null;
		int len = 0;
		if (!"".equals(json)) {
			// String.getBytes uses the platform default charset, and the length is the byte count,
			// not the character count.
			temp = json.getBytes();
			len = temp.length;
		} else if (by != null && by.length > 0) {
			len = by.length;
		}
		// Four header bytes are reserved, so tag and tagvalue must hold one element each; a null
		// tagvalue fails in intsToBytes. Example: json "{}" gives 6 bytes: tag, tagvalue, 0x00,
		// 0x02, then the two characters.
		buffer = new byte[4 + len];
		writePos = 0;
		addToBytes(intsToBytes(tag));
		addToBytes(intsToBytes(tagvalue));
		// The payload must stay below 65536 bytes to fit the two length bytes.
		addToBytes(intToBytes(len, 2));
		if (!"".equals(json)) {
			addToBytes(json.getBytes());
		} else if (by != null && by.length > 0) {
			addToBytes(intsToBytes(by));
		}
		return buffer;
	}

	/**
	 * Valid only after getBytes has built buffer.
	 */
	public int getByteLength() {
		return buffer.length;
	}

	byte[] buffer = null;

	public void addToBytes(byte[] value) {
		for (int i = 0; i < value.length; i++) {
			buffer[writePos] = value[i];
			writePos++;
		}
	}

	@SuppressLint("DefaultLocale")
	public byte[] intsToBytes(int[] value) {
		byte[] bytes = new byte[value.length];
		for (int i = 0; i < value.length; i++) {
			// Masking keeps the low byte, e.g. 0x1ff and -1 both give 0xff, and keeps negative
			// values from formatting to eight digits.
			String strv = String.format("%02X", value[i] & 0xff).toLowerCase();
			bytes[i] = (byte) Integer.parseInt(strv, 16);
		}
		return bytes;
	}

	public byte[] intToBytes(int value, int len) {
		byte[] bytes = new byte[len];
		String strv = "" + Integer.toHexString(value);
		int plen = len * 2 - strv.length();
		for (int i = 0; i < plen; i++) {
			strv = "0" + strv;
		}
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(
					strv.substring(i * 2, (i + 1) * 2), 16);
		}
		return bytes;
	}
}
