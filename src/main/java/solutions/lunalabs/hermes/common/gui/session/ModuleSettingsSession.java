/*
 * Holds the client's module settings in one shared instance. setup copies each settings object out
 * of a SettingsDtoResponse into its own field, the getters hand them to callers, and clear drops
 * them all again. Before setup has run, and again after clear, every getter returns null, so
 * callers must not read a value before the settings response has been applied.
 */
package solutions.lunalabs.hermes.common.gui.session;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.base.administration.settings.project.SettingsWorkOrderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class ModuleSettingsSession {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance,
     * so every caller of getInstance shares the same settings state.
     */
    private static ModuleSettingsSession ourInstance = new ModuleSettingsSession();

    @Getter
    private SettingsOfferDto offer;

    @Getter
    private PluginSettingsDto pluginSettings;

    /**
     * This field and the next two also have setters, so unlike the rest they can be replaced
     * outside of setup.
     */
    @Getter
    @Setter
    private WeekSchedulerSettingsDto weekSchedulerSettings;

    @Getter
    @Setter
    private SettingsModuleDto settingsModule;

    @Getter
    @Setter
    private SettingsPosDto settingsPos;

    @Getter
    private SettingsCustomerDto settingsCustomer;

    @Getter
    private SettingsConstructionDto settingsConstruction;

    @Getter
    private SettingsMailDto settingsMail;

    @Getter
    private SettingsSchedulerDto settingsScheduler;

    @Getter
    private SettingsReminderDto settingsReminder;

    @Getter
    private SettingsHomeDto settingsHome;

    @Getter
    private SettingsWorkTimeDto settingsWorkTime;

    @Getter
    private SettingsWorkOrderDto settingsWorkOrder;

    /**
     * Holds the list reference the response returned, with no copy made here, so changes to that
     * list are seen by every reader of this session.
     */
    @Getter
    private List<DocumentClauseDto> documentClauses;

    public static ModuleSettingsSession getInstance() {
        return ourInstance;
    }

    private ModuleSettingsSession() {
    }

    /**
     * Overwrites all fourteen fields in one pass, assigning null wherever the response lacks a
     * part, so a partial response clears the settings it does not carry. A null res throws
     * NullPointerException on the first getter call, before any field changes.
     */
    public void setup(SettingsDtoResponse res) {
        this.offer = res.getSettingsOffer();
        this.pluginSettings = res.getPluginSettings();
        this.weekSchedulerSettings = res.getWeekSchedulerSettings();

        this.settingsModule = res.getSettingsModule();
        this.settingsHome = res.getSettingsHome();
        this.settingsPos = res.getSettingsPos();
        this.settingsCustomer = res.getSettingsCustomer();
        this.settingsConstruction = res.getSettingsConstruction();

        this.settingsMail = res.getSettingsMail();
        this.settingsScheduler = res.getSettingsScheduler();
        this.settingsReminder = res.getSettingsReminder();

        this.settingsWorkTime = res.getSettingsWorkTime();
        this.settingsWorkOrder = res.getSettingsWorkOrder();

        this.documentClauses = res.getDocumentClauses();
    }

    /**
     * Resets the same fourteen fields that setup fills, returning the instance to its freshly
     * constructed state until setup runs again; keep this list in step with setup when adding a
     * setting.
     */
    public void clear() {
        this.offer = null;
        this.pluginSettings = null;
        this.weekSchedulerSettings = null;
        this.settingsModule = null;
        this.settingsHome = null;
        this.settingsPos = null;
        this.settingsCustomer = null;
        this.settingsConstruction = null;
        this.settingsMail = null;
        this.settingsScheduler = null;
        this.settingsReminder = null;
        this.settingsWorkTime = null;
        this.settingsWorkOrder = null;
        this.documentClauses = null;
    }

}
