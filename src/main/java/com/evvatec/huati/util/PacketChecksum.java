/*
 * Validates a received TLV packet by running a fixed chain of checks on byte ranges and returning
 * the number of the first check that fails, or 0 if all pass. Every multi-byte field is read
 * big-endian through bytesToInt. Ranges are copied with subArray, so a packet shorter than 33
 * bytes throws instead of returning a code.
 */
package com.evvatec.huati.util;

/**
 * <p>
 * TLV数据包校验工具类
 * 
 */
public class PacketChecksum {
	/*
	 * 校验数据包，返回0表示通过，否则返回未通过的校验项：
	 * 1 magic number(55AA55AAh)
	 * 2 包头校验和
	 * 3 字段值
	 * 4 数据负载校验和
	 * 5 包长度(数据总长度减去包头33个字节)
	 */
	public static int validatePacket(byte[] pk)
	{
		int i=0;
		
		//magic number
		i= checkMagic(subArray(0,4,pk));		
		if(i!=0) return i;
		
		//check check sum
		{
			// The expected value is bytes 4–5; the sum covers bytes 6–12, byte 14 and bytes 15–32,
			// while byte 13 is left out.
			byte[] hostcs= subArray(15,33,pk);	
			byte[] localcs = subArray(4,13,pk);
			
			i= checkChecksum(localcs,pk[14],hostcs);
		}
		if(i!=0) return i;
		
		//check length;
		i=checkFieldValue(subArray(6,8,pk), 0x04);
		if(i!=0) return i;
		// 消息正确校验码（2字节）是：第33个字节起所有数据和，取低16位
		
		i=checkPayloadSum(subArray(31,33,pk),subArray(33,pk.length,pk));
		if(i!=0) return i;
		
		
		// package length
		i=checkFieldLength(subArray(6, 8, pk), pk.length - 33);
        if(i!=0) return i;
		return 0;
	}

	public static int checkMagic(byte[] magic) {
		if (toUnsigned(magic[0]) == 0x55 && toUnsigned(magic[1]) == 0xAA
			&& toUnsigned(magic[2]) == 0x55 && toUnsigned(magic[3]) == 0xAA) {
			//OK
			return 0;
		} else {
			return 1;
		}
	}
	
	public static int checkChecksum(byte[] localcs,byte b,byte[] hostcs) {
		// 前两个字节为校验和，与其余字节之和比较
		int temp=toUnsigned(b);
		// The 26 summed bytes total at most 26 × 255 = 6630, so the sum always fits the two-byte
		// field and is compared unmasked.
		int host=bytesToInt(new byte[]{localcs[0],localcs[1]});
		
		for (int i = 2; i<localcs.length; i++) {
			temp +=toUnsigned(localcs[i]);
		}
		
		  for (int i = 0; i<hostcs.length; i++) {
			  temp +=toUnsigned(hostcs[i]);
	      }
		 		
		if (host==temp) {
			return 0;
		} else {
			
			return 2;
			
		}
	}

	public static int checkFieldValue(byte[] lenghtField, int value) {
		
		if (bytesToInt(lenghtField)!=value) {
			return 3;
		} else {
			return 0;
		}
	}
	
	public static int checkPayloadSum(byte[] field, byte[] payload) {
		
		int fieldvalue=bytesToInt(field);
		
		int temp=0;
		
		for (int i = 0; i<payload.length; i++) {
			temp +=toUnsigned(payload[i]);
		}	
		
		// Masking keeps the low 16 bits, e.g. a sum of 0x10005 compares as 0x0005.
		if (fieldvalue!=(temp & 0xffff)) {
			return 4;
		} else {
			return 0;
		}
		
	}

	public static int checkFieldLength(byte[] lenghtField, int lenght) {
		int length=bytesToInt(lenghtField);
		
		if (length!=lenght) {
			return 5;
		} else {
			return 0;
		}
		
	}
	
	/**
	 * Builds a hex string of two digits per byte and parses it, so {0x01, 0x02} gives 0x0102 =
	 * 258. Null or empty input gives 0. More than four bytes, or four with the top bit set,
	 * overflow parseInt and throw NumberFormatException.
	 */
	public static int bytesToInt(byte[] bytes) { 
		int addr=0; 
		String hex=""; 
		StringBuilder sb = new StringBuilder(""); 
		if(bytes!=null && bytes.length>0){
		for (int i=0; i<bytes.length; i++) { 
		String h = Integer.toHexString(bytes[i] & 0xFF); 
		if(h.length()<2)sb.append(0); 
		sb.append(h); 
		} 
		hex = sb.toString(); 
		addr = Integer.parseInt(hex, 16); 
		} 
		return addr; 
		} 
	
	/**
	 * Returns the byte as 0–255, e.g. (byte) 0xAA gives 170; the zero branch gives the same result
	 * as the mask.
	 */
	public static int toUnsigned(byte b) {
       if(b==0)
       return 0;
       else
		return b & 0xFF;
	}
	
	/**
	 * 取byte数组中的一段
	 * 
	 * @param from
	 *            开始取的位置
	 * @param to
	 *            取到哪里
	 * @param pk
	 *            数据包
	 * @return 返回取到的字节数组
	 */
	public static byte[] subArray(int from, int to, byte[] pk) {
		// from is inclusive and to exclusive, so the length is to - from; indexes outside pk throw
		// ArrayIndexOutOfBoundsException.
		byte[] str = new byte[to - from];
		for (int i = 0; i < str.length; i++) {
			str[i] = pk[i + from];
		}
		return str;
	}


}
