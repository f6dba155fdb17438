/*
 * Shows delivery-document line analytics for the filters on screen: a date range, line status,
 * document status, company, point of interest, planned route, and a set of unique delivery lines
 * picked in a dialog. Every filter change calls refresh. refresh checks the fields, sends a
 * GetDeliveryDocumentLineAnalytics request built from the current values, and when the async
 * result arrives updateTable rebuilds the rows. Each article group is shown by a
 * DeliveryLineRowPresenter. Its remove action drops matching entries from filterLines and
 * refreshes again. The refresh button first runs RefreshDeliveryDocumentAnalytics and then
 * reloads. filterLines is created in setupFilters, which initializePresenter runs, so that has to
 * happen before setup or setupWithPoi.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentlineanalytics;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.company.selectpoi.SelectPoiPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentuniquelineselect.SelectUniqueDeliveryLinesPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocumentLineAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshDeliveryDocumentAnalytics;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsDto;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class DeliveryDocumentLineAnalyticsPresenter extends LPresenter {

    @FXML private OverviewContainer<?> parentContainer;

    @FXML private HorizontalDateInput startDate;

    @FXML private HorizontalDateInput endDate;

    @FXML private HorizontalComboboxDtoInput<SimpleEnumString<DeliveryConfirmationLineType>> lineStatusFilter;

    @FXML private HorizontalComboboxDtoInput<SimpleEnumString<DeliveryDocumentStatus>> docStatusFilter;

    @FXML private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> companyFilter;

    @FXML private HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> poiFilter;

    @FXML private HorizontalTextFieldSearchDtoButton<PlannedRouteSimpleDto> plannedRouteFilter;

    @FXML private Button addLineButton;

    @FXML private JFXButton refreshViewsButton;

    @FXML private VBox analyticsContainer;

    @FXML private VBox summaryContainer;

    /**
     * Unique lines chosen in the search dialog, sent with every request. The list is changed in
     * place (cleared and refilled), so the same instance also serves as the dialog's preselection.
     */
    private List<UniqueDeliveryDocumentLineDto> filterLines;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        parentContainer.getCloseBtn().setOnAction(event -> closeView());

        setupFilters();
        parentContainer.removeEditBtn();
        addLineButton.setOnAction(event -> openSearchDialog());
        Components.buttonWithIcon(refreshViewsButton, Components.refresh);
        // The button is disabled while the server-side analytics refresh runs, so it cannot be
        // started twice. It is enabled again in the completion handler, which then reloads the
        // view with the current filters.
        refreshViewsButton.setOnAction(event -> {
            refreshViewsButton.setDisable(true);
            RefreshDeliveryDocumentAnalytics syncer = new RefreshDeliveryDocumentAnalytics();
            syncer.asyncWithHandler(e -> {
                refreshViewsButton.setDisable(false);
                refresh();
            });
        });
        // Focus starts on the add-line button.
        setFocus(addLineButton);
    }

    /**
     * Preselects the point-of-interest filter with the given object and shows its name. A null poi
     * leaves the filter as it is, and data is loaded either way.
     */
    public void setupWithPoi(PointOfInterestSimpleDto poi) {
        if (poi != null) {
            poiFilter.setSelectedObject(poi);
            poiFilter.setText(poi.getName());
        }
        refresh();
    }

    /**
     * Loads data using whatever filters are currently set.
     */
    public void setup() {
        refresh();
    }

    private void setupFilters() {
        filterLines = new ArrayList<>();

        // Either date changing triggers a reload. refresh returns without a request while
        // validateFields(this) fails.
        startDate.setChangeListener((observable, oldValue, newValue) -> refresh());

        endDate.setChangeListener((observable, oldValue, newValue) -> refresh());

        lineStatusFilter.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        List<SimpleEnumString<DeliveryConfirmationLineType>> lineStatuses = new ArrayList<>();
        // A leading entry with a null key and empty text lets the user clear the filter. refresh
        // turns the null key into "no line-status filter".
        lineStatuses.add(new SimpleEnumString<>(null, ""));
        // Each enum constant is shown by its translated label.
        lineStatuses.addAll(Arrays.stream(DeliveryConfirmationLineType.values())
                .map(status -> new SimpleEnumString<>(status, Lbl.forKey(status.getLabel())))
                .collect(Collectors.toList()));
        lineStatusFilter.getItems().addAll(lineStatuses);
        lineStatusFilter.setSelectionListener(event -> refresh());

        // Same pattern as the line-status filter: a blank null-keyed entry first, then every
        // document status with its translated label.
        docStatusFilter.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        List<SimpleEnumString<DeliveryDocumentStatus>> docStatuses = new ArrayList<>();
        docStatuses.add(new SimpleEnumString<>(null, ""));
        docStatuses.addAll(Arrays.stream(DeliveryDocumentStatus.values())
                .map(status -> new SimpleEnumString<>(status, Lbl.forKey(status.getLabel())))
                .collect(Collectors.toList()));
        docStatusFilter.getItems().addAll(docStatuses);
        docStatusFilter.setSelectionListener(event -> refresh());

        companyFilter.getSearchButton().setOnAction(event -> {
            // The company picker returns a CompanyDto. Dozer.map converts it for the filter field,
            // which holds a CompanySimpleDto, and the displayed text is the person-style name
            // built from the full dto.
            NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto company) {
                    companyFilter.setSelectedObject(Dozer.map(company));
                    companyFilter.setText(StringUtils.getPersonName(company));
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        // Clearing resets both the held object and the visible text, so refresh sends a null
        // companyId.
        companyFilter.getClearButton().setOnAction(event -> {
            companyFilter.setSelectedObject(null);
            companyFilter.setText("");
            refresh();
        });

        poiFilter.getSearchButton().setOnAction(event -> {
            // Multiselect is disabled so the dialog yields a single point of interest for the
            // filter.
            SelectPoiPresenter presenter = new SelectPoiPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
                @Override
                public void selectedItem(PointOfInterestSimpleDto poi) {
                    poiFilter.setSelectedObject(poi);
                    poiFilter.setText(poi.getName());
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        poiFilter.getClearButton().setOnAction(event -> {
            poiFilter.setSelectedObject(null);
            poiFilter.setText("");
            refresh();
        });

        // The planned-route picker works like the company picker, but the selected dto is stored
        // as it is and its name goes through getTextForUI before display.
        plannedRouteFilter.getSearchButton().setOnAction(event -> {
            NativeSelectPresenter<PlannedRouteSimpleDto> presenter = NativeSelectPresenter.create(NativeType.PLANNED_ROUTE);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<PlannedRouteSimpleDto>() {
                @Override
                public void selectedItem(PlannedRouteSimpleDto plannedRouteDto) {
                    plannedRouteFilter.setSelectedObject(plannedRouteDto);
                    plannedRouteFilter.setText(StringUtils.getTextForUI(plannedRouteDto.getName()));
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        plannedRouteFilter.getClearButton().setOnAction(event -> {
            plannedRouteFilter.setSelectedObject(null);
            plannedRouteFilter.setText("");
            refresh();
        });
    }

    /**
     * Opens a multiselect dialog preselected with the current filterLines and capped at 50
     * selections. On confirmation the contents of filterLines are replaced. A null list keeps the
     * previous selection, but the view still refreshes.
     */
    private void openSearchDialog() {
        SelectUniqueDeliveryLinesPresenter select = new SelectUniqueDeliveryLinesPresenter();
        select.enableMultiselect();
        select.setSelectedItems(filterLines);
        select.setLimitMaxSelectable(50);
        select.setItemSelectedListener(new DtoItemSelectedListener<UniqueDeliveryDocumentLineDto>() {
            @Override
            public void selectedItems(List<UniqueDeliveryDocumentLineDto> items) {
                if (items != null) {
                    filterLines.clear();
                    filterLines.addAll(items);
                }
                refresh();
            }
        });
        select.attachToView(parentContainer);
    }

    /**
     * Reads every filter, turning an empty selection into null, and requests the analytics
     * asynchronously. Exceptions raised while building or starting the request are logged rather
     * than propagated out of the calling event handler.
     */
    private void refresh() {
        try {
            if (!validateFields(this)) {
                return;
            }

            LocalDate start = startDate.getValue();
            LocalDate end = endDate.getValue();

            UUID companyId = null;
            if (companyFilter.getSelectedObject() != null) companyId = companyFilter.getSelectedObject().getGuid();

            UUID poiId = null;
            if (poiFilter.getSelectedObject() != null) poiId = poiFilter.getSelectedObject().getGuid();

            UUID plannedRouteGuid = null;
            if (plannedRouteFilter.getSelectedObject() != null) plannedRouteGuid = plannedRouteFilter.getSelectedObject().getGuid();

            // The blank first entry has a null key, so choosing it yields null here just like
            // having no selection.
            DeliveryConfirmationLineType lineType = lineStatusFilter.getSelectedObject() != null ? lineStatusFilter.getSelectedObject().getKey() : null;
            DeliveryDocumentStatus docStatus = docStatusFilter.getSelectedObject() != null ? docStatusFilter.getSelectedObject().getKey() : null;

            GetDeliveryDocumentLineAnalytics get = new GetDeliveryDocumentLineAnalytics(
                    filterLines, start, end, companyId, poiId, plannedRouteGuid, lineType, docStatus);
            // The result is handled when the async call completes. A null value is only logged,
            // and the previously shown rows stay on screen.
            get.asyncWithHandler(event -> {
                if (get.getValue() != null) {
                    updateTable(get.getValue());
                } else {
                    log.error("No data received from server");
                }
            });

        } catch (Exception e) {
            log.error("Error refreshing analytics", e);
        }
    }

    /**
     * Clears both containers and rebuilds them: one row presenter per article/unit group, followed
     * by a single summary row.
     */
    private void updateTable(DeliveryDocumentLineAnalyticsResponse response) {
        analyticsContainer.getChildren().clear();
        summaryContainer.getChildren().clear();

        // Group statuses by article name and unit
        java.util.Map<String, List<DeliveryDocumentLineAnalyticsDto>> grouped = response.getLines().stream()
                .collect(Collectors.groupingBy(line -> line.getArticleName() + "|" +
                        (line.getMu() != null ? line.getMu().getMerskaEnota() : "")));

        for (java.util.Map.Entry<String, List<DeliveryDocumentLineAnalyticsDto>> entry : grouped.entrySet()) {
            List<DeliveryDocumentLineAnalyticsDto> lines = entry.getValue();
            if (lines.isEmpty()) continue;

            // All lines in a group share the key, so the first one supplies the name and unit for
            // the whole row.
            DeliveryDocumentLineAnalyticsDto first = lines.get(0);
            DeliveryLineRowPresenter rowPresenter = new DeliveryLineRowPresenter();
            rowPresenter.setArticleData(first.getArticleName(),
                    first.getMu() != null ? first.getMu().getMerskaEnota() : "",
                    lines);
            // Removing a row drops the filterLines entries whose name equals this article name,
            // regardless of unit, and then reloads. If no filter line matches, the reload returns
            // the same groups.
            rowPresenter.setOnRemoveAction(() -> {
                removeMatchingFilterLine(first);
                refresh();
            });
            rowPresenter.attachToView(analyticsContainer);
        }

        // The total comes from the server response, not from summing the quantities shown above.
        addSummaryRow(response.getTotalQuantity());
    }

    /**
     * The column widths 100, 200 (growing), 150, 150 and 100 repeat those of
     * DeliveryLineRowPresenter's status rows, so the total sits under the status and quantity
     * columns. A null total is shown as "0".
     */
    private void addSummaryRow(BigDecimal totalQuantity) {
        javafx.scene.layout.HBox summaryRow = new javafx.scene.layout.HBox(10);
        summaryRow.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        summaryRow.setPadding(new javafx.geometry.Insets(10, 5, 10, 5));
        summaryRow.setStyle("-fx-background-color: #d0d0d0; -fx-border-color: #a0a0a0; -fx-border-width: 2 0 0 0;");

        Label buttonPlaceholder = new Label("");
        buttonPlaceholder.setMinWidth(100);
        buttonPlaceholder.setMaxWidth(100);

        Label nameLabel = new Label("");
        nameLabel.setMinWidth(200);
        nameLabel.setPrefWidth(200);
        javafx.scene.layout.HBox.setHgrow(nameLabel, javafx.scene.layout.Priority.ALWAYS);

        Label unitLabel = new Label("");
        unitLabel.setMinWidth(150);
        unitLabel.setMaxWidth(150);

        Label statusLabel = new Label(Lbl.forKey("totalApprovedUC"));
        statusLabel.setMinWidth(150);
        statusLabel.setMaxWidth(150);
        statusLabel.setStyle("-fx-font-weight: bold;");

        Label quantityLabel = new Label(totalQuantity != null ? totalQuantity.toString() : "0");
        quantityLabel.setMinWidth(100);
        quantityLabel.setMaxWidth(100);
        quantityLabel.setStyle("-fx-font-weight: bold;");

        summaryRow.getChildren().addAll(buttonPlaceholder, nameLabel, unitLabel, statusLabel, quantityLabel);
        summaryContainer.getChildren().add(summaryRow);
    }

    /**
     * A filter line matches when its name equals the analytics line's article name, or when both
     * are null. For example, filter "Milk" against article "Milk" is removed, while a filter with
     * a null name against "Milk" is kept. Every match is removed, not just the first.
     */
    private void removeMatchingFilterLine(DeliveryDocumentLineAnalyticsDto analyticsLine) {
        if (filterLines == null || analyticsLine == null) return;
        filterLines.removeIf(filterLine ->
                (filterLine.getName() != null && filterLine.getName().equals(analyticsLine.getArticleName())) ||
                        (filterLine.getName() == null && analyticsLine.getArticleName() == null)
        );
    }

    @Override
    public String getComponentReadableName() {
        // Translated title used as this component's readable name.
        return Lbl.forKey("deliveryDocumentLineAnalyticsUC");
    }
}
