/*
 * Carries the data for one user session: the user, their personal and group settings, POS session,
 * employee, employment and work-time settings, plus a hibernation flag. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.user;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.GroupSettingsForSessionDto;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeWorkTimeSettingsDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;

@Data
public class UserSessionInfoResponse {

    private UserSimpleDto user;
    private PersonalSettingsDto personalSettings;
    private PosSessionDto posSession;
    private EmployeeSimpleDto employee;
    private EmploymentSimpleDto employment;
    private GroupSettingsForSessionDto groupSettings;
    private EmployeeWorkTimeSettingsDto employeeWorkTimeSettings;
    /**
     * As a primitive boolean this stays false unless set, while the object fields above stay null.
     */
    private boolean hibernation;

}
