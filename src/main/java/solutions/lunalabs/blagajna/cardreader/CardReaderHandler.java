/*
 * Lazily created singleton that finds an RFID card reader among the serial ports and forwards
 * scanned card codes. refreshConnections starts a background thread that opens each port in turn
 * at 9600 baud, sends 'N' and waits about 600 ms for a reply line containing PCR300A or PCR300MX.
 * On a match, connectToPort reopens that port by name with a listener that turns each completed
 * line, read as hex, into a decimal code and an RfidLogDto for the registered listeners or
 * VisitHandler. Button updates go through Platform.runLater, and the connecting flag stops scans
 * from overlapping.
 */
package solutions.lunalabs.blagajna.cardreader;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.jfoenix.controls.JFXButton;

import java.io.PrintWriter;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.visit.visit.VisitHandler;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.base.RfidLogDto;

@Slf4j
public class CardReaderHandler {

	private static CardReaderHandler INSTANCE;

	private CardReaderHandler() {
	}

	/**
	 * Reports only whether getInstance has run, not whether a reader is connected.
	 */
	public static Boolean isInitialized() {
		if (INSTANCE == null) {
			return false;
		}
		return true;
	}

	public static CardReaderHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CardReaderHandler();
		}
		return INSTANCE;
	}

	/**
	 * Collects bytes across serialEvent calls until a CR or LF ends the line; both the probe and
	 * the connected listeners use it.
	 */
	String readline = "";
	SerialPort comPort;
	SerialPort serialPorts[];
	String foundComPortName;
	int baudrate = 9600;
	Boolean portFound;

	/**
	 * True from refreshConnections until a scan ends connected or disconnected; while it is true,
	 * further refresh calls do nothing.
	 */
	Boolean connecting = false;

	private Boolean deviceFound;
	/**
	 * Null until the first button update runs, and written only inside runLater, so it trails the
	 * real port state until the FX thread catches up.
	 */
	private Boolean connected;

	private StackPane parentContainer;
	private JFXButton rfidButton;

	private IReadCard readCardListener;
	private IReadCard silentListener;

	/**
	 * Takes a snapshot of the port list and probes on a new thread, so the sleeps in
	 * checkPortsForDevice do not block the caller.
	 */
	private void initializePort(Boolean showProgress) {
		connected = false;
		if (showProgress) {
			log.debug("Preverjanje portov");
		}
		try {
			serialPorts = SerialPort.getCommPorts();

			Thread thread = new Thread() {
				@Override
				public void run() {
					checkPortsForDevice(0, showProgress);
				}
			};
			thread.start();
		} catch (Exception e) {
			log.error("Error while getting comm ports: " + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Recurses through serialPorts from portIndex. With three ports and the reader on index 1,
	 * port 0 times out and is closed, port 1 replies, and its listener calls connectToPort.
	 * Running past the last index marks the button disconnected and clears connecting.
	 */
	private void checkPortsForDevice(int portIndex, Boolean showProgress) {

		if (portIndex >= serialPorts.length) {
			if (showProgress) {
				log.info("Ni najdenih portov");
			}
			setButtonDisconnected();
			connecting = false;
			return;
		}

		final SerialPort testPort = serialPorts[portIndex];
		if (showProgress) {
			log.debug("Preverjam port " + testPort.getSystemPortName());
		}
		testPort.setComPortParameters(baudrate, 8, 1, 0);
		testPort.openPort();

		// Runs on the serial library's event thread, apart from the probing thread, and signals
		// back only through deviceFound.
		testPort.addDataListener(new SerialPortDataListener() {
			@Override
			public int getListeningEvents() {
				return SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
			}

			public void serialEvent(SerialPortEvent event) {
				if (event.getEventType() != SerialPort.LISTENING_EVENT_DATA_AVAILABLE)
					return;

				int bytesAvailable = testPort.bytesAvailable();
				if (bytesAvailable < 1) {
					return;
				}
				byte[] newData = new byte[bytesAvailable];

				int numRead = testPort.readBytes(newData, newData.length);
				if (numRead > 0) {

					for (int i = 0; i < newData.length; i++) {
						if (!((char) newData[i] == '\n') && !((char) newData[i] == '\r')) {
							// kontrolni znaki, ignoriraj
							if (newData[i] == 0x02 || newData[i] == 0x07 || newData[i] == 0x1b) {
								continue;
							}
							readline = readline + (char) newData[i];
						} else {
							readline = readline.trim();
							log.info("readline: {}", readline);
							// reader identified, connect to it
							if (readline.length() > 0 && (readline.contains("PCR300A") || readline.contains("PCR300MX"))) {
								deviceFound = true;
								if (showProgress) {
									log.debug("Naprava najdena");
								}
								readline = "";
								foundComPortName = testPort.getSystemPortName();
								//close this port
								testPort.closePort();
								testPort.removeDataListener();
								connectToPort(showProgress);
								break;
							}
							// Processing of this buffer stops at the first line end whether or not
							// it matched, and bytes after it are not examined.
							break;
						}
					}
				}
			}
		});

		// Reset before sending 'N', so a true left over from an earlier port cannot end this
		// port's wait early.
		deviceFound = false;
		getDeviceName(testPort);

		try {
			// Checks up to three times at 200 ms intervals, giving each port about 600 ms to
			// answer.
			for (int i = 0; i < 3; i++) {
				if (deviceFound) {
					break;
				}
				Thread.sleep(200);
			}
		} catch (Exception e) {
			System.err.println("Sleep error");
		}
		if (!deviceFound) {
			//close port and check another one..
			testPort.closePort();
			testPort.removeDataListener();
			checkPortsForDevice(portIndex + 1, showProgress);
		} else {
			// On a match, connectToPort has already run from the listener thread, so the probing
			// thread just stops.
			return;
		}

	}

	/**
	 * Looks the port up by name in a fresh getCommPorts enumeration; if several ports share the
	 * name, the last one wins.
	 */
	private void connectToPort(Boolean showProgress) {
		portFound = false;
		if (SerialPort.getCommPorts() != null) {
			for (int i = 0; i < SerialPort.getCommPorts().length; i++) {
				if (SerialPort.getCommPorts()[i].getSystemPortName().equals(foundComPortName)) {
					comPort = SerialPort.getCommPorts()[i];
					portFound = true;
				}
			}

			if (!portFound) {
				if (showProgress) {
					log.error("Naprave ni bilo mogoce najti. Preverite povezavo.");
				}
				setButtonDisconnected();
				connecting = false;
				return;
			}
			if (showProgress) {
				log.debug("Povezovanje na " + comPort.getSystemPortName() + " s hitrostjo " + baudrate + "");
			}
			comPort.setComPortParameters(baudrate, 8, 1, 0);
			comPort.openPort();

			comPort.addDataListener(new SerialPortDataListener() {
				@Override
				public int getListeningEvents() {
					return SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
				}

				public void serialEvent(SerialPortEvent event) {

					try {

						// A non-data event, or a data event with no bytes, marks the button
						// disconnected but leaves the port open and its listener attached.
						if (event.getEventType() != SerialPort.LISTENING_EVENT_DATA_AVAILABLE) {
							if (showProgress) {
								System.err.println("Na portu ni podakov");
							}
							setButtonDisconnected();
							return;
						}

						int bytesAvailable = comPort.bytesAvailable();
						if (bytesAvailable < 1) {
							if (showProgress) {
								System.err.println("Naprava izklopljena");
							}
							setButtonDisconnected();
							return;
						}
						byte[] newData = new byte[bytesAvailable];
						int numRead = comPort.readBytes(newData, newData.length);
						if (numRead > 0) {
							for (int i = 0; i < newData.length; i++) {
								if (!((char) newData[i] == '\n') && !((char) newData[i] == '\r')) {
									if (newData[i] == 0x02) {
										log.debug("Kartica vstavljena");
										continue;
									}
									if (newData[i] == 0x1b) {
										log.debug("Kartica odstranjena\n");
										continue;
									}
									if (newData[i] == 0x07) {
										log.debug("Klik");
										continue;
									}
									readline = readline + (char) newData[i];
								} else {
									readline = readline.trim();
									if (readline.length() > 0) {
										// The beep comes before parsing, so a line that later
										// fails to parse still beeps.
										getBeep();
										output(readline);
										RfidLogDto rfidLog = new RfidLogDto();
										rfidLog.setLocation("Pos_reader");
										String toSend = "";
										try {
											// The line is read as hex and sent as decimal, for
											// example "1A2B" becomes 6699. Non-hex text or a value
											// beyond the long range shows a red snackbar, clears
											// readline and returns, so the rest of this buffer is
											// dropped.
											toSend = "" + Long.parseLong(readline, 16);
										} catch (Exception e) {
											log.error(e.getLocalizedMessage(), e);
											Components.showSnackbarRed(Lbl.forKey("infoError"));
											readline = "";
											return;
										}
										rfidLog.setTime(System.currentTimeMillis());

										rfidLog.setChipCode(toSend);

										// Records whether a user was logged on at scan time, and
										// if so, which one.
										if (UserSessionV2.getInstance().getUser() != null) {
											rfidLog.setUserLoggedOn(true);
											rfidLog.setUserName(UserSessionV2.getInstance().getUser().getUsername());
										} else {
											rfidLog.setUserLoggedOn(false);
										}

										// Listener failures go to ErrorHandler so that one bad
										// scan does not escape serialEvent.
										try {
											notifyAboutCard(toSend, rfidLog);
										} catch (Exception e) {
											ErrorHandler.handle(e);
										}

									}
									// Cleared after every line end, whether or not the line was
									// empty.
									readline = "";
								}
							}

						}
					} catch (Exception e) {
						log.error(e.getLocalizedMessage(), e);
					}

				}
			});
			// A double beep and the green button signal success, and clearing connecting lets
			// later refreshes run.
			getDoubleBeep();
			setButtonConnected();
			connecting = false;
			if (showProgress) {
				log.debug("Koncano");
			}
		} else {
			if (showProgress) {
				log.error("Na napravi ni zaznanega porta");
			}
			setButtonDisconnected();
			connecting = false;
		}
	}

	private void output(String line) {
		log.debug("Id = " + line);
	}

	/**
	 * Closes any current port before rescanning. setRfidButton must have been called first,
	 * because the runLater tasks here and in the button setters dereference rfidButton.
	 */
	public void refreshConnections(Boolean showProgress) {
		if (connecting == false) {
			connecting = true;
			if (comPort != null) {
				comPort.closePort();
				comPort.removeDataListener();
			}

			if (showProgress) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						rfidButton.setStyle("-fx-text-fill: #ffa500;");
						rfidButton.setText(Lbl.forKey("rfidConnecting"));
					}
				});
			}
			initializePort(showProgress);
		}
	}

	private void getDeviceName(SerialPort port) {
		send(port, 'N');
	}

	public void getBeep() {
		send(comPort, 'B');
	}

	/**
	 * Sends two 'B' commands 50 ms apart on a separate thread, so the caller is not held up by the
	 * sleep.
	 */
	public void getDoubleBeep() {
		Thread threadBeep = new Thread() {
			@Override
			public void run() {
				try {					
					send(comPort, 'B');
					Thread.sleep(50);
					send(comPort, 'B');
				} catch (Exception e) {
					ErrorHandler.handle(e);
				}
			}
		};
		threadBeep.start();
	}

	public void getErrorBeep() {
		send(comPort, 'A');
	}

	/**
	 * A null port, for example before any connection, makes this a no-op. Otherwise it waits 5 ms,
	 * then writes the single command character and flushes.
	 */
	private void send(SerialPort port, char command) {
		if (port != null) {
			port.setComPortTimeouts(4096, 200, 200);
			try {
				Thread.sleep(5);
			} catch (Exception e) {}

			PrintWriter pout = new PrintWriter(port.getOutputStream());
			pout.write(command);
			pout.flush();
		}
	}

	public void setParentContainer(StackPane stackPane) {
		parentContainer = stackPane;
	}

	/**
	 * Shows the last known state at once, and a null connected counts as disconnected.
	 */
	public void setRfidButton(JFXButton rfidButton) {
		this.rfidButton = rfidButton;
		if (connected != null && connected == true) {
			setButtonConnected();
		} else {
			setButtonDisconnected();
		}
	}

	private void setButtonConnected() {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				connected = true;
				rfidButton.setStyle("-fx-text-fill: limegreen;");
				rfidButton.setText(Lbl.forKey("rfidConnected"));
			}
		});
	}

	private void setButtonDisconnected() {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				connected = false;
				rfidButton.setStyle("-fx-text-fill: #dc0100;");
				rfidButton.setText(Lbl.forKey("rfidDisconnected"));
			}
		});
	}

	/**
	 * May return null before the first button update has run on the FX thread.
	 */
	public Boolean isConnected() {
		return connected;
	}

	public void setReadCardListener(IReadCard iReadCard) {
		this.readCardListener = iReadCard;
	}

	public void setSilentListener(IReadCard iReadCard) {
		this.silentListener = iReadCard;
	}

	/**
	 * readCardListener takes precedence and receives the code alone. Without it, the silent
	 * listener (whose exceptions are swallowed) and VisitHandler both get the code, and
	 * VisitHandler is given the root stack pane if it has no container yet.
	 */
	public void notifyAboutCard(String code, RfidLogDto rfidLog) {
		if (readCardListener != null) {
			readCardListener.cardRead(code, rfidLog);
		} else {
			if (silentListener != null) {
				try {
					silentListener.cardRead(code, rfidLog);
				} catch (Exception ignored) {

				}
			}
			if (VisitHandler.getInstance().getParentContainer() == null) {
				VisitHandler.getInstance().setParentContainer(JFXBlagajna.getRootStackPane());
			}
			VisitHandler.getInstance().checkCardForCustomer(code, rfidLog);
		}
	}

}
