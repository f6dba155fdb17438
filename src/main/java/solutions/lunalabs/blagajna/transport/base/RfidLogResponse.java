/*
 * Holds a single RfidLog, a list of RfidLog entries and the page info for that list.
 */
package solutions.lunalabs.blagajna.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.base.RfidLog;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class RfidLogResponse {
    private RfidLog rfidLog;
    private List<RfidLog> rfidLogs;
    private PageInfo pageInfo;
}
