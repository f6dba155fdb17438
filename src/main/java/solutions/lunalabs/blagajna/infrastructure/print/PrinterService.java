/*
 * Hides three output routes behind one set of print calls: a DirectUsbPrinterService device, a
 * UsbThermalPrinterService, or a javax.print PrintService found by name. The constructor picks the
 * route once. For a null, blank or "USB_AUTO" name it tries the two USB services in that order. It
 * looks up the named javax.print service for any other name, or when both USB services fail. Every
 * print method then branches on the same two flags with the same priority, and the javax.print
 * route rereads resolution, printable-area offsets and the cut command from the session's printer
 * config on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class PrinterService {

    /**
     * Set only when neither USB flag is true, and null otherwise.
     */
    private PrintService printService;
    private UsbThermalPrinterService usbThermalPrinterService;
    private DirectUsbPrinterService directUsbPrinterService;
    /**
     * At most one of the two flags ends up true, because the constructor returns as soon as one
     * service is enabled.
     */
    private boolean useUsbDirectMode = false;
    private boolean useDirectUsbDevice = false;
    /**
     * Raw bytes with the format auto-detected, used both for looking up services and for text and
     * cut jobs.
     */
    private static DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;

    /**
     * A named printer skips the USB attempts entirely. With a null, blank or "USB_AUTO" name and
     * no USB printer answering, the javax.print lookup uses that same name. It matches only a
     * service literally called that, and otherwise throws IllegalStateException.
     */
    public PrinterService(String printerName){
        // Check for USB auto-detection mode
        if (printerName == null || printerName.trim().isEmpty() || printerName.equalsIgnoreCase("USB_AUTO")) {
            log.info("Initializing USB printing mode with fallback strategy...");

            // Try DirectUsbPrinterService first (works on Linux /dev/usb/lp*)
            try {
                log.info("Trying DirectUsbPrinterService (Linux /dev/usb/lp*)...");
                String charset = null;
                DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
                // A missing config leaves charset null, which is passed to DirectUsbPrinterService
                // unchanged.
                if (thisDevice.getPrinterConfig() != null) {
                    charset = thisDevice.getPrinterConfig().getCharset();
                }

                directUsbPrinterService = new DirectUsbPrinterService(charset);
                if (directUsbPrinterService.isAvailable()) {
                    useDirectUsbDevice = true;
                    log.info("DirectUsbPrinterService enabled. Device: {}", directUsbPrinterService.getDevicePath());

                    // Initialize the printer
                    try {
                        // A failed initialize is only logged; the device stays selected and the
                        // constructor still returns.
                        directUsbPrinterService.initialize();
                        log.info("DirectUsbPrinterService initialized with charset: {}",
                            charset != null ? charset : "CP852 (default)");
                    } catch (Exception initEx) {
                        log.warn("Could not initialize DirectUsbPrinterService: {}", initEx.getMessage());
                        // Continue anyway
                    }
                    return; // Success!
                }
            } catch (Exception e) {
                log.warn("DirectUsbPrinterService not available: {}", e.getMessage());
            }

            // Fallback to UsbThermalPrinterService (Java Print API)
            try {
                log.info("Trying UsbThermalPrinterService (Java Print API)...");
                // The encoding is changed only when the config sets a charset.
                usbThermalPrinterService = new UsbThermalPrinterService(null);
                DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
                if (thisDevice.getPrinterConfig() != null && thisDevice.getPrinterConfig().getCharset() != null) {
                    usbThermalPrinterService.setEncoding(thisDevice.getPrinterConfig().getCharset());
                }
                if (usbThermalPrinterService.isAvailable()) {
                    useUsbDirectMode = true;
                    log.info("UsbThermalPrinterService enabled. Printer: {}", usbThermalPrinterService.getPrinterName());
                    return; // Success!
                }
            } catch (Exception e) {
                log.warn("UsbThermalPrinterService not available: {}", e.getMessage());
            }

            log.warn("All USB printing strategies failed, falling back to javax.print");
        }

        // Fallback to standard javax.print
        if (!useUsbDirectMode && !useDirectUsbDevice) {
            this.printService = findPrintService(printerName);
        }
    }

    /**
     * Lists the names of all javax.print services that accept the byte-array flavor; it is static
     * and ignores whichever route an instance chose.
     */
    public static List<String> getPrinters(){
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(flavor, pras);
        List<String> printerList = new ArrayList<>();
        for (PrintService printerService : printServices){
            printerList.add(printerService.getName());
        }

        return printerList;


    }

    /**
     * On the javax.print route the text goes out as UTF-8. On every route, failures are passed to
     * ErrorHandler instead of being thrown.
     */
    public void printString(String text){
        // Priority: DirectUsbPrinterService (Linux) > UsbThermalPrinterService (javax.print) > javax.print
        if (useDirectUsbDevice) {
            try {
                directUsbPrinterService.printText(text);
            } catch (Exception e) {
                log.error("DirectUsbPrinterService printing failed: {}", e.getMessage(), e);
                ErrorHandler.handle(e);
            }
        } else if (useUsbDirectMode) {
            try {
                usbThermalPrinterService.printText(text);
            } catch (Exception e) {
                log.error("UsbThermalPrinterService printing failed: {}", e.getMessage(), e);
                ErrorHandler.handle(e);
            }
        } else {
            // Use standard javax.print
            DocPrintJob job = printService.createPrintJob();
            job.addPrintJobListener(createPrintJobListener("printString"));
            PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
            aset.add(createPrinterResolution());

            try {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                Doc doc = new SimpleDoc(bytes, flavor, null);
                job.print(doc, aset);
            } catch (Exception e){
                ErrorHandler.handle(e);
            }
        }
    }

    /**
     * Failures on every route are only logged, never thrown, so a failed cut does not stop the
     * caller.
     */
    public void cutPaper(){
        // Priority: DirectUsbPrinterService (Linux) > UsbThermalPrinterService (javax.print) > javax.print
        if (useDirectUsbDevice) {
            try {
                directUsbPrinterService.cutPaper();
            } catch (Exception e) {
                log.error("DirectUsbPrinterService paper cut failed: {}", e.getMessage(), e);
            }
        } else if (useUsbDirectMode) {
            try {
                usbThermalPrinterService.cutPaper();
            } catch (Exception e) {
                log.error("UsbThermalPrinterService paper cut failed: {}", e.getMessage(), e);
            }
        } else {
            // Use standard javax.print
            DocPrintJob job = printService.createPrintJob();
            job.addPrintJobListener(createPrintJobListener("cutPaper"));

            PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
            aset.add(createPrinterResolution());

            try {
                byte[] bytes;

                String pcc = null;
                DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
                if (thisDevice.getPrinterConfig() != null) {
                    pcc = thisDevice.getPrinterConfig().getCutCommand();
                }

                // The custom cut command is a comma-separated list of decimal byte values, with
                // spaces ignored: "1, 2, 3" becomes {1, 2, 3}. Values above 127 wrap on the byte
                // cast, so 200 becomes -56. A non-number throws NumberFormatException, which is
                // logged, and nothing is sent.
                if (pcc != null && !pcc.isEmpty()){
                    pcc = pcc.replace(" ", "");
                    String[] split = pcc.split(",");
                    bytes = new byte[split.length];
                    for (int i = 0; i < split.length; i++) {
                        bytes[i] = (byte) Integer.parseInt(split[i]);
                    }
                } else {
                    // A fixed three-byte sequence is used when no cut command is configured.
                    bytes = new byte[]{27, 100, 3};
                }

                Doc doc = new SimpleDoc(bytes, flavor, null);
                job.print(doc, aset);
            } catch (Exception e){
                log.error(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Unlike printString and cutPaper, failures here are thrown as PrintException, and the direct
     * device route always throws.
     */
    public void printImage(InputStream inputStream) throws PrintException {
        // Priority: DirectUsbPrinterService (Linux) > UsbThermalPrinterService (javax.print) > javax.print
        if (useDirectUsbDevice) {
            // Image printing is not supported here, and no javax.print service was selected
            log.warn("DirectUsbPrinterService does not support image printing");
            throw new PrintException("DirectUsbPrinterService does not support image printing");
        }

        if (useUsbDirectMode) {
            try {
                usbThermalPrinterService.printImage(inputStream);
                return;
            } catch (Exception e) {
                log.error("UsbThermalPrinterService image printing failed: {}", e.getMessage(), e);
                throw new PrintException("USB image printing failed", e);
            }
        }

        // Standard javax.print implementation
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
        aset.add(createPrinterResolution());
        // Offsets missing from the config default to 1.
        Integer assY = null;
        Integer assX = null;
        if (thisDevice.getPrinterConfig() != null) {
            assY = thisDevice.getPrinterConfig().getAssY();
            assX = thisDevice.getPrinterConfig().getAssX();
        }
        if(assY == null) assY = 1;
        if(assX == null) assX = 1;

        // The printable area starts at (assX, assY) and is square, each side getPrintingWidth()
        // minus 1. The unit is 1000 micrometres, i.e. millimetres, so a printing width of 80 gives
        // a 79 x 79 mm area. MediaPrintableArea rejects a non-positive side, so a printing width
        // of 1 or less throws IllegalArgumentException.
        aset.add(new MediaPrintableArea(assX, assY, FormattingUtil.getPrintingWidth() -1, FormattingUtil.getPrintingWidth() - 1, 1000));


        DocPrintJob printJob = printService.createPrintJob();
        printJob.addPrintJobListener(createPrintJobListener("printImage"));

        // The stream is read as PNG data; the caller still owns it and closes it.
        Doc doc = new SimpleDoc(inputStream, DocFlavor.INPUT_STREAM.PNG, null);
        printJob.print(doc, aset);
    }

    /**
     * The USB paths print the UTF-8 bytes in the configured code page and raise their failures as
     * PrintException; javax.print gets the raw bytes unchanged.
     */
    public void printFull(byte[] bytes) throws PrintException {
        // Priority: DirectUsbPrinterService (Linux) > UsbThermalPrinterService (javax.print) > javax.print
        if (useDirectUsbDevice) {
            try {
                // The javax.print fallback below builds the same offsets and square area as
                // printImage.
                directUsbPrinterService.printFull(bytes);
                return;
            } catch (Exception e) {
                log.error("DirectUsbPrinterService full printing failed: {}", e.getMessage(), e);
                throw new PrintException("DirectUsbPrinterService full printing failed", e);
            }
        }

        if (useUsbDirectMode) {
            try {
                usbThermalPrinterService.printFull(bytes);
                return;
            } catch (Exception e) {
                log.error("UsbThermalPrinterService full printing failed: {}", e.getMessage(), e);
                throw new PrintException("USB full printing failed", e);
            }
        }

        // Standard javax.print implementation
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
        aset.add(createPrinterResolution());

        Integer assY = null;
        Integer assX = null;
        if (thisDevice.getPrinterConfig() != null) {
            assY = thisDevice.getPrinterConfig().getAssY();
            assX = thisDevice.getPrinterConfig().getAssX();
        }

        if(assY == null) assY = 1;
        if(assX == null) assX = 1;

        aset.add(new MediaPrintableArea(assX, assY, FormattingUtil.getPrintingWidth() - 1, FormattingUtil.getPrintingWidth() - 1, 1000));

        DocPrintJob printJob = printService.createPrintJob();
        printJob.addPrintJobListener(createPrintJobListener("printFull"));

        Doc doc = new SimpleDoc(bytes, DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
        printJob.print(doc, aset);
    }

    /**
     * Compares names case-insensitively, returns the first match and logs each name it sees. With
     * no match it throws IllegalStateException whose message is the "printerNotFound" label, plus
     * the name in parentheses when it is not empty, e.g. the label followed by " (Kitchen)".
     */
    private PrintService findPrintService(String printerName) {
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService[] printService = PrintServiceLookup.lookupPrintServices(flavor, pras);
        for (PrintService service : printService) {
          log.info("Printer: {}", service.getName());
          if (service.getName().equalsIgnoreCase(printerName)) {
            return service;
          }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Lbl.forKey("printerNotFound"));
        if(StringUtils.notEmpty(printerName)) {
          builder.append(" (").append(printerName).append(")");
        }
        throw new IllegalStateException(builder.toString());
    }

    /**
     * Each resolution value missing from the config defaults to 300 dpi, giving 300 x 300 when
     * neither is set.
     */
    private PrinterResolution createPrinterResolution() {
        DeviceDto thisDevice = DeviceSession.getInstance().getThisDevice();
        Integer printerCrosResolution = null;
        Integer printerFeedResolution = null;
        if (thisDevice.getPrinterConfig() != null) {
            printerCrosResolution = thisDevice.getPrinterConfig().getPrinterCrosResolution();
            printerFeedResolution = thisDevice.getPrinterConfig().getPrinterFeedResolution();
        }
        if (printerCrosResolution == null) printerCrosResolution = 300;
        if (printerFeedResolution == null) printerFeedResolution = 300;
        return new PrinterResolution(printerCrosResolution, printerFeedResolution, PrinterResolution.DPI);
    }

    /**
     * The listener only logs each event with the given id at info level, failures included; it
     * does not affect the job or its outcome.
     */
    private PrintJobListener createPrintJobListener(String id){
        return new PrintJobListener() {
            @Override
            public void printDataTransferCompleted(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printDataTransferCompleted(PrintJobEvent pje)", id);
            }
            @Override
            public void printJobCompleted(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printJobCompleted(PrintJobEvent pje)", id);
            }
            @Override
            public void printJobFailed(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printJobFailed(PrintJobEvent pje)", id);
            }
            @Override
            public void printJobCanceled(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printJobCanceled(PrintJobEvent pje)", id);
            }
            @Override
            public void printJobNoMoreEvents(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printJobNoMoreEvents(PrintJobEvent pje)", id);
            }
            @Override
            public void printJobRequiresAttention(PrintJobEvent pje) {
                log.info("PrintJobListener (id={}): printJobRequiresAttention(PrintJobEvent pje)", id);
            }
        };

    }

}
