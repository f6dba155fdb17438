/*
 * Maps a scheduler Attende to and from the IPerson it refers to, whether customer or employee, and
 * compares two attendees by that person.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.scheduler.Attende;
import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

public class AttendeUtil {

    /**
     * The customer takes precedence. When it is absent, the employee is returned, which may itself
     * be null.
     */
    public static IPerson getAttendee(Attende attende) {
        if (attende.getCustomer() != null) {
            return attende.getCustomer();
        } else {
            return attende.getEmployee();
        }
    }

    /**
     * A person that is neither DTO type is ignored and the attende is left unchanged. Setting one
     * side does not clear the other.
     */
    public static void setAttendee(IPerson person, Attende attende) {
        if (person instanceof CustomerDto) {
            attende.setCustomer((Customer) person);
        } else if (person instanceof EmployeeSimpleDto) {
            attende.setEmployee((Employee) person);
        }
    }

    /**
     * The first attende must resolve to a non-null person, since equals is called on it. The
     * comparison uses that person's own equals.
     */
    public static boolean compareAttendees(Attende attende1, Attende attende2) {
        return getAttendee(attende1).equals(getAttendee(attende2));
    }
}
