/*
 * Contract through which a visit-editing presenter exposes its selected template and its input
 * controls. These cover the name, start and finish date and time pickers, selection tables for
 * subscription types, reservation types and elements, the place and visibility comboboxes, the
 * notification checkboxes for the in-advance, created and moved cases, and the automatic-finish
 * settings. Code written against this interface can read or fill these controls without knowing
 * which presenter it holds. Every member but one is abstract; the limit-signup checkbox has a
 * default.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit;

import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;

public interface IVisitPresenter {

    /**
     * Returns a template DTO rather than a control, unlike the other getters.
     */
    ReservationTemplateDto getSelectedTemplate();

    HorizontalTextInput getName();

    JFXDatePicker getStartDate();

    JFXTimePicker getStartTime();

    JFXDatePicker getFinishDate();

    JFXTimePicker getFinishTime();

    SelectedDtoEntitiesTable<SubscriptionTypeDto> getTableSubscriptionTypes();

    SelectedDtoEntitiesTable<ReservationTypeDto> getTableReservationTypes();

    SelectedDtoEntitiesTable<ElementDto> getTableEventElements();

    HorizontalComboboxDtoInput<PlaceDto> getPlaces();

    HorizontalCheckboxDtoInput getMandatorySubscription();

    /**
     * The default returns null, so implementations without this checkbox need not override it.
     * Callers must handle a null result.
     */
    default HorizontalCheckboxDtoInput getLimitSignupForListedSubscriptions() {
        return null;
    }

    /**
     * The combobox items wrap Visibility enum values in SimpleEnumString.
     */
    HorizontalComboboxDtoInput<SimpleEnumString<Visibility>> getVisibility();

    HorizontalComboboxDtoInput<SimpleDtoString> getNotificationInAdvance();

    HorizontalCheckboxDtoInput getSmsNotificationInAdvance();

    HorizontalCheckboxDtoInput getMailNotificationInAdvance();

    HorizontalCheckboxDtoInput getSmsNotificationCreated();

    HorizontalCheckboxDtoInput getMailNotificationCreated();

    HorizontalCheckboxDtoInput getSmsNotificationMove();

    HorizontalCheckboxDtoInput getMailNotificationMove();

    HorizontalCheckboxDtoInput getEnableAutomaticFinish();

    /**
     * The hours value is held in a text input, not a numeric control.
     */
    HorizontalTextDtoInput getAutomaticFinishHoursAfter();

    HorizontalCheckboxDtoInput getAutomaticFinishMarkAllAsAttended();
}
