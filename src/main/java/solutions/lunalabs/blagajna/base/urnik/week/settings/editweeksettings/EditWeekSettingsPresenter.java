/*
 * Loads the weekly scheduler settings, shows them in a popup form with one section per place, and
 * sends the edited copy back. initializePresenter builds the hour comboboxes, then fetches the
 * settings asynchronously; that handler fills defaults for missing parts and calls loadData.
 * loadData builds the day checkboxes, then fetches places asynchronously and adds a
 * PlaceSettingsPresenter for each through addSettingForPlace. The shared weekSchedulerSettingsCopy
 * is edited in place: place settings are found in or appended to its list, and confirm has every
 * place presenter write back before copying hours and day flags, then sends the update and closes
 * when it completes.
 */
package solutions.lunalabs.blagajna.base.urnik.week.settings.editweeksettings;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Orientation;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.week.settings.editweeksettings.placesettings.PlaceSettingsPresenter;
import solutions.lunalabs.blagajna.base.util.RandomHermesUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsWeekScheduler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSchedulerSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.base.administration.DayVisibilityDto;
import solutions.lunalabs.hermes.model.base.administration.WeekPlaceSettingDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class EditWeekSettingsPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    /**
     * Settings fetched from the server, mutated in place by the form and place presenters, and
     * sent as a whole by confirm.
     */
    private WeekSchedulerSettingsDto weekSchedulerSettingsCopy;
    /**
     * One presenter per place, in the order the places arrive; confirm calls attachData on each.
     */
    private List<PlaceSettingsPresenter> placeSettingsPresenters;

    //All our fields with data
    private HorizontalComboboxDtoInput<SimpleDtoString> defaultStartHour;
    private HorizontalComboboxDtoInput<SimpleDtoString> defaultEndHour;
    private HorizontalCheckboxDtoInput mondayCb;
    private HorizontalCheckboxDtoInput tuesdayCb;
    private HorizontalCheckboxDtoInput wednesdayCb;
    private HorizontalCheckboxDtoInput thursdayCb;
    private HorizontalCheckboxDtoInput fridayCb;
    private HorizontalCheckboxDtoInput saturdayCb;
    private HorizontalCheckboxDtoInput sundayCb;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Created before the async handlers run, because addSettingForPlace appends to it.
        this.placeSettingsPresenters = new ArrayList<>();
        // The comboboxes must exist before the settings arrive, since loadData adds them to the
        // form and selects their values.
        setupComboboxes();

        GetSettingsWeekScheduler get = new GetSettingsWeekScheduler();
        get.asyncWithHandler(evt -> {

            this.weekSchedulerSettingsCopy = ((SettingsDtoResponse) get.getValue()).getWeekSchedulerSettings();
            if (weekSchedulerSettingsCopy == null) {
                weekSchedulerSettingsCopy = new WeekSchedulerSettingsDto();
            }
            if (weekSchedulerSettingsCopy.getWeekPlaceSettings() == null) {
                weekSchedulerSettingsCopy.setWeekPlaceSettings(new ArrayList<>());
            }
            // Missing hours fall back to the full range 0 to 23, the same range used for new place
            // settings.
            if (weekSchedulerSettingsCopy.getDefaultStart() == null) {
                weekSchedulerSettingsCopy.setDefaultStart(0);
            }
            if (weekSchedulerSettingsCopy.getDefaultEnd() == null) {
                weekSchedulerSettingsCopy.setDefaultEnd(23);
            }
            loadData();

        });

        setFocus(defaultStartHour);
    }

    private void setupComboboxes() {
        this.defaultStartHour = new HorizontalComboboxDtoInput<>();
        defaultStartHour.setLabel(Lbl.forKey("startHourNoFilterUC"));
        defaultStartHour.setObjectToRepresentedName(SimpleDtoString::getValue);
        // Both comboboxes get the same item list, so their indexes line up and can be compared
        // directly below.
        defaultStartHour.replaceContent(RandomHermesUtil.getComboItems(), false);

        this.defaultEndHour = new HorizontalComboboxDtoInput<>();
        defaultEndHour.setLabel(Lbl.forKey("endHourNoFilterUC"));
        defaultEndHour.setObjectToRepresentedName(SimpleDtoString::getValue);
        defaultEndHour.replaceContent(RandomHermesUtil.getComboItems(), false);

        // These two listeners keep start at or before end by index: picking start index 10 while
        // end is at 8 moves end to 10, and the reverse moves start down.
        defaultStartHour.setSelectionListener(selected -> {
            if (defaultEndHour.getSelectedIndex() < defaultStartHour.getSelectedIndex()) {
                defaultEndHour.setSelectedItem(defaultStartHour.getSelectedIndex());
            }
        });

        defaultEndHour.setSelectionListener(selected -> {
            if (defaultStartHour.getSelectedIndex() > defaultEndHour.getSelectedIndex()) {
                defaultStartHour.setSelectedItem(defaultEndHour.getSelectedIndex());
            }
        });
    }

    /**
     * Clears the form and rebuilds it in a fixed order: start hour, end hour, the row of days,
     * then place sections as they load.
     */
    private void loadData() {
        container.getEditingFields().clear();
        container.getEditingFields().add(defaultStartHour);
        container.getEditingFields().add(defaultEndHour);
        // Guarantees a non-null day visibility object, which is read below and written by confirm.
        if (weekSchedulerSettingsCopy.getDayVisibility() == null) {
            weekSchedulerSettingsCopy.setDayVisibility(new DayVisibilityDto());
        }

        //First, set our general day settings
        this.mondayCb = new HorizontalCheckboxDtoInput();
        mondayCb.setLabel(Lbl.forKey("mondayShortUC"));
        mondayCb.setInputWidth(30.0);

        this.tuesdayCb = new HorizontalCheckboxDtoInput();
        tuesdayCb.setLabel(Lbl.forKey("tuesdayShortUC"));
        tuesdayCb.setInputWidth(30.0);

        this.wednesdayCb = new HorizontalCheckboxDtoInput();
        wednesdayCb.setLabel(Lbl.forKey("wednesdayShortUC"));
        wednesdayCb.setInputWidth(30.0);

        this.thursdayCb = new HorizontalCheckboxDtoInput();
        thursdayCb.setLabel(Lbl.forKey("thursdayShortUC"));
        thursdayCb.setInputWidth(30.0);

        this.fridayCb = new HorizontalCheckboxDtoInput();
        fridayCb.setLabel(Lbl.forKey("fridayShortUC"));
        fridayCb.setInputWidth(30.0);

        this.saturdayCb = new HorizontalCheckboxDtoInput();
        saturdayCb.setLabel(Lbl.forKey("saturdayShortUC"));
        saturdayCb.setInputWidth(30.0);

        this.sundayCb = new HorizontalCheckboxDtoInput();
        sundayCb.setLabel(Lbl.forKey("sundayShortUC"));
        sundayCb.setInputWidth(30.0);

        mondayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getMonday()));
        tuesdayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getTuesday()));
        wednesdayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getWednesday()));
        thursdayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getThursday()));
        fridayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getFriday()));
        saturdayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getSaturday()));
        sundayCb.setSelected(BooleanUtils.isTrueOrNull(weekSchedulerSettingsCopy.getDayVisibility().getSunday()));

        // Horizontal flow with 12 pixels between checkboxes and 5 between wrapped rows.
        FlowPane daysCheckboxes = new FlowPane(Orientation.HORIZONTAL, 12, 5, mondayCb, tuesdayCb, wednesdayCb, thursdayCb, fridayCb, saturdayCb, sundayCb);


        container.getEditingFields().add(daysCheckboxes);

        // Stored hours are used as combobox indexes here, while confirm stores the parsed item
        // text, so the two agree only when item i displays the number i.
        defaultStartHour.setSelectedItem(weekSchedulerSettingsCopy.getDefaultStart());
        defaultEndHour.setSelectedItem(weekSchedulerSettingsCopy.getDefaultEnd());

        //Lastly, we need places
        SearchPlaces searchPlaces = new SearchPlaces(null);
        // Places are fetched only after the settings are loaded, so each place can be matched
        // against the stored place settings.
        searchPlaces.asyncWithHandler(event -> {
           for (PlaceDto place : ((PlaceDtoResponse) searchPlaces.getValue()).getPlaces()) {
               addSettingForPlace(place);
           }
        });
    }

    /**
     * Finds the stored setting for the place by comparing GUID strings, taking the first match and
     * filling in a missing day visibility.
     */
    private void addSettingForPlace(PlaceDto place) {
        WeekPlaceSettingDto weekPlaceSetting = null;
        for (WeekPlaceSettingDto ps : weekSchedulerSettingsCopy.getWeekPlaceSettings()) {
            if (place.getGuid().toString().equals(ps.getPlaceGuid().toString())) {
                weekPlaceSetting = ps;
                if (ps.getDayVisibility() == null) {
                    ps.setDayVisibility(new DayVisibilityDto());
                }
                break;
            }
        }

        // A place with no stored setting gets a new one covering hours 0 to 23, linked to the
        // settings and the place and appended to the list so confirm sends it too.
        if (weekPlaceSetting == null) {
            weekPlaceSetting = new WeekPlaceSettingDto();
            weekPlaceSetting.setDayVisibility(new DayVisibilityDto());
            weekPlaceSetting.setStartHour(0);
            weekPlaceSetting.setEndHour(23);
            weekPlaceSetting.setWeekSchedulerSettings(weekSchedulerSettingsCopy.getGuid());
            weekPlaceSetting.setPlaceGuid(place.getGuid());

            weekSchedulerSettingsCopy.getWeekPlaceSettings().add(weekPlaceSetting);
        }

        // The presenter receives the same setting object that sits in the list, so its attachData
        // writes straight into weekSchedulerSettingsCopy.
        PlaceSettingsPresenter presenter = new PlaceSettingsPresenter();

        presenter.setContent(place, weekPlaceSetting);
        container.getEditingFields().add(presenter.getView());

        placeSettingsPresenters.add(presenter);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWeekSettingsUC");
    }

    /**
     * Each place presenter writes back first, then the general fields are copied; this reads the
     * checkboxes loadData creates, so it needs the settings load to have finished.
     */
    public void confirm(ActionEvent actionEvent) {
        //Confirm all place settings
        for (PlaceSettingsPresenter presenter : placeSettingsPresenters) {
            presenter.attachData();
        }

        //Confirm our default settings, default hours and day visibility
        weekSchedulerSettingsCopy.setDefaultStart(
                Integer.parseInt(defaultStartHour.getSelectedObject().getValue())
        );
        // The hour is taken by parsing the selected item's displayed text as an integer.
        weekSchedulerSettingsCopy.setDefaultEnd(
                Integer.parseInt(defaultEndHour.getSelectedObject().getValue())
        );
        // Day flags are written into the day visibility object that loadData made sure exists.
        weekSchedulerSettingsCopy.getDayVisibility().setMonday(mondayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setTuesday(tuesdayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setWednesday(wednesdayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setThursday(thursdayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setFriday(fridayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setSaturday(saturdayCb.isSelected());
        weekSchedulerSettingsCopy.getDayVisibility().setSunday(sundayCb.isSelected());

        // The view closes only in the completion handler of the update, not straight after sending
        // it.
        new UpdateSchedulerSettings(weekSchedulerSettingsCopy).asyncWithHandler(event -> {
            closeView();
        });
    }
}
