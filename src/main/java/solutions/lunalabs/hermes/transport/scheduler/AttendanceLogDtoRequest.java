/*
 * Request giving a customer id and an event id, with page info for paging.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class AttendanceLogDtoRequest {

    private UUID customerId;
    private UUID eventId;
    private PageInfo pageInfo;
}
