/*
 * Reads, writes and compares the person on an attendee DTO, which holds that person in either a
 * customer field or an employee field.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public class AttendeDtoUtil {

    /**
     * When both fields are set, the customer wins and the employee is never returned.
     */
    public static IPerson getAttendee(AttendeDto attende) {
        if (attende.getCustomer() != null) {
            return attende.getCustomer();
        }
        return attende.getEmployee();
    }

    /**
     * Other IPerson types are ignored. The other field is not cleared, so a stale employee can
     * remain beside a new customer.
     */
    public static void setAttendee(IPerson person, AttendeDto attende) {
        if (person instanceof CustomerDto) {
            attende.setCustomer((CustomerDto) person);
            return;
        }
        if (person instanceof EmployeeSimpleDto) {
            attende.setEmployee((EmployeeSimpleDto) person);
        }
    }

    /**
     * Resolves each attendee through getAttendee, so a customer can be compared with an employee.
     * Throws NullPointerException if the first resolves to null.
     */
    public static boolean compareAttendees(AttendeDto attende1, AttendeDto attende2) {
        return getAttendee(attende1).equals(getAttendee(attende2));
    }

}
