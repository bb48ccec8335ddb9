// Stand-in support, not the app: the 55AA55AA frame that the app's entity/Messages builds and its
// channels (device/PersistentMessageChannel, P2PSocket, TlvSocket) read, shared by the lamp and
// server stand-ins. Big-endian: magic, checksum, TLV length, seqno, peer seqno, type, subtype,
// flags, source id, destination id, TLV sum; then one TLV: tag, command, 2-byte length, payload.
package standin;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Frame {
	public int seqno, peerSeqno, type, subtype, flags, tag, command;
	public long source, destination;
	public byte[] payload = new byte[0];

	/** Reads one whole frame; null when the peer closed before sending a byte. */
	public static Frame read(InputStream in) throws IOException {
		byte[] head = new byte[33];
		int n = in.readNBytes(head, 0, 33);
		if (n == 0) {
			return null;
		}
		if (n < 33 || (head[0] & 0xff) != 0x55 || (head[1] & 0xff) != 0xaa
				|| (head[2] & 0xff) != 0x55 || (head[3] & 0xff) != 0xaa) {
			throw new IOException("not a frame");
		}
		int len = u16(head, 6);
		byte[] tlv = in.readNBytes(len);
		if (tlv.length < len) {
			throw new EOFException("short frame");
		}
		Frame f = new Frame();
		f.seqno = u16(head, 8);
		f.peerSeqno = u16(head, 10);
		f.type = head[12] & 0xff;
		f.subtype = head[13] & 0xff;
		f.flags = head[14] & 0xff;
		f.source = u64(head, 15);
		f.destination = u64(head, 23);
		if (len >= 4) {
			f.tag = tlv[0] & 0xff;
			f.command = tlv[1] & 0xff;
			f.payload = Arrays.copyOfRange(tlv, 4, 4 + Math.min(u16(tlv, 2), len - 4));
		}
		return f;
	}

	public static Frame parse(byte[] data, int length) throws IOException {
		return read(new ByteArrayInputStream(data, 0, length));
	}

	public String json() {
		return new String(payload, StandardCharsets.UTF_8);
	}

	/** Flag 0x80 asks for an answer; the 0x63 Wi-Fi frame of LedConfigTask sends 0 and reads none. */
	public boolean wantsAnswer() {
		return (flags & 0x80) != 0;
	}

	/** The one answer frame: type 0x80 is what the app's readers take as success. */
	public Frame answer(boolean ok, String json) {
		Frame a = new Frame();
		a.seqno = seqno;
		a.peerSeqno = seqno;
		a.type = ok ? 0x80 : 0x01;
		a.source = destination;
		a.destination = source;
		a.tag = 0x40;
		a.command = command;
		a.payload = json.getBytes(StandardCharsets.UTF_8);
		return a;
	}

	public byte[] bytes() {
		int len = 4 + payload.length;
		byte[] b = new byte[33 + len];
		b[0] = 0x55;
		b[1] = (byte) 0xaa;
		b[2] = 0x55;
		b[3] = (byte) 0xaa;
		put(b, 6, len, 2);
		put(b, 8, seqno, 2);
		put(b, 10, peerSeqno, 2);
		b[12] = (byte) type;
		b[13] = (byte) subtype;
		b[14] = (byte) flags;
		put(b, 15, source, 8);
		put(b, 23, destination, 8);
		b[33] = (byte) tag;
		b[34] = (byte) command;
		put(b, 35, payload.length, 2);
		System.arraycopy(payload, 0, b, 37, payload.length);
		put(b, 31, sum(b, 33, b.length) & 0xffff, 2);
		// as Messages.getCS: every header byte after the checksum except subtype
		put(b, 4, sum(b, 6, 13) + (b[14] & 0xff) + sum(b, 15, 33), 2);
		return b;
	}

	/** The whole frame in one write. */
	public void write(OutputStream out) throws IOException {
		out.write(bytes());
		out.flush();
	}

	private static int u16(byte[] b, int at) {
		return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
	}

	private static long u64(byte[] b, int at) {
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (b[at + i] & 0xff);
		}
		return v;
	}

	private static void put(byte[] b, int at, long v, int n) {
		for (int i = n - 1; i >= 0; i--, v >>= 8) {
			b[at + i] = (byte) v;
		}
	}

	private static int sum(byte[] b, int from, int to) {
		int s = 0;
		for (int i = from; i < to; i++) {
			s += b[i] & 0xff;
		}
		return s;
	}
}
