/*
 * Carries one date as a nullable Long; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

@Data
public class TimetableDataDtoRequest {

    private Long date;
}
