/*
 * Lists every reservation in one hour for a user and place, and lets the user add single or team
 * visits in that hour. setFilterData fixes the hour window and starts an asynchronous search. The
 * search callback stores and sorts the entries, updates the header and rebuilds one child
 * presenter per entry. Removals, edits and additions re-run the search and set a dirty flag, which
 * closeViewWithCheck turns into one edited() call to this presenter's own listener on close.
 */
package solutions.lunalabs.blagajna.base.urnik.week.hour;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.urnik.week.WeekPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.EditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedentryholder.PlannedEntryHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByFilters;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class HourPresenter extends CloseablePresenter {
    public VBox reservationVbox;
    public HBox buttonsHolder;
    public ScrollPane scroll;
    public Label address;
    public JFXButton closeBtn;

    public JFXButton addTeamVisitBtn;
    public JFXButton addPersonVisitBtn;

    private List<ReservationEntryDto> plannedEntries;

    private Long time;
    private long startingEpoch;
    private long endingEpoch;
    private UUID userId;
    private UUID placeId;
    /**
     * Set once anything changed while the view was open; it decides whether the owner is told on
     * close.
     */
    private boolean dirty;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both add buttons are removed and, only when the edit-events setting is on, put back at
        // positions 1 and 2. Inserting at index 1 needs at least one other child to remain in
        // buttonsHolder.
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        buttonsHolder.getChildren().remove(addTeamVisitBtn);
        buttonsHolder.getChildren().remove(addPersonVisitBtn);

        if (groupSettingsHelper.getAvtEditEvents()) {
            buttonsHolder.getChildren().add(1, addTeamVisitBtn);
            buttonsHolder.getChildren().add(2, addPersonVisitBtn);
        }

        dirty = false;
        setFocus(closeBtn);
    }

    /**
     * The header and both add actions rely on the time, userId and placeId stored here.
     * startingEpoch and endingEpoch bound the search window derived from the given hour.
     */
    public void setFilterData(long startTimeOfHour, UUID userId, UUID placeId) {
        time = startTimeOfHour;
        startingEpoch = DateTimeUtil.getStartingHourEpoch(time);
        endingEpoch = DateTimeUtil.getEndingHourEpoch(time);

        this.userId = userId;
        this.placeId = placeId;

        refresh();
    }

    private void refresh() {
        final SearchReservationsByFilters search = new SearchReservationsByFilters(startingEpoch, endingEpoch,
                userId, placeId, true);

        // The handler runs when the search finishes, and the header and list are rebuilt only
        // there, so the view keeps its old content until the response arrives.
        search.asyncWithHandler(event -> {
            plannedEntries = ((ReservationDtoResponse) search.getValue()).getReservations();
            WeekPresenter.sort(plannedEntries);
            Calendar c = new GregorianCalendar();
            c.setTimeInMillis(time);
            // The header is the date, the time and the hour of day; for example, an hour starting
            // at 14:00 ends with " ura: 14".
            address.setText(DateTimeUtil.formatDate(time) + " " + DateTimeUtil.formatTime(time) + " ura: " + c.get(Calendar.HOUR_OF_DAY));

            refreshView();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("hourUC");
    }

    private void refreshView() {
        // The list is rebuilt from scratch each time, so the child presenters from the last
        // refresh are dropped along with their nodes.
        reservationVbox.getChildren().clear();
        if (plannedEntries != null && !plannedEntries.isEmpty())
            for (final ReservationEntryDto r : plannedEntries) {
                PlannedEntryHolderPresenter presenter = new PlannedEntryHolderPresenter();
                presenter.setParentContainer(getParentContainer());
                presenter.setEntry(r);
                // Removing the entry locally first keeps plannedEntries in step until the new
                // search result replaces it.
                presenter.setRemovedListener(() -> {
                    plannedEntries.remove(r);
                    refresh();
                    dirty = true;
                });
                // Only edited() leads to a refresh and the dirty flag here; added() does nothing.
                presenter.setActionListener(new ActionListener<ReservationEntryDto>() {
                    @Override
                    public void edited() {
                        refresh();
                        dirty = true;
                    }

                    @Override
                    public void added(ReservationEntryDto element) {

                    }
                });
                presenter.attachToView(reservationVbox, false);
            }
    }


    /**
     * Notifies the owner at most once per close, and only if something changed and a listener is
     * set, before closing the view.
     */
    public void closeViewWithCheck(ActionEvent e) {
        if (dirty && getActionListener() != null) {
            getActionListener().edited();
        }
        closeView(e);
    }

    /**
     * Opens the team-visit editor preset to this hour, user and place. Only its added() callback
     * refreshes this view; edited() does nothing here.
     */
    public void addPlannedTeamVisit() {
        EditPlannedTeamVisitPresenter presenter = new EditPlannedTeamVisitPresenter();
        presenter.setPreferedTime(time);
        presenter.setPreferredUser(userId);
        presenter.setPreferredPlace(placeId);
        presenter.setActionListener(new ActionListener<PlannedTeamVisitDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(PlannedTeamVisitDto reservation) {
                refresh();
                dirty = true;
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Works like addPlannedTeamVisit but for a single visit, passing null to setPlannedVisit
     * before the presets are applied.
     */
    public void addPlannedVisit() {
        EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
        presenter.setPlannedVisit(null);
        presenter.setPreferedTime(time);
        presenter.setPreferredUser(userId);
        presenter.setPreferredPlace(placeId);
        presenter.setActionListener(new ActionListener<PlannedVisitDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(PlannedVisitDto reservation) {
                refresh();
                dirty = true;
            }
        });
        presenter.attachToView(getParentContainer());
    }

    @Override
    public void editClicked(ActionEvent event) {

    }

    /**
     * Returns null, so callers get no pane from this presenter.
     */
    @Override
    public Pane getContainer() {
        return null;
    }


    @Override
    public String getDocumentationKeyGuid() {
        return "9abc267f-1c52-43a7-9a2f-b03c01fd3ce3";
    }
}
