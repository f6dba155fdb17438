/*
 * Builds the receipt text for a transaction, stores a capped copy on the transaction, and prints
 * the text, an optional QR code, a bottom feed and a cut. When no named printer is set, printing
 * tries LibUsbPrinterService and then DirectUsbPrinterService. PrinterService is used for a named
 * printer, or when neither USB service finished. Each step runs only if the one before it did not
 * finish. Settings come from the device session's printer config, with fixed defaults for missing
 * values, and the stored receipt is always logged asynchronously as printer output at the end.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.extern.slf4j.Slf4j;

import net.glxn.qrgen.javase.QRCode;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogTransactionPrint;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.enums.InvoiceOutputType;
import solutions.lunalabs.hermes.model.base.PrinterDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

@Slf4j
public class Print {

    public ActionEvent actionEvent;

    /**
     * The stored receipt is set before the last words are appended, so it never contains them. Any
     * exception inside the main try is logged and shown in a red snackbar instead of propagating.
     */
    public void print(TransactionWithItemsDto twithItems) {

        // Generate the bill string using BillFormater
        String bill = BillFormater.makeBill(twithItems);

        // Caps the stored receipt at 10,000 characters: a 12,345-character bill keeps only its
        // first 10,000, while the full bill is still printed.
        if (bill.length() > 10_000) {
            twithItems.getTransaction().setReceipt(bill.substring(0, 10_000));
        } else {
            twithItems.getTransaction().setReceipt(bill);
        }

        try {
            // Get printer configuration
            log.debug("IZBRAN PRINTER ZA PRINTANJE: {}", DeviceSession.getInstance().getThisDevice().getInstalledPrinterName());
            PrinterDto printerConfig = DeviceSession.getInstance().getThisDevice().getPrinterConfig();
            // Each setting falls back to its default when either the config or that single value
            // is null: charset CP852, QR size 6, error correction "M", cut type "PARTIAL"; the cut
            // and init commands simply stay null.
            String charset = (printerConfig != null && printerConfig.getCharset() != null) ? printerConfig.getCharset() : "CP852";
            Integer qrSize = (printerConfig != null && printerConfig.getQrSize() != null) ? printerConfig.getQrSize() : 6;
            String qrErrorCorrection = (printerConfig != null && printerConfig.getQrErrorCorrection() != null) ? printerConfig.getQrErrorCorrection() : "M";
            String cutType = (printerConfig != null && printerConfig.getCutType() != null) ? printerConfig.getCutType() : "PARTIAL";
            String cutCommand = (printerConfig != null) ? printerConfig.getCutCommand() : null;
            String initCommands = (printerConfig != null) ? printerConfig.getInitCommands() : null;

            if(log.isDebugEnabled()) {
                log.debug("IZBRAN PRINTER ZA PRINTANJE: {}", DeviceSession.getInstance().getThisDevice().getInstalledPrinterName());
                log.debug("Printer config: qrSize={}, qrErrorCorrection={}, cutType={}", qrSize, qrErrorCorrection, cutType);
            }

            // Append last words if available
            String lastWords = BillFormater.getLastWords();
            if (!lastWords.isEmpty()) {
                bill += "\n" + lastWords;
            }
            // The text is always encoded as UTF-8 here whatever the charset setting; the charset
            // reaches the USB services separately through their constructors.
            byte[] billBytes = bill.getBytes(StandardCharsets.UTF_8);

            // Generate QR string for the bill
            String qrString = null;
            // Without a ZOI there is no QR payload, and every printing path then skips its QR
            // step.
            if (twithItems.getTransaction().getZoi() != null) {
                qrString = createQRString(twithItems.getTransaction().getZoi(),
                        twithItems.getTransaction().getEndtime(),
                        twithItems.getTransaction().getSellerInfo().getVatNumber());
            }

            // auto-detect USB printer for direct printing
            // automatic mode detection strategy
            String printerName = DeviceSession.getInstance().getThisDevice().getInstalledPrinterName();
            // A null, blank or "USB_AUTO" printer name selects the direct USB attempts; any other
            // name goes straight to PrinterService with that name.
            boolean useDirectUsb = printerName == null || printerName.trim().isEmpty() || printerName.equalsIgnoreCase("USB_AUTO");
            boolean printed = false;

            if (useDirectUsb) {
                LibUsbPrinterService libUsb = null;
                try {
                    libUsb = new LibUsbPrinterService(charset);
                    // An unavailable service prints nothing and leaves printed false, so the next
                    // service is tried.
                    if (libUsb.isAvailable()) {
                        // Initialize printer with custom init commands
                        libUsb.initialize(initCommands);

                        // Print bill text, then QR, feed and cut
                        libUsb.printFull(billBytes);
                        // Pauses 200 ms before the next write to the same device; the same pause
                        // follows the later print steps.
                        Thread.sleep(200);

                        if (qrString != null) {
                            libUsb.printQRCode(qrString, qrSize, qrErrorCorrection);
                            Thread.sleep(200);
                        }

                        // Get bottom feed lines from configuration
                        Integer printerBottomFeed = null;
                        if (printerConfig != null && printerConfig.getPrinterBottomFeed() != null) {
                            printerBottomFeed = printerConfig.getPrinterBottomFeed();
                        }

                        // Add feed lines if configured
                        if (printerBottomFeed != null && printerBottomFeed > 0) {
                            libUsb.feed(printerBottomFeed);
                        }

                        libUsb.cutPaper(cutType, cutCommand);

                        libUsb.close();
                        printed = true;
                        log.info("Full bill printed with LibUsbPrinterService");
                    }
                } catch (Exception e) {
                    // An exception at any point, even after the text was already sent, leaves
                    // printed false, so the next service prints the whole receipt again.
                    log.warn("LibUsbPrinterService failed: {}", e.getMessage());
                    // The success path closes the device only after cutting, so it is closed here
                    // too; an exception from that close is ignored.
                    if (libUsb != null) {
                        try {
                            libUsb.close();
                        } catch (Exception ignored) {}
                    }
                }
                if (!printed) {
                    DirectUsbPrinterService direct = null;
                    try {
                        direct = new DirectUsbPrinterService(charset);
                        if (direct.isAvailable()) {
                            // Initialize printer with custom init commands
                            if (initCommands != null && !initCommands.trim().isEmpty()) {
                                direct.initialize(initCommands);
                            } else {
                                direct.initialize();
                            }

                            // Print bill text, then QR, feed and cut
                            direct.printFull(billBytes);
                            Thread.sleep(200);

                            if (qrString != null) {
                                direct.printQRCode(qrString, qrSize, qrErrorCorrection);
                                Thread.sleep(200);
                            }

                            // Get bottom feed lines from configuration
                            Integer printerBottomFeed = null;
                            if (printerConfig != null && printerConfig.getPrinterBottomFeed() != null) {
                                printerBottomFeed = printerConfig.getPrinterBottomFeed();
                            }

                            // Add feed lines if configured
                            if (printerBottomFeed != null && printerBottomFeed > 0) {
                                direct.feed(printerBottomFeed);
                            }

                            direct.cutPaper(cutType, cutCommand);

                            direct.close();
                            printed = true;
                            log.info("Full bill printed with DirectUsbPrinterService");
                        }
                    } catch (Exception e) {
                        log.warn("DirectUsbPrinterService failed: {}", e.getMessage());
                        if (direct != null) {
                            try {
                                direct.close();
                            } catch (Exception ignored) {}
                        }
                    }
                }
            }

            // Reached for a named printer, or when both USB services were unavailable or threw.
            // For a blank or "USB_AUTO" name, PrinterService makes its own USB attempts in its
            // constructor.
            if (!printed) {
                PrinterService printerService = new PrinterService(printerName);

                if(log.isDebugEnabled()) {
                    log.debug("Using PrinterService fallback, available printers: {}", PrinterService.getPrinters());
                }

                printerService.printFull(billBytes);
                Thread.sleep(200);

                if (qrString != null) {
                    // Scale the configured QR size to pixels
                    int pngSize = qrSize * 10;
                    pngSize = Math.max(50, Math.min(200, pngSize)); // Kept between 50-200 range
                    File qrFile = QRCode
                            .from(qrString)
                            .withCharset("UTF-8")
                            .withSize(pngSize, pngSize)
                            .file();
                    log.info("QR file path: {}", qrFile.getAbsolutePath());
                    InputStream targetStream = null;
                    try {
                        targetStream = new FileInputStream(qrFile);
                        // A PrintException from printImage is not caught here, so it reaches the
                        // outer handler and the feed and cut below are skipped.
                        printerService.printImage(targetStream);
                        Thread.sleep(200);
                    } catch (FileNotFoundException e) {
                        log.error(e.getLocalizedMessage(), e);
                    } finally {
                        try {
                            if (targetStream != null) {
                                targetStream.close();
                            }
                        } catch (Exception ignored) {}
                    }
                }

                // Get bottom feed lines from configuration
                Integer printerBottomFeed = null;
                if (printerConfig != null && printerConfig.getPrinterBottomFeed() != null) {
                    printerBottomFeed = printerConfig.getPrinterBottomFeed();
                }

                // Add feed lines if configured
                String feed = "";
                // Feed lines become newline characters, so 3 gives "\n\n\n". With no feed or a
                // zero feed, an empty byte array is still sent.
                if (printerBottomFeed != null && printerBottomFeed > 0) {
                    for (int i = 0; i < printerBottomFeed; i++) {
                        feed += "\n";
                    }
                }
                byte[] feedBytes = feed.getBytes(StandardCharsets.UTF_8);
                printerService.printFull(feedBytes);
                Thread.sleep(200);

                // Paper cut - respect both custom cut command and cut type setting
                if (cutCommand != null && !cutCommand.trim().isEmpty()) {
                    // Custom cut command takes priority
                    log.debug("Using custom cut command from config");
                    printerService.cutPaper();
                } else if ("NONE".equalsIgnoreCase(cutType)) {
                    log.debug("No paper cut (NONE)");
                    // No cut - do nothing
                } else {
                    // Default cut behavior
                    printerService.cutPaper();
                }
                Thread.sleep(200);

                // Final line feed
                String resetText = "\n";
                byte[] resetBytes = resetText.getBytes(StandardCharsets.UTF_8);
                printerService.printFull(resetBytes);
            }

        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
            Components.showSnackbarRed(e.getLocalizedMessage());
        }

        // Runs after both success and a handled failure, so the receipt is logged as printer
        // output even when nothing was printed.
        new LogTransactionPrint(twithItems.getTransaction().getGuid().toString(), InvoiceOutputType.OUTPUT_TYPE_PRINTER, twithItems.getTransaction().getReceipt()).asyncWithHandler();
    }

    /**
     * Builds a digit string from three parts: the hexadecimal ZOI as a decimal zero-padded to at
     * least 39 digits, the seller tax number without a leading "SI", and the end time as
     * yyMMddHHmmss in the default time zone. A check digit, the sum of all those digits mod 10, is
     * appended. Returns null when zoi or endtime is null.
     */
    public static String createQRString(String zoi, Long endtime, String sellerTaxNo){
        String result = null;
        if (zoi != null && endtime != null){
            String qrBase = null;
            try {
                // For example "ff" becomes 255, which is then printed as 36 zeros followed by 255.
                BigInteger origin10 = new BigInteger(zoi, 16);
                DateFormat df = new SimpleDateFormat("yyMMddHHmmss");
                String dateStr = df.format(new Date(endtime));
                if(sellerTaxNo == null) sellerTaxNo = "";
                if (sellerTaxNo.startsWith("SI")) sellerTaxNo = sellerTaxNo.substring(2);
                // %039d pads to 39 digits but never shortens a longer number.
                qrBase = String.format("%039d",origin10)+sellerTaxNo+dateStr;
                long sumQr = 0;
                // Every character must be a digit, so a tax number with letters other than the
                // stripped "SI" prefix throws NumberFormatException. A digit sum of 127 gives the
                // check digit 7.
                for(int i = 0; i < qrBase.length(); i++) {
                    char c = qrBase.charAt(i);
                    sumQr += Integer.parseInt(String.valueOf(c));
                }
                long control = sumQr % 10;
                result = qrBase + control;
            } catch (NumberFormatException e) {
                log.error(e.getLocalizedMessage(),e);
                return "ERROR "+qrBase;
            }
        }
        return result;
    }

}
