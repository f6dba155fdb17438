package solutions.lunalabs.blagajna.infrastructure.print;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.usb4java.ConfigDescriptor;
import org.usb4java.Context;
import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.DeviceHandle;
import org.usb4java.DeviceList;
import org.usb4java.EndpointDescriptor;
import org.usb4java.Interface;
import org.usb4java.InterfaceDescriptor;
import org.usb4java.LibUsb;

/**
 * USB Thermal Printer Service using libusb (usb4java).
 * <p>
 * Communicates directly with USB thermal printers (ESC/POS compatible).
 *
 * <h3>Platform Requirements</h3>
 *
 * <h4>Linux</h4>
 * <ul>
 * <li>User must be in 'lp' group: {@code sudo usermod -a -G lp $USER}</li>
 * <li>Active kernel drivers are detached when supported</li>
 * </ul>
 *
 * <h4>Windows</h4>
 * <ul>
 * <li>Must install WinUSB driver using Zadig, see {@code setup-libusb-windows.md}</li>
 * </ul>
 *
 * <h3>Features</h3>
 * <ul>
 * <li>Direct USB communication</li>
 * <li>Detaches active kernel drivers when supported</li>
 * <li>CP852 encoding by default</li>
 * <li>ESC/POS command support (alignment, bold, QR code, cutting)</li>
 * </ul>
 *
 * <h3>Usage Examples</h3>
 * <pre>{@code
 * // Auto-detect printer
 * LibUsbPrinterService printer = new LibUsbPrinterService();
 * printer.initialize();
 *
 * // Manual configuration
 * LibUsbPrinterService printer = new LibUsbPrinterService(
 *     (short) 0x04B8,  // Vendor ID
 *     (short) 0x0202,  // Product ID
 *     (byte) 0x01,     // Endpoint OUT
 *     "CP852"          // Character encoding
 * );
 *
 * printer.initialize();
 * printer.printText("Živjeli! \n");
 * printer.printQRCode("https://example.com", 6, "H");
 * printer.cutPaper();
 * printer.close();
 * }</pre>
 */
@Slf4j
public class LibUsbPrinterService {

    private static final int TIMEOUT_MS = 5000;
    private static final byte USB_CLASS_PRINTER = 7;

    private short vendorId;
    private short productId;
    private byte endpointOut;
    private Context context;
    private DeviceHandle deviceHandle;
    private boolean isOpen = false;
    private Charset encoding;

    // ESC/POS command constants
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    private static final byte[] CMD_INIT = {ESC, 0x40};
    private static final byte[] CMD_SET_CP852 = {ESC, 0x74, 0x12};

    private static final byte[] CMD_ALIGN_LEFT = {ESC, 0x61, 0x00};
    private static final byte[] CMD_ALIGN_CENTER = {ESC, 0x61, 0x01};
    private static final byte[] CMD_ALIGN_RIGHT = {ESC, 0x61, 0x02};

    private static final byte[] CMD_BOLD_ON = {ESC, 0x45, 0x01};
    private static final byte[] CMD_BOLD_OFF = {ESC, 0x45, 0x00};

    private static final byte[] CMD_CUT_PAPER = {GS, 0x56, 0x01};

    /**
     * Create LibUsbPrinterService with auto-detection.
     * <p>
     * Automatically finds the first USB printer (USB Class 0x07).
     *
     * @throws IllegalStateException if printer not found or initialization failed
     */
    public LibUsbPrinterService() {
        // The explicit cast picks the String overload, so auto-detection with CP852 is used.
        this(null);
    }

    /**
     * Create LibUsbPrinterService with auto-detection and custom encoding.
     *
     * @param encoding Character encoding (CP852, CP1250, ISO-8859-2, etc.)
     */
    public LibUsbPrinterService(String encoding) {
        // Zero IDs and endpoint mark auto-detection; they are filled in once a printer is found.
        this.vendorId = 0;
        this.productId = 0;
        this.endpointOut = 0;
        // A null encoding defaults to CP852. An unknown name throws here before any USB work
        // begins.
        this.encoding = encoding != null ? Charset.forName(encoding) : Charset.forName("CP852");
        initializeUsbAutoDetect();
    }

    /**
     * Create LibUsbPrinterService with manual USB configuration.
     * <p>
     * Use this constructor when you need to specify exact printer VID/PID/Endpoint.
     *
     * @param vendorId Printer USB Vendor ID (e.g., 0x04B8)
     * @param productId Printer USB Product ID (e.g., 0x0202)
     * @param endpointOut USB Endpoint for printer OUT (e.g., 0x01)
     * @param encoding Character encoding (CP852, CP1250, ISO-8859-2, etc.)
     * @throws IllegalStateException if printer not found or initialization failed
     */
    public LibUsbPrinterService(short vendorId, short productId, byte endpointOut, String encoding) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.endpointOut = endpointOut;
        this.encoding = encoding != null ? Charset.forName(encoding) : Charset.forName("CP852");

        initializeUsb();
    }

    /**
     * Initialize USB context and open printer device with auto-detection.
     */
    private void initializeUsbAutoDetect() {
        // Initialize libusb context
        context = new Context();
        int result = LibUsb.init(context);
        if (result != LibUsb.SUCCESS) {
            throw new IllegalStateException("Unable to initialize libusb: " + LibUsb.errorName(result));
        }

        // Find any USB printer (USB Class 0x07)
        openFirstPrinter();
    }

    /**
     * Initialize USB context and open printer device with manual configuration.
     */
    private void initializeUsb() {
        // Initialize libusb context
        context = new Context();
        int result = LibUsb.init(context);
        if (result != LibUsb.SUCCESS) {
            throw new IllegalStateException("Unable to initialize libusb: " + LibUsb.errorName(result));
        }

        // Open specific USB device by VID:PID
        openDevice();
    }

    /**
     * Open first USB printer found with auto-detection.
     */
    private void openFirstPrinter() {
        // Find first USB printer (USB Class 0x07)
        Device device = findFirstUsbPrinter();
        // Every failure in this method exits the libusb context before throwing, so a failed
        // constructor leaves no open context behind.
        if (device == null) {
            String availableDevices = formatAvailableDevices();
            LibUsb.exit(context);
            throw new IllegalStateException(
                    "USB Printer not found. Make sure printer is connected.\n" +
                    "\n" +
                    "Windows: Install WinUSB driver using Zadig (see setup-libusb-windows.md)\n" +
                    "Linux: Add user to 'lp' group: sudo usermod -a -G lp $USER\n" +
                    "\n" +
                    "Available USB devices:\n" +
                    availableDevices
            );
        }

        // Get device descriptor to extract VID/PID
        DeviceDescriptor descriptor = new DeviceDescriptor();
        // If the descriptor cannot be read, vendorId and productId stay 0, and getDeviceInfo then
        // reports zeros.
        int result = LibUsb.getDeviceDescriptor(device, descriptor);
        if (result == LibUsb.SUCCESS) {
            vendorId = descriptor.idVendor();
            productId = descriptor.idProduct();
            log.info("Found USB printer: VID=0x{}, PID=0x{}",
                    String.format("%04X", vendorId & 0xFFFF),
                    String.format("%04X", productId & 0xFFFF));
        }

        // Open device
        deviceHandle = new DeviceHandle();
        result = LibUsb.open(device, deviceHandle);
        if (result != LibUsb.SUCCESS) {
            LibUsb.exit(context);
            throw new IllegalStateException("Unable to open USB device: " + LibUsb.errorName(result));
        }

        // Detach kernel driver if active
        if (LibUsb.hasCapability(LibUsb.CAP_SUPPORTS_DETACH_KERNEL_DRIVER)) {
            // Interface 0 is the only interface this class detaches, claims and releases.
            int attached = LibUsb.kernelDriverActive(deviceHandle, 0);
            if (attached == 1) { // Kernel driver is active
                // Detaching must happen before claimInterface, because the claim fails while a
                // kernel driver holds the interface.
                result = LibUsb.detachKernelDriver(deviceHandle, 0);
                if (result != LibUsb.SUCCESS) {
                    log.warn("Failed to detach kernel driver: {}", LibUsb.errorName(result));
                    // Non-fatal: claim may still succeed
                }
            }
        }

        // Claim interface
        result = LibUsb.claimInterface(deviceHandle, 0);
        if (result != LibUsb.SUCCESS) {
            LibUsb.close(deviceHandle);
            LibUsb.exit(context);
            throw new IllegalStateException("Unable to claim USB interface: " + LibUsb.errorName(result));
        }

        // Auto-detect OUT endpoint
        endpointOut = findOutEndpoint(device);
        // findOutEndpoint returns 0 only when the descriptor cannot be read or has no interface or
        // alternate setting; a missing bulk or interrupt OUT endpoint yields 0x01 instead.
        if (endpointOut == 0) {
            LibUsb.releaseInterface(deviceHandle, 0);
            LibUsb.close(deviceHandle);
            LibUsb.exit(context);
            throw new IllegalStateException("Unable to find OUT endpoint on printer");
        }

        isOpen = true;
        log.info("LibUsbPrinterService initialized (auto-detected, endpoint=0x{})", String.format("%02X", endpointOut & 0xFF));
    }

    /**
     * Open USB device by Vendor ID and Product ID.
     */
    private void openDevice() {
        // Find device
        Device device = findDevice(vendorId, productId);
        if (device == null) {
            LibUsb.exit(context);
            throw new IllegalStateException(
                    String.format("USB Printer not found (VID=0x%04X, PID=0x%04X). " +
                            "Make sure printer is connected and drivers are installed.",
                            vendorId & 0xFFFF, productId & 0xFFFF));
        }

        // Open device
        deviceHandle = new DeviceHandle();
        int result = LibUsb.open(device, deviceHandle);
        if (result != LibUsb.SUCCESS) {
            LibUsb.exit(context);
            throw new IllegalStateException("Unable to open USB device: " + LibUsb.errorName(result));
        }

        // Detach kernel driver if active
        if (LibUsb.hasCapability(LibUsb.CAP_SUPPORTS_DETACH_KERNEL_DRIVER)) {
            int attached = LibUsb.kernelDriverActive(deviceHandle, 0);
            if (attached == 1) { // Kernel driver is active
                result = LibUsb.detachKernelDriver(deviceHandle, 0);
                if (result != LibUsb.SUCCESS) {
                    log.warn("Failed to detach kernel driver: {}", LibUsb.errorName(result));
                    // Non-fatal: claim may still succeed
                }
            }
        }

        // Claim interface
        result = LibUsb.claimInterface(deviceHandle, 0);
        if (result != LibUsb.SUCCESS) {
            LibUsb.close(deviceHandle);
            LibUsb.exit(context);
            throw new IllegalStateException("Unable to claim USB interface: " + LibUsb.errorName(result));
        }

        // In manual mode the endpoint is taken as given and never checked against the device
        // descriptors.
        isOpen = true;
        log.info("LibUsbPrinterService initialized (VID=0x{}, PID=0x{}, Endpoint=0x{})",
                String.format("%04X", vendorId & 0xFFFF),
                String.format("%04X", productId & 0xFFFF),
                String.format("%02X", endpointOut & 0xFF));
    }

    /**
     * Find USB device by Vendor ID and Product ID.
     */
    private Device findDevice(short vendorId, short productId) {
        DeviceList list = new DeviceList();
        int result = LibUsb.getDeviceList(context, list);
        if (result < 0) {
            log.error("Unable to get device list: {}", LibUsb.errorName(result));
            return null;
        }

        try {
            for (Device device : list) {
                DeviceDescriptor descriptor = new DeviceDescriptor();
                result = LibUsb.getDeviceDescriptor(device, descriptor);
                if (result != LibUsb.SUCCESS) {
                    continue;
                }

                if (descriptor.idVendor() == vendorId && descriptor.idProduct() == productId) {
                    log.info("Found USB device: VID=0x{}, PID=0x{}",
                            String.format("%04X", descriptor.idVendor() & 0xFFFF),
                            String.format("%04X", descriptor.idProduct() & 0xFFFF));
                    // The device is referenced before the list is freed with unref=true, so it
                    // stays valid after the finally block.
                    return LibUsb.refDevice(device);
                }
            }
        } finally {
            // Freeing with unref=true drops the list's own references; only a device returned
            // through refDevice survives it.
            LibUsb.freeDeviceList(list, true);
        }

        return null;
    }

    /**
     * Find first USB printer by USB Class 0x07.
     * <p>
     * USB Class 7 = Printer Class
     */
    private Device findFirstUsbPrinter() {
        DeviceList list = new DeviceList();
        int result = LibUsb.getDeviceList(context, list);
        if (result < 0) {
            log.error("Unable to get device list: {}", LibUsb.errorName(result));
            return null;
        }

        try {
            for (Device device : list) {
                DeviceDescriptor descriptor = new DeviceDescriptor();
                result = LibUsb.getDeviceDescriptor(device, descriptor);
                if (result != LibUsb.SUCCESS) {
                    continue;
                }

                // Check if device class is printer (USB Class 0x07)
                if (descriptor.bDeviceClass() == USB_CLASS_PRINTER) {
                    log.info("Found USB printer (device class): VID=0x{}, PID=0x{}",
                            String.format("%04X", descriptor.idVendor() & 0xFFFF),
                            String.format("%04X", descriptor.idProduct() & 0xFFFF));
                    return LibUsb.refDevice(device);
                }

                // Also check interface class (some printers report it here)
                ConfigDescriptor configDescriptor = new ConfigDescriptor();
                // Only configuration index 0 is inspected for a printer-class interface.
                result = LibUsb.getConfigDescriptor(device, (byte) 0, configDescriptor);
                if (result == LibUsb.SUCCESS) {
                    try {
                        Interface[] interfaces = configDescriptor.iface();
                        for (Interface iface : interfaces) {
                            InterfaceDescriptor[] ifaceDescriptors = iface.altsetting();
                            for (InterfaceDescriptor ifaceDesc : ifaceDescriptors) {
                                if (ifaceDesc.bInterfaceClass() == USB_CLASS_PRINTER) {
                                    log.info("Found USB printer (interface class): VID=0x{}, PID=0x{}",
                                            String.format("%04X", descriptor.idVendor() & 0xFFFF),
                                            String.format("%04X", descriptor.idProduct() & 0xFFFF));
                                    return LibUsb.refDevice(device);
                                }
                            }
                        }
                    } finally {
                        // The config descriptor is freed on every path, including the early return
                        // from inside the loop.
                        LibUsb.freeConfigDescriptor(configDescriptor);
                    }
                }
            }
        } finally {
            LibUsb.freeDeviceList(list, true);
        }

        log.warn("No USB printer found (USB Class 0x07)");
        return null;
    }

    /**
     * Find OUT endpoint for printer communication.
     */
    private byte findOutEndpoint(Device device) {
        ConfigDescriptor configDescriptor = new ConfigDescriptor();
        int result = LibUsb.getConfigDescriptor(device, (byte) 0, configDescriptor);
        if (result != LibUsb.SUCCESS) {
            log.error("Unable to get config descriptor: {}", LibUsb.errorName(result));
            return 0;
        }

        try {
            Interface[] interfaces = configDescriptor.iface();
            if (interfaces.length == 0) {
                log.error("No interfaces found");
                return 0;
            }

            // Only the first interface and its first alternate setting are searched, matching the
            // interface 0 that is claimed.
            InterfaceDescriptor[] ifaceDescriptors = interfaces[0].altsetting();
            if (ifaceDescriptors.length == 0) {
                log.error("No interface descriptors found");
                return 0;
            }

            InterfaceDescriptor ifaceDesc = ifaceDescriptors[0];
            EndpointDescriptor[] endpoints = ifaceDesc.endpoint();

            for (EndpointDescriptor endpoint : endpoints) {
                byte epAddress = endpoint.bEndpointAddress();
                byte epAttributes = endpoint.bmAttributes();

                // Check if this is an OUT bulk or interrupt endpoint
                boolean isOut = (epAddress & 0x80) == 0; // Direction: 0 = OUT
                // The low two bits of bmAttributes give the transfer type: 2 is bulk and 3 is
                // interrupt. Control (0) and isochronous (1) endpoints are skipped.
                boolean isBulkOrInterrupt = (epAttributes & 0x03) == 0x02 || // Bulk
                                           (epAttributes & 0x03) == 0x03;    // Interrupt

                if (isOut && isBulkOrInterrupt) {
                    log.info("Found OUT endpoint: 0x{}", String.format("%02X", epAddress & 0xFF));
                    return epAddress;
                }
            }

            log.warn("No OUT endpoint found, trying default 0x01");
            // When no bulk or interrupt OUT endpoint is listed, 0x01 is used as a fallback so
            // opening can still succeed.
            return 0x01;

        } finally {
            LibUsb.freeConfigDescriptor(configDescriptor);
        }
    }

    /**
     * Format list of available USB devices for error messages.
     */
    private String formatAvailableDevices() {
        StringBuilder sb = new StringBuilder();
        DeviceList list = new DeviceList();
        int result = LibUsb.getDeviceList(context, list);
        if (result < 0) {
            return "(unable to list devices)";
        }

        try {
            int count = 0;
            for (Device device : list) {
                DeviceDescriptor descriptor = new DeviceDescriptor();
                result = LibUsb.getDeviceDescriptor(device, descriptor);
                if (result == LibUsb.SUCCESS) {
                    sb.append(String.format("  VID=0x%04X, PID=0x%04X, Class=0x%02X\n",
                            descriptor.idVendor() & 0xFFFF,
                            descriptor.idProduct() & 0xFFFF,
                            descriptor.bDeviceClass() & 0xFF));
                    count++;
                }
            }
            if (count == 0) {
                sb.append("  (no USB devices found)");
            }
        } finally {
            LibUsb.freeDeviceList(list, true);
        }

        return sb.toString();
    }

    /**
     * Send raw ESC/POS command bytes to USB printer.
     */
    private void sendRaw(byte[] data) throws IOException {
        // isOpen becomes true only after a successful claim, and close clears it, so writes fail
        // with IOException before initialization or after close.
        if (!isOpen || deviceHandle == null) {
            throw new IOException("USB device is not open");
        }

        // A direct buffer is used for the native transfer; rewind resets the position to 0 so the
        // whole array is sent.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        buffer.rewind();

        IntBuffer transferred = IntBuffer.allocate(1);
        // Each call is one transfer limited to TIMEOUT_MS. A timeout or error becomes an
        // IOException, and bytes already sent are not rolled back.
        int result = LibUsb.bulkTransfer(deviceHandle, endpointOut, buffer, transferred, TIMEOUT_MS);

        if (result != LibUsb.SUCCESS) {
            throw new IOException("USB bulk transfer failed: " + LibUsb.errorName(result));
        }

        // The logged count is the number of bytes libusb reports as transferred, which may be
        // fewer than data.length.
        log.debug("Sent {} bytes to USB printer (endpoint 0x{})", transferred.get(0), String.format("%02X", endpointOut & 0xFF));
    }

    /**
     * Initialize printer and set character encoding (CP852 by default).
     */
    public void initialize() throws IOException {
        initialize(null);
    }

    public void initialize(String initCommands) throws IOException {
        // Initialize printer
        sendRaw(CMD_INIT);

        // Set character set to CP852 if encoding is CP852
        String charsetName = encoding.name().toUpperCase();
        // Any charset whose name contains "852" selects the printer's CP852 table; other encodings
        // leave the table the printer chose after CMD_INIT.
        if (charsetName.equals("CP852") || charsetName.contains("852")) {
            sendRaw(CMD_SET_CP852);
            log.debug("Printer initialized with CP852 character set");
        } else {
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
     * Parse custom ESC/POS commands from text to byte array.
     * <p>
     * Format: \x1B\x40\x1D\x21\x01 (similar to echo -e usage)
     *
     * @param commands ESC/POS commands in text format
     * @return byte array with commands
     */
    private byte[] parseEscPosCommands(String commands) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Split by newlines (support multi-line command definitions)
            String[] lines = commands.split("\n");

            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }

                // Parse \xNN format
                if (line.contains("\\x")) {
                    // Splitting on the literal "\x" leaves the text before the first marker as the
                    // first element; only the first two characters of each piece are read as hex,
                    // so "\x1B\x40" yields 0x1B and 0x40.
                    String[] hexValues = line.split("\\\\x");
                    for (String hex : hexValues) {
                        // Pieces shorter than two characters are skipped. A non-hex pair throws,
                        // and the catch below then stops parsing, keeping only the bytes written
                        // before the bad pair.
                        if (!hex.isEmpty() && hex.length() >= 2) {
                            int value = Integer.parseInt(hex.substring(0, 2), 16);
                            baos.write(value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("Error parsing ESC/POS commands: {}", e.getMessage(), e);
        }

        // This is never null; with no "\x" markers in the input it is empty, and callers then fall
        // back to their default behaviour.
        return baos.toByteArray();
    }

    /**
     * Print text with encoding support.
     */
    public void printText(String text) throws IOException {
        // A newline is always appended when missing, so every call ends its output on a fresh
        // line.
        if (!text.endsWith("\n")) {
            text = text + "\n";
        }

        // Convert text to bytes using specified encoding
        byte[] bytes = text.getBytes(encoding);
        sendRaw(bytes);

        log.debug("Printed text: {} characters", text.length());
    }

    /**
     * Print text with formatting (for unified print() method).
     */
    public void printTextStyled(String text, int align, boolean bold) throws IOException {
        // Set alignment
        byte[] alignCmd = switch (align) {
            case 1 -> CMD_ALIGN_CENTER;
            case 2 -> CMD_ALIGN_RIGHT;
            default -> CMD_ALIGN_LEFT;
        };
        sendRaw(alignCmd);

        // Set bold if needed
        if (bold) {
            sendRaw(CMD_BOLD_ON);
        }

        // Print text
        printText(text);

        // Reset bold
        if (bold) {
            sendRaw(CMD_BOLD_OFF);
        }

        // Reset alignment
        sendRaw(CMD_ALIGN_LEFT);
    }

    /**
     * Print full bill from UTF-8 encoded byte array.
     */
    public void printFull(byte[] billBytes) throws IOException {
        // Convert UTF-8 bytes to target encoding
        String text = new String(billBytes, StandardCharsets.UTF_8);
        byte[] converted = text.getBytes(encoding);
        sendRaw(converted);

        log.debug("Printed full bill: {} bytes", billBytes.length);
    }

    /**
     * Print QR code using ESC/POS commands.
     * <p>
     * Generates QR code on printer hardware (ESC/POS GS ( k command).
     *
     * @param qrData Data to encode in QR code
     * @param size QR code module size (clamped to 1-16)
     * @param errorCorrection Error correction level (L, M, Q, H) (default: M)
     */
    public void printQRCode(String qrData, int size, String errorCorrection) throws IOException {
        // Center align QR code
        sendRaw(CMD_ALIGN_CENTER);

        // Set QR code model (Model 2)
        // GS ( k [pL pH] 49 65 n1 n2
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});

        // Set QR code size (module size)
        // GS ( k [pL pH] 49 67 n
        byte qrSize = (byte) Math.max(1, Math.min(16, size));
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, qrSize});

        // Set error correction level
        // GS ( k [pL pH] 49 69 n
        // 48=L (7%), 49=M (15%), 50=Q (25%), 51=H (30%)
        byte errorLevel = switch (errorCorrection == null ? "M" : errorCorrection.toUpperCase()) {
            case "L" -> 0x30;
            case "M" -> 0x31;
            case "Q" -> 0x32;
            case "H" -> 0x33;
            default -> 0x31;
        };
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, errorLevel});

        // Store QR code data
        // GS ( k [pL pH] 49 80 m [data]
        byte[] qrBytes = qrData.getBytes(StandardCharsets.UTF_8);
        // The length field pL/pH counts the three header bytes cn, fn and m plus the payload, so a
        // 20-byte UTF-8 payload gives 23, sent as pL=23 and pH=0.
        int dataLen = qrBytes.length + 3; // +3 for cn, fn, m
        byte pL = (byte) (dataLen & 0xFF);
        // The high byte holds the upper eight bits of the length, so a 300-byte payload gives
        // dataLen 303, split as pL=0x2F and pH=0x01.
        byte pH = (byte) ((dataLen >> 8) & 0xFF);

        // Eight bytes of header (GS, '(', 'k', pL, pH, cn, fn, m) come before the payload, which
        // is copied in starting at index 8.
        byte[] storeCmd = new byte[8 + qrBytes.length];
        storeCmd[0] = GS;
        storeCmd[1] = 0x28;
        storeCmd[2] = 0x6B;
        storeCmd[3] = pL;
        storeCmd[4] = pH;
        storeCmd[5] = 0x31; // cn
        storeCmd[6] = 0x50; // fn
        storeCmd[7] = 0x30; // m
        System.arraycopy(qrBytes, 0, storeCmd, 8, qrBytes.length);
        sendRaw(storeCmd);

        // Print QR code
        // GS ( k [pL pH] 49 81 m
        sendRaw(new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});

        // Feed paper after QR code
        feed(2);

        // Reset alignment
        sendRaw(CMD_ALIGN_LEFT);

        // This logs the String length in chars, which can differ from the UTF-8 byte count
        // actually sent.
        log.debug("Printed QR code: {} bytes", qrData.length());
    }

    /**
     * Feed paper by specified number of lines.
     */
    public void feed(int lines) throws IOException {
        // The line count is narrowed to one byte, so values above 255 wrap around (256 becomes 0)
        // and negative values wrap as well.
        byte[] feedCmd = {ESC, 0x64, (byte) lines}; // ESC d n (feed n lines)
        sendRaw(feedCmd);
        log.debug("Fed {} lines", lines);
    }

    /**
     * Cut paper with paper cut (partial cut - default).
     */
    public void cutPaper() throws IOException {
        cutPaper("PARTIAL", null);
    }

    /**
     * Cut paper with specified cut type and command.
     */
    public void cutPaper(String cutType, String cutCommand) throws IOException {
        // Feed 2 lines before cutting
        feed(2);

        // Use custom cut command if provided
        if (cutCommand != null && !cutCommand.trim().isEmpty()) {
            byte[] customCut = parseEscPosCommands(cutCommand);
            // A custom command that parses to no bytes falls through to the cut type below instead
            // of returning.
            if (customCut != null && customCut.length > 0) {
                sendRaw(customCut);
                log.debug("Paper cut using custom command");
                return;
            }
        }

        // Fallback to standard ESC/POS commands

        if ("FULL".equalsIgnoreCase(cutType)) {
            // GS V 0 - Full cut
            sendRaw(new byte[]{GS, 0x56, 0x00});
            log.debug("Paper cut (FULL)");
        } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
            // GS V 1 - Partial cut (default)
            sendRaw(CMD_CUT_PAPER);
            log.debug("Paper cut (PARTIAL)");
        } else if ("NONE".equalsIgnoreCase(cutType)) {
            log.debug("No paper cut (NONE)");
        } else {
            // Default: partial cut
            sendRaw(CMD_CUT_PAPER);
            log.debug("Paper cut (default PARTIAL)");
        }
    }

    /**
     * Check if printer is available.
     *
     * @return true if the USB device is open
     */
    public boolean isAvailable() {
        return isOpen && deviceHandle != null;
    }

    /**
     * Close USB device and cleanup libusb resources.
     */
    public void close() {
        // The interface is released before the handle is closed, and the context is exited last,
        // the reverse of acquisition. Nulling the fields makes a second close do nothing.
        if (deviceHandle != null) {
            LibUsb.releaseInterface(deviceHandle, 0);
            LibUsb.close(deviceHandle);
            deviceHandle = null;
        }

        if (context != null) {
            LibUsb.exit(context);
            context = null;
        }

        isOpen = false;
        log.info("LibUsbPrinterService closed");
    }

    /**
     * Get list of all USB devices connected to the system.
     *
     * @return USB device descriptions (format: "VID=0xXXXX, PID=0xYYYY, Class=0xZZ")
     */
    public static String[] listUsbDevices() {
        List<String> devices = new ArrayList<>();
        // This uses its own short-lived context, independent of any instance, so it works without
        // an open printer.
        Context context = new Context();

        int result = LibUsb.init(context);
        if (result != LibUsb.SUCCESS) {
            log.error("Unable to initialize libusb: {}", LibUsb.errorName(result));
            return new String[0];
        }

        try {
            DeviceList list = new DeviceList();
            result = LibUsb.getDeviceList(context, list);
            if (result < 0) {
                log.error("Unable to get device list: {}", LibUsb.errorName(result));
                return new String[0];
            }

            try {
                for (Device device : list) {
                    DeviceDescriptor descriptor = new DeviceDescriptor();
                    result = LibUsb.getDeviceDescriptor(device, descriptor);
                    if (result == LibUsb.SUCCESS) {
                        String deviceInfo = String.format("VID=0x%04X, PID=0x%04X, Class=0x%02X",
                                descriptor.idVendor() & 0xFFFF,
                                descriptor.idProduct() & 0xFFFF,
                                descriptor.bDeviceClass() & 0xFF);
                        devices.add(deviceInfo);
                    }
                }
            } finally {
                LibUsb.freeDeviceList(list, true);
            }
        } finally {
            // The context is exited in every case after init succeeds, including the early return
            // when listing fails.
            LibUsb.exit(context);
        }

        return devices.toArray(new String[0]);
    }

    /**
     * Get printer info for diagnostics.
     */
    public String getDeviceInfo() {
        return String.format("VID=0x%04X, PID=0x%04X", vendorId & 0xFFFF, productId & 0xFFFF);
    }
}
