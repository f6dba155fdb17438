/*
 * Home dashboard presenter for a JavaFX view that fetches one KPI snapshot in the background and
 * turns it into charts, tables and label boxes. initialize starts the GetKPIs fetch, and its
 * handler copies each part of the KpiDto into a field before calling refreshData. refreshData
 * empties the nine FlowPanes and rebuilds every tile from those cached fields. refreshTiles first
 * runs setTiles, which rebuilds the accordion from the home settings and group settings, and then
 * redraws from the same cached fields without fetching again. Series colours are applied
 * afterwards through CSS lookups on the chart nodes.
 */
package solutions.lunalabs.blagajna.base.home;

import java.awt.Color;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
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
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

import solutions.lunalabs.blagajna.base.home.schedulerdataholder.SchedulerDataHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetKPIs;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;
import solutions.lunalabs.hermes.model.home.KpiAddedProjectDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyAllTimeTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyMonthlyTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyYearlyTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiDto;
import solutions.lunalabs.hermes.model.home.KpiEmpWeeklyAmountAvgDto;
import solutions.lunalabs.hermes.model.home.KpiJobTitleUsageDto;
import solutions.lunalabs.hermes.model.home.KpiMostUsedSchedulerElementDto;
import solutions.lunalabs.hermes.model.home.KpiSchedYearlyVisitSumDto;
import solutions.lunalabs.hermes.model.home.KpiSchedulerMonthlyDataDto;
import solutions.lunalabs.hermes.model.home.KpiTopYearlyVisitorDto;
import solutions.lunalabs.hermes.model.home.KpiTransMonthlyAmountSumDto;
import solutions.lunalabs.hermes.model.home.KpiTransWeekdayAmountAverageDto;
import solutions.lunalabs.hermes.model.home.KpiTransWeeklyAmountSumDto;
import solutions.lunalabs.hermes.model.home.KpiUserMonthlyTransactionSumDto;
import solutions.lunalabs.hermes.transport.home.KpiDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;

/**
 * Outside code reaches this presenter through getParentContainer, refreshTiles and getModule;
 * every other method is private and runs from initialize or refreshTiles.
 */
public class HomeDashboardPresenter extends BasicPresenter
        implements DashboardView {
    /**
     * Root node handed to the dashboard framework through getParentContainer.
     */
    @FXML
    private StackPane parentContainer;
    /**
     * Holds only the titled panes that setTiles currently allows; the injected panes stay
     * referenced by the fields below even while removed.
     */
    @FXML
    private Accordion accordion;
    /**
     * Filled once in initialize with the localized refresh note wrapped in parentheses.
     */
    @FXML
    private Label descriptionLbl;
    @FXML
    private VBox mainContainer;
    //Containers
    @FXML
    private TitledPane posContainer;
    /**
     * Each TitledPane in this group wraps one FlowPane from the next group; setTiles shows or
     * hides the pane, and the create methods fill its FlowPane.
     */
    @FXML
    private TitledPane customerContainer;
    @FXML
    private TitledPane libraryContainer;
    @FXML
    private TitledPane schedulerContainer;
    @FXML
    private TitledPane projectsContainer;
    @FXML
    private TitledPane conSiteContainer;
    @FXML
    private TitledPane employeesContainer;
    @FXML
    private TitledPane companiesContainer;
    @FXML
    private TitledPane remindersContainer;
    //Tile Panes
    @FXML
    private FlowPane dashboardPosTiles;
    /**
     * Each FlowPane is emptied by refreshData and refilled by the create methods, so the FlowPane
     * a method writes to decides which accordion section the tile appears in.
     */
    @FXML
    private FlowPane dashboardCustomerTiles;
    @FXML
    private FlowPane dashboardLibraryTiles;
    @FXML
    private FlowPane dashboardSchedulerTiles;
    @FXML
    private FlowPane dashboardProjectTiles;
    @FXML
    private FlowPane dashboardConSiteTiles;
    @FXML
    private FlowPane dashboardEmployeeTiles;
    @FXML
    private FlowPane dashboardCompanyTiles;
    @FXML
    private FlowPane dashboardReminderTiles;
    /**
     * These three are not injected; createRecentlyAddedProjectsTable replaces them with new
     * instances on every rebuild.
     */
    public TableView<KpiAddedProjectDto> tableProjRecentlyAdded;
    public TableColumn<KpiAddedProjectDto, String> colProjRecentlyAddedName;
    public TableColumn<KpiAddedProjectDto, Date> colProjRecentlyAddedDate;

    //Deserialised KPI Object attributes
    private List<KpiTransWeeklyAmountSumDto> transWeeklyAmountSums;
    /**
     * A null list means the last reply had no such data, and the matching create method then adds
     * no tile; an empty list still produces an empty chart.
     */
    private List<KpiTransMonthlyAmountSumDto> transMonthlyAmountSums;
    private List<KpiTransWeekdayAmountAverageDto> transWeekdayAmountAverages;
    private List<KpiUserMonthlyTransactionSumDto> transUserMonthlyAmountSums;
    private List<KpiTopYearlyVisitorDto> custTopYearlyVisitors;
    private List<KpiMostUsedSchedulerElementDto> libMostUsedElements;
    /**
     * A null counter is left out of its stats box, and a box is skipped only when all of its
     * counters are null.
     */
    private Integer custYearlyActive, custMonthlyActive, custWeeklyActive, custWeeklyNewCustomers, custActiveSubscriptions;
    private Integer libElements, elemYearlyUsed, elemMonthlyUsed, elemWeeklyUsed;
    private Integer projActive, projFinished;
    /**
     * Replaced only when a reply carries a project list, so a reply without one keeps the list
     * from the previous fetch.
     */
    private ObservableList<KpiAddedProjectDto> projRecentlyAdded;
    private List<KpiSchedYearlyVisitSumDto> schedYearlyGoodBoisSums;
    private List<KpiSchedulerMonthlyDataDto> schedMonthlyData;
    private Integer conSiteActive, conSiteFinished, conSiteDiaries, conSiteActiveDiaries;
    private List<KpiJobTitleUsageDto> empJobTitleSums;
    private Integer employeeAll, employeeActive;
    private List<KpiEmpWeeklyAmountAvgDto> empWeeklyAvg;
    private List<KpiCompanyAllTimeTransSumDto> compAllTimeTransactionData;
    private List<KpiCompanyYearlyTransSumDto> compYearlyTransactionData;
    private List<KpiCompanyMonthlyTransSumDto> compMonthlyTransactionData;
    private Integer reminIncoming, reminUnhandled;

    /**
     * Fetches the KPI snapshot without blocking and draws the tiles when the reply arrives; until
     * then the FlowPanes keep whatever they held before.
     */
    public void initialize(URL location, ResourceBundle resources) {

        // Set before the fetch starts, so the note shows even if the reply never arrives.
        descriptionLbl.setText("(" + Lbl.forKey("dataRefreshesOncePerDay") + ")");

        GetKPIs getKPIs = new GetKPIs();
        // The handler reads the result from the same GetKPIs instance through getValue, so the
        // fetch object must stay captured by the lambda.
        getKPIs.asyncWithHandler(event -> {
            KpiDtoResponse kpiDtoResponse = getKPIs.getValue();
            KpiDto kpi = kpiDtoResponse.getKpi();

            // When the reply has no KPI object, none of the fields change, and the redraw below
            // uses the earlier values, or nothing when this is the first fetch.
            if( kpi != null) {
                this.transWeeklyAmountSums = kpi.getTransWeeklyAmountSums();
                this.transMonthlyAmountSums = kpi.getTransMonthlyAmountSums();
                this.transWeekdayAmountAverages = kpi.getTransWeekdayAmountAverages();
                this.transUserMonthlyAmountSums = kpi.getTransUserMonthlyAmountSums();
                this.custTopYearlyVisitors = kpi.getTopYearlyVisitors();
                this.custYearlyActive = kpi.getYearlyActiveCustomers();
                this.custMonthlyActive = kpi.getMonthlyActiveCustomers();
                this.custWeeklyActive =  kpi.getWeeklyActiveCustomers();
                this.custWeeklyNewCustomers = kpi.getWeeklyNewCustomers();
                this.custActiveSubscriptions = kpi.getActiveSubscriptions();
                this.libElements = kpi.getElements();
                this.libMostUsedElements = kpi.getKpiMostUsedSchedulerElements();
                this.elemYearlyUsed = kpi.getYearlyUsedElements();
                this.elemMonthlyUsed = kpi.getMonthlyUsedElements();
                this.elemWeeklyUsed = kpi.getWeeklyUsedElements();
                this.projActive = kpi.getActiveProjects();
                this.projFinished = kpi.getFinishedProjects();
                // Wrapped in an ObservableList so it can go straight into TableView.setItems.
                if (kpi.getRecentlyAddedProjects() != null) {
                    this.projRecentlyAdded = FXCollections.observableArrayList(kpi.getRecentlyAddedProjects());
                }
                this.schedYearlyGoodBoisSums = kpi.getSchedYearlyVisitSums();
                this.schedMonthlyData = kpi.getSchedulerMonthlyData();
                this.conSiteActive = kpi.getActiveConstructionSites();
                this.conSiteFinished = kpi.getFinishedConstructionSites();
                this.conSiteDiaries = kpi.getAllConDiaries();
                this.conSiteActiveDiaries = kpi.getActiveConDiaries();
                this.empJobTitleSums = kpi.getJobTitleSums();
                this.employeeActive = kpi.getActiveEmployees();
                this.employeeAll = kpi.getAllEmployees();
                this.empWeeklyAvg = kpi.getEmpWeeklyAvg();
                this.compAllTimeTransactionData = kpi.getKpiCompanyAllTimeTransSums();
                this.compYearlyTransactionData = kpi.getKpiCompanyYearlyTransSums();
                this.compMonthlyTransactionData = kpi.getKpiCompanyMonthlyTransSums();
                this.reminIncoming = kpi.getIncomingReminders();
                this.reminUnhandled = kpi.getUnhandledReminders();
            }

            // Runs even when kpi is null, so the panes are cleared and redrawn from whatever the
            // fields hold.
            refreshData();
        });
    }

    /**
     * Clears first because every create method only appends; without the clears, each refresh
     * would stack a second copy of every tile.
     */
    public void refreshData() {
        //Clear the previous charts
        dashboardPosTiles.getChildren().clear();
        dashboardCustomerTiles.getChildren().clear();
        dashboardLibraryTiles.getChildren().clear();
        dashboardSchedulerTiles.getChildren().clear();
        dashboardProjectTiles.getChildren().clear();
        dashboardConSiteTiles.getChildren().clear();
        dashboardEmployeeTiles.getChildren().clear();
        dashboardCompanyTiles.getChildren().clear();
        dashboardReminderTiles.getChildren().clear();

        // Rebuilds from the cached fields only; no new fetch is made here.
        createKPIs();
    }

    /**
     * Decides which sections the accordion shows and in what order; the add order below fixes the
     * top-to-bottom order of the sections.
     */
    private void setTiles() {
        SettingsHomeDto settingsHome = ModuleSettingsSession.getInstance().getSettingsHome();
        GroupSettingsHelper helper = new GroupSettingsHelper();

        // Every pane is removed first so that re-adding yields a fixed order and no duplicates;
        // remove on a pane that is not present changes nothing.
        accordion.getPanes().remove(posContainer);
        accordion.getPanes().remove(customerContainer);
        accordion.getPanes().remove(libraryContainer);
        accordion.getPanes().remove(schedulerContainer);
        accordion.getPanes().remove(projectsContainer);
        accordion.getPanes().remove(conSiteContainer);
        accordion.getPanes().remove(employeesContainer);
        accordion.getPanes().remove(companiesContainer);
        accordion.getPanes().remove(remindersContainer);

        // A section appears only when both switches allow it; BooleanUtils.isTrue treats a null
        // setting as false, so a setting that was never set hides the section.
        if (BooleanUtils.isTrue(settingsHome.getShowPosAnalytics()) && helper.getShowAnalyticsPos()) {
            addEntry(posContainer);
        }

        if (BooleanUtils.isTrue(settingsHome.getShowCustomerAnalytics()) && helper.getShowAnalyticsCustomers()) {
            addEntry(customerContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowLibraryAnalytics()) && helper.getShowAnalyticsLibraries()) {
            addEntry(libraryContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowSchedulerAnalytics()) && helper.getShowAnalyticsSchedules()) {
            addEntry(schedulerContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowProjectAnalytics()) && helper.getShowAnalyticsProjects()) {
            addEntry(projectsContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowConSiteAnalytics()) && helper.getShowAnalyticsConstSite()) {
            addEntry(conSiteContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowEmployeeAnalytics()) && helper.getShowAnalyticsEmployees()) {
            addEntry(employeesContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowCompanyAnalytics()) && helper.getShowAnalyticsCompanies()) {
            addEntry(companiesContainer);
        }
        if (BooleanUtils.isTrue(settingsHome.getShowReminderAnalytics()) && helper.getShowAnalyticsReminders()) {
            addEntry(remindersContainer);
        }
    }

    /**
     * Appends the pane and makes sure at least one section ends up open.
     */
    private void addEntry(TitledPane titledPaneToAdd) {
        accordion.getPanes().add(titledPaneToAdd);
        // The pane is already in the list at this point, so a pane that kept its expanded state
        // from before its removal counts; only when nothing is open does the new pane expand,
        // which normally opens the first section added.
        if(accordion.getPanes().filtered(TitledPane::isExpanded).isEmpty()) {
            titledPaneToAdd.setExpanded(true);
        }
    }

    /**
     * The call order sets the order of tiles inside each FlowPane; for example, the customer
     * section shows the top-visitor chart before the customer stats box. Each method checks its
     * own fields for null and adds nothing when its data is missing.
     */
    private void createKPIs() {
        //Deserialized data contains null values - so check for those first
        createTransWeeklySumsChart();
        createTransMonthlySumsChart();
        createTransWeekdayAmountAveragesChart();
        createTransUserMonthlyAmountSumsChart();
        createTopYearlyVisitorsChart();
        createCustomerStats();
        createMostUsedSchedulerElementsChart();
        createLibraryStats();
        createSchedulerMonthlyDataList();
        createYearlyGoodBoisSumsChart();
        createRecentlyAddedProjectsTable();
        createProjectStats();
        createConstructionSiteStats();
        createJobTitleSumsChart();
        createEmployeeStats();
        createEmployeeCountHistoryChart();
        createCompTransactionDataAllTimeChart();
        createCompTransactionDataYearlyChart();
        createCompTransactionDataMonthlyChart();
        createReminderStats();
    }

    /**
     * Line chart of transaction sums per week number, one category per week in list order, made
     * 1200 wide so the many week labels have room.
     */
    private void createTransWeeklySumsChart() {
        if(this.transWeeklyAmountSums == null)
            return;

        // The first argument is a label key that createLineChart resolves, while the second is
        // already localized text.
        LineChart<String,Number> transWeeklyAmountSumsChart = createLineChart("week", Lbl.forKey("summation") + "(€)");

        transWeeklyAmountSumsChart.getXAxis().setTickLabelGap(10);
        transWeeklyAmountSumsChart.getXAxis().setTickLength(20);
        transWeeklyAmountSumsChart.getXAxis().setAutoRanging(true);

        XYChart.Series<String, Number> transWeeklySeries = new XYChart.Series();
        transWeeklySeries.setName(Lbl.forKey("weeklySummations"));

        for(KpiTransWeeklyAmountSumDto entry : this.transWeeklyAmountSums) {
            // The week number is turned into a string because the x axis is a CategoryAxis; two
            // entries with the same week number share one category.
            transWeeklySeries.getData().add(new XYChart.Data(entry.getWeekNumber().toString(), entry.getSum()));
        }

        transWeeklyAmountSumsChart.getData().add(transWeeklySeries);
        transWeeklyAmountSumsChart.setMinWidth(1200);
        transWeeklyAmountSumsChart.setPrefWidth(1200);
        // Must run after the series is added, because the colour is found by the series name among
        // the chart's data.
        setChartLineColor(transWeeklyAmountSumsChart, new Color(116, 146, 255, 190), Lbl.forKey("weeklySummations"));
        dashboardPosTiles.getChildren().add(transWeeklyAmountSumsChart);
    }

    /**
     * Line chart of monthly transaction sums, with the default width and colours.
     */
    private void createTransMonthlySumsChart() {
        if(this.transMonthlyAmountSums == null)
            return;

        LineChart<String,Number> transMonthlyAmountSumsChart = createLineChart("month", Lbl.forKey("summation") + "(€)");

        XYChart.Series<String, Number> transMonthlySeries = new XYChart.Series();
        transMonthlySeries.setName(Lbl.forKey("monthlySummations"));

        for(KpiTransMonthlyAmountSumDto entry : this.transMonthlyAmountSums) {
            // The label is the first three characters of the name from StringConvert.fromMonth;
            // StringUtils.substring returns null for null input and the whole string when it is
            // shorter than three characters.
            transMonthlySeries.getData().add(new XYChart.Data(
                    StringUtils.substring(
                            StringConvert.fromMonth(
                                    entry.getMonthNumber()), 0, 3),
                    entry.getSum()));
        }
        
        transMonthlyAmountSumsChart.getData().add(transMonthlySeries);
        transMonthlyAmountSumsChart.getXAxis().setTickLabelRotation(45);
        dashboardPosTiles.getChildren().add(transMonthlyAmountSumsChart);
    }
    /**
     * Bar chart of the average transaction amount per weekday, labelled like the monthly chart
     * with the first three characters of the day name.
     */
    private void createTransWeekdayAmountAveragesChart() {
        if(this.transWeekdayAmountAverages == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("weekDay"));
        yAxis.setLabel(Lbl.forKey("averageAmountSummation") + "(€)");
        BarChart<String, Number> transWeekdayAmountAveragesChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> transWeekdayAvgSeries = new XYChart.Series();
        transWeekdayAvgSeries.setName(Lbl.forKey("weekdayAmountAverages"));

        for(KpiTransWeekdayAmountAverageDto entry : this.transWeekdayAmountAverages) {
            transWeekdayAvgSeries.getData().add(new XYChart.Data(
                    StringUtils.substring( StringConvert.fromWeekdayNormal(entry.getDayOfWeek()), 0, 3),
                    entry.getAverageSum()));
        }

        transWeekdayAmountAveragesChart.getData().add(transWeekdayAvgSeries);
        transWeekdayAmountAveragesChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(transWeekdayAmountAveragesChart, new Color(255, 207, 27, 190), Lbl.forKey("weekdayAmountAverages"));
        dashboardPosTiles.getChildren().add(transWeekdayAmountAveragesChart);
    }
    /**
     * Horizontal bar chart: the numeric axis is x and the user names are y categories, so each
     * XYChart.Data below takes the value first and the name second.
     */
    private void createTransUserMonthlyAmountSumsChart() {
        if(this.transUserMonthlyAmountSums == null)
            return;

        NumberAxis xAxis = new NumberAxis();
        CategoryAxis yAxis = new CategoryAxis();
        xAxis.setLabel(Lbl.forKey("amount") + "(€)");
        yAxis.setLabel(Lbl.forKey("user"));
        BarChart<Number, String> transUserMonthlyAmountSumsChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<Number, String> transUserMonthlySumsSeries = new XYChart.Series();
        transUserMonthlySumsSeries.setName(Lbl.forKey("userMonthlyTransactionSummations"));

        for(KpiUserMonthlyTransactionSumDto entry : this.transUserMonthlyAmountSums) {
            // User names are cut to ten characters, so two users sharing the first ten characters
            // end up under the same category label.
            transUserMonthlySumsSeries.getData().add(new XYChart.Data(
                    entry.getSum(),
                    StringUtils.substring(entry.getUserName(), 0, 10)));
        }

        transUserMonthlyAmountSumsChart.getData().add(transUserMonthlySumsSeries);
        transUserMonthlyAmountSumsChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(transUserMonthlyAmountSumsChart, new Color(27, 148, 255, 191), Lbl.forKey("userMonthlyTransactionSummations"));
        dashboardPosTiles.getChildren().add(transUserMonthlyAmountSumsChart);
    }
    /**
     * Bar chart of at most ten top yearly visitors, taken in the order the list arrives; no
     * sorting is done here.
     */
    private void createTopYearlyVisitorsChart() {
        if(this.custTopYearlyVisitors == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("customer"));
        yAxis.setLabel(Lbl.forKey("visits"));
        BarChart<String, Number> custTopYearlyVisitorsChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> custTopYearlyVisitorsSeries = new XYChart.Series();
        custTopYearlyVisitorsSeries.setName(Lbl.forKey("topYearlyVisitors"));

        // The counter starts at 1 and is checked after each add, so with 15 entries the loop adds
        // entries 1 to 10 and stops when i reaches 10; with 3 entries it adds all three.
        int i = 1;
        for(KpiTopYearlyVisitorDto entry : this.custTopYearlyVisitors) {
            custTopYearlyVisitorsSeries.getData().add(new XYChart.Data(
                    StringUtils.substring(entry.getCustomerName(), 0,20),
                    entry.getVisits()));

            if(i >= 10)
                break;
            i++;
        }

        custTopYearlyVisitorsChart.getData().add(custTopYearlyVisitorsSeries);
        custTopYearlyVisitorsChart.getXAxis().setTickLabelRotation(45);
        custTopYearlyVisitorsChart.setMinWidth(800);
        custTopYearlyVisitorsChart.setPrefWidth(800);
        setChartLineColor(custTopYearlyVisitorsChart, new Color(113, 245, 80, 174), Lbl.forKey("topYearlyVisitors"));
        dashboardCustomerTiles.getChildren().add(custTopYearlyVisitorsChart);
    }
    /**
     * Stats box for the customer counters; it is built whenever at least one of the five values is
     * present.
     */
    private void createCustomerStats() {
        if( custWeeklyActive == null &&
                custMonthlyActive == null &&
                custYearlyActive == null &&
                custWeeklyNewCustomers == null &&
                custActiveSubscriptions == null) {
            return;
        }

        VBox customerStatsContainer = new VBox();
        customerStatsContainer.getStyleClass().add("chart");

        if(this.custWeeklyActive != null) {
            createDisplayLabel(customerStatsContainer, Lbl.forKey("weeklyActiveCustomers") + ": ", custWeeklyActive);
        }
        if(this.custMonthlyActive != null) {
            createDisplayLabel(customerStatsContainer, Lbl.forKey("monthlyActiveCustomers") + ": ", custMonthlyActive);
        }
        if(this.custYearlyActive != null) {
            createDisplayLabel(customerStatsContainer, Lbl.forKey("yearlyActiveCustomers") + ": ", custYearlyActive);
        }
        // The spacer labels are added unconditionally, so a missing counter can leave two blank
        // lines next to each other.
        customerStatsContainer.getChildren().add(new Label()); //empty line for separating kpis
        if(this.custWeeklyNewCustomers != null) {
            createDisplayLabel(customerStatsContainer, Lbl.forKey("weeklyNewCustomers") + ": ", custWeeklyNewCustomers);
        }
        customerStatsContainer.getChildren().add(new Label()); //empty line for separating kpis
        if(this.custActiveSubscriptions != null) {
            createDisplayLabel(customerStatsContainer, Lbl.forKey("activeSubscriptions") + ": ", custActiveSubscriptions);
        }

        dashboardCustomerTiles.getChildren().add(customerStatsContainer);
    }
    /**
     * Adds one label-and-value row styled for the dashboard; it is shared by all the stats boxes.
     */
    private void createDisplayLabel(Pane container, String label, Object text) {
        HorizontalLabelDisplay displayLabel = new HorizontalLabelDisplay();
        displayLabel.getLabelComponent().getStyleClass().add("label-home-dashboard");
        displayLabel.getData().getStyleClass().add("label-home-dashboard");
        displayLabel.setLabel(label);
        // A null value shows as an empty string instead of the text "null".
        displayLabel.setText(text != null ? text.toString() : "");
        container.getChildren().add(displayLabel);
    }
    /**
     * Stats box for the library counters, with the total count kept apart from the usage counts by
     * a blank line.
     */
    private void createLibraryStats() {
        if( libElements == null &&
                elemWeeklyUsed == null &&
                elemMonthlyUsed == null &&
                elemYearlyUsed == null) {
            return;
        }

        VBox libraryStatsContainer = new VBox();
        libraryStatsContainer.getStyleClass().add("chart");

        if(this.libElements != null) {
            createDisplayLabel(libraryStatsContainer, Lbl.forKey("libraryElements") + ": ", libElements);
        }
        libraryStatsContainer.getChildren().add(new Label()); //empty line for separating kpis
        if(this.elemWeeklyUsed != null) {
            createDisplayLabel(libraryStatsContainer, Lbl.forKey("weeklyUsedElements") + ": ", elemWeeklyUsed);
        }
        if(this.elemMonthlyUsed != null) {
            createDisplayLabel(libraryStatsContainer, Lbl.forKey("monthlyUsedElements") + ": ", elemMonthlyUsed);
        }
        if(this.elemYearlyUsed != null) {
            createDisplayLabel(libraryStatsContainer, Lbl.forKey("yearlyUsedElements") + ": ", elemYearlyUsed);
        }

        dashboardLibraryTiles.getChildren().add(libraryStatsContainer);
    }
    /**
     * Bar chart of the most used scheduler elements, with names cut to fourteen characters and
     * every entry in the list shown.
     */
    private void createMostUsedSchedulerElementsChart() {
        if(this.libMostUsedElements == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("element"));
        yAxis.setLabel(Lbl.forKey("usageNumber"));
        BarChart<String, Number> libMostUsedElementsChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> libMostUsedElementsSeries = new XYChart.Series();
        libMostUsedElementsSeries.setName(Lbl.forKey("mostUsedElements"));

        for(KpiMostUsedSchedulerElementDto entry : this.libMostUsedElements) {
            libMostUsedElementsSeries.getData().add(new XYChart.Data(
                    StringUtils.substring( entry.getElementName(), 0, 14),
                    entry.getUsage()));
        }

        libMostUsedElementsChart.getData().add(libMostUsedElementsSeries);
        libMostUsedElementsChart.setMinWidth(600);
        libMostUsedElementsChart.setPrefWidth(600);
        libMostUsedElementsChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(libMostUsedElementsChart, new Color(220, 80, 245, 174), Lbl.forKey("mostUsedElements"));
        dashboardLibraryTiles.getChildren().add(libMostUsedElementsChart);
    }

    /**
     * Adds one SchedulerDataHolderPresenter view per monthly entry into a single box; an empty
     * list still adds an empty box.
     */
    private void createSchedulerMonthlyDataList() {
        if(this.schedMonthlyData == null)
            return;

        VBox schedulerDataContainer = new VBox();
        schedulerDataContainer.getStyleClass().add("chart");

        for(KpiSchedulerMonthlyDataDto data : this.schedMonthlyData) {
            // A new presenter is created for each entry, and setData is called before attachToView
            // so the view is attached with its data already set.
            SchedulerDataHolderPresenter dataPresenter = new SchedulerDataHolderPresenter();
            dataPresenter.setData(data);
            dataPresenter.attachToView(schedulerDataContainer);
        }
        dashboardSchedulerTiles.getChildren().add(schedulerDataContainer);
    }
    /**
     * Bar chart of the yearly attendees with the most visits, capped at ten entries by the same
     * counter used in createTopYearlyVisitorsChart.
     */
    private void createYearlyGoodBoisSumsChart() {
        if(this.schedYearlyGoodBoisSums == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("attendee"));
        yAxis.setLabel(Lbl.forKey("visits"));
        BarChart<String, Number> schedYearlyGoodBoisSumsChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> schedYearlyGoodBoisSeries = new XYChart.Series();
        schedYearlyGoodBoisSeries.setName(Lbl.forKey("topYearlyAttendees"));

        // Same cap as above: entries after the tenth are never added.
        int i = 1;
        for(KpiSchedYearlyVisitSumDto entry : this.schedYearlyGoodBoisSums) {
            schedYearlyGoodBoisSeries.getData().add(new XYChart.Data(
                    StringUtils.substring( entry.getCustomerName(), 0, 14),
                    entry.getVisitsSum()));

            if(i >= 10)
                break;
            i++;
        }

        schedYearlyGoodBoisSumsChart.getData().add(schedYearlyGoodBoisSeries);
        schedYearlyGoodBoisSumsChart.getXAxis().setTickLabelRotation(45);
        schedYearlyGoodBoisSumsChart.setMinWidth(800);
        schedYearlyGoodBoisSumsChart.setPrefWidth(800);
        setChartLineColor(schedYearlyGoodBoisSumsChart, new Color(113, 245, 80, 174), Lbl.forKey("topYearlyAttendees"));
        dashboardSchedulerTiles.getChildren().add(schedYearlyGoodBoisSumsChart);
    }
    /**
     * Builds a new two-column table of recently added projects on each call and assigns it to the
     * public fields, replacing the previous instances.
     */
    private void createRecentlyAddedProjectsTable() {
        if(this.projRecentlyAdded == null)
            return;

        this.colProjRecentlyAddedName = new TableColumn<>();
        // Wraps the project name in a fresh SimpleStringProperty for each row; the cell does not
        // follow later changes to the DTO.
        this.colProjRecentlyAddedName.setCellValueFactory((TableColumn.CellDataFeatures<KpiAddedProjectDto, String> param) -> {
            KpiAddedProjectDto contract = param.getValue();
            return new SimpleStringProperty(contract.getProjectName());
        });
        this.colProjRecentlyAddedName.setMinWidth(100);
        this.colProjRecentlyAddedName.setMaxWidth(400);
        this.colProjRecentlyAddedName.setPrefWidth(250);
        this.colProjRecentlyAddedName.setText(Lbl.forKey("project"));
        // This cell factory renders the Date value with the given day, month, year and time
        // pattern.
        DateColumnCallback<KpiAddedProjectDto> cbProject = new DateColumnCallback<>("dd. MM. yyyy HH:mm");

        this.colProjRecentlyAddedDate = new TableColumn<>();
        this.colProjRecentlyAddedDate.setMinWidth(150);
        this.colProjRecentlyAddedDate.setMaxWidth(150);
        this.colProjRecentlyAddedDate.setText(Lbl.forKey("created"));
        this.colProjRecentlyAddedDate.setCellFactory(cbProject);
        // getDate is read as milliseconds since the epoch, as required by new Date(long); any
        // exception while reading it leaves time as null.
        this.colProjRecentlyAddedDate.setCellValueFactory(cellData -> {
            Long time = null;
            try {
                KpiAddedProjectDto val = cellData.getValue();
                time = val.getDate();
            } catch (Exception e) {
                // ignored
            }
            if (time != null) {
                return new ReadOnlyObjectWrapper<>( new Date(time) );
            } else {
                // A null value here leaves the date cell empty for that row.
                return null;
            }
        });

        this.tableProjRecentlyAdded = new TableView<>();
        this.tableProjRecentlyAdded.getColumns().add(this.colProjRecentlyAddedName);
        this.tableProjRecentlyAdded.getColumns().add(this.colProjRecentlyAddedDate);
        // The table uses the field's ObservableList directly, so changes to that list would show
        // in the table.
        this.tableProjRecentlyAdded.setItems(this.projRecentlyAdded);

        VBox projectRecentlyAddedContainer = new VBox();
        projectRecentlyAddedContainer.getStyleClass().add("chart");
        projectRecentlyAddedContainer.getChildren().add(tableProjRecentlyAdded);

        dashboardProjectTiles.getChildren().add(projectRecentlyAddedContainer);
    }
    /**
     * Stats box for active and finished projects; it is skipped only when both counters are null.
     */
    private void createProjectStats() {
        if( this.projActive == null && this.projFinished == null) {
            return;
        }

        VBox projectStatsContainer = new VBox();
        projectStatsContainer.getStyleClass().add("chart");

        if(this.projActive != null) {
            createDisplayLabel(projectStatsContainer, Lbl.forKey("activeProjects") + ": ", projActive);
        }
        if(this.projFinished != null) {
            createDisplayLabel(projectStatsContainer, Lbl.forKey("finishedProjects") + ": ", projFinished);
        }

        dashboardProjectTiles.getChildren().add(projectStatsContainer);
    }
    /**
     * Stats box for construction sites and their diaries, with a blank line between the site
     * counts and the diary counts.
     */
    private void createConstructionSiteStats() {
        if( conSiteActive == null &&
                conSiteFinished == null &&
                conSiteDiaries == null &&
                conSiteActiveDiaries == null) {
            return;
        }

        VBox constructionSiteStatsContainer = new VBox();
        constructionSiteStatsContainer.getStyleClass().add("chart");

        if(this.conSiteActive != null) {
            createDisplayLabel(constructionSiteStatsContainer, Lbl.forKey("activeConstructionSites") + ": ", conSiteActive);
        }
        if(this.conSiteFinished != null) {
            createDisplayLabel(constructionSiteStatsContainer, Lbl.forKey("finishedConstructionSites") + ": ", conSiteFinished);
        }
        constructionSiteStatsContainer.getChildren().add(new Label()); //empty line for separating kpis
        if(this.conSiteDiaries != null) {
            createDisplayLabel(constructionSiteStatsContainer, Lbl.forKey("constructionSiteDiaries") + ": ", conSiteDiaries);
        }
        if(this.conSiteActiveDiaries != null) {
            createDisplayLabel(constructionSiteStatsContainer, Lbl.forKey("activeConstructionSiteDiaries") + ": ", conSiteActiveDiaries);
        }

        dashboardConSiteTiles.getChildren().add(constructionSiteStatsContainer);
    }
    /**
     * Bar chart of employee counts per job title, capped at ten titles, with title names cut to
     * twenty characters.
     */
    private void createJobTitleSumsChart() {
        if(this.empJobTitleSums == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        yAxis.setTickUnit(5d);
        xAxis.setLabel(Lbl.forKey("jobTitle"));
        yAxis.setLabel(Lbl.forKey("employees"));
        BarChart<String, Number> empJobTitleSumsChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> empJobTitleSumsSeries = new XYChart.Series();
        empJobTitleSumsSeries.setName(Lbl.forKey("employeesByJobTitle"));

        // Same cap of ten as the other top lists: the break runs after the tenth add.
        int i = 1;
        for(KpiJobTitleUsageDto entry : this.empJobTitleSums) {
            empJobTitleSumsSeries.getData().add(new XYChart.Data(
                    StringUtils.substring( entry.getJobTitleName(), 0, 20),
                    entry.getUsages()));

            if(i >= 10)
                break;
            i++;
        }

        empJobTitleSumsChart.getData().add(empJobTitleSumsSeries);
        empJobTitleSumsChart.getXAxis().setTickLabelRotation(45);
        empJobTitleSumsChart.setMinWidth(800);
        empJobTitleSumsChart.setPrefWidth(800);
        setChartLineColor(empJobTitleSumsChart, new Color(245, 230, 80, 173), Lbl.forKey("employeesByJobTitle"));
        dashboardEmployeeTiles.getChildren().add(empJobTitleSumsChart);
    }
    /**
     * Stats box for active and total employee counts; it is skipped only when both are null.
     */
    private void createEmployeeStats() {
        if( this.employeeActive == null && this.employeeAll == null) {
            return;
        }

        VBox employeeStatsContainer = new VBox();
        employeeStatsContainer.getStyleClass().add("chart");

        if(this.employeeActive != null) {
            createDisplayLabel(employeeStatsContainer, Lbl.forKey("activeEmployees") + ": ", employeeActive);
        }
        if(this.employeeAll != null) {
            createDisplayLabel(employeeStatsContainer,  Lbl.forKey("allEmployees") + ": ", employeeAll);
        }

        dashboardEmployeeTiles.getChildren().add(employeeStatsContainer);
    }

    /**
     * Line chart with two series over the same weekly categories, showing the average of active
     * employees and of all employees.
     */
    private void createEmployeeCountHistoryChart() {
        if(this.empWeeklyAvg == null)
            return;

        LineChart<String,Number> lineChart = createLineChart("week", Lbl.forKey("avg"));
        lineChart.getXAxis().setTickLabelGap(10);
        lineChart.getXAxis().setTickLength(20);
        lineChart.getXAxis().setAutoRanging(true);

        XYChart.Series<String, Number> series = new XYChart.Series();
        series.setName(Lbl.forKey("weeklyAveragesActive"));

        for(KpiEmpWeeklyAmountAvgDto entry : this.empWeeklyAvg) {
            // The category is week and year joined by a slash, so week 7 becomes "7/" followed by
            // the year, which keeps equal week numbers from different years apart.
            series.getData().add(new XYChart.Data(entry.getWeek().toString() + "/" + entry.getYear().toString(), entry.getAvgActive()));
        }

        lineChart.getData().add(series);

        // The variable is reused for a second series. That series becomes series1, which
        // setChartLineColor finds by its name.
        series = new XYChart.Series();
        series.setName(Lbl.forKey("weeklyAveragesAll"));

        for(KpiEmpWeeklyAmountAvgDto entry : this.empWeeklyAvg) {
            series.getData().add(new XYChart.Data(entry.getWeek().toString() + "/" + entry.getYear().toString(), entry.getAvgAll()));
        }

        lineChart.getData().add(series);
        lineChart.setMinWidth(1200);
        lineChart.setPrefWidth(1200);
        // Each call finds its series by name, so the first call styles series0 and the second
        // styles series1.
        setChartLineColor(lineChart, new Color(116, 146, 255, 190), Lbl.forKey("weeklyAveragesActive"));
        setChartLineColor(lineChart, new Color(31, 255, 0, 190), Lbl.forKey("weeklyAveragesAll"));
        dashboardEmployeeTiles.getChildren().add(lineChart);
    }

    /**
     * Resolves only the x label through Lbl.forKey; the y label is used exactly as given, so
     * callers must pass a key first and a localized text second.
     */
    private LineChart<String,Number> createLineChart(String week, String avg) {
        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey(week));
        yAxis.setLabel(avg);
        return new LineChart<String,Number>(xAxis, yAxis);
    }

    /**
     * Bar chart of all-time transaction sums per company, with names cut to twenty characters; the
     * yearly and monthly charts below follow the same layout with their own values.
     */
    private void createCompTransactionDataAllTimeChart() {
        if(this.compAllTimeTransactionData == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("company"));
        yAxis.setLabel(Lbl.forKey("amountSummation"));
        BarChart<String, Number> compTransactionAllTimeChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> compTransactionAllTimeSeries = new XYChart.Series();
        compTransactionAllTimeSeries.setName(Lbl.forKey("allTimeTransactionSummations"));

        for(KpiCompanyAllTimeTransSumDto data : this.compAllTimeTransactionData) {
            compTransactionAllTimeSeries.getData().add(new XYChart.Data(
                    StringUtils.substring(data.getCompanyName(), 0 , 20),
                    data.getAllTransactionsSum()));
        }

        compTransactionAllTimeChart.getData().add(compTransactionAllTimeSeries);
        compTransactionAllTimeChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(compTransactionAllTimeChart, new Color(250, 172, 88, 173), Lbl.forKey("allTimeTransactionSummations"));
        dashboardCompanyTiles.getChildren().add(compTransactionAllTimeChart);
    }
    /**
     * Yearly counterpart of the all-time company chart, drawn in the same colour.
     */
    private void createCompTransactionDataYearlyChart() {
        if(this.compYearlyTransactionData == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("company"));
        yAxis.setLabel(Lbl.forKey("amountSummation"));
        BarChart<String, Number> compTransactionYearlyChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> compTransactionYearlySeries = new XYChart.Series();
        compTransactionYearlySeries.setName(Lbl.forKey("yearlyTransactionSummations"));

        for(KpiCompanyYearlyTransSumDto data : this.compYearlyTransactionData) {
            compTransactionYearlySeries.getData().add(new XYChart.Data(
                    StringUtils.substring(data.getCompanyName(),0 ,20),
                    data.getYearlyTransactionsSum()));
        }

        compTransactionYearlyChart.getData().add(compTransactionYearlySeries);
        compTransactionYearlyChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(compTransactionYearlyChart, new Color(250, 172, 88, 173), Lbl.forKey("yearlyTransactionSummations"));
        dashboardCompanyTiles.getChildren().add(compTransactionYearlyChart);
    }
    /**
     * Monthly counterpart of the all-time company chart, drawn in the same colour.
     */
    private void createCompTransactionDataMonthlyChart() {
        if(this.compMonthlyTransactionData == null)
            return;

        CategoryAxis xAxis = new CategoryAxis();
        NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel(Lbl.forKey("company"));
        yAxis.setLabel(Lbl.forKey("amountSummation"));
        BarChart<String, Number> compTransactionMonthlyChart = new BarChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> compTransactionMonthlySeries = new XYChart.Series();
        compTransactionMonthlySeries.setName(Lbl.forKey("monthlyTransactionSummations"));

        for(KpiCompanyMonthlyTransSumDto data : this.compMonthlyTransactionData) {
            compTransactionMonthlySeries.getData().add(new XYChart.Data(
                    StringUtils.substring(data.getCompanyName(), 0 ,20),
                    data.getMonthlyTransactionsSum()));
        }

        compTransactionMonthlyChart.getData().add(compTransactionMonthlySeries);
        compTransactionMonthlyChart.getXAxis().setTickLabelRotation(45);
        setChartLineColor(compTransactionMonthlyChart, new Color(250, 172, 88, 173), Lbl.forKey("monthlyTransactionSummations"));
        dashboardCompanyTiles.getChildren().add(compTransactionMonthlyChart);
    }

    /**
     * Stats box for incoming and unconfirmed reminders; it is skipped only when both counters are
     * null.
     */
    private void createReminderStats() {
        if( this.reminIncoming == null && this.reminUnhandled == null) {
            return;
        }

        VBox reminderStatsContainer = new VBox();
        reminderStatsContainer.getStyleClass().add("chart");

        if(this.reminIncoming != null) {
            createDisplayLabel(reminderStatsContainer, Lbl.forKey("incomingUserReminders") + ": ", reminIncoming);
        }
        if(this.reminUnhandled != null) {
            createDisplayLabel(reminderStatsContainer, Lbl.forKey("unconfirmedReminders") + ": ", reminUnhandled);
        }

        dashboardReminderTiles.getChildren().add(reminderStatsContainer);
    }

    /**
     * Colours one series by CSS: it finds the series index by name, styles every node with the
     * matching seriesN style class, and then styles the graphic of the legend label whose text
     * matches.
     */
    private void setChartLineColor(XYChart<?, ?> chart, Color color, String labelText) {
        // getRGB packs alpha, red, green and blue, and the first two hex digits (the alpha) are
        // dropped. For Color(116, 146, 255, 190) this gives "be7492ff", then "#7492ff". The alpha
        // must be at least 16 so the hex string has eight digits.
        String hexColor = "#" + Integer.toHexString(color.getRGB()).substring(2);

        // Change line color
        int seriesIndex = 0;
        // If no series has the given name, seriesIndex stays 0 and the first series is styled
        // instead.
        for (int i = 0; i < chart.getData().size(); i++) {
            if (labelText.equals(chart.getData().get(i).getName())) {
                seriesIndex = i;
                break;
            }
        }
        // JavaFX chart nodes carry a "series" style class with the index appended; setting the
        // stroke colours lines, and the radial background fills bars and symbols.
        Set<Node> lineNodes = chart.lookupAll(".series" + seriesIndex);
        for(Node node : lineNodes){
            node.setStyle(
                    "-fx-bubble-fill: "+hexColor+"; " +
                            "-fx-stroke: "+hexColor+"; " +
                            "-fx-background-color: radial-gradient(center 50% 50%, " +
                            "radius 80%, " +
                            "derive(-fx-bubble-fill,20%), " +
                            "derive(-fx-bubble-fill,-30%));"
            );
        }

        // Change legend symbol color
        Set<Node> legendNodes = chart.lookupAll("Label.chart-legend-item");
        // Legend entries are Labels with the chart-legend-item style class; only those whose text
        // equals labelText are changed.
        for(Node node : legendNodes){
            Label label = (Label)node;
            // Legend text is matched to the series name, so both must use the same localized
            // string.
            if(label.getText().equals(labelText)) {
                label.getGraphic().setStyle("-fx-bubble-fill: "+hexColor+"; -fx-background-color: radial-gradient(center 50% 50%, " +
                        "radius 80%, " +
                        "derive(-fx-bubble-fill,20%), " +
                        "derive(-fx-bubble-fill,-30%));");
            }
        }
    }

    /**
     * Lets the dashboard framework place this view inside its own layout.
     */
    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }

    /**
     * setTiles runs before refreshData, so the visible sections are settled before their tiles are
     * rebuilt from the cached KPI fields.
     */
    @Override
    public void refreshTiles() {
        setTiles();
        refreshData();
    }

    /**
     * Identifies this dashboard as belonging to the home module.
     */
    @Override
    public Module getModule() {
        return Module.HOME;
    }
}
