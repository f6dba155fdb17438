/*
 * Builds the navigation drawer. initialize creates each fixed button once, tags most of them with
 * a Module value or a string as user data, and routes clicks to ChoiceListener. refreshMenu
 * rebuilds verticalItems on each call: it first rebuilds plugin buttons from the DeviceSession
 * plugin settings. It then adds the module buttons allowed by GroupSettingsHelper, followed by the
 * plugins, between two separators, and always ends with settings, logout and exit.
 * setSelectedByUserData highlights the shown button whose user data equals the given value.
 */
package solutions.lunalabs.blagajna.drawer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.Representable;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.common.gui.util.PluginUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;

@Slf4j
public class DrawerPresenter implements Representable {
	public VBox verticalItems;

	/**
	 * Each button's handler reads this when clicked, not when created, so it must be set before
	 * the first click and can be set after initialize.
	 */
	private DrawerPresenter.ChoiceListener choiceListener;

	// top
	@FXML
	private Label instance;

	@FXML
	private Label name;

	@FXML
	private Label username;

	// other items
	private HermesButton btnHome;
	private HermesButton btnBlagajna;
	private HermesButton btnOffers;
	private HermesButton btnStranke;
	private HermesButton btnSkupine;
	private HermesButton btnKnjiznica;
	private HermesButton btnUrnik;
	private HermesButton btnZaloga;
	private HermesButton btnProjects;
	private HermesButton btnEmployees;
	private HermesButton btnCompanies;
	private HermesButton btnCrm;
	private HermesButton btnReminders;
	private HermesButton btnProcess;
	private HermesButton btnTransports;
	private HermesButton btnAssets;
	/**
	 * Refilled by refreshPlugins on each refreshMenu, with one button for each plugin whose
	 * dashboard loaded without an exception.
	 */
	private List<HermesButton> plugins;
	private HermesButton btnNastavitve;
	private HermesButton logout;
	private HermesButton izhod;

	// separators
	private Label separator1;
	private Label separator2;

	/**
	 * The buttons are created once and reused; later refreshes only change which of them are
	 * children of verticalItems.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		plugins = new ArrayList<>();

		btnHome = createVerticalItem(Lbl.forKey("home"), Components.home);
		btnHome.setUserData(Module.HOME);
		btnHome.setOnAction(evt -> choiceListener.home());

		btnBlagajna = createVerticalItem(Lbl.forKey("Pos"), Components.cart);
		btnBlagajna.setUserData(Module.POS);
		btnBlagajna.setOnAction(e -> choiceListener.blagajna());

		btnOffers = createVerticalItem(Lbl.forKey("offers"), Components.offer);
		btnOffers.setUserData(Module.OFFERS);
		btnOffers.setOnAction(evt -> choiceListener.offers());

		btnStranke = createVerticalItem(Lbl.forKey("customers"), Components.person);
		btnStranke.setUserData(Module.CUSTOMERS);
		btnStranke.setOnAction(e -> choiceListener.stranke());

		btnSkupine = createVerticalItem(Lbl.forKey("Groups"), Components.group);
		btnSkupine.setUserData(Module.GROUPS);
		btnSkupine.setOnAction(e -> choiceListener.skupine());

		btnKnjiznica = createVerticalItem(Lbl.forKey("Library"), Components.library);
		btnKnjiznica.setUserData(Module.LIBRARY);
		btnKnjiznica.setOnAction(e -> choiceListener.knjiznica());

		btnUrnik = createVerticalItem(Lbl.forKey("Scheduler"), Components.calendar);
		btnUrnik.setUserData(Module.SCHEDULER);
		btnUrnik.setOnAction(e -> choiceListener.urnik());

		btnZaloga = createVerticalItem(Lbl.forKey("Stock"), Components.stock);
		btnZaloga.setUserData(Module.STOCK);
		btnZaloga.setOnAction(e -> choiceListener.zaloga());

		btnProjects = createVerticalItem(Lbl.forKey("Projects"), Components.project);
		btnProjects.setUserData(Module.PROJECTS);
		btnProjects.setOnAction(evt -> choiceListener.projects());

		btnEmployees = createVerticalItem(Lbl.forKey("Employees"), Components.employee);
		btnEmployees.setUserData(Module.EMPLOYEES);
		btnEmployees.setOnAction(evt -> choiceListener.employees());

		btnCompanies = createVerticalItem(Lbl.forKey("companies"), Components.company);
		btnCompanies.setUserData(Module.COMPANIES);
		btnCompanies.setOnAction(evt -> choiceListener.companies());

		btnCrm = createVerticalItem(Lbl.forKey("crm"), Components.crm);
		btnCrm.setUserData(Module.CRM);
		btnCrm.setOnAction(evt -> choiceListener.crm());

		btnReminders = createVerticalItem(Lbl.forKey("reminders"), Components.reminder);
		btnReminders.setUserData(Module.REMINDERS);
		btnReminders.setOnAction(evt -> choiceListener.reminders());

		btnProcess = createVerticalItem(Lbl.forKey("processes"), Components.process);
		btnProcess.setUserData(Module.PROCESSES);
		btnProcess.setOnAction(evt -> choiceListener.processes());

		btnTransports = createVerticalItem(Lbl.forKey("transportations"), Components.transports);
		btnTransports.setUserData(Module.TRANSPORTATION);
		btnTransports.setOnAction(evt -> choiceListener.transportations());

		btnAssets = createVerticalItem(Lbl.forKey("fixedAssets"), Components.assets);
		btnAssets.setUserData(Module.FIXED_ASSETS);
		btnAssets.setOnAction(evt -> choiceListener.assets());

		btnNastavitve = createVerticalItem(Lbl.forKey("Settings"), Components.settings);
		// Settings uses the plain string "SETTINGS" as user data instead of a Module, so
		// setSelectedByUserData must get that exact string to select it.
		btnNastavitve.setUserData("SETTINGS");
		btnNastavitve.setOnAction(e -> choiceListener.nastavitve());

		// Logout and exit get no user data, so checkIfSelected never marks them selected.
		logout = createVerticalItem(Lbl.forKey("LogOut"), Components.logout);
		logout.setOnAction(e -> choiceListener.odjava());

		izhod = createVerticalItem(Lbl.forKey("Exit"), Components.exit);
		izhod.setOnAction(e -> choiceListener.exit());

		// One Insets object is shared by both separators: 10 px on top, 2 px at the bottom, none
		// at the sides; the empty labels exist only for this spacing.
		Insets insets = new Insets(10, 0, 2, 0);
		separator1 = new Label();
		separator1.setPadding(insets);

		separator2 = new Label();
		separator2.setPadding(insets);
	}

	public void refreshMenu() {
		// Plugins are rebuilt first so the list added further down matches the current session
		// settings.
		refreshPlugins();

		GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
		// Clearing first is required: JavaFX rejects a node that is already in the same children
		// list as a duplicate child.
		verticalItems.getChildren().clear();
		InstanceSettingsDto instanceSettings = DeviceSession.getInstance().getInstanceSettings();

		// first separator
		verticalItems.getChildren().add(separator1);

		// With no instance settings, no module or plugin buttons appear; the menu is just
		// separator1, separator2, settings, logout and exit.
		if (instanceSettings != null) {
			if (groupSettingsHelper.allowHome())
				verticalItems.getChildren().add(btnHome);

			if (groupSettingsHelper.allowPos())
				verticalItems.getChildren().add(btnBlagajna);

			if (groupSettingsHelper.allowOffers())
				verticalItems.getChildren().add(btnOffers);

			if (groupSettingsHelper.allowCustomers())
				verticalItems.getChildren().add(btnStranke);

			if (groupSettingsHelper.allowGroups())
				verticalItems.getChildren().add(btnSkupine);

			if (groupSettingsHelper.allowLibrary())
				verticalItems.getChildren().add(btnKnjiznica);

			if (groupSettingsHelper.allowScheduler())
				verticalItems.getChildren().add(btnUrnik);

			if (groupSettingsHelper.allowStock())
				verticalItems.getChildren().add(btnZaloga);

			if (groupSettingsHelper.allowProjects())
				verticalItems.getChildren().add(btnProjects);

			if (groupSettingsHelper.allowEmployees())
				verticalItems.getChildren().add(btnEmployees);

			if (groupSettingsHelper.allowCompanies())
				verticalItems.getChildren().add(btnCompanies);

			// The menu order follows these checks, not the order of creation, so reminders come
			// before CRM here.
			if (groupSettingsHelper.allowReminders())
				verticalItems.getChildren().add(btnReminders);

			if (groupSettingsHelper.allowCrm())
				verticalItems.getChildren().add(btnCrm);

			if (groupSettingsHelper.allowProcesses())
				verticalItems.getChildren().add(btnProcess);

			if (groupSettingsHelper.allowTransports())
				verticalItems.getChildren().add(btnTransports);

			if (groupSettingsHelper.allowAssets())
				verticalItems.getChildren().add(btnAssets);

			// plugins, if any
			if (!plugins.isEmpty())
				verticalItems.getChildren().addAll(plugins);
		}

		// second separator
		verticalItems.getChildren().add(separator2);

		// settings, logout and exit
		verticalItems.getChildren().add(btnNastavitve);
		verticalItems.getChildren().add(logout);
		verticalItems.getChildren().add(izhod);
	}

	/**
	 * Clears the plugins field and fills it again, so each refresh holds one button per plugin.
	 */
	private void refreshPlugins() {
		this.plugins.clear();
		// If plugin settings are missing or hold no plugins, the list stays empty after the clear
		// above.
		if (DeviceSession.getInstance().getPluginSettings() != null) {
			List<PluginDto> plugins = DeviceSession.getInstance().getPluginSettings().getPlugins();
			if (plugins != null && !plugins.isEmpty()) {
				plugins.forEach(p -> {
					try {
						// Each plugin sits in its own try, so a failing plugin is logged and
						// skipped while the rest still get buttons.
						DashboardView dashboard = PluginUtil.getPluginDashboard(p);
						Image btnIcon = dashboard.getIcon();

						if (btnIcon == null) {
							// Falls back to the fixed-assets icon, so such a plugin looks like the
							// assets entry apart from its label.
							btnIcon = Components.assets;
							log.warn("Using default icon in drawer, not defined in plugin dashboard {}", p.getName());
						}

						HermesButton pluginButton = createVerticalItem(p.getName(), btnIcon);
						// The lambda captures this plugin's DTO, so each button reports its own
						// plugin to the listener.
						pluginButton.setOnAction(evt -> choiceListener.plugin(p));
						// The plugin name is the user data; two plugins with the same name would
						// both match one setSelectedByUserData call.
						pluginButton.setUserData(p.getName());
						this.plugins.add(pluginButton);
					} catch (Exception e) {
						log.warn("Error loading plugin: {}. {}", p.getName(), e.getLocalizedMessage());
					}
				});
			}
		}
	}

	/**
	 * Puts a 30x30 icon and a text label in a horizontal box with a 10 px gap and uses that box as
	 * the button's graphic, with the drawerButton style class.
	 */
	private HermesButton createVerticalItem(String text, Image image) {
		Label nasl = new Label(text);
		ImageView icon = new ImageView(image);
		icon.setFitWidth(30.0);
		icon.setFitHeight(30.0);

		HBox hb = new HBox(10, icon, nasl);
		hb.setAlignment(Pos.CENTER_LEFT);

		HermesButton button = new HermesButton();
		// The text is emptied because the label inside the graphic already shows it.
		button.getButton().setText("");
		button.getButton().setGraphic(hb);
		button.getButton().getStyleClass().add("drawerButton");
		Components.setTransitions(button.getButton());

		return button;
	}

	public void setChoiceListener(DrawerPresenter.ChoiceListener choiceListener) {
		this.choiceListener = choiceListener;
	}

	/**
	 * Fills the three header labels from the given strings, in that order.
	 */
	public void setUser(String instanceText, String fullName, String usernameText) {
		instance.setText(instanceText);
		name.setText(fullName);
		username.setText(usernameText);
	}

	public void setSelectedByUserData(Object userData) {
		// Only HermesButton children that are in the menu now are checked; separators are skipped,
		// and buttons not in the menu are left as they are.
		verticalItems.getChildren().filtered(node -> node instanceof HermesButton).stream()
				.map(node -> (HermesButton) node).forEach(node -> checkIfSelected(node, userData));
	}

	private void checkIfSelected(HermesButton btn, Object userData) {
		// The class is removed before the match test, so a button never holds it twice; a null
		// userData argument matches nothing and clears every shown button.
		btn.getButtonStyleClass().remove("selectedDrawerItem");
		if (btn.getUserData() != null && btn.getUserData().equals(userData))
			btn.getButtonStyleClass().add("selectedDrawerItem");
	}

	/**
	 * One callback per drawer button; plugin receives the DTO of the plugin button that was
	 * clicked.
	 */
	public interface ChoiceListener {
		void home();

		void blagajna();

		void offers();

		void stranke();

		void skupine();

		void knjiznica();

		void nastavitve();

		void urnik();

		void zaloga();

		void projects();

		void employees();

		void companies();

		void crm();

		void reminders();

		void processes();

		void transportations();

		void assets();

		void plugin(PluginDto p);

		void odjava();

		void exit();
	}
}
