/*
 * Shows a paged table of attendance log entries for a customer id, an event id or both.
 * initializePresenter chains an observable list through an always-true filter into a sorted list
 * bound to the table's comparator, then sets a value factory for each column. setCustomerId,
 * setEventId and the page navigator's listener all call refresh. refresh sends both ids and the
 * shared pageInfo to SearchAttendanceLogs. On completion it replaces the rows and pushes the
 * returned page info back to the navigator.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.attendancelog;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAttendanceLogs;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.enums.AttendanceLogType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.AttendanceLogDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AttendanceLogPresenter extends CloseablePresenter {

    @FXML
    private TableView<AttendanceLogDto> tableLogs;

    @FXML
    private TableColumn<AttendanceLogDto, String> colAttemptTime;

    @FXML
    private TableColumn<AttendanceLogDto, String> colCustomer;

    @FXML
    private TableColumn<AttendanceLogDto, String> colPlannedTeamVisit;

    @FXML
    private TableColumn<AttendanceLogDto, Node> colSuccess;

    @FXML
    private TableColumn<AttendanceLogDto, String> colAttendanceType;

    @FXML
    private TableColumn<AttendanceLogDto, String> colSource;

    @FXML
    public JFXButton closeBtn;

    @FXML
    public HorizontalPageNavigatorInput pageNavigator;

    /**
     * Holds only the rows of the current page, as the backing list of filteredData.
     */
    ObservableList<AttendanceLogDto> reservations;
    FilteredList<AttendanceLogDto> filteredData;
    /**
     * This instance is replaced by the navigator's in initializePresenter, and then by the one
     * each search returns.
     */
    private PageInfo pageInfo = new PageInfo();

    private UUID customerId;
    private UUID eventId;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Page changes in the navigator trigger a new search. The navigator's own PageInfo becomes
        // the one refresh sends.
        pageNavigator.setPageChangeListener(this::refresh);
        pageInfo = pageNavigator.getPageInfo();

        reservations = FXCollections.observableArrayList();
        // The predicate accepts every row, so all loaded rows are shown.
        filteredData = new FilteredList<>(reservations, p -> true);

        SortedList<AttendanceLogDto> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets column-header clicks reorder the view without
        // changing the backing list.
        sortedData.comparatorProperty().bind(tableLogs.comparatorProperty());

        tableLogs.setItems(sortedData);

        // Loads at once only if an id was set before initialization. With both ids null, no search
        // runs until a setter is called.
        if(this.customerId != null || this.eventId != null){
            refresh();
        }

        colAttemptTime.setCellValueFactory(p -> new SimpleStringProperty(DateTimeUtil.formatDateTime(p.getValue().getAttemptTime())));
        colCustomer.setCellValueFactory(p -> new SimpleStringProperty(StringUtils.getPersonName(p.getValue().getCustomer())));
        // Shows an empty string when the log has no planned team visit or the visit has no name.
        colPlannedTeamVisit.setCellValueFactory(p -> {
            PlannedTeamVisitDto visit = p.getValue().getPlannedTeamVisit();
            if( (visit != null) && visit.getName() != null){
                return new SimpleStringProperty(visit.getName());
            }
            return new SimpleStringProperty("");
        });

        colSuccess.setCellValueFactory(p -> {
            // A null success flag gives a null cell value, so the cell stays blank. True shows a
            // green check and false a red cross, each as a centered 30 by 30 image.
            if(p.getValue().getSuccess() == null){
                return null;
            }
            HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER);
            ImageView img = new ImageView();
            img.setFitHeight(30);
            img.setFitWidth(30);
            hBox.getChildren().add(img);
            if(p.getValue().getSuccess()){
                img.setImage(Components.greenCheck);
                return new ReadOnlyObjectWrapper<>(hBox);
            }
            img.setImage(Components.redCrossMark);
            return new ReadOnlyObjectWrapper<>(hBox);
        });

        colAttendanceType.setCellValueFactory(p -> new SimpleStringProperty(geAttendanceLogTypeString(p.getValue().getAttendanceLogType())));
        colSource.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().getSource()));



        setFocus(closeBtn);
    }

    /**
     * ADDED and REMOVED map to localized labels. Null and any other constant map to an empty
     * string.
     */
    private String geAttendanceLogTypeString(AttendanceLogType attendanceLogType) {
        if(attendanceLogType == null){
            return "";
        }
        switch (attendanceLogType) {
            case ADDED:
                return Lbl.forKey("addedUC");
            case REMOVED:
                return Lbl.forKey("removedUC");
        }

        return "";
    }

    /**
     * The search always sends both ids. For example, setEventId(e) followed by setCustomerId(c)
     * issues two searches, the second with (c, e).
     */
    public void setCustomerId(UUID customerId){
        this.customerId = customerId;
        refresh();
    }

    public void setEventId(UUID eventId){
        this.eventId = eventId;
        refresh();
    }

    /**
     * Moves the page number by one in either direction and reloads. For example, page 2 becomes 3
     * here, or 1 in prevPage.
     */
    private void nextPage(){
        pageInfo.setPageNumber(pageInfo.getPageNumber()+1);
        refresh();
    }

    private void prevPage(){
        pageInfo.setPageNumber(pageInfo.getPageNumber()-1);
        refresh();
    }


    private void refresh() {
        SearchAttendanceLogs searchAttendanceLogs = new SearchAttendanceLogs(this.customerId, this.eventId, pageInfo);
        // The rows are cleared and then refilled, so each completed search replaces the page
        // instead of appending to it. The returned page info is stored before the navigator is
        // updated, so the next refresh sends it.
        searchAttendanceLogs.asyncWithHandler((WorkerStateEvent t) -> {
            reservations.clear();
            pageInfo = searchAttendanceLogs.getValue().getPageInfo();
            pageNavigator.setPageInfo(pageInfo);
            reservations.addAll(searchAttendanceLogs.getValue().getAttendanceLog());
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("attendanceLogUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return null;
    }
}
