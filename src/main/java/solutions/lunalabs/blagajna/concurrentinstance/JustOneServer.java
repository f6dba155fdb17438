/*
 * Keeps a single copy of the application running by using local TCP ports as a lock. check tries
 * to connect to each port in PORTS on localhost, and any connection that succeeds means another
 * copy is listening, so it throws IllegalStateException. Otherwise it starts a JustOneServer
 * thread. That thread accepts each incoming connection, logs a warning and closes it, until an
 * IOException ends the loop.
 */
package solutions.lunalabs.blagajna.concurrentinstance;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class JustOneServer extends Thread {
	public static final int[] PORTS = { 35203, 53393, 28832, 49957 };

	private final int port;

	public JustOneServer(final int port) {
		this.port = port;
	}

	ServerSocket serverSocket = null;
	Socket clientSocket = null;

	public void run() {
		try {
			// A backlog of 1 queues at most one pending connection; if the port is already bound,
			// the IOException is logged and the thread ends.
			serverSocket = new ServerSocket(port, 1);
			while (true) {
				clientSocket = serverSocket.accept();
				log.warn("Another instance tried to be run!");
				clientSocket.close();
			}
		} catch (IOException ioe) {
			log.error(ioe.getLocalizedMessage(), ioe);
		}
	}

	private static JustOneServer server = null;

	public static void check() throws IllegalStateException {
		Socket clientSocket = null;

		// Check to see if app is already running
		for (int port : PORTS) {
			log.info("Checking port {}", port);
			try {
				// The break keeps the first socket that connects, leaving clientSocket non-null
				// for the check below.
				clientSocket = new Socket("localhost", port);
				break;
			} catch (Exception e) {
			}
		}

		// app already running
		if (clientSocket != null)
			throw new IllegalStateException("Instance already running at one of selected ports");

		// Start a server on the first port that works
		for (int port : PORTS) {
			try {
				log.info("Starting new server on port {}", port);
				server = new JustOneServer(port);
				// The port is bound inside run on the new thread, so start returning does not show
				// that binding worked.
				server.start();
				break;
			} catch (Exception e) {
				log.error(e.getLocalizedMessage(), e);
			}
		}
	}
}
