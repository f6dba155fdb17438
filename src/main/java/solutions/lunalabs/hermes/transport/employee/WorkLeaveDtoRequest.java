/*
 * Request for a work leave between two dates for several employees, who are given as string ids.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class WorkLeaveDtoRequest {

    private List<String> employeeIds;

    private LocalDate dateFrom;

    private LocalDate dateTo;

    /**
     * Boxed Boolean, so it is null when the client omits it.
     */
    private Boolean forceAdd;

    /**
     * length in days.
     */
    private Long durationByDay;

}
