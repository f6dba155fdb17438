/*
 * Popup editor for a delivery document and its numbered item lines. Creation first fetches the
 * units of measure asynchronously, then either builds a new empty document or loads the existing
 * one by guid. Only after that does it call setValues, which builds the generated header form and
 * a scrollable list of line rows. The dto field is shared by all handlers: the remove listener and
 * the plus button change dto.getLines() directly, so a save sends the list as those handlers left
 * it. Saving runs the form validation and then each row's Validator before an asynchronous update,
 * and deleting goes through a confirmation prompt.
 */
package solutions.lunalabs.blagajna.base.transportation.editdeliverydocument;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDeliveryDocument;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;

@Slf4j
public class EditDeliveryDocumentPresenter extends CloseablePresenter {
    @FXML private PopupContainer container;
    @FXML private JFXButton edit; @FXML private JFXButton delete;

    private VBox itemsBox;
    private EditObject<DeliveryDocumentDto> editObject;
    private LineRemoveListener<DeliveryDocumentLineDto> removeListener;
    private DeliveryDocumentDto dto;

    private List<MerskaEnotaDto> unitOfMeasures;

    /**
     * The presenter is returned before any data arrives, so the popup stays empty until the
     * asynchronous loads in setGuid finish and call setValues.
     */
    public static EditDeliveryDocumentPresenter create(UUID guid) {
        EditDeliveryDocumentPresenter presenter = new EditDeliveryDocumentPresenter();
        presenter.setGuid(guid);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.setFocus(edit);
    }

    private void setGuid(UUID guid) {
        // Units of measure are loaded before the document because every line row is built with
        // unitOfMeasures. Loading the document inside this handler means the list is already set
        // when setValues creates rows. A null guid means a new document: nothing is fetched, and
        // the delete button is taken out because there is nothing to delete yet.
        SearchMerskaEnota sme = new SearchMerskaEnota(null, false);
        sme.asyncWithHandler(event -> {
            unitOfMeasures = sme.getValue().getItems();
            if (guid == null) {
                dto = new DeliveryDocumentDto();
                setValues();
                container.getActionButtons().remove(delete);
            } else {
                GetDeliveryDocument get = new GetDeliveryDocument(guid);
                get.asyncWithHandler(event2 -> {
                    dto = get.getValue().getDeliveryDocument();
                    setValues();
                });
            }
        });
    }

    private void updateDeliveryDocument() {
        UpdateDeliveryDocument update = new UpdateDeliveryDocument(dto);
        // The handler checks dto.getGuid() to tell an add from an edit. Without a guid the
        // listener gets added() with the document from the server response; otherwise it gets
        // edited(). The listener is optional, and the view closes in both cases.
        update.asyncWithHandler(updateEvent -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (getActionListener() != null) {
                if (dto.getGuid() != null) {
                    getActionListener().edited();
                } else {
                    getActionListener().added(update.getValue().getDeliveryDocument());
                }
            }
            closeView();
        });
    }

    /**
     * Each call appends to the container's title and editing fields, so it must run only once,
     * after dto has been assigned. insertDefaults is true only for a document without a guid and
     * is passed to EditObject as is.
     */
    private void setValues() {
        boolean insertDefaults = dto.getGuid() == null;

        // The list is replaced so the remove, add and sort steps below can modify it. As a result
        // the null check further down never sees null.
        if (dto.getLines() == null) {
            dto.setLines(new ArrayList<>());
        }

        editObject = new EditObject<>(DeliveryDocumentDto.class, dto, insertDefaults,
                                      new DefaultGenericTypeHandler(getParentContainer(), null));
        container.getTitle().add(editObject.getTitle());
        container.getHorizontalEditingFields().add(editObject.getEditingFields());

        //item lines
        itemsBox = new VBox();
        itemsBox.setSpacing(3);
        itemsBox.setMinWidth(500);
        itemsBox.setMaxWidth(500);

        // Every row gets this listener. Removing a line triggers refreshList, which renumbers the
        // rest; for example, removing position 2 of 3 makes the old position 3 become 2.
        removeListener = lineDto -> {
            dto.getLines().remove(lineDto);
            refreshList(itemsBox);
        };

        if (dto.getLines() != null) {
            refreshList(itemsBox);
        }

        final JFXButton addLineButton = Components.buttonPlus();
        // The plus button appends one empty row without rebuilding the others.
        addLineButton.setOnAction(event -> addEmptyRow(itemsBox));

        VBox rightSideHolder = new VBox(5);
        rightSideHolder.getChildren().add(addLineButton);

        // label() pins each header label to a fixed width. The trailing blank label takes up space
        // after the last titled column.
        HBox headerLine = new HBox(8);
        headerLine.getChildren().add(label(Lbl.forKey("positionLC"), 40));
        headerLine.getChildren().add(label(Lbl.forKey("descriptionUC"), 205));
        headerLine.getChildren().add(label(Lbl.forKey("qtyUC"), 78));
        headerLine.getChildren().add(label(Lbl.forKey("unitOfMeasureShortUC"), 78));
        headerLine.getChildren().add(label(Lbl.forKey("tempReqShortUC"), 88));
        headerLine.getChildren().add(label(Lbl.forKey("batchNoUC"), 78));
        headerLine.getChildren().add(label(Lbl.forKey("barcodeUC"), 78));
        headerLine.getChildren().add(label(Lbl.forKey("weightUC"), 85));
        // This header can be clicked to open a prompt explaining the column.
        final Node userChangesAllowedShortUC = label(Lbl.forKey("userChangesAllowedShortUC"), 88);
        showExplanation(userChangesAllowedShortUC, Lbl.forKey("userChangesAllowedDesc"));
        headerLine.getChildren().add(userChangesAllowedShortUC);
        headerLine.getChildren().add(label("", 45));
        rightSideHolder.getChildren().add(headerLine);

        HermesScrollPane scrollPane = new HermesScrollPane(itemsBox);
        scrollPane.setFitToHeight(true);
        scrollPane.setFitToWidth(true);

        rightSideHolder.getChildren().add(scrollPane);
        rightSideHolder.setMaxHeight(500);
        rightSideHolder.setMinHeight(500);
        rightSideHolder.setPrefHeight(500);

        container.getHorizontalEditingFields().add(rightSideHolder);
        edit.setText(Lbl.forKey("saveUC"));
    }

    /**
     * The prompt has only an OK button and is attached to this popup's container. The node gets
     * the "clickable" style class so it looks interactive.
     */
    private void showExplanation(final Node node, final String desc) {
        node.getStyleClass().add("clickable");
        node.setOnMouseClicked(event -> {
            ConfirmationPromptPresenter confirmationPrompt = new ConfirmationPromptPresenter();
            confirmationPrompt.removeNoButton();
            confirmationPrompt.setTitle(Lbl.forKey("info"));
            confirmationPrompt.setContent(desc);
            confirmationPrompt.attachToView(container);
        });
    }

    /**
     * A null width leaves the label at its natural size. Otherwise setting min, max and preferred
     * widths to the same value fixes it exactly.
     */
    private Node label(final String text, final Integer width) {
        final Label lbl = new Label(text);
        if (width != null) {
            lbl.setMinWidth(width);
            lbl.setMaxWidth(width);
            lbl.setPrefWidth(width);
        }
        return lbl;
    }

    /**
     * Rebuilds every row from the dto. Lines are sorted by their current position and then
     * renumbered 1..n, which removes gaps and duplicates. For example, positions 1, 3, 3 become 1,
     * 2, 3; List.sort is stable, so the two 3s keep their order. A new row node is then created
     * for each line.
     */
    private void refreshList(VBox itemsBox) {
        itemsBox.getChildren().clear();
        dto.getLines().sort(Comparator.comparingInt(DeliveryDocumentLineDto::getPosition));
        for (int i = 0; i < dto.getLines().size(); i++) {
            dto.getLines().get(i).setPosition(i+1);
        }
        itemsBox.getChildren().addAll(dto.getLines().stream().map(this::createRow).collect(Collectors.toList()));
    }

    private void addEmptyRow(VBox itemsBox) {
        final DeliveryDocumentLineDto line = new DeliveryDocumentLineDto();
        line.setPosition(dto.getLines().size() + 1);
        line.setQty(BigDecimal.ONE);
        dto.getLines().add(line);
        itemsBox.getChildren().add(createRow(line));
    }

    private Node createRow(DeliveryDocumentLineDto line) {
        // All rows share the same remove listener and unit-of-measure list.
        return new DeliveryDocumentLineRow(line, removeListener, unitOfMeasures);
    }

    public void deleteClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();
        p.setTitle(Lbl.forKey("removeUC"));
        p.setContent(Lbl.forKey("removeDocumentDesc"));
        // The document is deleted only when OK is pressed. The view closes and deleted() fires
        // only after the server call's handler runs.
        p.setOkClicked(okClickedEvent -> new DeleteDeliveryDocument(dto.getGuid()).asyncWithHandler(event -> {
            closeView();
            if (getActionListener() != null) {
                getActionListener().deleted();
            }
        }));
        p.attachToView(container);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Header fields are checked first. Then every child of itemsBox that implements Validator
        // is validated, and children that do not implement it are skipped. The filter counts
        // failures, and the save starts only when the count is zero.
        if (validateFields(this)) {
            boolean itemsOk = itemsBox.getChildren().stream().filter(child -> {
                if (child instanceof Validator) {
                    return !((Validator) child).validate();
                }
                return false;
            }).count() == 0;

            if (itemsOk) {
                updateDeliveryDocument();
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editDeliveryDocumentUC");
    }

}
