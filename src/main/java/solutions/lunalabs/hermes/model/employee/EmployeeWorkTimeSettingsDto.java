/*
 * Declares no fields, methods or annotations, so it carries no data.
 */
package solutions.lunalabs.hermes.model.employee;

public class EmployeeWorkTimeSettingsDto {
}
