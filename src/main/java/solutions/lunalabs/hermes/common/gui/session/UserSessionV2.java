/*
 * Keeps the signed-in user's session data in one shared instance. setup fills it from a
 * UserSessionInfoResponse, and the convenience getters read name and id values off the stored
 * user, returning null while no user is set. Clearing the user through setUser also drops the
 * authentication value.
 */
package solutions.lunalabs.hermes.common.gui.session;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.GroupSettingsForSessionDto;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeWorkTimeSettingsDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

@Getter
@SuppressWarnings("unused")
public class UserSessionV2 {

    /**
     * Built when the class loads; with the constructor private, getInstance always returns this
     * object.
     */
    private static UserSessionV2 ourInstance = new UserSessionV2();

    private UserSimpleDto user;

    @Getter
    @Setter
    private PosSessionDto posSession;

    @Getter
    @Setter
    private EmployeeSimpleDto employee;

    @Getter
    @Setter
    private EmploymentSimpleDto employment;

    @Getter
    @Setter
    private GroupSettingsForSessionDto groupSettings;

    @Getter
    @Setter
    private EmployeeWorkTimeSettingsDto employeeWorkTimeSettings;

    @Getter
    @Setter
    private boolean hibernation;

    public static UserSessionV2 getInstance() {
        return ourInstance;
    }

    private UserSessionV2() {
    }

    @Getter
    @Setter
    private String authentication = null;

    @Getter
    @Setter
    private PersonalSettingsDto personalSettings;

    /**
     * Converts the user's guid to its string form; returns null only when no user is stored.
     */
    public String getGuid() {
        return user != null ? user.getGuid().toString() : null;
    }

    public String getUsername() {
        return user != null ? user.getUsername() : null;
    }

    public String getFirstName() {
        return user != null ? user.getFirstName() : null;
    }

    public String getLastName() {
        return user != null ? user.getLastName() : null;
    }


    public UserSimpleDto getUser() {
        return user;
    }

    /**
     * A null user also resets authentication, so signing out through this setter leaves no stale
     * value behind; a non-null user keeps whatever authentication was set before.
     */
    public void setUser(UserSimpleDto user) {
        this.user = user;
        if(user == null) {
            this.authentication = null;
        }
    }

    /**
     * Does nothing when the response or its user is null, so earlier session data stays in place.
     * Otherwise it replaces the user and seven related values, nulls included, but never touches
     * authentication. It writes through getInstance, which is the same object as this.
     */
    public void setup(UserSessionInfoResponse responseObject) {
        if(responseObject != null) {
            if(responseObject.getUser() != null) {
                UserSessionV2 session = getInstance();
                session.setUser(responseObject.getUser());
                session.setPersonalSettings(responseObject.getPersonalSettings());
                session.setPosSession(responseObject.getPosSession());
                session.setEmployee(responseObject.getEmployee());
                session.setEmployment(responseObject.getEmployment());
                session.setGroupSettings(responseObject.getGroupSettings());
                session.setEmployeeWorkTimeSettings(responseObject.getEmployeeWorkTimeSettings());
                session.setHibernation(responseObject.isHibernation());
            }
        }
    }
}
