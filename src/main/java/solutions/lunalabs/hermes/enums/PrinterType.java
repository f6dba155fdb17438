package solutions.lunalabs.hermes.enums;

/**
 * Ways a printer can be connected.
 */
public enum PrinterType {
    USB_THERMAL,
    NETWORK,
    /**
     * Printer not attached directly to the device, but it is managed by the OS
     */
    OS_INSTALLED,
    SERIAL
}
