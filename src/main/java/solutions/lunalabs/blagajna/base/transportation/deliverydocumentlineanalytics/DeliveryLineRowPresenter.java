/*
 * Renders one article group of the analytics view: the article name, the unit, a remove button,
 * and one sub-row per analytics line showing its status and quantity. setArticleData stores the
 * data and fills the view straight away, so the FXML labels and containers must already be
 * injected. initialize connects the remove button to onRemoveAction, which the parent supplies.
 * The sub-row column widths match the summary row that DeliveryDocumentLineAnalyticsPresenter
 * builds.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentlineanalytics;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics.DeliveryDocumentLineAnalyticsDto;

public class DeliveryLineRowPresenter extends BasicPresenter {

    @FXML private VBox rowContainer;

    @FXML private JFXButton removeButton;

    @FXML private Label articleNameLabel;

    @FXML private Label unitLabel;

    @FXML private VBox statusRowsContainer;

    private String articleName;
    private String unit;
    /**
     * Lines of one article/unit group, typically one per status. Each becomes one sub-row.
     */
    private List<DeliveryDocumentLineAnalyticsDto> statusLines;

    /**
     * Supplied by the parent view. While it is null, the remove button does nothing.
     */
    @Setter
    private Runnable onRemoveAction;

    public void initialize(URL location, ResourceBundle resources) {
        // Uses a 20×20 remove-list-element icon on the remove button.
        Components.buttonWithIcon(removeButton, Components.removeListElement, null, null, null, 20d, 20d, null, null);
        removeButton.setOnAction(event -> {
            if (onRemoveAction != null) {
                onRemoveAction.run();
            }
        });
    }

    /**
     * Replaces the stored data and re-renders at once. Calling it again rebuilds the sub-rows,
     * because populateView clears them first.
     */
    public void setArticleData(String articleName, String unit, List<DeliveryDocumentLineAnalyticsDto> statusLines) {
        this.articleName = articleName;
        this.unit = unit;
        this.statusLines = statusLines;
        populateView();
    }

    private void populateView() {
        articleNameLabel.setText(articleName);
        unitLabel.setText(unit);

        statusRowsContainer.getChildren().clear();

        // A null list leaves the group with no sub-rows, showing only the name and unit.
        if (statusLines != null) {
            for (DeliveryDocumentLineAnalyticsDto line : statusLines) {
                HBox statusRow = createStatusRow(line);
                statusRowsContainer.getChildren().add(statusRow);
            }
        }
    }

    /**
     * The first three labels are empty spacers sized like the header columns, so status and
     * quantity line up beneath them. A null status or quantity leaves that label blank, whereas
     * the summary row shows "0" for a null total.
     */
    private HBox createStatusRow(DeliveryDocumentLineAnalyticsDto line) {
        HBox row = new HBox(10);
        row.setAlignment(Pos.CENTER_LEFT);
        row.setPadding(new Insets(5, 0, 5, 0));

        Label buttonPlaceholder = new Label("");
        buttonPlaceholder.setMinWidth(100);

        Label descLabel = new Label("");
        descLabel.setMinWidth(200);
        descLabel.setPrefWidth(200);
        HBox.setHgrow(descLabel, Priority.ALWAYS);

        Label unitLabel = new Label("");
        unitLabel.setMinWidth(150);
        unitLabel.setMaxWidth(150);

        Label statusLabel = new Label();
        statusLabel.setMinWidth(150);
        statusLabel.setMaxWidth(150);
        if (line.getLineStatus() != null) {
            statusLabel.setText(Lbl.forKey(line.getLineStatus().getLabel()));
        }

        Label quantityLabel = new Label();
        quantityLabel.setMinWidth(100);
        quantityLabel.setMaxWidth(100);
        BigDecimal qty = line.getQuantity();
        if (qty != null) {
            quantityLabel.setText(qty.toString());
        }

        row.getChildren().addAll(buttonPlaceholder, descLabel, unitLabel, statusLabel, quantityLabel);
        return row;
    }
}
