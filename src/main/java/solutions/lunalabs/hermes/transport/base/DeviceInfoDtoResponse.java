/*
 * Bundles a device record, a list of device names, instance and plugin settings, per-module
 * settings objects, document clauses and a key string into one flat Lombok data object. Each field
 * starts null and is filled only through the generated setters. Nothing in the class links or
 * checks the fields against each other, so any of them may be absent when the object is read or
 * serialized.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsMailDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.SettingsDoorControlDto;
import solutions.lunalabs.hermes.model.base.administration.settings.hepal.SettingsHepalDto;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.base.administration.settings.project.SettingsWorkOrderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.model.base.administration.settings.stock.SettingsStockDto;
import solutions.lunalabs.hermes.model.base.administration.settings.transport.SettingsTransportDto;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all twenty-one fields;
 * since none is final, the generated constructor takes no arguments.
 */
@Data
public class DeviceInfoDtoResponse {

	private DeviceDto device;

	/**
	 * The generated setter stores the list reference as given, so later changes by the caller show
	 * through here; equals compares the lists element by element.
	 */
	private List<String> deviceNames;

	private InstanceSettingsDto instanceSettings;

	private PluginSettingsDto pluginSettings;

	private WeekSchedulerSettingsDto weekSchedulerSettings;

	private SettingsModuleDto settingsModule;

	private SettingsHomeDto settingsHome;

	private SettingsPosDto settingsPos;

	private SettingsCustomerDto settingsCustomer;

	private SettingsHepalDto settingsHepal;

	private SettingsConstructionDto settingsConstruction;

	private SettingsStockDto settingsStock;

	private SettingsMailDto settingsMail;

	private SettingsSchedulerDto settingsScheduler;

	private SettingsReminderDto settingsReminder;

	private SettingsDoorControlDto settingsDoorControl;

	private SettingsWorkTimeDto settingsWorkTime;

	private SettingsWorkOrderDto settingsWorkOrder;

	private SettingsTransportDto settingsTransport;

	/**
	 * Held by reference and compared element-wise, like deviceNames.
	 */
	private List<DocumentClauseDto> documentClauses;

	/**
	 * A plain string, null until set, that takes part in equals and hashCode like every other
	 * field.
	 */
	private String apiKey;
}
