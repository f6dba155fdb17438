/*
 * Loads one work time balance sheet by id in the background and draws it as a grid, with one row
 * per line (employee) and one column per day from start to end date, both inclusive. Beside the
 * grid it keeps four parallel containers: a day header, employee names, storage labels and
 * per-line totals. A child's index in these containers matches its row or column in entriesBox,
 * and the hover highlighting relies on that. Clicking a day that has an entry opens a details
 * presenter, and its callback redraws only that cell and its row's figures. Saving sends the whole
 * sheet. Finishing saves it first, then finishes it and closes the view. setWorkTimeBalanceSheet
 * must be called first, because refresh() needs the id and the other methods read the loaded
 * sheet.
 */
package solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet.wtbsdayentrydetails.WtbsDayEntryDetailsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishWorkTimeBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkTimeBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkTimeBalanceSheet;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.enums.Color;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineDataDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineEntryDataDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditWorkTimeBalanceSheetPresenter extends LPresenter {

    /**
     * One fixed width for the nine header labels and the nine total boxes, so each total sits
     * under its heading.
     */
    private final float SUMMARY_CELL_WIDTH = 70;

    @FXML
    private OverviewContainer<CompanyDto> container;

    @FXML
    private HorizontalTextDtoInput dateFrom;

    @FXML
    private HorizontalTextDtoInput dateTo;

    @FXML
    private JFXButton finish;

    @FXML
    private VBox employeeVbox;

    @FXML
    private VBox storageVbox;

    @FXML
    private HBox daysHbox;

    @FXML
    private GridPane entriesBox;

    @FXML
    private HBox summaryTopLineVbox;

    @FXML
    private VBox summaryVbox;

    /**
     * Id that refresh() uses to fetch the sheet; setWorkTimeBalanceSheet sets it.
     */
    private UUID workTimeBalanceSheetId;

    /**
     * The sheet last loaded or returned by the server. All drawing reads from it and update/finish
     * send it. It stays null until the first async load completes.
     */
    private WorkTimeBalanceSheetDto workTimeBalanceSheet;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.removeEditBtn();
        container.setPresenter(this);

        lineSummaryTopRow();

        setFocus(dateFrom);
    }

    @Override
    public boolean isAnythingToSave() {
        for(WtbsLineDataDto line : workTimeBalanceSheet.getLines()) {
            for(WtbsLineEntryDataDto entry : line.getEntries()) {
                if(entry.isEdited()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkTimeBalanceSheetsUC");
    }

    private void updateFields() {
        dateFrom.setText(DateTimeUtil.formatDate(workTimeBalanceSheet.getStartDate()));
        dateTo.setText(DateTimeUtil.formatDate(workTimeBalanceSheet.getEndDate()));

        fillEntries();
    }

    /**
     * Clears all five containers and rebuilds them from the sheet, which keeps rows and columns in
     * step across them.
     */
    private void fillEntries() {
        entriesBox.getChildren().clear();
        daysHbox.getChildren().clear();
        employeeVbox.getChildren().clear();
        storageVbox.getChildren().clear();
        summaryVbox.getChildren().clear();

        LocalDate startDate = DateTimeUtil.millisToLocalDate(workTimeBalanceSheet.getStartDate());
        final LocalDate endDate = DateTimeUtil.millisToLocalDate(workTimeBalanceSheet.getEndDate());

        // The range includes the end date, so a sheet from 1 March to 7 March gives seven header
        // cells and seven columns.
        while (startDate.isBefore(endDate) || startDate.isEqual(endDate)) {
            daysHbox.getChildren().add(createTopLineBox(startDate));
            startDate = startDate.plusDays(1);
        }

        for (int i = 0; i < workTimeBalanceSheet.getLines().size(); i++) {
            // The header loop moved startDate past endDate, so it is reset for each line before
            // that line's columns are walked.
            startDate = DateTimeUtil.millisToLocalDate(workTimeBalanceSheet.getStartDate());
            final WtbsLineDataDto line = workTimeBalanceSheet.getLines().get(i);
            // Final copies of the row index and line, so the hover and click lambdas below can
            // capture them.
            final int rowIndex = i;

            employeeVbox.getChildren().add(createEmployeeLabel(line.getEmployee()));

            Label employeeStorage = createEmployeeStorageLabel(line);
            HBox empStoBox = new HBox(employeeStorage);
            empStoBox.setAlignment(Pos.CENTER_LEFT);
            setDefaultCellHeight(empStoBox);
            storageVbox.getChildren().add(empStoBox);

            HBox lineSummaryNode = new HBox();
            lineSummaryNode.setAlignment(Pos.CENTER);
            lineSummaryNode.setSpacing(6);
            lineSummary(lineSummaryNode, line);
            summaryVbox.getChildren().add(lineSummaryNode);

            int colIndex = 0;
            while(startDate.isBefore(endDate) || startDate.isEqual(endDate)) {
                final LocalDate currentDate = startDate;
                // Takes the first entry whose date matches. A day with no entry still gets an
                // empty cell with no click handler, so later columns stay under the right day
                // header.
                Optional<WtbsLineEntryDataDto> optionalEntry = line.getEntries().stream()
                        .filter(lineEntry -> lineEntry.getDate().isEqual(currentDate))
                        .findFirst();

                Label summary = new Label();
                Label editedInfo = new Label("");
                HBox innerCellBox = createInnerCellBox(summary, editedInfo);
                VBox cellBox = createCellBox(innerCellBox);
                // The tooltip is built from the storage label's text at this moment. Later calls
                // to refreshLineSummary change the label but not this tooltip.
                Tooltip.install(cellBox, new Tooltip(createTooltipText(line, employeeStorage.getText())));

                if(optionalEntry.isPresent()) {
                    WtbsLineEntryDataDto entry = optionalEntry.get();
                    cellBox.getStyleClass().add("clickable");

                    // Check image used in place of the balance text when the day balances to zero;
                    // refreshCellSummary picks between them.
                    ImageView okImg = new ImageView();
                    okImg.setFitHeight(30);
                    okImg.setFitWidth(30);
                    okImg.setImage(Components.greenCheck);

                    // The image is added at index 0 here, but refreshCellSummary clears the cell
                    // straight away and puts back only one child.
                    cellBox.getChildren().add(0, okImg);

                    refreshCellSummary(cellBox, okImg, innerCellBox, summary, editedInfo, entry);

                    // The details presenter edits this same entry object. Its callback recomputes
                    // this line's totals, this cell and the storage label rather than redrawing
                    // the whole grid.
                    cellBox.setOnMouseClicked(event -> {
                        WtbsDayEntryDetailsPresenter presenter = new WtbsDayEntryDetailsPresenter();
                        presenter.setEntry(entry, line.getEmployee(), () -> {
                            lineSummary(lineSummaryNode, line);
                            refreshCellSummary(cellBox, okImg, innerCellBox, summary, editedInfo, entry);
                            refreshLineSummary(employeeStorage, line);
                        });
                        presenter.attachToView(container);
                    });
                }

                // Hover handlers go on every cell, empty days included, so the row and day header
                // light up anywhere in the grid.
                final int column = colIndex;
                cellBox.setOnMouseEntered(event -> mouseInListener(rowIndex, column));
                cellBox.setOnMouseExited(event -> mouseOutListener(rowIndex, column));

                entriesBox.add(cellBox, colIndex, rowIndex);

                colIndex++;
                startDate = startDate.plusDays(1);
            }
        }
    }

    /**
     * The order of these nine headings must match the order of the sums in lineSummary.
     */
    private void lineSummaryTopRow() {
        summaryTopLineVbox.getChildren().clear();
        summaryTopLineVbox.getChildren().add(lbl("quote"));
        summaryTopLineVbox.getChildren().add(lbl("regularLC"));
        summaryTopLineVbox.getChildren().add(lbl("overtimeLC"));
        summaryTopLineVbox.getChildren().add(lbl("vacationLC"));
        summaryTopLineVbox.getChildren().add(lbl("sickLeaveLC"));
        summaryTopLineVbox.getChildren().add(lbl("maternityLeaveLC"));
        summaryTopLineVbox.getChildren().add(lbl("healthCareLeaveLC"));
        summaryTopLineVbox.getChildren().add(lbl("storageLC"));
        summaryTopLineVbox.getChildren().add(lbl("usedLC"));
    }

    private Label lbl(String key) {
        Label label = new Label(Lbl.forKey(key));
        label.setAlignment(Pos.CENTER);
        label.setMinWidth(SUMMARY_CELL_WIDTH);
        label.setMaxWidth(SUMMARY_CELL_WIDTH);
        return label;
    }

    /**
     * Sums each field over all entries of the line through doubles, then wraps the result back in
     * BigDecimal. The order is: required, regular, paid overtime, vacation, sick, maternity,
     * health care, to storage, from storage. A line with no entries shows nine zeros.
     */
    private void lineSummary(HBox box, WtbsLineDataDto line) {
        box.getChildren().clear();
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getRequiredHoursForTheDay().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getWorkedRegularHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getPaidOvertimeHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getVacationHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getSickLeaveHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getMaternityLeaveHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getHealthCareLeaveHours().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getToStorage().doubleValue()).sum())));
        box.getChildren().add(createSumBox(BigDecimal.valueOf(line.getEntries().stream().mapToDouble(ed -> ed.getFromStorage().doubleValue()).sum())));
    }

    /**
     * Shows one total with two decimals, at the fixed summary width and row height.
     */
    private Node createSumBox(BigDecimal bigDecimal) {
        VBox box = new VBox();
        box.setAlignment(Pos.CENTER);
        box.setMinWidth(SUMMARY_CELL_WIDTH);
        box.setMaxWidth(SUMMARY_CELL_WIDTH);
        setDefaultCellHeight(box);
        box.getChildren().add(new Label(DecimalUtil.formatBigDecimal(bigDecimal, 2)));
        return box;
    }

    private String createTooltipText(WtbsLineDataDto line, String storageText) {
        return StringUtils.getPersonName(line.getEmployee()) + " " + storageText;
    }

    /**
     * Highlights the hovered cell together with the same row in the name and storage columns and
     * the same column's day header. The totals row is not highlighted.
     */
    private void mouseInListener(int rowIndex, int colIndex) {
        highlight(getNodeByRowColumnIndex(entriesBox, rowIndex, colIndex));
        highlight(getChildrenByIndex(employeeVbox, rowIndex));
        highlight(getChildrenByIndex(storageVbox, rowIndex));
        highlight(getChildrenByIndex(daysHbox, colIndex));
    }

    private void mouseOutListener(int rowIndex, int colIndex) {
        unhighlight(getNodeByRowColumnIndex(entriesBox, rowIndex, colIndex));
        unhighlight(getChildrenByIndex(employeeVbox, rowIndex));
        unhighlight(getChildrenByIndex(storageVbox, rowIndex));
        unhighlight(getChildrenByIndex(daysHbox, colIndex));
    }

    /**
     * The contains check stops the class being added twice. remove only takes out one occurrence,
     * so a duplicate would leave the node highlighted.
     */
    private void highlight(Node node) {
        if (node != null && !node.getStyleClass().contains("hoverablehover")) {
            node.getStyleClass().add("hoverablehover");
        }
    }

    private void unhighlight(Node node) {
        if (node != null) {
            node.getStyleClass().remove("hoverablehover");
        }
    }

    /**
     * The day's balance text and the edited marker ("*") sit side by side.
     */
    private HBox createInnerCellBox(Label summary, Label editedInfo) {
        HBox innerCellBox = new HBox();
        innerCellBox.setAlignment(Pos.CENTER);
        innerCellBox.getChildren().add(summary);
        innerCellBox.getChildren().add(editedInfo);
        return innerCellBox;
    }

    /**
     * 50 is the same width createTopLineBox uses, so each grid column lines up under its day
     * header.
     */
    private VBox createCellBox(HBox innerCellBox) {
        VBox cellBox = new VBox();
        cellBox.setMinWidth(50);
        cellBox.setMaxWidth(50);
        cellBox.setAlignment(Pos.CENTER);
        setDefaultCellHeight(cellBox);
        cellBox.getChildren().add(innerCellBox);
        return cellBox;
    }

    private HBox createEmployeeLabel(EmployeeSimpleDto employee) {
        Label employeeLbl = new Label(StringUtils.getPersonName(employee));
        setEmployeeWidth(employeeLbl);
        HBox box = new HBox();
        box.setAlignment(Pos.CENTER_LEFT);
        box.getChildren().add(employeeLbl);
        setDefaultCellHeight(box);
        return box;
    }

    /**
     * The text comes from refreshLineSummary before the fixed width is set.
     */
    private Label createEmployeeStorageLabel(WtbsLineDataDto line) {
        Label employeeStorage = new Label("");
        refreshLineSummary(employeeStorage, line);
        setStorageWidth(employeeStorage);
        return employeeStorage;
    }

    /**
     * Header cell with the date as day.month., for example "5.3." for 5 March, and under it the
     * first three characters of the weekday text from DateTimeUtil.
     */
    private Node createTopLineBox(LocalDate currentDate) {
        VBox topLineBox = new VBox();
        topLineBox.setMinWidth(50);
        topLineBox.setMaxWidth(50);
        topLineBox.setAlignment(Pos.CENTER);

        Label dayNumberCell = new Label(currentDate.getDayOfMonth() + "." + currentDate.getMonthValue() + ".");
        dayNumberCell.setAlignment(Pos.CENTER);
        topLineBox.getChildren().add(dayNumberCell);

        String dayText = DateTimeUtil.getDayOfWeek(DateTimeUtil.localDateToMillis(currentDate)).substring(0, 3);
        Label dayTextCell = new Label(dayText);
        dayTextCell.setAlignment(Pos.CENTER);
        topLineBox.getChildren().add(dayTextCell);
        return topLineBox;
    }

    private void setEmployeeWidth(Label lbl) {
        lbl.setMinWidth(180);
        lbl.setMaxWidth(180);
    }

    private void setStorageWidth(Label lbl) {
        lbl.setMinWidth(100);
        lbl.setMaxWidth(100);
    }

    /**
     * Shows the employee's stored hours, then in brackets the net change from this sheet:
     * toStorage total minus fromStorage total, with null values skipped. For example, 3 to and 1
     * from give 2 with a leading "+". The reverse gives -2, whose sign comes from the number
     * itself.
     */
    private void refreshLineSummary(Label employeeStorage, WtbsLineDataDto line) {
        String empStoredHours = DecimalUtil.formatBigDecimal(line.getEmployee().getStoredHours(), 2);

        BigDecimal fromStorage = BigDecimal.valueOf(line
                .getEntries().stream()
                .filter(entry -> entry.getFromStorage() != null)
                .mapToDouble(entry -> entry.getFromStorage().doubleValue()).sum());

        BigDecimal toSTorage = BigDecimal.valueOf(line
                .getEntries().stream()
                .filter(entry -> entry.getToStorage() != null)
                .mapToDouble(entry -> entry.getToStorage().doubleValue()).sum());

        BigDecimal storageDifference = toSTorage.subtract(fromStorage);
        String diff = (storageDifference.compareTo(BigDecimal.ZERO) > 0 ? "+" : "") + DecimalUtil.formatBigDecimal(storageDifference);

        employeeStorage.setText(empStoredHours + " (" + diff + ")");
    }

    /**
     * Rebuilds the cell so it holds exactly one child: the check image when the day balances to
     * zero, otherwise the balance box. The click callback calls this again, so clearing first is
     * required.
     */
    private void refreshCellSummary(VBox cellBox, ImageView okImg, HBox innerBox, Label summary, Label editedInfo, WtbsLineEntryDataDto entry) {
        summary.setText(WTBSUtil.sumForDayStr(entry));
        cellBox.getChildren().clear();
        // compareTo is used rather than equals, so a zero with a different scale, such as 0.00,
        // also counts as balanced.
        if(BigDecimal.ZERO.compareTo(WTBSUtil.sumForDay(entry)) == 0) {
            cellBox.getChildren().add(okImg);
        } else {
            cellBox.getChildren().add(innerBox);
        }

        if(entry.isEdited()) {
            editedInfo.setText("*");
        } else {
            editedInfo.setText("");
        }
    }

    /**
     * Linear scan of the grid's children, matching the row and column constraints set by
     * entriesBox.add.
     */
    public Node getNodeByRowColumnIndex(GridPane gridPane, final int row, final int column) {
        for (Node node : gridPane.getChildren()) {
            if (GridPane.getRowIndex(node) == row && GridPane.getColumnIndex(node) == column) {
                return node;
            }
        }
        return null;
    }

    /**
     * Returns null when the index is past the end; highlight and unhighlight ignore null.
     */
    private Node getChildrenByIndex(Pane box, int rowIndex) {
        if (box.getChildren().size() > rowIndex) {
            return box.getChildren().get(rowIndex);
        }
        return null;
    }

    /**
     * Every row node in every container gets the same fixed 60 height and a border, which keeps
     * rows in separate containers aligned.
     */
    private void setDefaultCellHeight(Region region) {
        region.setMinHeight(60);
        region.setMaxHeight(60);
        region.getStyleClass().add("blackborder");
    }

    /**
     * Stores the id and loads the sheet. Call this before any refresh() or button action.
     */
    public void setWorkTimeBalanceSheet(UUID workTimeBalanceSheetId) {
        this.workTimeBalanceSheetId = workTimeBalanceSheetId;
        refresh();
    }

    /**
     * Replaces the current sheet and redraws everything, which drops any per-cell state such as
     * hover classes.
     */
    public void refresh(WorkTimeBalanceSheetDto workTimeBalanceSheet) {
        this.workTimeBalanceSheet = workTimeBalanceSheet;
        updateFields();
    }

    /**
     * Fetches the sheet in the background; the handler runs when the request completes. A finished
     * sheet shows a red snackbar and closes the view.
     */
    public void refresh() {
        if(workTimeBalanceSheetId == null) {
            throw new IllegalArgumentException("Provided work time balance sheet ID should not be null!");
        }

        GetWorkTimeBalanceSheet getWorkTimeBalanceSheet = new GetWorkTimeBalanceSheet(workTimeBalanceSheetId);
        getWorkTimeBalanceSheet.asyncWithHandler(event -> {
            WorkTimeBalanceSheetDto wtbs = getWorkTimeBalanceSheet.getValue().getWorkTimeBalanceSheet();
            if(wtbs.isFinished()) {
                Components.showSnackbarRed(Lbl.forKey("notEditable"));
                closeView();
            }
            refresh(wtbs);
        });
    }

    /**
     * Saves only when validation passes; the sheet returned by the server is drawn again.
     */
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            update();
        }
    }

    /**
     * Asks for confirmation first; finish() runs only if the user clicks the finish button.
     */
    public void finishClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            ConfirmationPromptPresenter confirmation = new ConfirmationPromptPresenter();
            confirmation.setYesButtonText(Lbl.forKey("finishUC"));
            confirmation.setYesButtonStyle(Color.HIGHLIGHT_RED.getValue());
            confirmation.setNoButtonText(Lbl.forKey("cancelUC"));
            confirmation.setContent(Lbl.forKey("finishWtbsConfirmationText"));
            confirmation.setOkClicked(event -> finish());
            confirmation.attachToView(container);
        }
    }

    /**
     * Order matters. The edits are saved first, and refresh stores the returned sheet in the
     * field. That stored sheet is what gets finished, and the view closes only after the finish
     * request completes.
     */
    private void finish() {
        UpdateWorkTimeBalanceSheet update = new UpdateWorkTimeBalanceSheet(workTimeBalanceSheet);
        update.asyncWithHandler(event -> {
            refresh(update.getValue().getWorkTimeBalanceSheet());
            FinishWorkTimeBalanceSheet finishWorkTimeBalanceSheet = new FinishWorkTimeBalanceSheet(workTimeBalanceSheet);
            finishWorkTimeBalanceSheet.asyncWithHandler(finishEvent -> closeView());
        });
    }

    /**
     * Sends the whole sheet and redraws from the server's response.
     */
    private void update() {
        UpdateWorkTimeBalanceSheet update = new UpdateWorkTimeBalanceSheet(workTimeBalanceSheet);
        update.asyncWithHandler(event -> refresh(update.getValue().getWorkTimeBalanceSheet()));
    }

}
