/*
 * Fetches a printer by UUID from "printers/get/" plus the GUID, and the response type is
 * PrintersDtoRes.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.PrintersDtoRes;

public class GetPrinter extends GetSyncer<PrintersDtoRes> {
    private final UUID guid;

    public GetPrinter(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // This is plain concatenation, so a null guid yields the path "printers/get/null" rather
        // than an exception.
        return "printers/get/"+guid;
    }
}
