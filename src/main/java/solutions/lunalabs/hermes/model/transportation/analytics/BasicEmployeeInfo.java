/*
 * Holds an employee's identifier and name; Lombok generates accessors and equality.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import java.util.UUID;

import lombok.Data;

@Data
public class BasicEmployeeInfo {
    private UUID guid;
    private String employeeName;
}
