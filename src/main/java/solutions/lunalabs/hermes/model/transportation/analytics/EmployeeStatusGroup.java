/*
 * Pairs one employee with its list of StatusCount entries; Lombok supplies accessors.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import java.util.List;

import lombok.Data;

@Data
public class EmployeeStatusGroup {
    private BasicEmployeeInfo employee;
    private List<StatusCount> statusCounts;
}
