/*
 * Answers which application modules are enabled for the current session, on top of
 * MainGroupSettingsHelper. The constructor hands the user session's group settings and the shared
 * mapper to the superclass. Each allow method reads one flag from the module settings captured
 * when the instance was created. A module counts as enabled only when those settings exist and its
 * flag is true, so a missing settings object or an unset flag both give false.
 */
package solutions.lunalabs.blagajna.infrastructure.util;

import java.util.Arrays;

import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.MainGroupSettingsHelper;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class GroupSettingsHelper extends MainGroupSettingsHelper {

    /**
     * The group settings are read from the UserSessionV2 singleton once, at construction, and
     * wrapped with Arrays.asList before being passed up.
     */
    public GroupSettingsHelper() {
        super(null,
                Arrays.asList(UserSessionV2.getInstance().getGroupSettings()),
                Dozer.getMapper());
    }

    /**
     * Java runs field initializers only after super() returns, so an override called from the
     * superclass constructor would still see null here and report false. The module settings
     * reference is taken once per instance.
     */
    private final SettingsModuleDto modules = ModuleSettingsSession.getInstance().getSettingsModule();
    private final SettingsPosDto pos= ModuleSettingsSession.getInstance().getSettingsPos();

    @Override
    public boolean allowGroups() {
        // The null check on getGroups guards the unboxing of the Boolean: with modules present but
        // the flag null, the result is false rather than a NullPointerException. Most other allow
        // methods repeat this pattern.
        return modules != null && modules.getGroups() != null && modules.getGroups();
    }

    @Override
    public boolean allowHome() {
        return modules != null && modules.getHome() != null && modules.getHome();
    }

    @Override
    public boolean allowPos() {
        return modules != null && modules.getPos() != null && modules.getPos();
    }

    @Override
    public boolean allowScheduler() {
        return modules != null && modules.getScheduler() != null && modules.getScheduler();
    }

    @Override
    public boolean allowLibrary() {
        return modules != null && modules.getLibrary() != null && modules.getLibrary();
    }

    @Override
    public boolean allowCustomers() {
        return modules != null && modules.getCustomers() != null && modules.getCustomers();
    }

    @Override
    public boolean allowStock() {
        return modules != null && modules.getStock() != null && modules.getStock();
    }

    @Override
    public boolean allowProjects() {
        return modules != null && modules.getProjects() != null && modules.getProjects();
    }

    @Override
    public boolean allowEmployees() {
        return modules != null && modules.getEmployees() != null && modules.getEmployees();
    }

    @Override
    public boolean allowWorkTimes() {
        return modules != null && modules.getWorkTimes() != null && modules.getWorkTimes();
    }

    @Override
    public boolean allowCompanies() {
        return modules != null && modules.getCompanies() != null && modules.getCompanies();
    }

    @Override
    public boolean allowReminders() {
        return modules != null && modules.getReminders() != null && modules.getReminders();
    }

    @Override
    public boolean allowCrm() {
        // Uses BooleanUtils.isTrue for the flag instead of the explicit null check used by most
        // other allow methods.
        return modules != null && BooleanUtils.isTrue(modules.getCrm());
    }

    @Override
    public boolean allowAssets() {
        return modules != null && modules.getAssets() != null && modules.getAssets();
    }

    @Override
    public boolean allowConstructions() {
        return modules != null && modules.getConstruction() != null && modules.getConstruction();
    }

    @Override
    public boolean allowWorkOrders() {
        return modules != null && modules.getWorkOrders() != null && modules.getWorkOrders();
    }

    @Override
    public boolean allowOffers() {
        return modules != null && modules.getOffers() != null && modules.getOffers();
    }

    @Override
    public boolean allowProcesses() { return modules != null && BooleanUtils.isTrue(modules.getProcesses());
    }

    @Override
    public boolean allowTransports() {
        return modules != null && BooleanUtils.isTrue(modules.getTransports());
    }
}
