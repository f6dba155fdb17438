/*
 * Static helpers that set a scan outcome on an RfidLogDto and pass it to UpdateRfidLog through
 * asyncWithHandler for saving. Each method ignores a null log, so callers may pass one that was
 * never created.
 */
package solutions.lunalabs.blagajna.cardreader;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRfidLog;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.RfidLogDto;

public class RfidUtil {

    public static void saveRfidLogPostponedEvent(RfidLogDto rfidLog) {
        if (rfidLog != null) {
            rfidLog.setScanResult(RfidEvent.POSTPONED);
            saveRfidLog(rfidLog);
        }
    }

    public static void saveRfidLogCanceledEvent(RfidLogDto rfidLog) {
        if (rfidLog != null) {
            rfidLog.setScanResult(RfidEvent.CANCELED);
            saveRfidLog(rfidLog);
        }
    }

    public static void saveRfidLogFailedEvent(RfidLogDto rfidLog) {
        if (rfidLog != null) {
            rfidLog.setScanResult(RfidEvent.FAILED);
            saveRfidLog(rfidLog);
        }
    }

    /**
     * Sets no scan result itself; it saves the log with whatever result it already has.
     */
    public static void saveRfidLog(RfidLogDto rfidLog) {
        if (rfidLog != null) {
            new UpdateRfidLog(rfidLog).asyncWithHandler();
        }

    }
}
