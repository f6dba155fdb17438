/*
 * Shows a popup grid of average occupancy by weekday and hour for a chosen date range, filtered by
 * location and customer. initializePresenter sets a default range, wires the refresh button and
 * triggers a first load. refresh checks the dates and fetches the heatmap asynchronously through
 * GetOccupancyHeatmap; when a response arrives it rebuilds the grid and the summary line.
 * buildHeatmap indexes the response cells by weekday and hour, finds the largest average and asks
 * createHeatmapCell for each of the 7×24 slots, which scales each average against that maximum and
 * colours it through getHeatmapColor.
 */
package solutions.lunalabs.blagajna.base.customers.cardreaderhistory.heatmap;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOccupancyHeatmap;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapCellDto;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapResponseDto;

public class OccupancyHeatmapPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalDateRangeInput dateRange;

    @FXML
    private JFXButton refreshBtn;

    @FXML
    private GridPane heatmapGrid;

    @FXML
    private Label statsLabel;

    private String location;
    private UUID customerId;

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("occupancyHeatmapUC");
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        LocalDate endDate = LocalDate.now();

        endDate.minusWeeks(4);
        // Default range is the last four weeks up to today; refresh later widens both ends to
        // whole days.
        dateRange.setDateFrom(LocalDate.now().minusWeeks(4));
        dateRange.setDateTo(LocalDate.now());
        dateRange.removeCheckBox();

        refreshBtn.setText(Lbl.forKey("refreshUC"));
        refreshBtn.setOnAction(event -> refresh());

        // Add explanation
        addExplanationLabel();

        // Loads immediately so the grid is filled when the popup opens, using whatever filters are
        // set at this moment.
        refresh();
        setFocus(refreshBtn);
    }

    private void addExplanationLabel() {
        Label explanationLabel = new Label(Lbl.forKey("heatmapExplanation"));
        explanationLabel.setWrapText(true);
        explanationLabel.setMaxWidth(950);
        explanationLabel.setStyle("-fx-font-size: 12px; -fx-text-fill: #666666; -fx-padding: 10px 0 10px 0;");
        // Index 0 places the explanation above the fields already in the container.
        container.getEditingFields().add(0, explanationLabel);
    }

    /**
     * Stored filters are read on each refresh, so a change takes effect on the next refresh.
     */
    public void setFilters(String location, UUID customerId) {
        this.location = location;
        this.customerId = customerId;
    }

    private void refresh() {
        // Both ends are required; without them no request is sent and the current grid stays as it
        // is.
        if (dateRange.getValueFrom() == null || dateRange.getValueTo() == null) {
            Components.showSnackbarRed(Lbl.forKey("selectDateRange"));
            return;
        }

        // Start of the first day and end of the last day, so the selected days are covered in
        // full.
        Long dateFrom = DateTimeUtil.getStartOfDay(dateRange.getValueInMillisFrom());
        Long dateTo = DateTimeUtil.getEndOfDay(dateRange.getValueInMillisTo());

        GetOccupancyHeatmap syncer = new GetOccupancyHeatmap(dateFrom, dateTo, location, customerId, true);
        // The handler reads the result from the syncer; a null response leaves the previous grid
        // and stats untouched.
        syncer.asyncWithHandler(event -> {
            RfidHeatmapResponseDto response = syncer.getValue();
            if (response != null) {
                buildHeatmap(response);
                updateStats(response);
            }
        });
    }

    private void buildHeatmap(RfidHeatmapResponseDto response) {
        // Clear previous grid
        heatmapGrid.getChildren().clear();
        heatmapGrid.getRowConstraints().clear();
        heatmapGrid.getColumnConstraints().clear();

        // Build lookup map for cells
        Map<String, RfidHeatmapCellDto> cellMap = new HashMap<>();
        // Starting at 0.0 means null or non-positive averages never raise the maximum; if no
        // average is positive it stays 0 and every slot is drawn empty.
        double maxAverage = 0.0;

        for (RfidHeatmapCellDto cell : response.getCells()) {
            // Key form is "day_hour", e.g. day 3 hour 14 gives "3_14", and must match the lookup
            // below; a later cell with the same key replaces an earlier one.
            String key = cell.getDayOfWeek() + "_" + cell.getHourOfDay();
            cellMap.put(key, cell);
            if (cell.getAverageUsers() != null && cell.getAverageUsers() > maxAverage) {
                maxAverage = cell.getAverageUsers();
            }
        }

        String[] dayLabels = {
                Lbl.forKey("mondayShort2"),
                Lbl.forKey("tuesdayShort2"),
                Lbl.forKey("wednesdayShort2"),
                Lbl.forKey("thursdayShort2"),
                Lbl.forKey("fridayShort2"),
                Lbl.forKey("saturdayShort2"),
                Lbl.forKey("sundayShort2")
        };

        // Create header row (days of week)
        for (int day = 0; day < 7; day++) {
            Label dayLabel = new Label(dayLabels[day]);
            dayLabel.setStyle("-fx-font-weight: bold; -fx-padding: 5px;");
            dayLabel.setMinWidth(80);
            dayLabel.setAlignment(Pos.CENTER);
            // Column 0 holds the hour labels, so day index i goes in column i+1.
            heatmapGrid.add(dayLabel, day + 1, 0);
        }

        // Create rows for each hour
        for (int hour = 0; hour < 24; hour++) {
            // Hour label
            Label hourLabel = new Label(String.format("%02d:00", hour));
            hourLabel.setStyle("-fx-font-weight: bold; -fx-padding: 5px;");
            hourLabel.setMinWidth(60);
            hourLabel.setAlignment(Pos.CENTER_RIGHT);
            heatmapGrid.add(hourLabel, 0, hour + 1);

            // Cells for each day
            for (int day = 1; day <= 7; day++) {
                String key = day + "_" + hour;
                RfidHeatmapCellDto cell = cellMap.get(key);

                StackPane cellPane = createHeatmapCell(cell, maxAverage);
                heatmapGrid.add(cellPane, day, hour + 1);
            }
        }
    }

    private StackPane createHeatmapCell(RfidHeatmapCellDto cell, double maxAverage) {
        StackPane pane = new StackPane();
        // Min, preferred and max all set to 80x30 so every slot has the same size whatever it
        // contains.
        pane.setMinSize(80, 30);
        pane.setPrefSize(80, 30);
        pane.setMaxSize(80, 30);
        pane.setStyle("-fx-border-color: #cccccc; -fx-border-width: 0.5px;");

        // Missing cells and null, zero or negative averages get the empty style with no label or
        // tooltip.
        if (cell == null || cell.getAverageUsers() == null || !(cell.getAverageUsers() > 0)) {
            // Empty cell - light grey background
            pane.setStyle(pane.getStyle() + "-fx-background-color: #f9f9f9;");
        } else {
            // Calculate heat color based on average
            double intensity = maxAverage > 0 ? cell.getAverageUsers() / maxAverage : 0;
            // Intensity is the ratio to the largest average, so it lies in (0,1]; e.g. 3.0 against
            // a maximum of 6.0 gives 0.5.
            String color = getHeatmapColor(intensity);
            pane.setStyle(pane.getStyle() + "-fx-background-color: " + color + ";");

            // Add text label with average users
            Label valueLabel = new Label(String.format("%.1f", cell.getAverageUsers()));
            // Text turns white above half intensity, where the shades are darker.
            valueLabel.setStyle("-fx-font-size: 11px; -fx-text-fill: " + (intensity > 0.5 ? "white" : "black") + ";");
            pane.getChildren().add(valueLabel);

            // Add tooltip
            Tooltip tooltip = new Tooltip(
                    Lbl.forKey("average") + ": " + String.format("%.2f", cell.getAverageUsers()) + "\n" +
                            Lbl.forKey("uniqueUsers") + ": " + cell.getUniqueUsers() + "\n" +
                            Lbl.forKey("occurrences") + ": " + cell.getOccurrences()
            );
            Tooltip.install(pane, tooltip);
        }

        return pane;
    }

    /**
     * Piecewise linear gradient over four quarter ranges: t rescales intensity to 0..1 within its
     * quarter and each channel is interpolated between that quarter's start and end colour.
     * Example: 0.5 falls in the second branch with t=1, giving r=100, g=149, b=237, i.e. #6495ed;
     * 1.0 ends at #003366.
     */
    private String getHeatmapColor(double intensity) {
        // Color gradient: white -> light blue -> cornflower blue -> medium blue -> dark blue
        // intensity: 0.0 to 1.0

        if (intensity <= 0.25) {
            // White to light blue
            double t = intensity * 4;
            int r = (int) (255 - 82 * t);
            int g = (int) (255 - 39 * t);
            int b = (int) (255 - 25 * t);
            return String.format("#%02x%02x%02x", r, g, b);
        } else if (intensity <= 0.5) {
            // Light blue to cornflower blue
            double t = (intensity - 0.25) * 4;
            int r = (int) (173 - 73 * t);
            int g = (int) (216 - 67 * t);
            // Blue rises in this quarter, since subtracting -7 adds up to 7, going from 230 to
            // 237.
            int b = (int) (230 - (-7) * t);
            return String.format("#%02x%02x%02x", r, g, b);
        } else if (intensity <= 0.75) {
            // Cornflower blue to medium blue
            double t = (intensity - 0.5) * 4;
            int r = (int) (100 - 67 * t);
            int g = (int) (149 - 47 * t);
            int b = (int) (237 - 65 * t);
            return String.format("#%02x%02x%02x", r, g, b);
        } else {
            // Medium blue to dark blue
            double t = (intensity - 0.75) * 4;
            int r = (int) (33 - 33 * t);
            int g = (int) (102 - 51 * t);
            int b = (int) (172 - 70 * t);
            return String.format("#%02x%02x%02x", r, g, b);
        }
    }

    private void updateStats(RfidHeatmapResponseDto response) {
        // The cell count is the size of the raw response list, which can differ from the number of
        // coloured slots.
        String stats = Lbl.forKey("totalWeeks") + ": " + response.getTotalWeeks() + " | " +
                Lbl.forKey("totalUniqueUsers") + ": " + response.getTotalUniqueUsers() + " | " +
                Lbl.forKey("cells") + ": " + response.getCells().size();

        statsLabel.setText(stats);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
