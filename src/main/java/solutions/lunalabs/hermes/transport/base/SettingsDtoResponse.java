/*
 * Bundles the answer to a settings request. It holds a primitive success flag with an error
 * message, a device, and one object per settings area, from plugins and the week scheduler through
 * to transport. It adds document clauses and a hibernation flag. Each area is a separate field
 * that stays null until set, so a reader has to check each one before using it.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.SettingsDoorControlDto;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsActiveCampaignDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsMinimaxDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsVodExportDto;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.base.administration.settings.project.SettingsWorkOrderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.stock.SettingsStockDto;
import solutions.lunalabs.hermes.model.base.administration.settings.transport.SettingsTransportDto;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

@Data
public class SettingsDtoResponse {

    /**
     * Primitive, so it reads false unless set explicitly, including on a freshly constructed
     * response.
     */
    private boolean success;
    /**
     * Plain text beside the flag; nothing here ties its presence to success being false.
     */
    private String errorMessage;
    /**
     * A single DeviceDto sits among the settings objects, not in a list.
     */
    private DeviceDto device;
    private PluginSettingsDto pluginSettings;
    private WeekSchedulerSettingsDto weekSchedulerSettings;
    private SettingsModuleDto settingsModule;
    private SettingsHomeDto settingsHome;
    private SettingsPosDto settingsPos;
    private SettingsCustomerDto settingsCustomer;
    private SettingsConstructionDto settingsConstruction;
    private SettingsStockDto settingsStock;
    private SettingsMailDto settingsMail;
    private SettingsSchedulerDto settingsScheduler;
    private SettingsReminderDto settingsReminder;
    private SettingsDoorControlDto settingsDoorControl;
    private SettingsWorkTimeDto settingsWorkTime;
    private SettingsWorkOrderDto settingsWorkOrder;
    private SettingsOfferDto settingsOffer;
    /**
     * The integration settings are split across three separate fields, each with its own type.
     */
    private SettingsMinimaxDto settingsMinimax;
    private SettingsVodExportDto settingsVodExport;
    private SettingsActiveCampaignDto settingsActiveCampaign;
    private SettingsTransportDto settingsTransport;
    /**
     * The clauses come as a list of DocumentClauseDto, not as a settings object.
     */
    private List<DocumentClauseDto> documentClauses;
    /**
     * Boxed, unlike success, so it can be null as well as true or false.
     */
    private Boolean hibernation;
}
