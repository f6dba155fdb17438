/*
 * Prints a fixed ESC/POS test page to a receipt printer described by a hermes PrinterDto and
 * reports the outcome as a TestPrinterResult. The page has a bold centred title, the printer name,
 * a timestamp, a line of Slovene characters and a QR code. testPrinter fills in defaults for
 * missing settings and dispatches on the printer type to a USB, serial or OS-printer routine, and
 * each routine picks the first device it can reach on its own. The raw-byte paths share
 * buildTestContent for the text, buildQRCodeCommand for the QR block and parseEscPosCommands for
 * user-supplied init and cut strings, sending init, text, QR, a feed and then a cut in that order.
 * Exceptions in every routine are caught and turned into a failure result carrying a Slovene
 * message.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import com.fazecast.jSerialComm.SerialPort;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.barcode.QRCode;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.awt.print.PrinterJob;
import java.io.File;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.print.PrintService;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.PrinterType;
import solutions.lunalabs.hermes.model.base.PrinterDto;

/**
 * Test printer service using hermes printer configuration.
 * Supports USB Thermal, Serial and OS Installed printers; Network printers are reported as unsupported.
 */
@Slf4j
public class TestPrinterService {

    /**
     * Used only by buildTestContent; the LibUSB, Direct and OS-printer paths print the same title
     * from their own literals, so a change here must be repeated there.
     */
    private static final String TEST_TITLE = "=== TEST TISKALNIKA ===";
    /**
     * Fixed payload encoded into the QR code by every path, so each test page carries the same
     * code whatever the printer.
     */
    private static final String TEST_QR_DATA = "255243968800507338877321764194319404906100165892301031714016";

    /**
     * Test printer using hermes printer configuration.
     * Uses the strategy matching the configured printer type.
     *
     * @param printerConfig Printer configuration from hermes
     * @return TestPrinterResult with success status and message
     */
    public static TestPrinterResult testPrinter(PrinterDto printerConfig) {
        log.info("Testing printer: {} (type: {})", printerConfig.getName(), printerConfig.getType());

        try {
            // A null type makes the switch below throw a NullPointerException, which the outer
            // catch turns into a failure result instead of letting it propagate.
            PrinterType type = printerConfig.getType();
            // Missing settings fall back to CP852 text encoding, 9600 baud, QR module size 6,
            // error correction M and a PARTIAL cut; cutCommand and initCommands stay null when
            // absent, and the raw-byte routines then send no custom bytes.
            String charset = printerConfig.getCharset() != null ? printerConfig.getCharset() : "CP852";
            Integer baudrate = printerConfig.getBaudrate() != null ? printerConfig.getBaudrate().intValue() : 9600;
            Integer qrSize = printerConfig.getQrSize() != null ? printerConfig.getQrSize().intValue() : 6;
            String qrErrorCorrection = printerConfig.getQrErrorCorrection() != null ? printerConfig.getQrErrorCorrection() : "M";
            String cutType = printerConfig.getCutType() != null ? printerConfig.getCutType() : "PARTIAL";
            String cutCommand = printerConfig.getCutCommand();
            String initCommands = printerConfig.getInitCommands();

            // NETWORK is answered with a fixed failure message without opening any connection, and
            // any constant not listed here reaches default.
            switch (type) {
                case USB_THERMAL:
                    return testUsbThermalPrinter(charset, qrSize, qrErrorCorrection, cutType, cutCommand, initCommands, printerConfig.getName());

                case SERIAL:
                    return testSerialPrinter(charset, baudrate, qrSize, qrErrorCorrection, cutType, cutCommand, initCommands, printerConfig.getName());

                case OS_INSTALLED:
                    return testOsInstalledPrinter(charset, qrSize, qrErrorCorrection, cutType, cutCommand, initCommands, printerConfig.getName());

                case NETWORK:
                    return TestPrinterResult.failure(
                        "Testiranje omrežnih tiskalnikov trenutno ni podprto.\n\n" +
                        "Omrežni tiskalniki zahtevajo ročno konfiguracijo IP naslova,\n" +
                        "kar se razlikuje glede na omrežje in ne more biti avtomatsko zaznano."
                    );

                default:
                    return TestPrinterResult.failure("Nepoznan tip tiskalnika: " + type);
            }

        } catch (Exception e) {
            // This catch handles errors raised before a routine takes over, such as the null type;
            // each routine catches its own device errors.
            log.error("Printer test failed: {}", e.getMessage(), e);
            return TestPrinterResult.failure("Napaka pri testiranju tiskalnika: " + e.getMessage());
        }
    }

    /**
     * Test USB thermal printer using 3 fallback strategies.
     */
    private static TestPrinterResult testUsbThermalPrinter(String charset, int qrSize, String qrErrorCorrection,
                                                           String cutType, String cutCommand, String initCommands, String printerName) {

        // STRATEGY 0: LibUSB (auto-detect)
        LibUsbPrinterService libUsbService = null;
        // Strategies run in a fixed order and the first one that prints returns; one that reports
        // itself unavailable or throws falls through to the next, and only when all three come up
        // empty is the driver help message returned.
        try {
            log.info("STRATEGY 0: Trying LibUsbPrinterService (auto-detect)...");
            libUsbService = new LibUsbPrinterService(charset);

            // When isAvailable is false nothing is sent and control moves straight to strategy 1.
            if (libUsbService.isAvailable()) {
                // Initialize with custom init commands
                libUsbService.initialize(initCommands);

                // Build test content
                libUsbService.printTextStyled("=== TEST TISKALNIKA ===", 1, true);
                libUsbService.printText("");
                libUsbService.printText("Tiskalnik: " + printerName);
                libUsbService.printText("Čas testa: " + java.time.LocalDateTime.now()
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
                libUsbService.printText("");
                libUsbService.printText("Test slovenskih znakov:");
                libUsbService.printText("čćšžđČĆŠŽĐ - 0123456789");
                libUsbService.printText("--------------------------------");
                libUsbService.printText("");

                // QR Code with custom settings
                libUsbService.printQRCode(TEST_QR_DATA, qrSize, qrErrorCorrection);
                libUsbService.printText("");

                // Feed only for NONE, otherwise cut
                if ("NONE".equalsIgnoreCase(cutType)) {
                    // This path never receives cutCommand; NONE only feeds three lines, and every
                    // other cutType, FULL included, goes to the service's default cut.
                    libUsbService.feed(3);
                } else {
                    libUsbService.cutPaper(); // uses default cut
                }

                // The device description is read before close so it can still be shown in the
                // success message.
                String deviceInfo = libUsbService.getDeviceInfo();
                libUsbService.close();

                return TestPrinterResult.success("Testna stran uspešno poslana!\n\nMetoda: LibUSB\nNaprava: " + deviceInfo);
            }
        } catch (Exception e) {
            // Any failure here, including an unknown charset name, only logs a warning; the
            // service is closed quietly and strategy 1 is tried.
            log.warn("LibUSB failed: {}", e.getMessage());
            if (libUsbService != null) {
                try {
                    libUsbService.close();
                } catch (Exception ignored) {}
            }
        }

        // STRATEGY 1: Direct Device
        DirectUsbPrinterService direct = null;
        try {
            log.info("STRATEGY 1: Trying DirectUsbPrinterService...");
            direct = new DirectUsbPrinterService();

            if (direct.isAvailable()) {
                // Initialize with custom commands
                if (initCommands != null && !initCommands.trim().isEmpty()) {
                    // Reached only when initCommands has non-whitespace content; otherwise the
                    // no-argument initialize applies the service's own initialisation.
                    direct.initialize(initCommands);
                } else {
                    direct.initialize();
                }

                // Build test content
                direct.printTextStyled("=== TEST TISKALNIKA ===", 1, true);
                direct.printText("");
                direct.printText("Tiskalnik: " + printerName);
                direct.printText("Čas testa: " + java.time.LocalDateTime.now()
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
                direct.printText("");
                direct.printText("Test slovenskih znakov:");
                direct.printText("čćšžđČĆŠŽĐ - 0123456789");
                direct.printText("--------------------------------");
                direct.printText("");

                // QR Code
                direct.printQRCode(TEST_QR_DATA, qrSize, qrErrorCorrection);
                // The cut is handed both cutType and cutCommand, so their precedence on this path
                // is decided inside DirectUsbPrinterService, unlike strategy 0.
                direct.printText("");

                // Cut
                direct.cutPaper(cutType, cutCommand);

                String devicePath = direct.getDevicePath();
                direct.close();

                return TestPrinterResult.success("Testna stran uspešno poslana!\n\nMetoda: Direct Device\nNaprava: " + devicePath);
            }
        } catch (Exception e) {
            // As with strategy 0, the error is only logged, the service is closed quietly and the
            // file strategy is tried next.
            log.warn("DirectUsb failed: {}", e.getMessage());
            if (direct != null) {
                try {
                    direct.close();
                } catch (Exception ignored) {}
            }
        }

        // STRATEGY 2: File I/O (auto-detect device path)
        try {
            // Writes raw bytes straight to a device file, so it works only where such nodes exist
            // and the process may write to them.
            log.info("STRATEGY 2: Trying file I/O...");

            String connectionString = null;
            // Try common USB device paths
            for (int i = 0; i <= 9; i++) {
                // Printer-class nodes lp0 to lp9 are checked in order and the lowest-numbered one
                // that exists and is writable wins; for example, with lp0 absent and lp1 writable,
                // lp1 is used.
                File lp = new File("/dev/usb/lp" + i);
                if (lp.exists() && lp.canWrite()) {
                    connectionString = "/dev/usb/lp" + i;
                    log.info("Auto-detected USB device: {}", connectionString);
                    break;
                }
            }

            // USB-serial nodes ttyUSB0 to ttyUSB9 are consulted only when no lp node qualified.
            if (connectionString == null) {
                // Fallback to ttyUSB
                for (int i = 0; i <= 9; i++) {
                    File tty = new File("/dev/ttyUSB" + i);
                    if (tty.exists() && tty.canWrite()) {
                        connectionString = "/dev/ttyUSB" + i;
                        log.info("Auto-detected USB device: {}", connectionString);
                        break;
                    }
                }
            }

            // With no device found this block is skipped and execution reaches the final failure
            // message.
            if (connectionString != null) {
                // try-with-resources closes the stream on success and on error alike; an exception
                // inside is caught below and also ends in the final failure.
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(connectionString)) {
                    // Send init commands
                    if (initCommands != null && !initCommands.isEmpty()) {
                        // Only lines containing \x escapes contribute bytes, so plain text in
                        // initCommands is ignored.
                        out.write(parseEscPosCommands(initCommands));
                    }

                    // Send test content
                    java.nio.charset.Charset cs = java.nio.charset.Charset.forName(charset);
                    // The text is encoded with the configured charset so characters such as č
                    // become that code page's bytes; an unknown charset name throws and ends this
                    // strategy.
                    out.write(buildTestContent(printerName).getBytes(cs));

                    // QR code
                    out.write(buildQRCodeCommand(TEST_QR_DATA, qrSize, qrErrorCorrection));

                    // Feed
                    out.write(new byte[]{0x1B, 0x64, 5});
                    // Everything up to and including the five-line feed is flushed before any cut
                    // bytes are written.
                    out.flush();

                    // Cut with custom command or type
                    if (cutCommand != null && !cutCommand.trim().isEmpty()) {
                        // A custom cut string wins over cutType, and if it parses to no bytes
                        // nothing is cut; with no custom string, any cutType other than FULL or
                        // PARTIAL, such as NONE, also leaves the paper uncut.
                        byte[] cut = parseEscPosCommands(cutCommand);
                        if (cut != null && cut.length > 0) {
                            out.write(cut);
                        }
                    } else if ("FULL".equalsIgnoreCase(cutType)) {
                        out.write(new byte[]{0x1D, 0x56, 0, 0});
                    } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
                        // GS V 65 n is the feed-and-partial-cut form of the ESC/POS cut command; n
                        // = 0 adds no extra feed.
                        out.write(new byte[]{0x1D, 0x56, 65, 0});
                    }
                    out.flush();

                    // Success means the bytes were written and flushed; no reply is read back from
                    // the device.
                    return TestPrinterResult.success("Testna stran uspešno poslana!\n\nMetoda: File I/O\nNaprava: " + connectionString);
                }
            }
        } catch (Exception e) {
            log.warn("File I/O failed: {}", e.getMessage());
        }

        // All strategies failed
        return TestPrinterResult.failure(
            "Ni mogoče najti USB tiskalnika!\n\n" +
            "WINDOWS:\n" +
            "  Namesti WinUSB driver z Zadig:\n" +
            "  https://zadig.akeo.ie/\n\n" +
            "LINUX:\n" +
            "  sudo usermod -a -G lp $USER\n" +
            "  Odjavi se in ponovno prijavi\n\n" +
            "Glej: WINDOWS_USB_PRINTING_GUIDE.md"
        );
    }

    /**
     * Test serial (COM/ttyUSB) printer.
     */
    private static TestPrinterResult testSerialPrinter(String charset, int baudrate, int qrSize,
                                                       String qrErrorCorrection, String cutType,
                                                       String cutCommand, String initCommands, String printerName) {
        // Declared outside the try so the finally block can close the port on every return path.
        SerialPort serialPort = null;
        try {
            // Auto-detect serial port (first available COM port)
            String connectionString = null;
            // The first port jSerialComm lists is taken; nothing from the configuration narrows
            // the choice of port.
            SerialPort[] ports = SerialPort.getCommPorts();
            if (ports.length > 0) {
                connectionString = ports[0].getSystemPortName();
                log.info("Auto-detected serial port: {}", connectionString);
            }

            // An empty port list yields this failure before any port is opened.
            if (connectionString == null) {
                return TestPrinterResult.failure(
                    "Ni najdenih serijskih vrat!\n\n" +
                    "Preverite ali je tiskalnik priključen preko COM porta."
                );
            }

            // Open serial port
            serialPort = SerialPort.getCommPort(connectionString);
            // Framing is fixed at 8 data bits, 1 stop bit and no parity; only the speed comes from
            // the configuration.
            serialPort.setBaudRate(baudrate);
            serialPort.setNumDataBits(8);
            serialPort.setNumStopBits(1);
            serialPort.setParity(SerialPort.NO_PARITY);

            // When opening fails, isOpen stays false, so the finally block has nothing to close.
            if (!serialPort.openPort()) {
                return TestPrinterResult.failure("Ni mogoče odpreti serijskih vrat: " + connectionString);
            }

            // Send init commands
            if (initCommands != null && !initCommands.isEmpty()) {
                byte[] initBytes = parseEscPosCommands(initCommands);
                serialPort.getOutputStream().write(initBytes);
            }

            // Build test content
            Charset charsetObj = Charset.forName(charset);
            String testContent = buildTestContent(printerName);
            // Same encoding rule as the file path: the configured charset decides the bytes for
            // the Slovene characters, and an unknown name throws.
            serialPort.getOutputStream().write(testContent.getBytes(charsetObj));

            // QR code
            byte[] qrBytes = buildQRCodeCommand(TEST_QR_DATA, qrSize, qrErrorCorrection);
            serialPort.getOutputStream().write(qrBytes);

            // Feed
            serialPort.getOutputStream().write(new byte[]{0x1B, 0x64, 0x05});
            // Same order as the file path: init bytes, encoded text, QR block and a five-line
            // feed, all flushed before the cut.
            serialPort.getOutputStream().flush();

            // Cut with custom command or type
            if (cutCommand != null && !cutCommand.trim().isEmpty()) {
                // Unlike the file path, a custom cut string that yields no bytes falls back to a
                // partial cut; with no custom string, a cutType other than FULL or PARTIAL sends
                // no cut.
                byte[] cutBytes = parseEscPosCommands(cutCommand);
                if (cutBytes != null && cutBytes.length > 0) {
                    serialPort.getOutputStream().write(cutBytes);
                    serialPort.getOutputStream().flush();
                    log.info("Using custom cut command: {}", cutCommand);
                } else {
                    log.warn("Invalid custom cut command, using default");
                    serialPort.getOutputStream().write(new byte[]{0x1D, 0x56, 65, 0});
                    serialPort.getOutputStream().flush();
                }
            } else if ("FULL".equalsIgnoreCase(cutType)) {
                serialPort.getOutputStream().write(new byte[]{0x1D, 0x56, 0, 0});
                serialPort.getOutputStream().flush();
            } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
                serialPort.getOutputStream().write(new byte[]{0x1D, 0x56, 65, 0});
                serialPort.getOutputStream().flush();
            }
            serialPort.getOutputStream().flush();

            return TestPrinterResult.success("Testna stran uspešno poslana na serijski tiskalnik!");

        } catch (Exception e) {
            // Write and charset errors end up here, and the finally block still closes the port.
            log.error("Serial printer test failed: {}", e.getMessage(), e);
            return TestPrinterResult.failure("Napaka pri testiranju serijskega tiskalnika: " + e.getMessage());
        } finally {
            // Runs after every return inside the try, on success and on failure.
            if (serialPort != null && serialPort.isOpen()) {
                serialPort.closePort();
            }
        }
    }

    /**
     * Test OS-installed printer using escpos library.
     */
    private static TestPrinterResult testOsInstalledPrinter(String charset, int qrSize, String qrErrorCorrection,
                                                            String cutType, String cutCommand, String initCommands, String printerName) {
        // Print services come from Java's print API and the first one returned is used, whatever
        // its name.
        try {
            // Auto-detect first available OS printer
            PrintService[] services = PrinterJob.lookupPrintServices();

            // A null or empty lookup result returns this guidance message.
            if (services == null || services.length == 0) {
                return TestPrinterResult.failure(
                    "Ni najdenih sistemskih tiskalnikov!\n\n" +
                    "Namestite tiskalnik v sistemu (CUPS, Windows Printers) in poskusite znova."
                );
            }

            PrintService targetService = services[0];
            log.info("Auto-detected OS printer: {}", targetService.getName());

            // EscPos writes through PrinterOutputStream to the chosen service, turning Style and
            // QRCode objects into printer commands.
            PrinterOutputStream printerOutputStream = new PrinterOutputStream(targetService);
            EscPos escpos = new EscPos(printerOutputStream);

            // Use escpos library to build content
            escpos.writeLF(new com.github.anastaciocintra.escpos.Style()
                    .setJustification(EscPosConst.Justification.Center)
                    .setBold(true),
                "=== TEST TISKALNIKA ===");
            // Centring and bold are set through the Style object, so no hand-written ESC a or ESC
            // E bytes are needed on this path.
            escpos.feed(1);

            escpos.write("Tiskalnik: " + printerName + "\n");
            escpos.write("Čas testa: " + java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")) + "\n");
            escpos.feed(1);

            escpos.write("Test slovenskih znakov:\n");
            escpos.write("čćšžđČĆŠŽĐ - 0123456789\n");
            escpos.feed(1);

            // QR code
            QRCode qrCode = new QRCode();
            // Only size and centring are set on the QR code; qrErrorCorrection is not passed, so
            // the library's other QRCode settings keep their defaults.
            qrCode.setSize(qrSize);
            qrCode.setJustification(EscPosConst.Justification.Center);
            escpos.write(qrCode, TEST_QR_DATA);
            escpos.feed(2);

            // FULL and PARTIAL map to the library's two cut modes and anything else skips the cut;
            // cutCommand plays no part on this path.
            if ("FULL".equalsIgnoreCase(cutType)) {
                escpos.cut(EscPos.CutMode.FULL);
            } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
                escpos.cut(EscPos.CutMode.PART);
            }

            // Closing EscPos also closes the PrinterOutputStream beneath it.
            escpos.close();

            return TestPrinterResult.success("Testna stran uspešno poslana na sistemski tiskalnik!");

        } catch (Exception e) {
            // Errors from the print service or the stream land here and become a failure result.
            log.error("OS installed printer test failed: {}", e.getMessage(), e);
            return TestPrinterResult.failure("Napaka pri testiranju sistemskega tiskalnika: " + e.getMessage());
        }
    }

    /**
     * Test network printer using socket connection.
     */
    private static TestPrinterResult testNetworkPrinter(String connectionString, String charset, int qrSize,
                                                        String qrErrorCorrection, String cutType,
                                                        String cutCommand, String initCommands, String printerName) {
        try {
            // Network printers require manual IP:PORT configuration
            if (connectionString == null || connectionString.trim().isEmpty()) {
                // A null, empty or whitespace-only connection string returns this message without
                // touching the network.
                return TestPrinterResult.failure(
                    "Povezovalni niz je obvezen!\n" +
                    "Vnesite naslov v formatu IP:PORT (npr. 192.168.1.100:9100)"
                );
            }

            String[] parts = connectionString.split(":");
            if (parts.length != 2) {
                return TestPrinterResult.failure(
                    "Nepravilna oblika povezovalnega niza. Pričakovano: IP:PORT (npr. 192.168.1.100:9100)"
                );
            }

            String host = parts[0];
            // A non-numeric port throws NumberFormatException, which the catch turns into a
            // failure result.
            int port = Integer.parseInt(parts[1]);

            // Open socket connection
            Socket socket = new Socket(host, port);
            // The five-second timeout bounds reads only; the connect in the constructor and the
            // writes below are not limited by it.
            socket.setSoTimeout(5000);

            Charset charsetObj = Charset.forName(charset);

            // Send init commands
            if (initCommands != null && !initCommands.isEmpty()) {
                byte[] initBytes = parseEscPosCommands(initCommands);
                socket.getOutputStream().write(initBytes);
            }

            // Build test content
            String testContent = buildTestContent(printerName);
            socket.getOutputStream().write(testContent.getBytes(charsetObj));

            // QR code
            byte[] qrBytes = buildQRCodeCommand(TEST_QR_DATA, qrSize, qrErrorCorrection);
            socket.getOutputStream().write(qrBytes);

            // Feed
            socket.getOutputStream().write(new byte[]{0x1B, 0x64, 0x05});
            // Same sequence as the serial path: init, encoded text, QR block and a five-line feed,
            // flushed before the cut.
            socket.getOutputStream().flush();

            // Cut with custom command or type
            if (cutCommand != null && !cutCommand.trim().isEmpty()) {
                // Same precedence as the serial path: the custom string first, a partial cut if it
                // yields no bytes, and no cut for a cutType other than FULL or PARTIAL.
                byte[] cutBytes = parseEscPosCommands(cutCommand);
                if (cutBytes != null && cutBytes.length > 0) {
                    socket.getOutputStream().write(cutBytes);
                    socket.getOutputStream().flush();
                    log.info("Using custom cut command: {}", cutCommand);
                } else {
                    log.warn("Invalid custom cut command, using default");
                    socket.getOutputStream().write(new byte[]{0x1D, 0x56, 65, 0});
                    socket.getOutputStream().flush();
                }
            } else if ("FULL".equalsIgnoreCase(cutType)) {
                socket.getOutputStream().write(new byte[]{0x1D, 0x56, 0, 0});
                socket.getOutputStream().flush();
            } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
                socket.getOutputStream().write(new byte[]{0x1D, 0x56, 65, 0});
                socket.getOutputStream().flush();
            }
            socket.getOutputStream().flush();

            socket.close();

            return TestPrinterResult.success("Testna stran uspešno poslana na omrežni tiskalnik!");

        } catch (Exception e) {
            log.error("Network printer test failed: {}", e.getMessage(), e);
            return TestPrinterResult.failure("Napaka pri testiranju omrežnega tiskalnika: " + e.getMessage());
        }
    }

    /**
     * Build the text part of the test page, ending with the QR code heading.
     */
    private static String buildTestContent(String printerName) {
        // The string mixes ESC/POS control characters with text, and callers encode the whole of
        // it with the printer charset; the controls are all below 0x80, where CP852 keeps ASCII
        // values.
        StringBuilder sb = new StringBuilder();
        // ESC a n sets justification (0 left, 1 centre) and ESC E n switches bold; both are reset
        // after the title so the following lines print plain and left-aligned.
        sb.append((char)0x1B).append('a').append((char)0x01); // Center align
        sb.append((char)0x1B).append('E').append((char)0x01); // Bold ON (ESC E 1)
        sb.append(TEST_TITLE).append("\n");
        sb.append((char)0x1B).append('E').append((char)0x00); // Bold OFF (ESC E 0)
        sb.append((char)0x1B).append('a').append((char)0x00); // Left align
        sb.append("\n");

        sb.append("Tiskalnik: ").append(printerName).append("\n");
        // The timestamp is taken at call time in day.month.year hour:minute:second form.
        sb.append("Čas testa: ").append(java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))).append("\n");
        sb.append("\n");

        sb.append("Test slovenskih znakov:\n");
        sb.append("čćšžđČĆŠŽĐ - 0123456789\n");
        sb.append("--------------------------------\n");
        sb.append("\n");

        // Ends with a centred heading and a return to left alignment; buildQRCodeCommand centres
        // again on its own and restores left alignment after the symbol.
        sb.append((char)0x1B).append('a').append((char)0x01); // Center align
        sb.append("QR koda:\n");
        sb.append((char)0x1B).append('a').append((char)0x00); // Left align

        return sb.toString();
    }

    /**
     * Build QR code ESC/POS command bytes.
     */
    private static byte[] buildQRCodeCommand(String qrData, int qrSize, String qrErrorCorrection) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();

        try {
            // Each QR command has the form GS ( k pL pH cn fn params, where pL + 256 × pH counts
            // the bytes after pH and cn 49 selects QR; for example, the size command's 3, 0 covers
            // 49, 67 and the size byte.
            byte ESC = 27;
            byte GS = 29;

            // Center align for QR code
            baos.write(new byte[]{ESC, 'a', 1});

            // QR Code Model 2
            baos.write(new byte[]{GS, 40, 107, 4, 0, 49, 65, 50, 0});

            // QR Code Size
            baos.write(new byte[]{GS, 40, 107, 3, 0, 49, 67, (byte) qrSize});

            // QR Code Error Correction
            byte errorLevel;
            // Levels L, M, Q and H map to 48 to 51 (ASCII '0' to '3'); case is ignored, so "q"
            // selects Q, and any other text becomes M; a null level throws inside the try.
            switch (qrErrorCorrection.toUpperCase()) {
                case "L": errorLevel = 48; break;
                case "M": errorLevel = 49; break;
                case "Q": errorLevel = 50; break;
                case "H": errorLevel = 51; break;
                default: errorLevel = 49; break; // M
            }
            baos.write(new byte[]{GS, 40, 107, 3, 0, 49, 69, errorLevel});

            // Store QR data
            byte[] qrBytes = qrData.getBytes(StandardCharsets.UTF_8);
            // dataLen counts the three bytes cn, fn and m plus the payload; a 300-byte payload
            // gives 303, split little-endian into pL = 303 & 0xFF = 47 and pH = 303 >> 8 = 1.
            int dataLen = qrBytes.length + 3;
            byte pL = (byte) (dataLen & 0xFF);
            byte pH = (byte) ((dataLen >> 8) & 0xFF);

            // Eight header bytes (GS ( k pL pH cn fn m) precede the payload, hence the 8 + length
            // allocation and the copy offset of 8.
            byte[] storeCmd = new byte[8 + qrBytes.length];
            storeCmd[0] = GS;
            storeCmd[1] = 40;
            storeCmd[2] = 107;
            storeCmd[3] = pL;
            storeCmd[4] = pH;
            storeCmd[5] = 49; // cn
            storeCmd[6] = 80; // fn
            storeCmd[7] = 48; // m

            System.arraycopy(qrBytes, 0, storeCmd, 8, qrBytes.length);
            // The data must be stored before the print command that follows, which prints the
            // symbol from the last stored data.
            baos.write(storeCmd);

            // Print QR code
            baos.write(new byte[]{GS, 40, 107, 3, 0, 49, 81, 48});

            // Left align
            baos.write(new byte[]{ESC, 'a', 0});

        } catch (Exception e) {
            // On any exception the method logs and returns whatever had been written before it; it
            // never returns null.
            log.error("Error building QR code command: {}", e.getMessage(), e);
        }

        return baos.toByteArray();
    }

    /**
     * Parse ESC/POS command string to bytes.
     */
    private static byte[] parseEscPosCommands(String commands) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            // Input is read line by line, and lines without a literal backslash-x sequence are
            // skipped, so plain text on its own line contributes nothing.
            String[] lines = commands.split("\n");
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || !line.contains("\\x")) continue;

                // The regex matches a literal \x and only the first two characters of each piece
                // are read as hex; "\x1D\x56\x41\x00" splits into "", "1D", "56", "41", "00" and
                // yields 0x1D 0x56 0x41 0x00, while the piece "1B@" gives 0x1B with the "@"
                // dropped.
                String[] hexValues = line.split("\\\\x");
                for (String hex : hexValues) {
                    // Pieces shorter than two characters are skipped, including the empty piece
                    // before a leading \x; text of two or more characters before the first \x on a
                    // line is parsed as hex too.
                    if (hex.isEmpty() || hex.length() < 2) continue;
                    // A non-hex pair throws, and since the catch sits outside both loops, parsing
                    // stops there and only the bytes before it are returned; a null input also
                    // lands in the catch and yields an empty array.
                    int value = Integer.parseInt(hex.substring(0, 2), 16);
                    baos.write(value);
                }
            }
        } catch (Exception e) {
            log.error("Error parsing ESC/POS commands: {}", e.getMessage(), e);
        }
        return baos.toByteArray();
    }

    /**
     * Result of printer test.
     */
    public static class TestPrinterResult {
        /**
         * Immutable pair of outcome flag and user-facing message; because the constructor is
         * private, instances come only from success and failure.
         */
        private final boolean success;
        private final String message;

        private TestPrinterResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public static TestPrinterResult success(String message) {
            return new TestPrinterResult(true, message);
        }

        public static TestPrinterResult failure(String message) {
            return new TestPrinterResult(false, message);
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
