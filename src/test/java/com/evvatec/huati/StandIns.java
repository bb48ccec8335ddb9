package com.evvatec.huati;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DeviceNameSaver;
import com.evvatec.huati.util.HuatiUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Frame;
import standin.LampStandIn;
import standin.ServerStandIn;

/**
 * Starts the lamp and server stand-ins (stubs/standin) on loopback once per JVM for the job tests:
 * two lamps at 127.0.0.2 and 127.0.0.3, the lamp's access point and discovery at 127.0.0.1, the
 * server at 127.0.0.1:8002 with HTTP on port 80. Tests read and set their state directly.
 */
public final class StandIns {
	public static final String HOST = "127.0.0.1";
	private static LampStandIn lamps;
	private static ServerStandIn server;

	private StandIns() {
	}

	/**
	 * Synchronized lazy start, so concurrent first callers still get one pair. The lamps must
	 * start before the server, because the server is built around them. A startup IOException
	 * becomes an unchecked error, so tests need no throws clause.
	 */
	public static synchronized ServerStandIn server() {
		if (server == null) {
			try {
				lamps = LampStandIn.start(2, HOST);
				server = ServerStandIn.start(lamps, HOST, 80);
			} catch (IOException e) {
				throw new IllegalStateException("stand-ins did not start", e);
			}
		}
		return server;
	}

	public static List<LampStandIn.Lamp> lamps() {
		// Called only for its side effect: it guarantees the lamps field is set before it is read.
		server();
		return lamps.lamps;
	}

	public static LampStandIn.Lamp lamp(int index) {
		return lamps().get(index);
	}

	/** The SMS code that the server last sent to a phone (0x24), as its user reads it there. */
	public static String lastSmsCode() {
		return server().lastCode;
	}

	/** An account on the server that holds the given lamps (as if each got its Wi-Fi from it). */
	public static void account(String phone, String password, LampStandIn.Lamp... owned) {
		// A phone that already has an account has its password replaced by put. Every listed lamp
		// is marked as owned by this phone.
		server().users.put(phone, password);
		for (LampStandIn.Lamp lamp : owned) {
			lamp.user = phone;
		}
	}

	/** Joins the lamps as discovery does (saveLedName, then SendLedInfoTask). */
	public static void join(Context app, LampStandIn.Lamp... found) throws IOException {
		for (LampStandIn.Lamp lamp : found) {
			DeviceNameSaver.saveName(lamp.ledid, lamp.name);
			// Registers the lamp under FILE_PREFIX followed by its hex() form. This is the same
			// name shape the launch test gives its scanned network.
			LightConnections.add(lamp.host, lamp.ledid, CrashHandler.FILE_PREFIX + lamp.hex(), lamp.name, false, app);
			HuatiUtils.ledNames.put(lamp.ledid, lamp.name);
		}
	}

	/** A peer for one connection: per reply it reads a request frame and writes the reply's parts 100 ms apart; then it closes. */
	public static Thread peer(ServerSocket server, byte[][]... replies) {
		// Frame.read blocks until the client sends a request, so each reply goes out only after
		// its request. The 100 ms sleep between parts makes the client receive a reply in pieces.
		// Every exception is swallowed, so a socket closed by the test just ends the thread. When
		// the last reply is written, try-with-resources closes the connection.
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				OutputStream out = s.getOutputStream();
				for (byte[][] reply : replies) {
					Frame.read(s.getInputStream());
					for (byte[] part : reply) {
						out.write(part);
						out.flush();
						Thread.sleep(100);
					}
				}
			} catch (Exception ignored) {
			}
		});
		t.start();
		return t;
	}

	public static void await(BooleanSupplier done) {
		await(done, true);
	}

	/** Bounded wait; without idling, the main looper runs nothing meanwhile (the app's background tasks do). */
	public static void await(BooleanSupplier done, boolean idle) {
		// The deadline is 15 s of wall time. Each round sleeps 20 ms and, when idle is set, also
		// advances the main looper by 50 ms of simulated time. Running past the deadline fails the
		// test through assertTrue rather than throwing a timeout.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (idle) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
