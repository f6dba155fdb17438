package solutions.lunalabs.blagajna.infrastructure.print;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.barcode.QRCode;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import javax.print.PrintService;

import lombok.extern.slf4j.Slf4j;

/**
 * Service for printing to USB thermal printers.
 * Supports ESC/POS protocol and code page encodings (CP852, CP1250).
 */
@Slf4j
public class UsbThermalPrinterService {

    /**
     * Default encoding applied by the constructor; setEncoding can replace it with any name, and
     * an unsupported one only fails later inside printFull.
     */
    private static final String ENCODING_CP852 = "CP852";
    private static final String ENCODING_CP1250 = "CP1250";

    /**
     * Resolved once at construction and never looked up again, so a printer connected afterwards
     * is not seen until a new instance is made.
     */
    private PrintService printService;
    private String encoding;

    /**
     * Creates a USB printer service with auto-detection.
     */
    public UsbThermalPrinterService() {
        // A null name makes findUsbPrinter pick the first print service the JVM reports.
        this(null);
    }

    /**
     * Creates a USB printer service with manual printer name.
     *
     * @param printerName the name of the printer to use, or null for auto-detection
     */
    public UsbThermalPrinterService(String printerName) {
        // May return null; every print method then throws IllegalStateException instead of trying
        // to open an output stream.
        this.printService = findUsbPrinter(printerName);
        this.encoding = ENCODING_CP852; // Default to CP852
        log.info("UsbThermalPrinterService initialized with printer: {}",
                printService != null ? printService.getName() : "NOT FOUND");
    }

    /**
     * Prints raw text to the printer.
     *
     * @param text the text to print
     * @throws IOException if printing fails
     */
    public void printText(String text) throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        // Each call opens and closes its own stream, so text, QR code and cut sent as separate
        // calls go out as separate print jobs.
        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Write text
            escpos.write(text);

            // Feed paper
            escpos.feed(1);

            escpos.close();
            log.debug("Text printed successfully");
        } catch (Exception e) {
            // Any failure, including a runtime one from the library, is logged and rethrown as
            // IOException with the original as cause.
            log.error("Error printing text: {}", e.getMessage(), e);
            throw new IOException("Failed to print text: " + e.getMessage(), e);
        }
    }

    /**
     * Prints text with formatting (bold, centered, etc.).
     *
     * @param text      the text to print
     * @param alignment text alignment (LEFT, CENTER, RIGHT)
     * @param bold      whether to print in bold
     * @throws IOException if printing fails
     */
    public void printTextWithStyle(String text, EscPosConst.Justification alignment, boolean bold)
            throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Create style
            Style style = new Style()
                    .setJustification(alignment)
                    .setBold(bold);

            // Write with style
            escpos.writeLF(style, text);

            escpos.close();
            log.debug("Styled text printed successfully");
        } catch (Exception e) {
            log.error("Error printing styled text: {}", e.getMessage(), e);
            throw new IOException("Failed to print styled text: " + e.getMessage(), e);
        }
    }

    /**
     * Prints a complete bill/receipt.
     *
     * <p>The billBytes are decoded as UTF-8 and printed in the configured encoding.
     *
     * @param billBytes the pre-formatted bill content as UTF-8 bytes
     * @throws IOException if printing fails
     */
    public void printFull(byte[] billBytes) throws IOException {
        // Checked before decoding, so a missing printer is reported even when the bytes could not
        // be decoded.
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        // The bytes are decoded into a String here and handed to EscPos.write, which encodes them
        // again in the configured encoding.
        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Convert bytes to string; callers encode the bill as UTF-8
            String billText = new String(billBytes, StandardCharsets.UTF_8);

            // Write the bill content in the configured encoding
            escpos.setCharsetName(encoding);
            escpos.write(billText);

            // Close and send to printer
            escpos.close();
            log.debug("Full bill printed successfully ({} bytes)", billBytes.length);
        } catch (Exception e) {
            log.error("Error printing full bill: {}", e.getMessage(), e);
            throw new IOException("Failed to print bill: " + e.getMessage(), e);
        }
    }

    /**
     * Prints a QR code with default configuration.
     *
     * @param qrData the data to encode in the QR code
     * @throws IOException if printing fails
     */
    public void printQRCode(String qrData) throws IOException {
        // Size 6 is passed as is; "M" is only logged, because the error correction argument never
        // reaches the QR code.
        printQRCode(qrData, 6, "M");
    }

    /**
     * Prints a QR code with custom configuration.
     *
     * @param qrData                the data to encode in the QR code
     * @param qrSize                the size of the QR code (clamped to 1-16)
     * @param qrErrorCorrection     error correction level (only logged)
     * @throws IOException if printing fails
     */
    public void printQRCode(String qrData, int qrSize, String qrErrorCorrection) throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Create QR code
            QRCode qrCode = new QRCode();
            // Clamp QR size to valid range (1-16)
            int clampedSize = Math.max(1, Math.min(16, qrSize));
            // Example: qrSize 0 becomes 1 and 40 becomes 16, while the debug log below still
            // prints the unclamped value.
            qrCode.setSize(clampedSize);
            qrCode.setJustification(EscPosConst.Justification.Center);

            // qrErrorCorrection is only logged here and is never applied to the QR code.
            log.debug("QR code config: size={}, errorCorrection={}", qrSize, qrErrorCorrection);

            // Write QR code to printer
            escpos.write(qrCode, qrData);

            // Feed paper
            escpos.feed(2);

            escpos.close();
            log.debug("QR code printed successfully");
        } catch (Exception e) {
            log.error("Error printing QR code: {}", e.getMessage(), e);
            throw new IOException("Failed to print QR code: " + e.getMessage(), e);
        }
    }

    /**
     * Prints an image (e.g., logo).
     *
     * @param inputStream the input stream containing the image (JPEG, PNG, etc.)
     * @throws IOException if printing fails
     */
    public void printImage(InputStream inputStream) throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Load and convert image to ESC/POS format
            BufferedImage image = ImageIO.read(inputStream);
            // Reduces the image to black and white by threshold, because raster bit images carry
            // one bit per dot.
            Bitonal algorithm = new BitonalThreshold();
            // ImageIO.read returns null for an unrecognised format; the resulting failure is
            // caught below and reported as IOException.
            EscPosImage escPosImage = new EscPosImage(
                    new CoffeeImageImpl(image), algorithm);

            // Write image to printer
            RasterBitImageWrapper rasterWrapper =
                    new RasterBitImageWrapper();
            escpos.write(rasterWrapper, escPosImage);

            // Feed paper
            escpos.feed(2);

            escpos.close();
            log.debug("Image printed successfully");
        } catch (Exception e) {
            log.error("Error printing image: {}", e.getMessage(), e);
            throw new IOException("Failed to print image: " + e.getMessage(), e);
        }
    }

    /**
     * Cuts the paper with the default full cut mode.
     *
     * @throws IOException if cutting fails
     */
    public void cutPaper() throws IOException {
        // Sends a three-line feed followed by a full cut.
        cutPaper("FULL", null);
    }

    /**
     * Cuts the paper with custom configuration.
     *
     * @param cutType    "FULL", "PARTIAL", or "NONE"
     * @param cutCommand custom cut command (currently unused)
     * @throws IOException if cutting fails
     */
    public void cutPaper(String cutType, String cutCommand) throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        // The three-line feed runs for every cut type, including "NONE", so "NONE" still advances
        // the paper.
        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);

            // Feed some paper before cutting
            escpos.feed(3);

            // Apply cut based on type
            if ("FULL".equalsIgnoreCase(cutType)) {
                // Type names are matched ignoring case, so "full" and "Full" behave the same.
                escpos.cut(EscPos.CutMode.FULL);
                log.debug("Paper cut (FULL)");
            } else if ("PARTIAL".equalsIgnoreCase(cutType)) {
                escpos.cut(EscPos.CutMode.PART);
                log.debug("Paper cut (PARTIAL)");
            } else if ("NONE".equalsIgnoreCase(cutType)) {
                // Only the feed is sent and no cut command follows.
                log.debug("No paper cut (NONE)");
            } else {
                // Default to full cut
                escpos.cut(EscPos.CutMode.FULL);
                // A null or unknown type falls back to a full cut instead of failing.
                log.debug("Paper cut (default FULL)");
            }

            // Close and flush output
            escpos.close();
        } catch (Exception e) {
            log.error("Error cutting paper: {}", e.getMessage(), e);
            throw new IOException("Failed to cut paper: " + e.getMessage(), e);
        }
    }

    /**
     * Feeds the paper a specified number of lines.
     *
     * @param lines number of lines to feed
     * @throws IOException if operation fails
     */
    public void feed(int lines) throws IOException {
        if (printService == null) {
            throw new IllegalStateException("No USB printer found. Please connect a USB thermal printer.");
        }

        try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
            EscPos escpos = new EscPos(printerOutputStream);
            // The line count is handed to the library unchecked, so its own limits on the value
            // decide what happens.
            escpos.feed(lines);
            escpos.close();
            log.debug("Paper fed {} lines", lines);
        } catch (Exception e) {
            log.error("Error feeding paper: {}", e.getMessage(), e);
            throw new IOException("Failed to feed paper: " + e.getMessage(), e);
        }
    }

    /**
     * Finds a USB printer by name or auto-detects.
     *
     * @param printerName the name of the printer to find, or null for auto-detection
     * @return PrintService for the printer, or null if not found
     */
    private PrintService findUsbPrinter(String printerName) {
        try {
            // Lists every print service the JVM knows of, not only USB devices, so "auto-detect"
            // can pick any installed printer.
            PrintService[] services = PrinterJob.lookupPrintServices();

            if (services == null || services.length == 0) {
                log.warn("No print services found. Is a USB thermal printer connected?");
                return null;
            }

            // If specific printer name is provided, search for it
            if (printerName != null && !printerName.trim().isEmpty() &&
                    !printerName.equalsIgnoreCase("USB_AUTO")) {

                for (PrintService service : services) {
                    log.debug("Found printer: {}", service.getName());
                    if (service.getName().equalsIgnoreCase(printerName)) {
                        log.info("Found specified USB printer: {}", service.getName());
                        return service;
                    }
                }

                // An explicit name that does not match gives no printer at all rather than falling
                // back to the first service, and only the count of available printers is logged.
                log.warn("Specified printer '{}' not found. Available printers: {}",
                        printerName, services.length);
                return null;
            }

            // Auto-detect first available printer
            PrintService selectedService = services[0];
            log.info("Auto-detected USB printer: {} (total available: {})",
                    selectedService.getName(), services.length);
            return selectedService;
        } catch (Exception e) {
            log.error("Error finding USB printer: {}", e.getMessage(), e);
            // Lookup errors are swallowed and the service is left without a printer instead of
            // failing construction.
            return null;
        }
    }

    /**
     * Gets the name of the connected printer.
     *
     * @return the printer name, or "NO PRINTER" if not found
     */
    public String getPrinterName() {
        return printService != null ? printService.getName() : "NO PRINTER";
    }

    /**
     * Checks if a printer is available.
     *
     * @return true if a printer is found
     */
    public boolean isAvailable() {
        return printService != null;
    }

    /**
     * Sets the character encoding for printing.
     *
     * @param encoding the encoding (e.g., "CP852" or "CP1250")
     */
    public void setEncoding(String encoding) {
        // Takes effect only for later printFull calls; the name is not checked here.
        this.encoding = encoding;
        log.debug("Encoding set to: {}", encoding);
    }
}
