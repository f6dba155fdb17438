/*
 * Builds the scheduler dashboard as a set of tiles, one per view the user's group settings allow,
 * and shows the reservations starting in the next 24 hours in a side list. Each tile creates its
 * presenter on click and attaches it to the shared parent container. Visit editors, the week, the
 * calendar and events reload the upcoming list when they close, and places rebuilds every tile.
 * Each listed entry reloads the list when it is edited or removed. The private checkbox is read on
 * each reload, so toggling it through privateEventsChange filters the list to the current user.
 */
package solutions.lunalabs.blagajna.base.urnik;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Comparator;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.blagajna.base.urnik.calendar.CalendarPresenter;
import solutions.lunalabs.blagajna.base.urnik.events.EventsPresenter;
import solutions.lunalabs.blagajna.base.urnik.reservationtemplates.ReservationTemplatesPresenter;
import solutions.lunalabs.blagajna.base.urnik.usertimetable.UserTimetablePresenter;
import solutions.lunalabs.blagajna.base.urnik.week.WeekPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.EditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedentryholder.PlannedEntryHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByFilters;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class UrnikDashboardPresenter extends BasicPresenter implements DashboardView {
    @FXML private StackPane parentContainer;
    @FXML private TilePane dashboard;

    @FXML private ScrollPane scrollEvents;
    @FXML private VBox eventsHolder;
    /**
     * Read afresh by every upcoming-events search; it is not cached.
     */
    @FXML private JFXCheckBox privateEventsChk;

    public void initialize(URL location, ResourceBundle resources) {
    }

    @Override
    public void refreshTiles() {
        // Cleared first because refreshTiles runs again when places closes, and without clearing
        // every tile would be added a second time.
        dashboard.getChildren().clear();
        GroupSettingsHelper groupHelper = new GroupSettingsHelper();

        // The edit permission adds two tiles: one for a single person's visit and one for a team
        // visit.
        if (groupHelper.getAvtEditEvents()) {
            JFXButton addPlannedVisitBtn = Components.mainTileButton(Lbl.forKey("addPersonVisitUC"), Components.personAdd);
            addPlannedVisitBtn.setOnAction(actionEvent -> {
                EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
                // The list reloads when the editor closes, so it reflects whatever was saved or
                // cancelled.
                presenter.setAfterCloseListener(event -> setupUpcommingEvents());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(addPlannedVisitBtn);

            JFXButton addPlannedTeamVisitBtn = Components.mainTileButton(Lbl.forKey("addTeamVisitUC"), Components.groupAdd);
            addPlannedTeamVisitBtn.setOnAction(actionEvent -> {
                EditPlannedTeamVisitPresenter presenter = new EditPlannedTeamVisitPresenter();
                presenter.setAfterCloseListener(event -> setupUpcommingEvents());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(addPlannedTeamVisitBtn);
        }

        if (groupHelper.getAvtViewWeek()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("calendarUC"), Components.calendar2);
            btn.setOnAction(actionEvent -> {
                WeekPresenter presenter = new WeekPresenter();
                presenter.setAfterCloseListener(event -> setupUpcommingEvents());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);

            // Same label with a " *" suffix; this tile opens CalendarPresenter rather than
            // WeekPresenter.
            btn = Components.mainTileButton(Lbl.forKey("calendarUC") + " *", Components.calendar2);
            btn.setOnAction(actionEvent -> {
                CalendarPresenter presenter = new CalendarPresenter();
                presenter.setAfterCloseListener(event -> setupUpcommingEvents());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);

            // The smooth scroller is attached only under the week permission and is created again
            // on every rebuild that has it.
            new SmoothScroll(this.scrollEvents, this.eventsHolder);
        }

        if (groupHelper.getAvtViewEvents()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("eventsUC"), Components.list);
            btn.setOnAction(actionEvent -> {
                EventsPresenter presenter = new EventsPresenter();
                presenter.setAfterCloseListener(event -> setupUpcommingEvents());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        if (groupHelper.getAvtViewPlaces()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("placesUC"), Components.place);
            btn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.PLACE);
                // Closing places rebuilds all tiles, not just the events list, which also reloads
                // events when events or the week may be viewed.
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        if (groupHelper.getAvtViewReservationTemplates()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("reservationTemplatesUC"), Components.template);
            btn.setOnAction(actionEvent -> {
                // Templates, user timetable, services and appointments set no after-close
                // listener, so closing them leaves the upcoming list unchanged.
                ReservationTemplatesPresenter presenter = new ReservationTemplatesPresenter();
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        if (groupHelper.getAvtViewUserTimetable()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("userTimetableUC"), Components.timetable);
            btn.setOnAction(actionEvent -> {
                UserTimetablePresenter presenter = new UserTimetablePresenter();
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        if (groupHelper.getAvtViewProvidedServices()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("providedServicesUC"), Components.providedService);
            btn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.PROVIDED_SERVICES);
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        // This checks the same permission as the tile above, so provided services and service
        // executions always appear or vanish together.
        if (groupHelper.getAvtViewProvidedServices()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("serviceExecutionsUC"), Components.providedServiceExe);
            btn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.PROVIDED_SERVICE_EXECUTIONS);
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        if (groupHelper.getAvtViewAppointments()) {
            JFXButton btn = Components.mainTileButton(Lbl.forKey("appointmentsUC"), Components.appointment);
            btn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.APPOINTMENT);
                presenter.attachToView(parentContainer);
            });
            dashboard.getChildren().add(btn);
        }

        // The upcoming events list depends on the view events or view week permission; without
        // them the list is only emptied.
        if (groupHelper.getAvtViewEvents() || groupHelper.getAvtViewWeek()) {
            setupUpcommingEvents();
        } else {
            this.eventsHolder.getChildren().clear();
        }
    }

    @Override
    public Module getModule() {
        return Module.SCHEDULER;
    }

    // Loads reservations of the next 24 hours, only the current user's when the private checkbox is selected.
    private void setupUpcommingEvents() {
        // The window is from now to now plus 24*60*60*1000 = 86,400,000 ms. The L keeps the sum in
        // long arithmetic beside the millisecond clock. The clock is read twice, so the end can
        // fall a few milliseconds past exactly 24 hours after the start. With the checkbox off,
        // the user argument is null.
        SearchReservationsByFilters search = new SearchReservationsByFilters(System.currentTimeMillis(), System.currentTimeMillis() + 24*60*60*1000L, this.privateEventsChk.isSelected() ? UserSessionV2.getInstance().getUser().getGuid() : null, null, true);
        search.asyncWithHandler(event -> {
            // Clearing inside the handler keeps the old entries visible until new results arrive.
            // It also means overlapping reloads each clear before adding their own entries.
            eventsHolder.getChildren().clear();

            ReservationDtoResponse value = search.getValue();
            // Sorts the response's own list in place, earliest start first, so entries are added
            // to the holder top to bottom in time order.
            value.getReservations().sort(Comparator.comparing(ReservationEntryDto::getStart));

            value.getReservations().forEach(this::addPlannedReservationEntryToView);
        });
    }

    /**
     * Each reservation gets its own entry presenter, which receives the dashboard's parent
     * container and the entry itself.
     */
    private void addPlannedReservationEntryToView(ReservationEntryDto r) {
        PlannedEntryHolderPresenter presenter = new PlannedEntryHolderPresenter();
        presenter.setParentContainer(parentContainer);
        presenter.setEntry(r);
        // Removing or editing an entry reloads the whole list rather than patching one row; added
        // is a no-op here.
        presenter.setRemovedListener(this::setupUpcommingEvents);
        presenter.setActionListener(new ActionListener<ReservationEntryDto>() {
            @Override
            public void edited() {
                setupUpcommingEvents();
            }

            @Override
            public void added(ReservationEntryDto element) {

            }
        });
        presenter.attachToView(eventsHolder, false);
    }

    /**
     * Reloads the list with the checkbox's new state, switching between the current user's
     * reservations and the unfiltered search.
     */
    public void privateEventsChange(ActionEvent actionEvent) {
        setupUpcommingEvents();
    }

    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }
}
