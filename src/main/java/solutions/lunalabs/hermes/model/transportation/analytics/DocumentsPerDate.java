/*
 * Ties a date to a date-level StatusCount list plus per-company and per-employee groups; Lombok
 * generates accessors.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class DocumentsPerDate {
    private LocalDate date;
    private List<StatusCount> statusCount;

    private List<CompanyStatusGroup> countPerCompany;
    private List<EmployeeStatusGroup> countPerEmployee;

}
