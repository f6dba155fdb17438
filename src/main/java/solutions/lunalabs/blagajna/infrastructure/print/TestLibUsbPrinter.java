/*
 * Runs a manual smoke test of LibUsbPrinterService against real hardware. It first lists USB
 * devices and stops early if none are found. It then constructs the service and, only if
 * isAvailable() reports true, sends initialization, styled and plain text, a QR code and a paper
 * cut in that order. Outcomes are reported only through the log, and the device list from the
 * first step is reused when connecting fails.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import lombok.extern.slf4j.Slf4j;

/**
 * Test program for LibUsbPrinterService.
 *
 * Prerequisites:
 * - WinUSB driver installed (see setup-libusb-windows.md)
 * - USB printer connected
 */
@Slf4j
public class TestLibUsbPrinter {

    public static void main(String[] args) {
        log.info("=== LibUSB Printer Test ===");
        log.info("");

        // Step 1: List all USB devices
        log.info("--- Step 1: Listing all USB devices ---");
        // The listing runs before any service is built, so an empty array ends the program without
        // ever constructing the printer service.
        String[] devices = LibUsbPrinterService.listUsbDevices();
        if (devices.length == 0) {
            log.error("No USB devices found!");
            log.error("Make sure:");
            log.error("  1. Printer is connected via USB");
            log.error("  2. Printer is powered on");
            log.error("  3. WinUSB driver is installed (use Zadig)");
            return;
        }

        log.info("Found {} USB device(s):", devices.length);
        for (String device : devices) {
            log.info("  - {}", device);
        }
        log.info("");

        // Step 2: Try to connect to printer
        log.info("--- Step 2: Connecting to printer ---");
        log.info("Auto-detecting USB printer (Class 0x07)...");

        // Declared outside the try so the finally block can reach it; it stays null if the
        // constructor throws, which is why close is guarded.
        LibUsbPrinterService printer = null;
        try {
            printer = new LibUsbPrinterService();

            if (printer.isAvailable()) {
                log.info("SUCCESS! Connected to printer: {}", printer.getDeviceInfo());
                log.info("");

                // Step 3: Test printing
                log.info("--- Step 3: Initializing printer ---");
                printer.initialize();
                log.info("Printer initialized");
                log.info("");

                log.info("--- Step 4: Printing test receipt ---");
                printer.printTextStyled("TEST TISKALNIKA", 1, true);
                printer.printText("");
                printer.printText("LibUSB Printer Test");
                printer.printText("Če vidiš ta tekst,");
                printer.printText("USB tiskanje deluje!");
                printer.printText("");
                // Mixes lowercase and uppercase accented letters plus a Greek letter, so the paper
                // shows how the service handles characters outside ASCII.
                printer.printText("Test šumnikov: čžš ČŽŠΔ");
                printer.printText("");
                printer.printText("--------------------------------");
                printer.printText("");

                log.info("--- Step 5: Printing test QR code ---");
                String qrData = "https://qr-test.example";
                printer.printQRCode(qrData, 6, "M");
                log.info("QR code printed: {}", qrData);
                log.info("");

                printer.printTextStyled("Test uspešen!", 1, false);
                printer.printText("");

                log.info("--- Step 6: Cutting paper ---");
                // Cutting comes after every print call so all the lines above end up on one
                // receipt.
                printer.cutPaper();
                log.info("");

                log.info("=== TEST COMPLETED ===");
                log.info("Check your printer for the test receipt!");
                log.info("");
                log.info("If you see the printed receipt, LibUSB is working correctly.");
                log.info("LibUsbPrinterService is already integrated in Print.java and EditPrinterPresenter.");

            } else {
                log.error("Printer not available!");
            }

        } catch (IllegalStateException e) {
            log.error("Failed to connect to printer: {}", e.getMessage());
            log.error("");
            log.error("Possible issues:");
            log.error("  1. No USB printer found (USB Class 0x07) - check if printer is connected");
            log.error("  2. WinUSB driver not installed - use Zadig (see setup-libusb-windows.md)");
            log.error("  3. Printer not recognized as USB Class 0x07 - check listUsbDevices() output above");
            log.error("  4. Permission issue - try running as Administrator");
            log.error("");
            log.error("Available devices:");
            for (String device : devices) {
                log.error("  - {}", device);
            }

        } catch (Exception e) {
            // Any other exception, including one thrown by a print call after connecting, is
            // logged with its stack trace, and main still returns normally.
            log.error("Error during test: {}", e.getMessage(), e);

        } finally {
            // Runs on success, on the unavailable branch and after either catch, closing the
            // service whenever its constructor returned.
            if (printer != null) {
                printer.close();
                log.info("Printer connection closed");
            }
        }
    }
}
