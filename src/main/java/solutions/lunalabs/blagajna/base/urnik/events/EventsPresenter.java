/*
 * Shows a paged, server-searched table of planned individual and team visits, with filters for
 * free text, user, place, start and finish date ranges and a finished state. Each filter change
 * calls refresh, which packs the filter values, current page and first sort column into a
 * SearchReservations request; when that async request returns, the handler rebuilds the backing
 * list with read-only checkboxes and, for future events the group may edit, edit and remove
 * buttons. Double-clicking a row opens an overview of the visit. Edit and add go through edit
 * presenters. Removal loads the full visit, collects a reason and notification choices in a
 * dialog, asks about linked repeated events if there are any, then deactivates the visit.
 * Overviews, edits and deactivations reload the table on the current page, while filter changes
 * jump back to the first page.
 */
package solutions.lunalabs.blagajna.base.urnik.events;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.urnik.events.removereservation.RemoveReservationPresenter;
import solutions.lunalabs.blagajna.base.urnik.selectplace.SelectPlacePresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.EditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservations;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.scheduler.EventsListViewDto;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.EventListViewEventType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.EventsSortInfo;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * class to get all reservation incl filters
 */
public class EventsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<EventsListViewDto>> parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, Date> colStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, Date> colFinish;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, String> colData;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, String> colUser;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, String> colSubType;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, String> colPlace;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, JFXCheckBox> colFinished;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, JFXCheckBox> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, JFXButton> colRemove;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EventsListViewDto>, JFXButton> colEdit;


    @FXML
    private JFXButton addTeamVisitBtn;
    @FXML
    private JFXButton addPersonVisitBtn;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> finished;

    @FXML
    public HorizontalDateRangeInput finishDateRange;

    @FXML
    private HorizontalDateRangeInput startDateRange;

    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> searchUsers;

    @FXML
    private HorizontalTextFieldSearchDtoButton<PlaceDto> searchPlaces;

    /**
     * Backing list that only the refresh handler fills: it is cleared and rebuilt from each server
     * response, so rows never outlive one page of results.
     */
    private ObservableList<ActionableDtoRowHolder<EventsListViewDto>> reservations;
    /**
     * Wraps the backing list with an always-true predicate, so it passes every row through; all
     * filtering happens on the server in refresh.
     */
    private FilteredList<ActionableDtoRowHolder<EventsListViewDto>> filteredData;
    /**
     * Last text typed into the container's search field, passed as is to SearchReservations; it
     * stays null until the first search event.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        parentContainer.setNameLbl(Lbl.forKey("eventsUC"));
        // A new search text always restarts from the first page, because refresh() delegates to
        // refresh(true).
        parentContainer.setSearchListener((text, skipTimer) -> {
            searchString = text;
            refresh();
        });
        // Both add buttons are removed without condition, then appended again only when the group
        // setting allows editing events, so users without that right never see them.
        parentContainer.getAddButtons().remove(addTeamVisitBtn);
        parentContainer.getAddButtons().remove(addPersonVisitBtn);
        final GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (groupSettingsHelper.getAvtEditEvents()) {
            parentContainer.getAddButtons().add(addTeamVisitBtn);
            parentContainer.getAddButtons().add(addPersonVisitBtn);
        }

        // Closing the view needs no cleanup here; the back button just detaches this presenter.
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        // Resetting filters and changing pages both reload without resetting the page number; for
        // page changes this matters, since resetting would throw away the page the user just
        // chose.
        parentContainer.addResetFiltersButton(event -> refresh(false));
        parentContainer.setPageChangedListener(() -> refresh(false));

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        // One shared cell factory for both date columns; the pattern shows day, month, two-digit
        // year and 24-hour time.
        DateColumnCallback<ActionableDtoRowHolder<EventsListViewDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yy, HH:mm");
        colStart.setCellFactory(dateColumnCallback);
        // Start is stored as epoch millis on the DTO; a null start gives a null cell value, which
        // leaves the cell empty rather than showing an epoch-zero date.
        colStart.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colFinish.setCellFactory(dateColumnCallback);
        colFinish.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colData.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDataString()));
        colUser.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUserString()));
        colSubType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSubscriptionType()));
        colPlace.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPlaceString()));
        // These four columns read JavaFX properties or getters of the row holder by name through
        // PropertyValueFactory, so the names must match the row holder's accessors; refresh puts
        // the checkboxes and buttons into those slots.
        colFinished.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // Today's date moved to day 1 of the current month; both ends of each range below start on
        // that one day. The ranges only constrain the search once their checkbox is selected (see
        // refresh).
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Any change to the finish range (either date or its checkbox) reloads from the first
        // page.
        finishDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                EventsPresenter.this.refresh();
            }

            @Override
            public void dateToAction() {
                EventsPresenter.this.refresh();
            }

            @Override
            public void checkBoxAction() {
                EventsPresenter.this.refresh();
            }
        });
        finishDateRange.setDateTo(DateTimeUtil.calToLocalDate(cal));
        finishDateRange.setDateFrom(DateTimeUtil.calToLocalDate(cal));

        // Same wiring for the start range: every change reloads from the first page.
        startDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                EventsPresenter.this.refresh();
            }

            @Override
            public void dateToAction() {
                EventsPresenter.this.refresh();
            }

            @Override
            public void checkBoxAction() {
                EventsPresenter.this.refresh();
            }
        });
        startDateRange.setDateTo(DateTimeUtil.calToLocalDate(cal));
        startDateRange.setDateFrom(DateTimeUtil.calToLocalDate(cal));

        startDateRange.setConverter();
        finishDateRange.setConverter();

        reservations = FXCollections.observableArrayList();

        // Table items are sorted, filtered views of the backing list. The SortedList follows the
        // table's comparator, so a header click reorders the rows already on the page at once,
        // while the sort listener also reloads them from the server with the new sort info.
        filteredData = new FilteredList<>(reservations, p -> true);

        SortedList<ActionableDtoRowHolder<EventsListViewDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);
        parentContainer.getTable().setSortListener(this::refresh);
        // Only a primary-button double click opens an overview, and only for the two known visit
        // types; other event types are ignored.
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<EventsListViewDto> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    if (EventListViewEventType.PLANNED_VISIT.equals(selectedItem.getEntity().getVisitType())) {
                        showPlannedVisitOverview(selectedItem.getEntity().getVisitGuid());
                    } else if (EventListViewEventType.PLANNED_TEAM_VISIT.equals(selectedItem.getEntity().getVisitType())) {
                        showPlannedTeamVisitOverview(selectedItem.getEntity().getVisitGuid());
                    }

                }
            }
        });

        setupComboboxes();

        // First load happens only after the comboboxes and listeners are set, so the request
        // already sees the finished combobox in its initial state.
        refresh();

        final ImageView imageView = new ImageView(Components.filter);
        imageView.setFitWidth(25);
        imageView.setFitHeight(25);

        // Initial keyboard focus goes to the search field so the user can type a search straight
        // away.
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("eventsUC");
    }

    /**
     * Wires the finished combobox and the user and place pickers; each selection or clear action
     * reloads from the first page so the page number fits the new result set.
     */
    private void setupComboboxes() {
        finished.setObjectToRepresentedName(SimpleDtoString::getValue);
        // The combobox offers the shared yes/no choices; refresh turns the selected label back
        // into a Boolean filter.
        finished.replaceContent(Components.yesNoSimpleDtoString(), true);
        finished.setSelectionListener(event -> refresh());

        // Opens a single-select active-user picker on top of this view; the chosen user is kept as
        // the selected object, and refresh later reads its guid.
        searchUsers.getSearchButton().setOnMouseReleased(event -> {
            final SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
            selectUserPresenter.disableMultiselect();
            selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto object) {
                    searchUsers.setSelectedObject(object);
                    searchUsers.setText(StringUtils.getPersonName(object));
                    EventsPresenter.this.refresh(true);
                }
            });
            selectUserPresenter.attachToView(parentContainer);
        });

        // Clearing sets both the selected object and the text, because refresh filters only on the
        // selected object and the text alone would leave a stale label.
        searchUsers.getClearButton().setOnAction(event -> {
            searchUsers.setSelectedObject(null);
            searchUsers.setText("");
            refresh(true);
        });

        // Same flow as the user picker, but for places; the displayed text is the place name
        // passed through StringUtils.getTextForUI.
        searchPlaces.getSearchButton().setOnMouseReleased(event -> {
            final SelectPlacePresenter selectPlacePresenter = new SelectPlacePresenter();
            selectPlacePresenter.disableMultiselect();
            selectPlacePresenter.setItemSelectedListener(new DtoItemSelectedListener<PlaceDto>() {
                @Override
                public void selectedItem(PlaceDto object) {
                    searchPlaces.setSelectedObject(object);
                    searchPlaces.setText(StringUtils.getTextForUI(object.getName()));
                    EventsPresenter.this.refresh(true);
                }
            });
            selectPlacePresenter.attachToView(parentContainer);
        });

        searchPlaces.getClearButton().setOnAction(event -> {
            searchPlaces.setSelectedObject(null);
            searchPlaces.setText("");
            refresh(true);
        });
    }

    /**
     * Opens the read-only overview of a team visit; when it closes, the table reloads on the
     * current page so changes made there show up.
     */
    private void showPlannedTeamVisitOverview(UUID guid) {
        final PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.setPlannedTeamVisit(guid);
        presenter.attachToView(parentContainer);
    }

    private void showPlannedVisitOverview(UUID guid) {
        final PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.setPlannedVisit(guid);
        presenter.attachToView(parentContainer);
    }

    /**
     * Shortcut that always jumps back to the first page; used by every filter change.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Builds one search request from the current UI state and replaces the table contents when it
     * returns. Unset filters stay null, so the request leaves them unconstrained. With firstPage
     * false the container keeps its page number, and the server answers for that page.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        String userId = null;
        String placeId = null;
        Long startFrom = null;
        Long startTo = null;
        Long finishFrom = null;
        Long finishTo = null;
        Boolean isFinished;
        // Tri-state finished filter: null when nothing or an empty value is selected (no filter),
        // true when the selected label equals the localized yes label, false for any other label
        // such as no.
        if (this.finished.getSelectedObject() != null && !this.finished.getSelectedObject().getValue().isEmpty()) {
            isFinished = Lbl.forKey("yesUC").equals(this.finished.getSelectedObject().getValue());
        } else {
            isFinished = null;
        }
        if (searchUsers.getSelectedObject() != null) {
            userId = searchUsers.getSelectedObject().getGuid().toString();
        }
        if (searchPlaces.getSelectedObject() != null) {
            placeId = searchPlaces.getSelectedObject().getGuid().toString();
        }
        // A date range is sent only when its checkbox is selected; otherwise both ends stay null
        // even though the pickers show dates.
        if (this.startDateRange.getCheckBoxTo().isSelected()) {
            startFrom = this.startDateRange.getValueInMillisFrom();
            startTo = this.startDateRange.getValueInMillisTo();
        }
        if (this.finishDateRange.getCheckBoxTo().isSelected()) {
            finishFrom = this.finishDateRange.getValueInMillisFrom();
            finishTo = this.finishDateRange.getValueInMillisTo();
        }

        // One settings helper is reused for every row in the response handler instead of being
        // created per row.
        final GroupSettingsHelper gsh = new GroupSettingsHelper();

        SearchReservations sr = new SearchReservations(searchString, userId, placeId,
                startFrom, startTo, finishFrom, finishTo, isFinished, parentContainer.getPageInfo());
        // Sort info comes from the table's first sort column; null means the request carries no
        // sort.
        sr.setSortInfo(getSortInfo());

        // Runs when the async search finishes: the returned page info replaces the container's
        // (total and page), then every row is rebuilt from scratch.
        sr.asyncWithHandler(event -> {
            ReservationDtoResponse response = (ReservationDtoResponse) sr.getValue();
            parentContainer.setPageInfo(response.getPageInfo());
            reservations.clear();

            for (EventsListViewDto elv : response.getEvents()) {
                // Display-only checkboxes: a null finished flag shows as unchecked, while a null
                // active flag shows as checked, so a missing active flag counts as active.
                JFXCheckBox finished = new JFXCheckBox();
                finished.setDisable(true);
                finished.setSelected(BooleanUtils.isTrue(elv.getFinished()));

                JFXCheckBox active = new JFXCheckBox();
                active.setDisable(true);
                active.setSelected(elv.getActive() == null || elv.getActive());

                ActionableDtoRowHolder<EventsListViewDto> rh =
                        ActionableDtoRowHolder.createDoubleCheckBoxRow(elv, finished, active);

                // Edit button only when the group may edit events, the event is not explicitly
                // inactive and its start is known and still in the future; past or started events
                // get no button.
                if (gsh.getAvtEditEvents()
                        && !BooleanUtils.isExplicitlyFalse(elv.getActive())
                        && elv.getStart() != null
                        && elv.getStart() > System.currentTimeMillis()) {

                    final JFXButton editBtn = Components.buttonEditUser();

                    // The edit action depends on visit type: team visits open the team-visit
                    // editor, individual visits the planned-visit editor, both keyed by the visit
                    // guid as a string.
                    if (elv.getVisitType() != null && elv.getVisitType().equals(EventListViewEventType.PLANNED_TEAM_VISIT)) {
                        editBtn.setOnAction(actionEvent -> editPlannedTeamVisit(elv.getVisitGuid().toString()));
                    } else if (elv.getVisitType() != null && elv.getVisitType().equals(EventListViewEventType.PLANNED_VISIT)) {
                        editBtn.setOnAction(actionEvent -> editPlannedVisit(elv.getVisitGuid().toString()));
                    }

                    rh.setButton(editBtn);
                }

                // Remove button under the same permission and future-start conditions, with the
                // active flag true or null.
                if (gsh.getAvtEditEvents()
                        && elv.getStart() != null
                        && elv.getStart() > System.currentTimeMillis()
                        && BooleanUtils.isTrueOrNull(elv.getActive())) {

                    final JFXButton removeBtn = Components.buttonRemove();
                    removeBtn.setOnAction(actionEvent -> removeReservation(elv));

                    rh.setButton2(removeBtn);
                }

                reservations.add(rh);
            }
        });
    }

    /**
     * The start time is checked again at click time, because the button was made at the last
     * refresh and the event may have started since; in that case a red snackbar appears and
     * nothing else happens.
     */
    private void removeReservation(EventsListViewDto eventListView) {

        if(!checkTimeOfRemoval(eventListView.getStart())) {
            Components.showSnackbarRed(Lbl.forKey("infoEventAlreadyStarted"));
            return;
        }

        RemoveReservationPresenter removePresenter = new RemoveReservationPresenter();
        // Mail and SMS notify options are hidden when the module mail settings disable
        // notifications for removed reservations, so the dialog only offers channels that are
        // enabled.
        if (!ModuleSettingsSession.getInstance().getSettingsMail().isRemovedReservation()) {
            removePresenter.hideNotifyMailOption();
        }
        if (!ModuleSettingsSession.getInstance().getSettingsMail().isRemovedReservationSms()) {
            removePresenter.hideNotifySmsOption();
        }
        removePresenter.setReservationName(eventListView.getName());

        // Team visits take their own path; any other visit type, including null, is handled as an
        // individual planned visit.
        if (eventListView.getVisitType() != null && eventListView.getVisitType().equals(EventListViewEventType.PLANNED_TEAM_VISIT)) {
            prepareRemovePlannedTeamVisit(eventListView, removePresenter);
        }else{
            prepareRemovePlannedVisit(eventListView, removePresenter);
        }
    }

    /**
     * The dialog is shown only after the full team visit has loaded, so its OK handler can always
     * read the fetched DTO. On OK the dialog closes and its reason and notify choices are copied
     * onto the DTO before anything is deactivated.
     */
    private void prepareRemovePlannedTeamVisit(EventsListViewDto eventListView, RemoveReservationPresenter removePresenter) {
        final GetPlannedTeamVisit getPlannedTeamVisit = new GetPlannedTeamVisit(eventListView.getVisitGuid().toString());
        getPlannedTeamVisit.asyncWithHandler(workerEvent -> {
            removePresenter.setOkClicked(event -> {
                removePresenter.closeView();

                final PlannedTeamVisitDto plannedTeamVisitDto = ((ReservationDtoResponse)getPlannedTeamVisit.getValue()).getPlannedTeamVisit();
                plannedTeamVisitDto.setClosingReason(removePresenter.getRemoveReason());
                plannedTeamVisitDto.setSmsNotificationClose(removePresenter.isNotifySms());
                plannedTeamVisitDto.setMailNotificationClose(removePresenter.isNotifyMail());

                // A visit with a repeated-group guid belongs to a series. The prompt's no button
                // deactivates just this visit, while its yes button opens a second confirmation
                // that must be accepted before the visit and its linked events are deactivated;
                // declining that second prompt only closes it.
                if(plannedTeamVisitDto.getRepeatedGroupGuid() != null){
                    final ConfirmationPromptPresenter cp = getLinkedRemoveConfirmationPresenter();
                    cp.setNoClicked(confirmEvent -> removePlannedTeamVisit(plannedTeamVisitDto,false));
                    cp.setOkClicked(cancelEvent -> {
                        final ConfirmationPromptPresenter confirmDeleteLinked = createConfirmRemoveWithLinked();
                        confirmDeleteLinked.setOkClicked(deleteEvent -> removePlannedTeamVisit(plannedTeamVisitDto,true));
                        confirmDeleteLinked.setNoClicked(noEvent -> confirmDeleteLinked.closeView());
                        confirmDeleteLinked.attachToView(parentContainer);
                    });

                    cp.attachToView(parentContainer);
                }else{
                    removePlannedTeamVisit(plannedTeamVisitDto, false);
                }
            });
            removePresenter.attachToView(parentContainer);
        });
    }

    /**
     * Same flow as the team-visit removal, but it fetches and deactivates an individual planned
     * visit.
     */
    private void prepareRemovePlannedVisit(EventsListViewDto eventListView, RemoveReservationPresenter removePresenter) {
        final GetPlannedVisit getPlannedVisit = new GetPlannedVisit(eventListView.getVisitGuid().toString());
        getPlannedVisit.asyncWithHandler(workerEvent -> {
            removePresenter.setOkClicked(event -> {
                removePresenter.closeView();
                final PlannedVisitDto plannedVisitDto = ((ReservationDtoResponse)getPlannedVisit.getValue()).getPlannedVisit();
                plannedVisitDto.setClosingReason(removePresenter.getRemoveReason());
                plannedVisitDto.setSmsNotificationClose(removePresenter.isNotifySms());
                plannedVisitDto.setMailNotificationClose(removePresenter.isNotifyMail());


                if(plannedVisitDto.getRepeatedGroupGuid() != null){
                    final ConfirmationPromptPresenter cp = getLinkedRemoveConfirmationPresenter();
                    cp.setNoClicked(confirmEvent -> removePlannedVisit(plannedVisitDto,false));
                    cp.setOkClicked(cancelEvent -> {
                        final ConfirmationPromptPresenter confirmDeleteLinked = createConfirmRemoveWithLinked();
                        confirmDeleteLinked.setOkClicked(deleteEvent -> removePlannedVisit(plannedVisitDto,true));
                        confirmDeleteLinked.setNoClicked(noEvent -> confirmDeleteLinked.closeView());
                        confirmDeleteLinked.attachToView(parentContainer);
                    });

                    cp.attachToView(parentContainer);
                }else{
                    removePlannedVisit(plannedVisitDto, false);

                }
            });
            removePresenter.attachToView(parentContainer);
        });
    }

    /**
     * Prompt that offers removing the whole linked series (yes, styled red) or only this event
     * (no), plus a cancel button that removes nothing.
     */
    private static ConfirmationPromptPresenter getLinkedRemoveConfirmationPresenter() {
        final ConfirmationPromptPresenter cp = new ConfirmationPromptPresenter();

        cp.setTitle(Lbl.forKey("confirmRemoveLinkedUC"));
        cp.setContent(Lbl.forKey("confirmRemoveLinkedDescription"));

        cp.setYesButtonText(Lbl.forKey("confirmRemoveWithLinkedEventsUC"));
        cp.setYesButtonStyle("-fx-background-color: red;");

        cp.setNoButtonText(Lbl.forKey("confirmRemoveSingleEventUC"));
        cp.addCancelButton();
        return cp;
    }

    /**
     * Second prompt with the same title and text but default buttons, shown only before removing a
     * whole series.
     */
    private static ConfirmationPromptPresenter createConfirmRemoveWithLinked() {
        final ConfirmationPromptPresenter cp = new ConfirmationPromptPresenter();

        cp.setTitle(Lbl.forKey("confirmRemoveLinkedUC"));
        cp.setContent(Lbl.forKey("confirmRemoveLinkedDescription"));
        return cp;
    }

    /**
     * Deactivation is asynchronous; the table reloads on the current page only after the server
     * call completes, so the deactivated row shows its new state.
     */
    private void removePlannedTeamVisit(PlannedTeamVisitDto plannedTeamVisitDto, boolean removeLinked) {
        new DeactivatePlannedTeamVisit(plannedTeamVisitDto, removeLinked).asyncWithHandler(event -> refresh(false));
    }

    /**
     * Without view rights for events a red snackbar appears and the view closes at once, with no
     * request made. Otherwise the guid is stored and the table reloads from the first page.
     */
    public void setGuid(UUID guid)  {
        if(!new GroupSettingsHelper().getAvtViewEvents()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
            return;
        }

        this.guid = guid;
        refresh();
    }

    private UUID guid;

    /**
     * Same as the team-visit deactivation but for an individual planned visit; reloads on the
     * current page when done.
     */
    private void removePlannedVisit(PlannedVisitDto plannedVisitDto,boolean removeLinked) {
        new DeactivatePlannedVisit(plannedVisitDto,removeLinked).asyncWithHandler(event -> refresh(false));

    }

    /**
     * Opens the team-visit editor for the given guid (null from the add button). An edit reloads
     * the current page; an add first opens the overview of the returned visit, then reloads.
     */
    private void editPlannedTeamVisit(String guid) {
        EditPlannedTeamVisitPresenter presenter = new EditPlannedTeamVisitPresenter();
        presenter.setPlannedTeamVisit(guid);
        presenter.setActionListener(new ActionListener<PlannedTeamVisitDto>() {
            @Override
            public void edited() {
                EventsPresenter.this.refresh(false);
            }

            @Override
            public void added(PlannedTeamVisitDto plannedTeamVisit) {
                showPlannedTeamVisitOverview(plannedTeamVisit.getGuid());
                EventsPresenter.this.refresh(false);
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Same editor wiring for individual planned visits: edits reload in place, while adds open the
     * new visit's overview and then reload.
     */
    private void editPlannedVisit(String guid) {
        EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
        presenter.setPlannedVisit(guid);
        presenter.setActionListener(new ActionListener<PlannedVisitDto>() {
            @Override
            public void edited() {
                EventsPresenter.this.refresh(false);
            }

            @Override
            public void added(PlannedVisitDto plannedVisit) {
                showPlannedVisitOverview(plannedVisit.getGuid());
                EventsPresenter.this.refresh(false);
            }
        });
        presenter.attachToView(parentContainer);
    }



    /**
     *
     * @param startTime when the event starts
     * @return true if the event can be removed (it has not yet started), otherwise false
     */
    private Boolean checkTimeOfRemoval(Long startTime) {
        // Strict comparison: an event whose start equals the current millisecond already counts as
        // started and cannot be removed.
        if (startTime > System.currentTimeMillis())
            return true;
        else
            return false;
    }

    /**
     * Only the first column in the table's sort order is sent. The direction flag is true only for
     * ascending, so a column sorted descending sends false.
     */
    private EventsSortInfo getSortInfo() {
        final ObservableList<TableColumn<ActionableDtoRowHolder<EventsListViewDto>, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            final TableColumn<ActionableDtoRowHolder<EventsListViewDto>, ?> column = sortOrder.get(0);
            return new EventsSortInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return null;
    }

    /**
     * Maps a column to the server-side sort fields by identity. Columns with no entry here, such
     * as the checkbox and button columns, give a null field list.
     */
    private List<EventsSortInfo.Field> getFields(TableColumn column) {
        if (column == colName) {
            return Arrays.asList(EventsSortInfo.Field.NAME);
        } else if (column == colStart) {
            return Arrays.asList(EventsSortInfo.Field.FINISH);
        } else if (column == colFinish) {
            return Arrays.asList(EventsSortInfo.Field.FINISH);
        } else if (column == colData) {
            return Arrays.asList(EventsSortInfo.Field.DATA);
        } else if (column == colUser) {
            return Arrays.asList(EventsSortInfo.Field.USER);
        } else if (column == colSubType) {
            return Arrays.asList(EventsSortInfo.Field.SUBSCRIPTION_TYPE);
        } else if (column == colPlace) {
            return Arrays.asList(EventsSortInfo.Field.PLACE);
        } else {
            return null;
        }
    }

    /**
     * Add button handler from the view: opens the team-visit editor with a null guid.
     */
    public void addPlannedTeamVisit(ActionEvent actionEvent) {
        editPlannedTeamVisit(null);
    }

    /**
     * Add button handler from the view: opens the individual visit editor with a null guid.
     */
    public void addPlannedVisit(ActionEvent actionEvent) {
        editPlannedVisit(null);
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "b0bc0dc0-8b3f-4675-a8f7-e3f514675fdd";
    }
}
