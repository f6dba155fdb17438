/*
 * Lets any implementing type expose the employee UUID it refers to.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.UUID;

public interface EmployeeId {

    UUID getEmployeeId();

}
