/*
 * Shows delivery-document analytics for a date range, optionally narrowed to one company and one
 * employee. initializePresenter sets a 30-day default range and wires the date inputs and filter
 * buttons to refresh. refresh reads the range and the filter ids, then requests
 * GetTransportAnalytics asynchronously, and its handler passes the response to updateFields.
 * updateFields rebuilds two regions from the response: chartsArea gets charts through createCharts
 * and its five builders, and contentArea gets a summary followed by an accordion of per-date
 * tables. Each successful update clears both regions before filling them again, so nothing from an
 * earlier response remains.
 */
package solutions.lunalabs.blagajna.base.transportation.transportanalytics;

import java.awt.Color;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Accordion;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransportAnalytics;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.analytics.CompanyStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.DocumentsPerDate;
import solutions.lunalabs.hermes.model.transportation.analytics.EmployeeStatusGroup;
import solutions.lunalabs.hermes.model.transportation.analytics.StatusCount;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

/**
 * Presenter for the analytics view. The framework calls initializePresenter as its entry point,
 * and getComponentReadableName supplies its localized title.
 */
@Slf4j
public class TransportAnalyticsPresenter extends LPresenter {

    /**
     * Host container for this view. The company and employee pickers are attached to it, and its
     * close button closes this view.
     */
    @FXML
    private OverviewContainer<TemplateRouteDto> parentContainer;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput endDate;
    /**
     * Holds the summary section and the per-date accordion, or only the empty-range label. It is
     * cleared at the start of every updateFields call.
     */
    @FXML
    private VBox contentArea;
    /**
     * Holds the charts, which wrap across rows as a FlowPane allows. It is cleared in updateFields
     * and again in createCharts.
     */
    @FXML
    private FlowPane chartsArea;
    /**
     * The selected company kept here is the company filter. A null selection sends a null company
     * id, so the request is not narrowed by company.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> companyFilter;
    /**
     * The selected employee kept here is the employee filter. A null selection sends a null
     * employee id.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> employeeFilter;


    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Only close is wired on the container. Its edit button is removed.
        this.parentContainer.removeEditBtn();
        this.parentContainer.getCloseBtn().setOnAction((event) -> {
            this.closeView();
        });
        
        LocalDate now = LocalDate.now();
        // minusDays(30) gives a start exactly 30 days before today, whatever the month lengths.
        LocalDate monthAgo = now.minusDays(30);
        
        // The start value is set before its change listener is registered. The first load comes
        // from the explicit refresh at the end of this method.
        this.startDate.setValue(monthAgo);
        // Any change to either date triggers a full reload. refresh itself rejects a start date
        // that falls after the end date.
        this.startDate.setChangeListener((observable, oldValue, newValue) -> {
            this.refresh();
        });
        this.endDate.setValue(now);
        this.endDate.setChangeListener((observable, oldValue, newValue) -> {
            this.refresh();
        });
        
        // Initialize company filter
        this.companyFilter.getSearchButton().setOnAction(event -> {
            // A new company picker is created on each click and attached to the parent container.
            NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto company) {
                    // The picked CompanyDto is passed through Dozer.map before it is stored as the
                    // filter's selected object. The display text comes from getPersonName, and the
                    // data is reloaded straight away.
                    companyFilter.setSelectedObject(Dozer.map(company));
                    companyFilter.setText(solutions.lunalabs.hermes.utils.StringUtils.getPersonName(company));
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        // Clearing resets both the stored object and the text, then reloads. The next request
        // carries a null company id.
        this.companyFilter.getClearButton().setOnAction(event -> {
            companyFilter.setSelectedObject(null);
            companyFilter.setText("");
            refresh();
        });
        
        // Initialize employee filter
        this.employeeFilter.getSearchButton().setOnAction(event -> {
            // Multiselect is disabled, so the listener receives one employee per selection. That
            // employee is stored directly, because it is already the filter's EmployeeSimpleDto
            // type.
            SelectEmployeePresenter presenter = new SelectEmployeePresenter();
            presenter.disableMultiselect();
            presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    employeeFilter.setSelectedObject(employee);
                    employeeFilter.setText(solutions.lunalabs.hermes.utils.StringUtils.getPersonName(employee));
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        // Clearing the employee filter mirrors the company clear: null object, empty text, then a
        // reload without an employee id.
        this.employeeFilter.getClearButton().setOnAction(event -> {
            employeeFilter.setSelectedObject(null);
            employeeFilter.setText("");
            refresh();
        });
        
        // Focus goes to the start date picker, then the initial data load runs.
        this.setFocus(this.startDate.getDatePicker());
        this.refresh();
    }

    @Override
    public String getComponentReadableName() {
        // The view title is looked up by key through Lbl.
        return Lbl.forKey("transportAnalyticsUC");
    }

    /**
     * Runs on every date or filter change. It checks the inputs, resolves the filter ids and
     * starts an asynchronous request whose handler renders the result. Exceptions raised while
     * preparing the request are logged and not rethrown. Work done later in the async handler runs
     * outside this try block.
     */
    private void refresh() {
        try {
            // When validateFields reports failure, no request is made and the current display is
            // left unchanged.
            if (!this.validateFields(this)) {
                return;
            }
            
            LocalDate start = this.startDate.getValue();
            LocalDate end = this.endDate.getValue();
            
            // Equal start and end dates pass, because isAfter is false for them, so a one-day
            // range is allowed. An inverted range only logs a warning and keeps the previous
            // results on screen.
            if (start.isAfter(end)) {
                log.warn("Start date is after end date");
                return;
            }
            
            // Get filter values
            CompanySimpleDto selectedObject = companyFilter.getSelectedObject();
        // Each filter without a selection becomes a null id in the request.
        UUID companyId = selectedObject != null ? selectedObject.getGuid() : null;
        EmployeeSimpleDto employee = employeeFilter.getSelectedObject();
        UUID employeeId = employee != null ? employee.getGuid() : null;
            
            // A fresh request object is built for each refresh. The handler reads the result back
            // from that same object through get.getValue().
            GetTransportAnalytics get = new GetTransportAnalytics(start, end, companyId, employeeId);
            get.asyncWithHandler(event -> {
                // A null value logs an error and leaves the previous display untouched. Both
                // regions are cleared only when updateFields actually runs.
                if (get.getValue() != null) {
                    updateFields(get.getValue());
                } else {
                    log.error("No data received from server");
                }
            });
        } catch (Exception e) {
            log.error("Error refreshing analytics", e);
        }
    }

    /**
     * Rebuilds the whole display from one response. Both regions are cleared first, so repeated
     * refreshes never stack old charts or tables.
     */
    private void updateFields(TransportAnalyticsDtoResponse res) {
        this.contentArea.getChildren().clear();
        this.chartsArea.getChildren().clear();
        
        log.info("updateFields called, res.getSelectedDates() size: {}", res.getSelectedDates() == null ? "null" : res.getSelectedDates().size());
        
        // Check if we have any data at all
        if (res.getSelectedDates() == null || res.getSelectedDates().isEmpty()) {
            // No data in selected date range
            Label emptyLabel = new Label(Lbl.forKey("noDataForSelectedDateRange"));
            // Both regions were cleared above, so the label is the only thing left visible, and no
            // charts appear.
            this.contentArea.getChildren().add(emptyLabel);
            return;
        }
        
        // Create charts
        this.createCharts(res);
        
        // Create summary section first
        VBox summarySection = createSummarySection(res.getSelectedDates());
        // Added before the accordion, so the summary sits at the top of contentArea.
        this.contentArea.getChildren().add(summarySection);

        Accordion accordion = new Accordion();
        // One titled pane per DocumentsPerDate entry, in the order the response lists them.
        for (DocumentsPerDate data : res.getSelectedDates()) {
            TitledPane datePane = createDateSection(data);
            accordion.getPanes().add(datePane);
        }
        
        // Expand the first date by default
        if (!accordion.getPanes().isEmpty()) {
            // An Accordion shows at most one expanded pane. The first pane in list order is opened
            // here.
            accordion.setExpandedPane(accordion.getPanes().get(0));
        }
        
        this.contentArea.getChildren().add(accordion);
    }
    
    /**
     * Makes two passes over all dates. The first collects distinct company guids; the second sums
     * counts per status. For example, date A with DELIVERED 3 and date B with DELIVERED 2 give a
     * DELIVERED total of 5. Entries with a null company or status list are skipped.
     */
    private VBox createSummarySection(List<DocumentsPerDate> allDates) {
        VBox summaryBox = new VBox(10);

        Label titleLabel = new Label(Lbl.forKey("summaryUC"));
        
        // Calculate unique companies
        Set<UUID> uniqueCompanies = new HashSet<>();
        for (DocumentsPerDate dpd : allDates) {
            if (dpd.getCountPerCompany() != null) {
                for (CompanyStatusGroup group : dpd.getCountPerCompany()) {
                    // A Set keyed by guid counts a company that appears on several dates only
                    // once.
                    uniqueCompanies.add(group.getCompany().getGuid());
                }
            }
        }
        
        Label companiesLabel = new Label(Lbl.forKey("totalUniqueSuppliers") + ": " + uniqueCompanies.size());
        companiesLabel.setMinHeight(20d);

        // Sum up statuses across all dates
        Map<DeliveryDocumentStatus, Long> totalStatusCounts = new HashMap<>();
        for (DocumentsPerDate dpd : allDates) {
            if (dpd.getStatusCount() != null) {
                for (StatusCount sc : dpd.getStatusCount()) {
                    // merge inserts the first count for a status and adds every later count for it
                    // to that total.
                    totalStatusCounts.merge(sc.getStatus(), sc.getCount(), Long::sum);
                }
            }
        }
        
        Label statusTitleLabel = new Label(Lbl.forKey("totalByStatusUC") + ":");
        statusTitleLabel.setMinHeight(20d);
        
        FlowPane statusBreakdown = new FlowPane();
        statusBreakdown.setHgap(20);
        statusBreakdown.setVgap(5);
        
        // The labels follow HashMap iteration order, so their order is not tied to any ordering of
        // the statuses.
        for (Map.Entry<DeliveryDocumentStatus, Long> entry : totalStatusCounts.entrySet()) {
            // Each status contributes its label key, which is localized through Lbl before its
            // total is appended.
            Label statusLabel = new Label(Lbl.forKey(entry.getKey().getLabel()) + ": " + entry.getValue());
            statusBreakdown.getChildren().add(statusLabel);
        }

        summaryBox.getChildren().addAll(titleLabel, companiesLabel, statusTitleLabel, statusBreakdown);
        return summaryBox;
    }

    /**
     * The pane title is the formatted date. The status, per-company and per-employee blocks are
     * each added only when their list is non-null and non-empty. If all three are skipped, the
     * pane holds an empty padded VBox.
     */
    private TitledPane createDateSection(DocumentsPerDate data) {
        String dateTitle = DateTimeUtil.formatDate(data.getDate());

        VBox sectionContent = new VBox(15);
        sectionContent.setStyle("-fx-padding: 10;");

        // Status counts section
        if (data.getStatusCount() != null && !data.getStatusCount().isEmpty()) {
            Label statusLabel = new Label(Lbl.forKey("statusCountsUC"));
            statusLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 12px;");
            statusLabel.setMinHeight(20d);
            
            TableView<StatusCount> statusTable = createStatusTable(data.getStatusCount());
            sectionContent.getChildren().addAll(statusLabel, statusTable);
        }

        // Company-based section
        if (data.getCountPerCompany() != null && !data.getCountPerCompany().isEmpty()) {
            Label companyLabel = new Label(Lbl.forKey("perCompanyUC"));
            companyLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 12px;");
            companyLabel.setMinHeight(20d);
            
            TableView<CompanyStatusRow> companyTable = createCompanyTable(data.getCountPerCompany());
            sectionContent.getChildren().addAll(companyLabel, companyTable);
        }

        // Employee-based section
        if (data.getCountPerEmployee() != null && !data.getCountPerEmployee().isEmpty()) {
            Label employeeLabel = new Label(Lbl.forKey("perEmployeeUC"));
            employeeLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 12px;");
            employeeLabel.setMinHeight(20d);
            
            TableView<EmployeeStatusRow> employeeTable = createEmployeeTable(data.getCountPerEmployee());
            sectionContent.getChildren().addAll(employeeLabel, employeeTable);
        }

        return new TitledPane(dateTitle, sectionContent);
    }

    /**
     * Worked height: 3 status rows give (3 + 1) * 28 + 5 = 117. Setting the minimum height as well
     * as the preferred height stops the surrounding VBox from shrinking the table below that size.
     */
    private TableView<StatusCount> createStatusTable(List<StatusCount> statusCounts) {
        TableView<StatusCount> table = new TableView<>();
        // Dynamic height: rows × 28px + header 28px + padding 5px
        int rowCount = statusCounts.size();
        double calculatedHeight = (rowCount + 1) * 28 + 5;
        table.setMinHeight(calculatedHeight);
        table.setPrefHeight(calculatedHeight);

        TableColumn<StatusCount, String> statusCol = new TableColumn<>(Lbl.forKey("statusUC"));
        // The status cell shows the localized label of the status. The count cell wraps the raw
        // Long in a read-only property.
        statusCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                Lbl.forKey(cellData.getValue().getStatus().getLabel())));
        statusCol.setMinWidth(150);
        statusCol.setMaxWidth(250);

        TableColumn<StatusCount, Long> countCol = new TableColumn<>(Lbl.forKey("countUC"));
        countCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(
                cellData.getValue().getCount()));
        countCol.setMinWidth(80);
        countCol.setMaxWidth(120);

        table.getColumns().addAll(statusCol, countCol);
        // The table's items are an observable list built from statusCounts.
        table.setItems(FXCollections.observableArrayList(statusCounts));

        return table;
    }



    /**
     * Flattens each company group into one row per status. For example, one company with two
     * statuses and another with one give 3 rows, so the height is (3 + 1) * 28 + 5 = 117. Rows
     * from the same group repeat the company name and VAT number.
     */
    private TableView<CompanyStatusRow> createCompanyTable(List<CompanyStatusGroup> companyData) {
        // Flatten company data into rows
        List<CompanyStatusRow> rows = new ArrayList<>();
        for (CompanyStatusGroup group : companyData) {
            for (StatusCount sc : group.getStatusCounts()) {
                rows.add(new CompanyStatusRow(group, sc));
            }
        }

        TableView<CompanyStatusRow> table = new TableView<>();
        // Dynamic height: rows × 28px + header 28px + padding 5px
        int rowCount = rows.size();
        double calculatedHeight = (rowCount + 1) * 28 + 5;
        table.setMinHeight(calculatedHeight);
        table.setPrefHeight(calculatedHeight);

        TableColumn<CompanyStatusRow, String> companyCol = new TableColumn<>(Lbl.forKey("companyUC"));
        // The company and VAT columns read through the row's group, and the status and count
        // columns read through its StatusCount.
        companyCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().group.getCompany().getCompanyName()));
        companyCol.setMinWidth(250);

        TableColumn<CompanyStatusRow, String> vatCol = new TableColumn<>(Lbl.forKey("vatUC"));
        vatCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().group.getCompany().getVatNo()));
        vatCol.setMinWidth(100);

        TableColumn<CompanyStatusRow, String> statusCol = new TableColumn<>(Lbl.forKey("statusUC"));
        statusCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                Lbl.forKey(cellData.getValue().statusCount.getStatus().getLabel())));
        statusCol.setMinWidth(120);

        TableColumn<CompanyStatusRow, Long> countCol = new TableColumn<>(Lbl.forKey("countUC"));
        countCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(
                cellData.getValue().statusCount.getCount()));
        countCol.setMinWidth(80);

        table.getColumns().addAll(companyCol, vatCol, statusCol, countCol);
        table.setItems(FXCollections.observableArrayList(rows));

        return table;
    }

    /**
     * Pairs a company group with one of its status counts. A TableView needs one item per row, and
     * this pairing supplies it.
     */
    private static class CompanyStatusRow {
        final CompanyStatusGroup group;
        final StatusCount statusCount;

        CompanyStatusRow(CompanyStatusGroup group, StatusCount statusCount) {
            this.group = group;
            this.statusCount = statusCount;
        }
    }

    /**
     * Builds the same flattened layout as createCompanyTable, with one row per employee-status
     * pair and 28 px per row plus header and padding. It has three columns because there is no VAT
     * column.
     */
    private TableView<EmployeeStatusRow> createEmployeeTable(List<EmployeeStatusGroup> employeeData) {
        // Flatten employee data into rows
        List<EmployeeStatusRow> rows = new ArrayList<>();
        for (EmployeeStatusGroup group : employeeData) {
            for (StatusCount sc : group.getStatusCounts()) {
                rows.add(new EmployeeStatusRow(group, sc));
            }
        }

        TableView<EmployeeStatusRow> table = new TableView<>();
        // Dynamic height: rows × 28px + header 28px + padding 5px
        int rowCount = rows.size();
        double calculatedHeight = (rowCount + 1) * 28 + 5;
        table.setMinHeight(calculatedHeight);
        table.setPrefHeight(calculatedHeight);

        TableColumn<EmployeeStatusRow, String> employeeCol = new TableColumn<>(Lbl.forKey("employeeUC"));
        employeeCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().group.getEmployee().getEmployeeName()));
        employeeCol.setMinWidth(250);

        TableColumn<EmployeeStatusRow, String> statusCol = new TableColumn<>(Lbl.forKey("statusUC"));
        statusCol.setCellValueFactory(cellData -> new SimpleStringProperty(
                Lbl.forKey(cellData.getValue().statusCount.getStatus().getLabel())));
        statusCol.setMinWidth(120);

        TableColumn<EmployeeStatusRow, Long> countCol = new TableColumn<>(Lbl.forKey("countUC"));
        countCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(
                cellData.getValue().statusCount.getCount()));
        countCol.setMinWidth(80);

        table.getColumns().addAll(employeeCol, statusCol, countCol);
        table.setItems(FXCollections.observableArrayList(rows));

        return table;
    }

    /**
     * Pairs an employee group with one of its status counts, giving one table item per pair.
     */
    private static class EmployeeStatusRow {
        final EmployeeStatusGroup group;
        final StatusCount statusCount;

        EmployeeStatusRow(EmployeeStatusGroup group, StatusCount statusCount) {
            this.group = group;
            this.statusCount = statusCount;
        }
    }

    /**
     * Clears chartsArea again and repeats the empty check, so the method works even without
     * updateFields' earlier checks. The five charts are appended in the fixed order below.
     */
    private void createCharts(TransportAnalyticsDtoResponse res) {
        this.chartsArea.getChildren().clear();
        
        if (res.getSelectedDates() == null || res.getSelectedDates().isEmpty()) {
            return;
        }
        
        // Chart 1: Total Documents Over Time (Line Chart)
        createTotalDocumentsOverTimeChart(res.getSelectedDates());
        
        // Chart 2: Documents by Status Over Time (Bar Chart)
        createDocumentsByStatusOverTimeChart(res.getSelectedDates());
        
        // Chart 3: Top Companies (Bar Chart)
        createTopCompaniesChart(res.getSelectedDates());
        
        // Chart 4: Top Employees (Bar Chart)
        createTopEmployeesChart(res.getSelectedDates());
        
        // Chart 5: Documents by Weekday (Bar Chart)
        createDocumentsByWeekdayChart(res.getSelectedDates());
    }
    
    /**
     * Plots one point per date. Each point's value is the sum of all status counts for that date,
     * for example counts 3, 2 and 1 giving 6. A date with a null status list is plotted as 0.
     */
    private void createTotalDocumentsOverTimeChart(List<DocumentsPerDate> data) {
        LineChart<String, Number> chart = createLineChart("dateUC", "countUC");
        chart.setTitle(Lbl.forKey("totalDocumentsOverTime"));
        
        XYChart.Series<String, Number> series = new XYChart.Series<>();
        series.setName(Lbl.forKey("totalDocuments"));
        
        for (DocumentsPerDate dpd : data) {
            long total = dpd.getStatusCount() == null ? 0 : 
                dpd.getStatusCount().stream().mapToLong(StatusCount::getCount).sum();
            series.getData().add(new XYChart.Data<>(DateTimeUtil.formatDate(dpd.getDate()), total));
        }
        
        chart.getData().add(series);
        chart.setMinWidth(800);
        chart.setPrefWidth(800);
        
        // Set custom color
        setChartLineColor(chart, new Color(116, 146, 255, 190), series.getName());
        
        this.chartsArea.getChildren().add(chart);
    }
    
    /**
     * Plots a bar per status and date on a log scale. This keeps small counts visible next to
     * large ones on the same axis.
     */
    private void createDocumentsByStatusOverTimeChart(List<DocumentsPerDate> data) {
        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        
        // Configure Y axis to show original values in 'k' format from logarithmic scale
        // Scale: 1=1, 2=10, 3=100, 4=1000 (1k), 5=10000 (10k), etc.
        yAxis.setTickLabelFormatter(new StringConverter<Number>() {
            @Override
            public String toString(Number object) {
                // Inverts the plotting transform 10^(v - 1). Tick 4 gives 1000, shown as "1k";
                // tick 2.5 gives about 31.6, shown as "32"; any tick at or below 0 shows "0".
                double logValue = object.doubleValue();
                if (logValue <= 0) return "0";
                
                // Convert from logarithmic scale back to original value
                // We added 1 after taking log, so subtract 1: 10^(logValue - 1)
                double originalValue = Math.pow(10, logValue - 1);
                
                if (originalValue >= 1000) {
                    // For values >= 1000, show in k format (1k, 10k, 100k, 1000k, etc.)
                    return String.format("%.0fk", originalValue / 1000);
                } else {
                    // For values < 1000, show the original value without decimals
                    return String.format("%.0f", originalValue);
                }
            }
            
            @Override
            public Number fromString(String string) {
                // There is no parsing from a label back to a value; this always returns null.
                return null;
            }
        });
        
        xAxis.setLabel(Lbl.forKey("dateUC"));
        yAxis.setLabel(Lbl.forKey("countUC") + " (log)");
        
        BarChart<String, Number> chart = new BarChart<>(xAxis, yAxis);
        chart.setTitle(Lbl.forKey("documentsByStatus") + " (" + Lbl.forKey("logScale") + ")");
        
        Map<DeliveryDocumentStatus, XYChart.Series<String, Number>> seriesMap = new HashMap<>();
        
        // Each status gets one series, created the first time that status appears. A date where a
        // status is missing has no bar for that status.
        for (DocumentsPerDate dpd : data) {
            if (dpd.getStatusCount() != null) {
                for (StatusCount sc : dpd.getStatusCount()) {
                    seriesMap.putIfAbsent(sc.getStatus(), new XYChart.Series<>());
                    XYChart.Series<String, Number> series = seriesMap.get(sc.getStatus());
                    series.setName(Lbl.forKey(sc.getStatus().getLabel()));
                    // Apply logarithm base 10 and add 1 so that a count of 1 stays above zero
                    // Scale shows: 1=1, 2=10, 3=100, 4=1000, 5=10000, etc.
                    double logValue = sc.getCount() > 0 ? Math.log10(sc.getCount()) + 1 : 0;
                    // Worked values: count 1 plots 1, count 10 plots 2, count 250 plots about
                    // 3.40, and count 0 plots 0.
                    series.getData().add(new XYChart.Data<>(DateTimeUtil.formatDate(dpd.getDate()), logValue));
                }
            }
        }
        
        // The series are added in HashMap iteration order.
        chart.getData().addAll(seriesMap.values());
        chart.setMinWidth(1000);
        chart.setPrefWidth(1000);
        
        // Rotate x-axis labels to prevent overlap
        chart.getXAxis().setTickLabelRotation(45);
        
        // Set custom colors for different statuses
        Color[] colors = {
            new Color(116, 146, 255, 190),  // Blue
            new Color(113, 245, 80, 174),   // Green
            new Color(255, 207, 27, 190),   // Yellow
            new Color(245, 80, 80, 174),    // Red
            new Color(220, 80, 245, 174),   // Purple
            new Color(250, 172, 88, 173),   // Orange
            new Color(80, 200, 245, 174)    // Cyan
        };
        // Colours follow the same iteration order as the series and wrap around the palette. The
        // eighth series gets index 7 % 7 = 0 and reuses blue.
        int i = 0;
        for (XYChart.Series<String, Number> series : seriesMap.values()) {
            setChartLineColor(chart, colors[i % colors.length], series.getName());
            i++;
        }
        
        this.chartsArea.getChildren().add(chart);
    }
    
    /**
     * Totals each company over all dates and statuses, keyed by guid, then keeps the 10 largest.
     * Sorting on the negated total gives descending order. Ties keep the order in which they leave
     * the map.
     */
    private void createTopCompaniesChart(List<DocumentsPerDate> data) {
        // Aggregate company data
        Map<UUID, CompanyAggregate> companyMap = new HashMap<>();
        
        for (DocumentsPerDate dpd : data) {
            if (dpd.getCountPerCompany() != null) {
                for (CompanyStatusGroup csg : dpd.getCountPerCompany()) {
                    UUID companyId = csg.getCompany().getGuid();
                    // The display name is taken from the first entry seen for each guid, so later
                    // spellings of the name are ignored.
                    CompanyAggregate agg = companyMap.computeIfAbsent(companyId, k -> new CompanyAggregate(csg.getCompany().getCompanyName()));
                    
                    for (StatusCount sc : csg.getStatusCounts()) {
                        // Every status counts toward the total, whatever the status is.
                        agg.totalCount += sc.getCount();
                    }
                }
            }
        }
        
        // Get top 10 companies
        List<CompanyAggregate> topCompanies = companyMap.values().stream()
            .sorted(Comparator.comparingLong(c -> -c.totalCount))
            .limit(10)
            .collect(Collectors.toList());
        
        // The axes are swapped to draw horizontal bars. Each data point is therefore (count,
        // name), not (name, count).
        NumberAxis xAxis = new NumberAxis();
        CategoryAxis yAxis = new CategoryAxis();
        xAxis.setLabel(Lbl.forKey("countUC"));
        yAxis.setLabel(Lbl.forKey("companyUC"));

        BarChart<Number, String> chart = new BarChart<>(xAxis, yAxis);
        chart.setTitle(Lbl.forKey("topCompanies"));
        
        XYChart.Series<Number, String> series = new XYChart.Series<>();
        series.setName(Lbl.forKey("documents"));
        
        // Commons-lang substring keeps at most the first 20 characters and returns null for a null
        // name.
        for (CompanyAggregate ca : topCompanies) {
            // REVERSED: swap X and Y (count first, then company name)
            series.getData().add(new XYChart.Data<>(ca.totalCount, StringUtils.substring(ca.companyName, 0, 20)));
        }
        
        chart.getData().add(series);
        chart.setMinWidth(600);
        chart.setPrefWidth(600);
        // The minimum height leaves room for up to ten horizontal bars.
        chart.setMinHeight(400);
        
        // Set custom color
        setChartLineColor(chart, new Color(113, 245, 80, 174), series.getName());
        
        this.chartsArea.getChildren().add(chart);
    }
    
    /**
     * Mutable running total for one company, held in the guid-keyed map while dates are scanned.
     */
    private static class CompanyAggregate {
        String companyName;
        long totalCount = 0;
        
        CompanyAggregate(String companyName) {
            this.companyName = companyName;
        }
    }
    
    /**
     * Works like the company chart, with vertical bars. Employee names are cut to 15 characters
     * and the labels are rotated by 45 degrees.
     */
    private void createTopEmployeesChart(List<DocumentsPerDate> data) {
        // Aggregate employee data
        Map<UUID, EmployeeAggregate> employeeMap = new HashMap<>();
        
        for (DocumentsPerDate dpd : data) {
            if (dpd.getCountPerEmployee() != null) {
                for (EmployeeStatusGroup esg : dpd.getCountPerEmployee()) {
                    UUID empId = esg.getEmployee().getGuid();
                    // The name comes from the first entry seen for each employee guid.
                    EmployeeAggregate agg = employeeMap.computeIfAbsent(empId, k -> new EmployeeAggregate(esg.getEmployee().getEmployeeName()));
                    
                    for (StatusCount sc : esg.getStatusCounts()) {
                        agg.totalCount += sc.getCount();
                    }
                }
            }
        }
        
        // Get top 10 employees
        List<EmployeeAggregate> topEmployees = employeeMap.values().stream()
            .sorted(Comparator.comparingLong(e -> -e.totalCount))
            .limit(10)
            .collect(Collectors.toList());
        
        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("employeeUC"));
        yAxis.setLabel(Lbl.forKey("countUC"));

        BarChart<String, Number> chart = new BarChart<>(xAxis, yAxis);
        chart.setTitle(Lbl.forKey("topEmployees"));
        
        XYChart.Series<String, Number> series = new XYChart.Series<>();
        series.setName(Lbl.forKey("documents"));
        
        for (EmployeeAggregate ea : topEmployees) {
            series.getData().add(new XYChart.Data<>(StringUtils.substring(ea.employeeName, 0, 15), ea.totalCount));
        }
        
        chart.getData().add(series);
        chart.setMinWidth(800);
        chart.setPrefWidth(800);
        
        // Rotate X axis labels
        chart.getXAxis().setTickLabelRotation(45);
        
        // Set custom color
        setChartLineColor(chart, new Color(245, 230, 80, 173), series.getName());
        
        this.chartsArea.getChildren().add(chart);
    }
    
    /**
     * Adds up the daily totals by day of week. For example, two Mondays with totals 4 and 6 give
     * Monday 10. Each entry must have a non-null date, because getDayOfWeek is called on it.
     */
    private void createDocumentsByWeekdayChart(List<DocumentsPerDate> data) {
        // Aggregate data by weekday
        Map<DayOfWeek, Long> weekdayTotals = new HashMap<>();
        
        for (DocumentsPerDate dpd : data) {
            DayOfWeek dayOfWeek = dpd.getDate().getDayOfWeek();
            long total = dpd.getStatusCount() == null ? 0 : 
                dpd.getStatusCount().stream().mapToLong(StatusCount::getCount).sum();
            // merge adds the daily total into the running sum for that weekday.
            weekdayTotals.merge(dayOfWeek, total, Long::sum);
        }
        
        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("weekDay"));
        yAxis.setLabel(Lbl.forKey("countUC"));

        BarChart<String, Number> chart = new BarChart<>(xAxis, yAxis);
        chart.setTitle(Lbl.forKey("documentsByWeekday"));
        
        XYChart.Series<String, Number> series = new XYChart.Series<>();
        series.setName(Lbl.forKey("documents"));
        
        // Order weekdays Monday to Sunday
        for (DayOfWeek dow : DayOfWeek.values()) {
            // Weekdays with no data get 0, so all seven categories always appear.
            Long count = weekdayTotals.getOrDefault(dow, 0L);
            // Passes the ISO day number, from 1 for Monday to 7 for Sunday.
            String dayName = StringConvert.fromWeekdayNormal(dow.getValue());
            series.getData().add(new XYChart.Data<>(dayName, count));
        }
        
        chart.getData().add(series);
        chart.setMinWidth(600);
        chart.setPrefWidth(600);
        
        // Rotate x-axis labels
        chart.getXAxis().setTickLabelRotation(45);
        
        // Set custom color
        setChartLineColor(chart, new Color(27, 148, 255, 191), series.getName());
        
        this.chartsArea.getChildren().add(chart);
    }
    
    /**
     * Builds a line chart with a category x axis and a numeric y axis. Both axis titles come from
     * Lbl keys.
     */
    private LineChart<String, Number> createLineChart(String xAxisKey, String yAxisKey) {
        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey(xAxisKey));
        yAxis.setLabel(Lbl.forKey(yAxisKey));
        return new LineChart<>(xAxis, yAxis);
    }
    
    /**
     * Both style lookups select nodes that exist only once the chart has been laid out, so on a
     * freshly built chart either set may come back empty and the style is not applied. The
     * series is found by its name. Legend entries are matched by their exact text, so two
     * series sharing a name receive the same colour.
     */
    private void setChartLineColor(XYChart<?, ?> chart, Color color, String labelText) {
        // Convert RGBA to Hex color format (without alpha for stroke)
        String hexColor = "#" + Integer.toHexString(color.getRGB()).substring(2);
        
        // Apply custom colors to series lines
        int seriesIndex = 0;
        // Finds the first series whose name equals labelText. If none matches, seriesIndex stays 0
        // and the first series is styled.
        for (int i = 0; i < chart.getData().size(); i++) {
            if (labelText.equals(chart.getData().get(i).getName())) {
                seriesIndex = i;
                break;
            }
        }
        // Selects nodes with the style class series plus the index, for example series2 for the
        // third entry of the chart data.
        Set<Node> lineNodes = chart.lookupAll(".series" + seriesIndex);
        for (Node node : lineNodes) {
            // hexColor drops the alpha byte. Color(116, 146, 255, 190).getRGB() is 0xBE7492FF, its
            // hex string is "be7492ff", and substring(2) leaves "7492ff". The stroke and the
            // bubble fill both use that colour.
            node.setStyle("-fx-bubble-fill: " + hexColor + "; -fx-stroke: " + hexColor + "; " +
                    "-fx-background-color: radial-gradient" +
                    "(center 50% 50%, radius 80%, derive(-fx-bubble-fill,20%), derive(-fx-bubble-fill,-30%));");
        }
        
        // The selector names the Label type, so every node it matches can be cast to Label.
        Set<Node> legendNodes = chart.lookupAll("Label.chart-legend-item");
        for (Node node : legendNodes) {
            Label label = (Label) node;
            if (label.getText().equals(labelText)) {
                // Only the legend symbol, the label's graphic, is restyled; the legend text keeps
                // its default look.
                label.getGraphic().setStyle("-fx-bubble-fill: " + hexColor + "; " +
                        "-fx-background-color: radial-gradient" +
                        "(center 50% 50%, radius 80%, derive(-fx-bubble-fill,20%), derive(-fx-bubble-fill,-30%));");
            }
        }
    }
    
    /**
     * Mutable running total for one employee, held in the guid-keyed map while dates are scanned.
     */
    private static class EmployeeAggregate {
        String employeeName;
        long totalCount = 0;
        
        EmployeeAggregate(String employeeName) {
            this.employeeName = employeeName;
        }
    }
}
