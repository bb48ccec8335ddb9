/*
 * Serializes one protocol frame: a fixed 33-byte header followed by the bytes of the TLVInfo
 * payload. getBytes asks info for its bytes, sums them into Tlvcs, computes a header checksum
 * through getCS, then writes each field big-endian through addToBytes into buffer and copies
 * header and payload into the returned array. The converter helpers turn ints and longs into
 * fixed-width big-endian bytes by way of zero-padded hex strings.
 */
package com.evvatec.huati.entity;

public class Messages {
	/**
	 * Written first, unchanged, in every frame.
	 */
	public int[] header = { 0x55, 0xaa, 0x55, 0xaa };
	public int len;
	public int[] cs = new int[] { 0x00, 0x07 };

	public int seqno;
	public int[] seqno_peer = new int[] { 0x00, 0x00 };

	public int[] type = new int[] { 0x00 };
	public int[] subtype = new int[] { 0x00 };
	public int[] flags = new int[] { 0x80 };

	public long sourceId;
	public long destinationId;

	public int Tlvcs = 0;

	public TLVInfo info = null;
	/**
	 * Scratch state shared by getBytes, getCS and the add methods, so calls on one instance must
	 * not overlap.
	 */
	private byte[] csbyte = null;
	int writePos = 0;
	int csPos = 0;
	byte[] buffer = null;

	public byte[] getBytes() {
		// 33 = header 4 + checksum 2 + length 2 + seqno 2 + seqno_peer 2 + type, subtype and flags
		// 1 each + two 8-byte ids + payload sum 2; the int arrays must keep their default lengths
		// to fit.
		buffer = new byte[33];
		writePos = 0;

		addToBytes(intsToBytes(header));
		// info must be set before this call; its bytes become the payload.
		byte[] datas = info.getBytes();
		len = datas.length;
		for (int i = 0; i < len; i++) {
			// Unsigned sum, e.g. payload bytes 0x40 and 0xff add 64 + 255 = 319.
			Tlvcs = Tlvcs + byteToInt(datas[i]);
		}
		// The checksum is the unsigned sum of 26 bytes: length, seqno, seqno_peer, type, flags,
		// both ids and the masked payload sum; at most 26 × 255 = 6630, so it fits two bytes.
		int cs = this.getCS(len, seqno, seqno_peer, type, flags, Tlvcs & 0xffff);
		addToBytes(intToBytes(cs, 2));
		addToBytes(intToBytes(len, 2));
		addToBytes(intToBytes(seqno, 2));
		addToBytes(intsToBytes(seqno_peer));
		addToBytes(intsToBytes(type));
		addToBytes(intsToBytes(subtype));
		addToBytes(intsToBytes(flags));
		addToBytes(longToBytes(sourceId, 8));
		addToBytes(longToBytes(destinationId, 8));
		// Masked to 16 bits because intToBytes keeps only the leading digits of a value too wide
		// for its width.
		addToBytes(intToBytes((Tlvcs & 0xffff), 2));
		// The payload follows the 33-byte header directly.
		byte[] alldatas = new byte[len + 33];
		for (int x = 0; x < buffer.length; x++) {
			alldatas[x] = buffer[x];
		}
		for (int x = 0; x < datas.length; x++) {
			alldatas[buffer.length + x] = datas[x];
		}
		String string = "";
		for (int i = 0; i < alldatas.length; i++) {
			string += Integer.toHexString(alldatas[i]) + ",";
		}
		// Reset so a later getBytes on the same instance does not add to this frame's sum.
		Tlvcs = 0;
		return alldatas;
	}

	public void addToBytes(byte[] value) {
		for (int i = 0; i < value.length; i++) {
			buffer[writePos] = value[i];
			writePos++;
		}

	}

	private int getCS(int len, int seqno, int[] seqno_peer, int[] type,
			int[] flags, int TLVcs) {
		csPos = 0;
		csbyte = new byte[26];
		addToCSBytes(intToBytes(len, 2));
		addToCSBytes(intToBytes(seqno, 2));
		addToCSBytes(intsToBytes(seqno_peer));
		addToCSBytes(intsToBytes(type));
		addToCSBytes(intsToBytes(flags));
		addToCSBytes(longToBytes(sourceId, 8));
		addToCSBytes(longToBytes(destinationId, 8));
		addToCSBytes(intToBytes(TLVcs, 2));
		int cs = 0;
		for (int i = 0; i < csbyte.length; i++) {
			cs = cs + byteToInt(csbyte[i]);
		}
		return cs;
	}

	/**
	 * Joins decimal values with no separator, e.g. {0x00, 0x07} gives "07".
	 */
	public String intTostrting(int[] value) {
		String strda = new String();
		for (int i = 0; i < value.length; i++) {
			strda += value[i];
		}
		return strda;
	}

	public void addToCSBytes(byte[] value) {
		for (int i = 0; i < value.length; i++) {
			csbyte[csPos] = value[i];
			csPos++;
		}

	}

	/**
	 * Elements must lie in 0..255; a negative one formats to eight hex digits, which parseInt
	 * rejects with NumberFormatException.
	 */
	public byte[] intsToBytes(int[] value) {
		byte[] bytes = new byte[value.length];
		for (int i = 0; i < value.length; i++) {
			String strv = String.format("%02X", value[i]).toLowerCase();
			bytes[i] = (byte) Integer.parseInt(strv, 16);
		}
		return bytes;
	}

	/**
	 * Big-endian via zero-padded hex: intToBytes(300, 2) pads "12c" to "012c" and yields 0x01,
	 * 0x2c. A value needing more than len*2 digits keeps only its leading digits.
	 */
	public byte[] intToBytes(int value, int len) {
		byte[] bytes = new byte[len];
		String strv = Integer.toHexString(value);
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

	/**
	 * Same scheme for longs; with len 8 any value fits, e.g. 1 gives seven 0x00 bytes then 0x01.
	 */
	public byte[] longToBytes(long value, int len) {
		byte[] bytes = new byte[len];
		String strv = Long.toHexString(value);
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

	/**
	 * Reads a byte as unsigned, e.g. (byte) 0xaa, which is -86, gives 170; the zero branch gives
	 * the same result as the mask.
	 */
	public static int byteToInt(byte v) {
		if (v == 0) {
			return 0;
		} else {
			return v & 0xff;
		}
	}
}
