/*
 * Searches RFID scan logs with paging by text, customer, location, date range, scan reason and
 * result, whether the chip existed, and user name. All ten constructor arguments go straight into
 * one request built at construction. getRequestObject returns that same object on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoRequest;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;

public class SearchRfidLogs extends AbstractSyncer<RfidLogDtoRequest, RfidLogDtoResponse> {

    private final RfidLogDtoRequest req = new RfidLogDtoRequest();

    /**
     * scanReason and scanResult share the RfidEvent type, so swapping them still compiles but
     * sends the wrong filter; any argument may be null.
     */
    public SearchRfidLogs(String searchString,
                          UUID customerId,
                          String location,
                          Long dateFrom,
                          Long dateTo,
                          RfidEvent scanReason,
                          RfidEvent scanResult,
                          Boolean chipExisted,
                          String userName,
                          PageInfo pageInfo) {
        req.setSearchString(searchString);
        req.setCustomerId(customerId);
        req.setLocation(location);
        req.setDateFrom(dateFrom);
        req.setDateTo(dateTo);
        req.setScanReason(scanReason);
        req.setScanResult(scanResult);
        req.setChipExisted(chipExisted);
        req.setUserName(userName);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "rfid_log_secured/search_rfid_logs";
    }

    @Override
    protected RfidLogDtoRequest getRequestObject() {
        return req;
    }
}
