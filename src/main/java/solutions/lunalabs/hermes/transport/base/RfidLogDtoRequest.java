/*
 * Carries the inputs of an RFID log request: a single log record, search and filter values, and
 * paging, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.RfidLogDto;

@Data
public class RfidLogDtoRequest {
    private String searchString;
    private RfidLogDto rfidLog;
    private String guid;
    private UUID customerId;
    private String location;
    /**
     * These fields use boxed types, so each can stay null when the value is not set.
     */
    private Long dateFrom;
    private Long dateTo;
    private RfidEvent scanReason;
    private RfidEvent scanResult;
    private Boolean chipExisted;
    private String userName;
    private PageInfo pageInfo;
}
