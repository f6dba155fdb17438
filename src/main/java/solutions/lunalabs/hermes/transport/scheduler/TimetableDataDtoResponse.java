/*
 * Lombok @Data response wrapping a list of timetable data entries.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.TimetableDataDto;

@Data
public class TimetableDataDtoResponse {

    List<TimetableDataDto> timetableDataList;

}
