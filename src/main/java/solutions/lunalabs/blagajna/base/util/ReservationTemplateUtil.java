/*
 * Copies the settings of a reservation template into the input controls of a visit edit form, so
 * that choosing a template pre-fills the form. Both public loadTemplateData overloads take the
 * template from the presenter itself. The team overload fills team-only fields first, and both
 * then hand off to the shared private overload, which works through the common IVisitPresenter
 * view. Most steps write a control only when the template holds a value. Combobox choices are made
 * by scanning the control's items for a matching GUID or enum key.
 */
package solutions.lunalabs.blagajna.base.util;

import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.stream.Collectors;

import lombok.val;

import solutions.lunalabs.blagajna.base.urnik.week.editvisit.IVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.IEditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.IEditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ReservationTemplateUtil {

    private ReservationTemplateUtil() {
    }

    /**
     * Fills the team visit form with the group, the attendance limits and the sign-off and queue
     * settings, then with the fields it shares with single visits. getSelectedTemplate() is used
     * without a null check, so a template must be selected before this is called.
     */
    public static void loadTemplateData(IEditPlannedTeamVisitPresenter presenter) {
        val selectedTemplate = presenter.getSelectedTemplate();
        ReservationTemplateUtil.selectAnyGroupFromTemplate(selectedTemplate, presenter.getGroups());
        // Each team field is written only when the template sets it; a null value keeps whatever
        // the user already entered. Numbers are shown through toString(), so a minimum attendance
        // of 4 becomes the text "4".
        if (selectedTemplate.getMinAttendance() != null) {
            presenter.getMinAttendance().setText(selectedTemplate.getMinAttendance().toString());
        }
        if (selectedTemplate.getLatestHepalRemoveAttendeeTime() != null) {
            presenter.getLatestHepalRemoveAttendeeTime().setText(selectedTemplate.getLatestHepalRemoveAttendeeTime().toString());
        }
        if (selectedTemplate.getAllowAttendeeSignoff() != null) {
            presenter.getAllowAttendeeSignOff().setSelected(selectedTemplate.getAllowAttendeeSignoff());
        }
        if (selectedTemplate.getPotentialCancellationTime() != null) {
            presenter.getPotentialCancellationTime().setText(selectedTemplate.getPotentialCancellationTime().toString());
        }
        if (selectedTemplate.getNotifyPeopleInQueue() != null) {
            presenter.getNotifyPeopleInQueue().setSelected(selectedTemplate.getNotifyPeopleInQueue());
        }

        // Hands the template already fetched above to the shared overload.
        ReservationTemplateUtil.loadTemplateData(presenter, selectedTemplate);
    }

    /**
     * The single-visit form has no team-only fields, so this goes straight to the shared overload
     * with the presenter's selected template.
     */
    public static void loadTemplateData(IEditPlannedVisitPresenter presenter) {
        ReservationTemplateUtil.loadTemplateData(presenter, presenter.getSelectedTemplate());
    }

    /**
     * Shared by both forms through IVisitPresenter. Text, combobox and checkbox values are written
     * only when the template carries them, except for the mandatory-subscription box, which is
     * always written. None of these steps reads back a value set by an earlier step.
     */
    private static void loadTemplateData(IVisitPresenter presenter, ReservationTemplateDto template) {
        // A null or empty name keeps the name already typed in the form.
        if (StringUtils.notEmpty(template.getName())) {
            presenter.getName().setText(template.getName());
        }
        ReservationTemplateUtil.selectVisibilityFromTemplate(template, presenter.getVisibility());
        ReservationTemplateUtil.updateFinishFromStart(template, presenter);
        ReservationTemplateUtil.selectPlaceFromTemplate(template, presenter.getPlaces());
        ReservationTemplateUtil.updateNotificationInAdvanceDays(template, presenter.getNotificationInAdvance());
        ReservationTemplateUtil.updateNotificationInAdvanceSms(template, presenter.getSmsNotificationInAdvance());
        ReservationTemplateUtil.updateNotificationInAdvanceMail(template, presenter.getMailNotificationInAdvance());
        ReservationTemplateUtil.updateNotificationMovedSms(template, presenter.getSmsNotificationMove());
        ReservationTemplateUtil.updateNotificationMovedMail(template, presenter.getMailNotificationMove());
        ReservationTemplateUtil.updateNotificationCreatedSms(template, presenter.getSmsNotificationCreated());
        ReservationTemplateUtil.updateNotificationCreatedMail(template, presenter.getMailNotificationCreated());
        // The table is cleared and refilled only for a non-empty list, so a template without
        // subscription types keeps the existing rows instead of emptying the table. Each entry is
        // wrapped as a new SubscriptionTypeDto with the flag true before it is added.
        if (template.getSubscriptionTypes() != null && !template.getSubscriptionTypes().isEmpty()) {
            presenter.getTableSubscriptionTypes().clear();
            presenter.getTableSubscriptionTypes().addEntities(template.getSubscriptionTypes().stream().map(s -> new SubscriptionTypeDto(s, true)).collect(Collectors.toList()), true);
        }
        if (template.getReservationTypes() != null && !template.getReservationTypes().isEmpty()) {
            presenter.getTableReservationTypes().clear();
            presenter.getTableReservationTypes().addEntities(template.getReservationTypes().stream().map(s -> new ReservationTypeDto(s, true)).collect(Collectors.toList()), true);
        }
        // This is written unconditionally, so the box is overwritten even when the template leaves
        // the flag unset, unlike the null-guarded fields around it.
        presenter.getMandatorySubscription().setSelected(BooleanUtils.isTrue(template.getSubscriptionMandatory()));
        // The control getter is null-checked, so a presenter may return null to skip this field.
        // The automatic-finish fields below follow the same rule and are also skipped when the
        // template value is null.
        if (presenter.getLimitSignupForListedSubscriptions() != null) {
            presenter.getLimitSignupForListedSubscriptions().setSelected(BooleanUtils.isTrue(template.getLimitSignupForListedSubscriptions()));
        }
        // Event elements follow the same clear-and-refill rule as the type tables, but the
        // template's list is passed as it is, without wrapping.
        if (template.getElements() != null && !template.getElements().isEmpty()) {
            presenter.getTableEventElements().clear();
            presenter.getTableEventElements().addEntities(template.getElements(), true);
        }
        if (presenter.getEnableAutomaticFinish() != null && template.getAutomaticFinishEnabled() != null) {
            presenter.getEnableAutomaticFinish().setSelected(BooleanUtils.isTrue(template.getAutomaticFinishEnabled()));
        }
        if (presenter.getAutomaticFinishHoursAfter() != null && template.getAutomaticFinishHoursAfterFinish() != null) {
            presenter.getAutomaticFinishHoursAfter().setText(template.getAutomaticFinishHoursAfterFinish().toString());
        }
        if (presenter.getAutomaticFinishMarkAllAsAttended() != null && template.getAutomaticFinishMarkAllAsAttended() != null) {
            presenter.getAutomaticFinishMarkAllAsAttended().setSelected(BooleanUtils.isTrue(template.getAutomaticFinishMarkAllAsAttended()));
        }
    }

    /**
     * The day count is passed as an int to setSelectedItem, and the combobox resolves which item
     * that selects. A null count keeps the current choice.
     */
    private static void updateNotificationInAdvanceDays(ReservationTemplateDto template, HorizontalComboboxDtoInput<SimpleDtoString> notificationInAdvance) {
        if (template.getNotificationInAdvanceDays() != null) {
            notificationInAdvance.setSelectedItem(template.getNotificationInAdvanceDays().intValue());
        }
    }

    /**
     * This helper and the five below share one pattern: a null flag leaves the checkbox as it is,
     * and otherwise the box is set to the flag's value.
     */
    private static void updateNotificationInAdvanceSms(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getSmsNotificationInAdvance() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getSmsNotificationInAdvance()));
        }
    }

    private static void updateNotificationInAdvanceMail(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getMailNotificationInAdvance() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getMailNotificationInAdvance()));
        }
    }

    private static void updateNotificationMovedSms(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getSmsNotificationMove() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getSmsNotificationMove()));
        }
    }

    private static void updateNotificationMovedMail(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getMailNotificationMove() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getMailNotificationMove()));
        }
    }

    private static void updateNotificationCreatedSms(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getSmsNotificationCreated() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getSmsNotificationCreated()));
        }
    }

    private static void updateNotificationCreatedMail(ReservationTemplateDto template, HorizontalCheckboxDtoInput checkbox) {
        if (template.getMailNotificationCreated() != null) {
            checkbox.setSelected(BooleanUtils.isTrue(template.getMailNotificationCreated()));
        }
    }

    /**
     * Sets the finish to the start plus the template duration in minutes. It returns without
     * changing anything if the start date, start time, template or duration is missing.
     */
    private static void updateFinishFromStart(ReservationTemplateDto template, IVisitPresenter presenter) {
        val startDate = presenter.getStartDate();
        val startTime = presenter.getStartTime();
        if (startDate.getValue() == null
                || startTime.getValue() == null
                || template == null
                || template.getDuration() == null) {
            return;
        }
        val finishDate = presenter.getFinishDate();
        val finishTime = presenter.getFinishTime();
        // Adding minutes to the combined date-time carries across midnight: a start of 23:30 with
        // a duration of 90 gives 01:00 on the next day, so the finish date moves forward as well.
        LocalDateTime finishDateTime = LocalDateTime.of(startDate.getValue(), startTime.getValue())
                .plusMinutes(template.getDuration());
        // A half-filled finish, with a date but no time or the reverse, counts as no finish, so
        // the equality check below fails and both parts are written.
        LocalDateTime selectedFinishDateTime = finishDate.getValue() == null || finishTime.getValue() == null
                ? null
                : LocalDateTime.of(finishDate.getValue(), finishTime.getValue());
        if (!finishDateTime.equals(selectedFinishDateTime)) {
            finishDate.setValue(finishDateTime.toLocalDate());
            finishTime.setValue(finishDateTime.toLocalTime());
        }
    }

    /**
     * Selects the places combobox item whose GUID matches the template's place. An inactive place,
     * or one whose active flag is unset, is never selected, and finding no match leaves the
     * current selection unchanged.
     */
    public static void selectPlaceFromTemplate(ReservationTemplateDto template, HorizontalComboboxDtoInput<PlaceDto> placesCombobox) {
        if (template.getPlace() == null || BooleanUtils.falseOrNull(template.getPlace().getActive())) {
            return;
        }
        for (val object : placesCombobox.getItems()) {
            if (!(object instanceof PlaceDto)) {
                continue;
            }
            val placeObject = (PlaceDto) object;
            // Matching goes by GUID through ObjectUtils.sameGuids rather than by object identity,
            // and the first match wins.
            if (ObjectUtils.sameGuids(template.getPlace(), placeObject)) {
                placesCombobox.setSelectedItem(placeObject);
                return;
            }
        }
    }

    /**
     * Selects the combobox entry whose enum key equals the template's visibility. A null
     * visibility, or no matching entry, leaves the selection alone.
     */
    public static void selectVisibilityFromTemplate(ReservationTemplateDto template,
                                                    HorizontalComboboxDtoInput<SimpleEnumString<Visibility>> visibilityCombobox) {
        if (template.getVisibility() == null) {
            return;
        }
        for (val o : visibilityCombobox.getItems()) {
            if (!(o instanceof SimpleEnumString)) {
                continue;
            }
            val v = (SimpleEnumString<Visibility>) o;
            if (v.getKey() == template.getVisibility()) {
                visibilityCombobox.setSelectedItem(v);
                return;
            }
        }
    }

    /**
     * Uses the same scan as selectPlaceFromTemplate, for the team group, but with no active check:
     * any group with a matching GUID is selected.
     */
    private static void selectAnyGroupFromTemplate(ReservationTemplateDto template, HorizontalComboboxDtoInput<AnyGroupDto> groupsCombobox) {
        if (template.getAnyGroup() == null) {
            return;
        }
        for (val object : groupsCombobox.getItems()) {
            if (!(object instanceof AnyGroupDto)) {
                continue;
            }
            final val groupObject = (AnyGroupDto) object;
            if (ObjectUtils.sameGuids(template.getAnyGroup(), groupObject)) {
                groupsCombobox.setSelectedItem(groupObject);
                return;
            }
        }
    }
}
