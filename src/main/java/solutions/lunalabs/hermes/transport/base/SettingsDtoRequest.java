/*
 * Carries a settings request for an instance as a mutable bean: a settingsType value and a
 * separate nullable field for each settings area, plus device, bank accounts and a hibernation
 * flag. Lombok generates the empty constructor, getters, setters, equals, hashCode and toString,
 * so a request is built empty and then filled field by field.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.SettingsDoorControlDto;
import solutions.lunalabs.hermes.model.base.administration.settings.hepal.SettingsHepalDto;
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

/**
 * The generated constructor leaves every field null, and nothing here sets defaults or checks that
 * any section is present.
 */
@NoArgsConstructor
@Data
public class SettingsDtoRequest {

    /**
     * Nothing in this class ties settingsType to which section fields are filled, so a request may
     * carry any mix of sections and readers must null-check each one they use.
     */
    private SettingsType settingsType;
    private InstanceSettingsDto instanceSettings;
    private DeviceDto device;
    private WeekSchedulerSettingsDto weekSchedulerSettings;
    private SettingsModuleDto settingsModule;
    private SettingsPosDto settingsPos;
    private SettingsCustomerDto settingsCustomer;
    private SettingsHepalDto settingsHepal;
    private SettingsConstructionDto settingsConstruction;
    private SettingsStockDto settingsStock;
    private SettingsSchedulerDto settingsScheduler;
    private SettingsReminderDto settingsReminder;
    private SettingsHomeDto settingsHome;
    private SettingsDoorControlDto settingsDoorControl;
    private SettingsWorkTimeDto settingsWorkTime;
    private SettingsWorkOrderDto settingsWorkOrder;
    private SettingsOfferDto settingsOffer;
    private SettingsMinimaxDto settingsMinimax;
    private SettingsVodExportDto settingsVodExport;
    /**
     * Lombok derives accessors from the field name as written, giving getSettingsActiveCampaignDto
     * and setSettingsActiveCampaignDto rather than the pattern of the neighbouring fields.
     */
    private SettingsActiveCampaignDto settingsActiveCampaignDto;
    private SettingsTransportDto settingsTransport;
    /**
     * May be null or empty; the generated setter stores the given list reference, so later changes
     * to that list show through this request.
     */
    private List<InstanceBankAccountDto> instanceBankAccounts;
    /**
     * A Boolean wrapper has three states: null when not sent, or true or false when set.
     */
    private Boolean hibernation;
}
