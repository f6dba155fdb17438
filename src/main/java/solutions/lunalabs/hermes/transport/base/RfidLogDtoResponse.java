/*
 * Carries RFID log results: one log or a paged list, plus lists of locations and user names, with
 * Lombok-generated accessors.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.RfidLogDto;

@Data
public class RfidLogDtoResponse {
    private RfidLogDto rfidLog;
    private List<RfidLogDto> rfidLogs;
    private PageInfo pageInfo;
    private List<String> locations;
    private List<String> userNames;
}
