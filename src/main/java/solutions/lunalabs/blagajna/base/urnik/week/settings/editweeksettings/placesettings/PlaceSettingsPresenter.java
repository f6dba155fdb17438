/*
 * Shows one place's weekly settings and lets the user edit the opening-hour range and which
 * weekdays are visible. initialize loads the same hour items into both combo boxes and links them
 * so the start never sits after the end. setContent then fills the controls from a place and its
 * WeekPlaceSettingDto, selecting hours by index into the items loaded in initialize. attachData
 * writes the control values back into that same DTO object, so it only works after setContent has
 * stored one.
 */
package solutions.lunalabs.blagajna.base.urnik.week.settings.editweeksettings.placesettings;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.util.RandomHermesUtil;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListDescription;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.model.base.administration.WeekPlaceSettingDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class PlaceSettingsPresenter extends BasicPresenter {

    public ListSplitter placeName;
    public ListDescription placeNotes;

    public VBox baseVBox;

    public HorizontalComboboxDtoInput<SimpleDtoString> startHour;
    public HorizontalComboboxDtoInput<SimpleDtoString> endHour;

    public HorizontalCheckboxDtoInput mondayCb;
    public HorizontalCheckboxDtoInput tuesdayCb;
    public HorizontalCheckboxDtoInput wednesdayCb;
    public HorizontalCheckboxDtoInput thursdayCb;
    public HorizontalCheckboxDtoInput fridayCb;
    public HorizontalCheckboxDtoInput saturdayCb;
    public HorizontalCheckboxDtoInput sundayCb;


    /**
     * Held from setContent so that attachData can change this object in place; the caller sees the
     * edits through its own reference and gets no new DTO.
     */
    private WeekPlaceSettingDto weekPlaceSetting;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        startHour.setObjectToRepresentedName(SimpleDtoString::getValue);
        startHour.replaceContent(RandomHermesUtil.getComboItems(), false);
        endHour.setObjectToRepresentedName(SimpleDtoString::getValue);
        endHour.replaceContent(RandomHermesUtil.getComboItems(), false);
        // Keeps the end hour from falling before the start. For example, with the end at index 8,
        // picking start index 10 moves the end to 10.
        startHour.setSelectionListener(selected -> {
            if (endHour.getSelectedIndex() < startHour.getSelectedIndex()) {
                endHour.setSelectedItem(startHour.getSelectedIndex());
            }
        });
        // Mirror of the start listener. Lowering the end below the start pulls the start down to
        // the same index.
        endHour.setSelectionListener(selected -> {
            if (startHour.getSelectedIndex() > endHour.getSelectedIndex()) {
                startHour.setSelectedItem(endHour.getSelectedIndex());
            }
        });
    }

    public void setContent(PlaceDto place, WeekPlaceSettingDto weekPlaceSetting) {

        this.weekPlaceSetting = weekPlaceSetting;

        placeName.setLabel(place.getName());
        if (StringUtils.notEmpty(place.getNotes())) {
            placeNotes.setLabel(place.getNotes());
        } else {
            // With no notes, the description node is removed from the layout instead of being left
            // blank. A later call with notes would not add it back.
            baseVBox.getChildren().remove(placeNotes);
        }
        // The stored hour is used directly as the item index. attachData reads it back by parsing
        // the selected item's text, so the two agree only when item n's value reads as n.
        startHour.setSelectedItem(weekPlaceSetting.getStartHour().intValue());
        endHour.setSelectedItem(weekPlaceSetting.getEndHour().intValue());

        // Each checkbox starts from BooleanUtils.isTrueOrNull of the stored flag. attachData
        // always writes a plain boolean back, so a day flag that was unset becomes explicit after
        // saving.
        mondayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getMonday()));
        tuesdayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getTuesday()));
        wednesdayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getWednesday()));
        thursdayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getThursday()));
        fridayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getFriday()));
        saturdayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getSaturday()));
        sundayCb.setSelected(BooleanUtils.isTrueOrNull(weekPlaceSetting.getDayVisibility().getSunday()));

    }

    public void attachData() {
        // Hours are read by parsing the selected item's string value, not from its index.
        // Integer.parseInt throws NumberFormatException if that text is not a whole number.
        weekPlaceSetting.setStartHour(Integer.parseInt(startHour.getSelectedObject().getValue()));
        weekPlaceSetting.setEndHour(Integer.parseInt(endHour.getSelectedObject().getValue()));

        weekPlaceSetting.getDayVisibility().setMonday(mondayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setTuesday(tuesdayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setWednesday(wednesdayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setThursday(thursdayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setFriday(fridayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setSaturday(saturdayCb.isSelected());
        weekPlaceSetting.getDayVisibility().setSunday(sundayCb.isSelected());
    }
}
