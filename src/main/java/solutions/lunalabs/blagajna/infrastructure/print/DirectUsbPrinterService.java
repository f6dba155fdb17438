package solutions.lunalabs.blagajna.infrastructure.print;

import com.fazecast.jSerialComm.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

/**
 * Direct USB printer service using raw device I/O.
 * <p>
 * Writes ESC/POS commands directly to USB device:
 * Linux: /dev/usb/lp0 (via FileOutputStream)
 * Windows/macOS: USB thermal printer exposed as a serial port (via jSerialComm)
 * <p>
 * Prerequisites on Linux:
 * 1. Add user to lp group: sudo usermod -a -G lp $USER
 * 2. Log out and log back in for group changes to take effect
 * <p>
 * Characteristics:
 * - No connection pooling needed (direct device I/O)
 * - Automatic device discovery
 * - Cross-platform support (Linux/Unix, Windows, macOS)
 */
@Slf4j
public class DirectUsbPrinterService {

    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
    private static final boolean IS_WINDOWS = OS_NAME.contains("win");
    private static final boolean IS_LINUX = OS_NAME.contains("nux");
    private static final boolean IS_MAC = OS_NAME.contains("mac");

    private static final String USB_DEVICE_PREFIX = "/dev/usb/lp";
    private final String devicePath;
    private SerialPort serialPort;
    private Charset encoding;

    // ESC/POS Commands
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    // Initialization
    private static final byte[] CMD_INIT = {ESC, 0x40}; // Initialize printer
    private static final byte[] CMD_SET_CP852 = {ESC, 0x74, 0x12}; // Set character code table to CP852 (0x12 = 18)

    // Alignment
    private static final byte[] CMD_ALIGN_LEFT = {ESC, 0x61, 0x00};
    private static final byte[] CMD_ALIGN_CENTER = {ESC, 0x61, 0x01};
    private static final byte[] CMD_ALIGN_RIGHT = {ESC, 0x61, 0x02};

    // Text style
    private static final byte[] CMD_BOLD_ON = {ESC, 0x45, 0x01};
    private static final byte[] CMD_BOLD_OFF = {ESC, 0x45, 0x00};
    private static final byte[] CMD_DOUBLE_WIDTH_ON = {GS, 0x21, 0x10};
    private static final byte[] CMD_DOUBLE_HEIGHT_ON = {GS, 0x21, 0x01};
    private static final byte[] CMD_NORMAL_SIZE = {GS, 0x21, 0x00};

    // Paper control
    private static final byte[] CMD_CUT_PAPER = {GS, 0x56, 0x01}; // Partial cut
    private static final byte[] CMD_CUT_PAPER_FULL = {GS, 0x56, 0x00}; // Full cut

    /**
     * Create DirectUsbPrinterService with auto-detected device and CP852 encoding.
     * Searches for first available /dev/usb/lp* device.
     *
     * @throws IllegalStateException if no USB printer device found
     */
    public DirectUsbPrinterService() {
        this(null, null);
    }

    /**
     * Create DirectUsbPrinterService with auto-detected device.
     * Searches for first available /dev/usb/lp* device.
     *
     * @param charset Character encoding (e.g., "CP852", "ISO-8859-2", "UTF-8")
     * @throws IllegalStateException if no USB printer device found
     */
    public DirectUsbPrinterService(String charset) {
        this(null, charset);
    }

    /**
     * Create DirectUsbPrinterService with specific device number and charset.
     *
     * @param deviceNumber USB printer device number (0-9), or null to auto-detect
     * @param charset      Character encoding (e.g., "CP852", "ISO-8859-2", "UTF-8")
     * @throws IllegalStateException if specified device doesn't exist
     */
    public DirectUsbPrinterService(Integer deviceNumber, String charset) {
        // Default to CP852
        this.encoding = charset != null ? Charset.forName(charset) : Charset.forName("CP852");

        // Serial mode is chosen from os.name. Any system that is neither Windows nor macOS is
        // treated as Linux.
        if (IS_WINDOWS || IS_MAC) {
            // Windows/Mac: Find and open serial port for thermal printer
            this.devicePath = findSerialPortPrinter();
            if (this.devicePath == null) {
                throw new IllegalStateException(
                        "No USB thermal printer found on serial ports. " +
                                "Make sure printer is connected via USB."
                );
            }

            // Open serial port for writing
            serialPort = SerialPort.getCommPort(devicePath);
            // Framing is fixed at 9600 8N1 and cannot be changed through any constructor.
            serialPort.setBaudRate(9600); // Thermal printers typically use 9600 baud
            serialPort.setNumDataBits(8);
            serialPort.setNumStopBits(1);
            serialPort.setParity(0); // No parity

            if (!serialPort.openPort()) {
                throw new IllegalStateException("Failed to open serial port: " + devicePath);
            }

            log.info("DirectUsbPrinterService initialized with serial port: {}", devicePath);
        } else {
            // Linux: Use /dev/usb/lp* device
            if (deviceNumber != null) {
                this.devicePath = USB_DEVICE_PREFIX + deviceNumber;
            } else {
                this.devicePath = findUsbPrinterDevice();
            }

            if (this.devicePath == null) {
                throw new IllegalStateException(
                        "No USB printer device found. Make sure printer is connected " +
                                "and you have permission to access /dev/usb/lp*"
                );
            }

            // These checks run only once, at construction. A device that is unplugged later only
            // fails on the next write.
            File device = new File(this.devicePath);
            if (!device.exists()) {
                throw new IllegalStateException(
                        "USB printer device not found: " + this.devicePath
                );
            }

            if (!device.canWrite()) {
                throw new IllegalStateException(
                        "No write permission for " + this.devicePath + ". " +
                                "Add your user to 'lp' group: sudo usermod -a -G lp $USER"
                );
            }

            log.info("DirectUsbPrinterService initialized with device: {}", devicePath);
        }
    }

    /**
     * Auto-detect USB printer device (Linux only).
     * Searches for /dev/usb/lp0, /dev/usb/lp1, etc.
     * Returns the first available device that we have write permission for.
     */
    private String findUsbPrinterDevice() {
        // Only lp0 to lp9 are probed, and the first one that exists and is writable is chosen.
        for (int i = 0; i <= 9; i++) {
            String path = USB_DEVICE_PREFIX + i;
            File device = new File(path);

            if (device.exists() && device.canWrite()) {
                log.info("Found USB printer device: {}", path);
                return path;
            }
        }

        log.warn("No accessible USB printer device found in " + USB_DEVICE_PREFIX + "*");
        return null;
    }

    /**
     * Find USB thermal printer on serial ports (Windows/Mac).
     * Thermal printers typically appear as USB Serial Port (CH340, CH341, FT232, or PL2303).
     */
    private String findSerialPortPrinter() {
        SerialPort[] ports = SerialPort.getCommPorts();
        log.info("Scanning {} serial ports for USB thermal printer...", ports.length);

        // Prefer ports that look like a USB device or a known printer chipset
        for (SerialPort port : ports) {
            String descLower = port.getDescriptivePortName().toLowerCase();
            if (descLower.contains("usb") ||
                    descLower.contains("ch340") ||
                    descLower.contains("ch341") ||
                    descLower.contains("ft232") ||
                    descLower.contains("pl2303") ||
                    descLower.contains("printer")) {
                log.info("Found thermal printer port: {} - {}", port.getSystemPortName(),
                        port.getDescriptivePortName());
                return port.getSystemPortName();
            }
        }

        for (SerialPort port : ports) {
            String portName = port.getSystemPortName();
            String description = port.getDescriptivePortName();

            log.debug("Found port: {} - {}", portName, description);

            String descLower = description.toLowerCase();
            // Reached only when no USB or printer-specific port was found above; the first
            // generic "serial" port or any COM port is chosen.
            if (descLower.contains("serial") ||
                    portName.startsWith("COM")) {

                log.info("Found potential thermal printer port: {} - {}", portName, description);
                return portName;
            }
        }

        // Fallback: return first available port
        if (ports.length > 0) {
            log.warn("No specific thermal printer port found, using first available: {}",
                    ports[0].getSystemPortName());
            return ports[0].getSystemPortName();
        }

        log.warn("No serial ports found");
        return null;
    }

    /**
     * Write raw bytes to USB device or serial port.
     *
     * @param data Bytes to send
     * @throws IOException if write fails
     */
    private void sendRaw(byte[] data) throws IOException {
        if (IS_WINDOWS || IS_MAC) {
            // Windows/Mac: Write to serial port
            if (serialPort == null || !serialPort.isOpen()) {
                throw new IOException("Serial port is not open");
            }

            // The serial port stays open between calls and is released only by close().
            OutputStream out = serialPort.getOutputStream();
            out.write(data);
            out.flush();

            log.debug("Sent {} bytes to serial port {}", data.length, devicePath);
        } else {
            // Linux: Write to USB device file
            try (FileOutputStream out = new FileOutputStream(devicePath)) {
                out.write(data);
                out.flush();
                log.debug("Sent {} bytes to {}", data.length, devicePath);
            }
        }
    }

    /**
     * Initialize printer with default settings.
     *
     * @throws IOException if initialization fails
     */
    public void initialize() throws IOException {
        initialize(null);
    }

    /**
     * Initialize printer with custom initialization commands.
     *
     * @param initCommands Custom ESC/POS initialization commands (optional)
     * @throws IOException if initialization fails
     */
    public void initialize(String initCommands) throws IOException {
        // Initialize printer
        sendRaw(CMD_INIT);

        // Set character set based on encoding
        String charsetName = encoding.name().toUpperCase();
        // Only charsets whose name contains 852 switch the printer's code table, and every other
        // encoding relies on the printer's current table.
        if (charsetName.equals("CP852") || charsetName.contains("852")) {
            // Set printer to CP852 character code table
            sendRaw(CMD_SET_CP852);
            log.debug("Printer initialized with CP852 character set");
        } else {
            // For other encodings, rely on default printer behavior
            log.debug("Printer initialized with default character set (encoding: {})", charsetName);
        }

        // Execute custom init commands if provided
        if (initCommands != null && !initCommands.trim().isEmpty()) {
            byte[] customInit = parseEscPosCommands(initCommands);
            if (customInit != null && customInit.length > 0) {
                sendRaw(customInit);
                log.debug("Executed custom init commands");
            }
        }
    }

    /**
     * Print text using the configured encoding.
     * Automatically adds newline if not present at end.
     *
     * @param text Text to print
     * @throws IOException if print fails
     */
    public void printText(String text) throws IOException {
        // Auto-add newline if not present at end
        if (!text.endsWith("\n")) {
            text = text + "\n";
        }

        // Use configured encoding (CP852 by default)
        byte[] bytes = text.getBytes(encoding);
        sendRaw(bytes);

        log.debug("Printed text: {} characters", text.length());
    }

    /**
     * Print text with specific alignment and bold.
     *
     * @param text      Text to print
     * @param alignment 0=left, 1=center, 2=right
     * @param bold      Enable bold
     * @throws IOException if print fails
     */
    public void printTextStyled(String text, int alignment, boolean bold) throws IOException {
        // Set alignment
        byte[] alignCmd;
        switch (alignment) {
            case 1:
                // Alignment values other than 1 and 2, including negatives, fall back to left.
                alignCmd = CMD_ALIGN_CENTER;
                break;
            case 2:
                alignCmd = CMD_ALIGN_RIGHT;
                break;
            default:
                alignCmd = CMD_ALIGN_LEFT;
                break;
        }
        sendRaw(alignCmd);

        // Set bold if enabled
        if (bold) {
            sendRaw(CMD_BOLD_ON);
        }

        // Print text
        printText(text);

        // Reset bold
        if (bold) {
            sendRaw(CMD_BOLD_OFF);
        }

        // Reset to left alignment
        sendRaw(CMD_ALIGN_LEFT);
    }

    /**
     * Print full bill bytes (UTF-8 input, re-encoded to the configured encoding).
     *
     * @param billBytes Bill bytes (UTF-8)
     * @throws IOException if print fails
     */
    public void printFull(byte[] billBytes) throws IOException {
        // Convert incoming bytes (assumed UTF-8) to the configured encoding
        String text = new String(billBytes, StandardCharsets.UTF_8);
        byte[] converted = text.getBytes(encoding);
        sendRaw(converted);
        log.debug("Printed full bill: {} bytes (encoding: {})", billBytes.length, encoding.name());
    }


    /**
     * Print QR code.
     *
     * @param qrData QR code data
     * @throws IOException if print fails
     */
    public void printQRCode(String qrData) throws IOException {
        printQRCode(qrData, 6, "M");
    }

    /**
     * Print QR code with custom parameters.
     *
     * @param qrData             QR code data
     * @param qrSize             Size 1-16 (default: 6)
     * @param qrErrorCorrection  Error correction level: LMQH (default: M)
     * @throws IOException if print fails
     */
    public void printQRCode(String qrData, int qrSize, String qrErrorCorrection) throws IOException {
        // Center align
        sendRaw(CMD_ALIGN_CENTER);

        // GS ( k - QR Code commands
        // Function 165: Select QR Code model
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});

        // Function 167: Set QR Code size
        byte qrSizeByte = (byte) Math.max(1, Math.min(16, qrSize));
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, qrSizeByte});

        // Function 169: Set error correction level
        byte errorLevel;
        if (qrErrorCorrection == null) {
            errorLevel = 0x31; // Default: M
        } else {
            // Unknown letters fall back to M, as does null above, so a bad level never aborts the
            // print.
            errorLevel = switch (qrErrorCorrection.toUpperCase()) {
                case "L" -> 0x30; // Low (~7%)
                case "M" -> 0x31; // Medium (~15%)
                case "Q" -> 0x32; // Quartile (~25%)
                case "H" -> 0x33; // High (~30%)
                default -> 0x31; // Default: M
            };
        }
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, errorLevel});

        // Function 180: Store QR Code data in symbol storage area
        byte[] qrBytes = qrData.getBytes(StandardCharsets.UTF_8);
        // The length field counts the three header bytes cn, fn and m plus the payload, so a
        // 20-byte payload gives 23, sent as pL=23, pH=0. Payloads above 65532 bytes would wrap the
        // 16-bit length.
        int dataLen = qrBytes.length + 3;
        byte pL = (byte) (dataLen & 0xFF);
        byte pH = (byte) ((dataLen >> 8) & 0xFF);

        // The 8 header bytes are GS, '(', 'k', pL, pH, cn, fn and m, and the payload starts at
        // index 8.
        byte[] storeCmd = new byte[8 + qrBytes.length];
        storeCmd[0] = GS;
        storeCmd[1] = 0x28;
        storeCmd[2] = 0x6B;
        storeCmd[3] = pL;
        storeCmd[4] = pH;
        storeCmd[5] = 0x31; // cn (49 = qrcode)
        storeCmd[6] = 0x50; // fn (80)
        storeCmd[7] = 0x30; // m (48)
        System.arraycopy(qrBytes, 0, storeCmd, 8, qrBytes.length);
        sendRaw(storeCmd);

        // Function 181: Print stored QR Code symbol
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});

        // Feed paper and align left
        feed(2);
        sendRaw(CMD_ALIGN_LEFT);

        log.debug("Printed QR code: {} bytes, size: {}, error correction: {}", qrData.length(), qrSize, qrErrorCorrection);
    }


    /**
     * Feed paper (print blank lines).
     *
     * @param lines Number of lines to feed
     * @throws IOException if command fails
     */
    public void feed(int lines) throws IOException {
        // Use ESC d command for paper feed (that doesn't cut)
        byte[] feedCmd = {ESC, 0x64, (byte) lines};
        sendRaw(feedCmd);
        log.debug("Fed {} lines", lines);
    }

    /**
     * Cut paper.
     *
     * @throws IOException if cut fails
     */
    public void cutPaper() throws IOException {
        cutPaper("PARTIAL", null);
    }

    /**
     * Cut paper with specified cut type.
     * Feeds 2 lines before cutting.
     *
     * @param cutType    Cut type: FULL, PARTIAL, NONE
     * @param cutCommand Custom cut command (ESC/POS escape sequences, optional)
     * @throws IOException if cut fails
     */
    public void cutPaper(String cutType, String cutCommand) throws IOException {
        // Feed 2 lines before cutting
        feed(2);

        // Try custom cut command first
        if (cutCommand != null && !cutCommand.trim().isEmpty()) {
            byte[] customCut = parseEscPosCommands(cutCommand);
            if (customCut != null && customCut.length > 0) {
                sendRaw(customCut);
                log.debug("Paper cut using custom command");
                return;
            }
        }

        // Fall back to standard cut types
        if ("FULL".equalsIgnoreCase(cutType)) {
            sendRaw(CMD_CUT_PAPER_FULL);
            log.debug("Paper cut (FULL)");
        } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
            sendRaw(CMD_CUT_PAPER);
            log.debug("Paper cut (PARTIAL)");
        } else if ("NONE".equalsIgnoreCase(cutType)) {
            log.debug("No paper cut (NONE)");
        } else {
            sendRaw(CMD_CUT_PAPER);
            log.debug("Paper cut (default PARTIAL)");
        }
    }

    /**
     * Parse ESC/POS command string with \\x escape sequences into byte array.
     * Format: "\\x1B\\x40\\x0A\\x1D\\x56\\x01"
     *
     * @param commands Command string with \\x escape sequences
     * @return Parsed byte array; on a parse error, the bytes parsed so far
     */
    private byte[] parseEscPosCommands(String commands) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            String[] lines = commands.split("\n");
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || !line.contains("\\x")) {
                    continue;
                }

                // Split by \\x to get hex values
                String[] hexValues = line.split("\\\\x");
                for (String hex : hexValues) {
                    if (hex.isEmpty() || hex.length() < 2) {
                        continue;
                    }
                    // Take first 2 characters as hex value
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
     * Check if printer device or serial port is available.
     *
     * @return true if device exists and is writable (Linux) or serial port is open (Windows/Mac)
     */
    public boolean isAvailable() {
        // The constructor always sets devicePath or throws, so this branch never returns false.
        if (devicePath == null) {
            return false;
        }

        if (IS_WINDOWS || IS_MAC) {
            return serialPort != null && serialPort.isOpen();
        } else {
            File device = new File(devicePath);
            return device.exists() && device.canWrite();
        }
    }

    /**
     * Close serial port (Windows/Mac only).
     * Should be called when done using the printer.
     */
    public void close() {
        if (serialPort != null && serialPort.isOpen()) {
            serialPort.closePort();
            log.info("Closed serial port: {}", devicePath);
        }
    }

    /**
     * Get current device path or port name.
     *
     * @return Device path (Linux) or serial port name (Windows/Mac),
     * or "NOT FOUND" if no device
     */
    public String getDevicePath() {
        return devicePath != null ? devicePath : "NOT FOUND";
    }

    /**
     * List all available printer devices/ports for diagnostics.
     *
     * @return Array of available devices/ports
     */
    public static String[] listAvailableDevices() {
        // Diagnostics probe the same lp0 to lp9 range as auto-detection, but they also list
        // devices without write access.
        List<String> devices = new ArrayList<>();

        if (IS_WINDOWS || IS_MAC) {
            // Windows/Mac: List serial ports
            SerialPort[] ports = SerialPort.getCommPorts();
            for (SerialPort port : ports) {
                String portName = port.getSystemPortName();
                String description = port.getDescriptivePortName();
                devices.add(portName + " - " + description);
            }
        } else {
            // Linux: List USB device files
            for (int i = 0; i <= 9; i++) {
                String path = USB_DEVICE_PREFIX + i;
                File device = new File(path);
                if (device.exists()) {
                    String status = device.canWrite() ? "[WRITABLE]" : "[NO PERMISSION]";
                    devices.add(path + " " + status);
                }
            }
        }

        return devices.toArray(new String[0]);
    }
}
