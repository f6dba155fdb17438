/*
 * Popup editor for a planned route: its header fields, a list of alternative names and an ordered
 * list of stops. With a null guid a new empty route is built immediately and the delete button is
 * removed; otherwise the route is loaded asynchronously and setValues builds the view when it
 * arrives. The alternative-names editor writes back into dto on every change. New stops come from
 * a separate AddRouteStopPresenter, whose added callback inserts them at the requested sequence
 * and renumbers. Saving validates the form and each stop row, then sends an asynchronous update.
 */
package solutions.lunalabs.blagajna.base.transportation.editplannedroute;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.base.transportation.editplannedroute.addroutestop.AddRouteStopPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeletePlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedRouteOverview;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedRoute;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.input.list.StringListEditor;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;

@Slf4j
public class EditPlannedRoutePresenter extends CloseablePresenter {
    @FXML private PopupContainer container;
    @FXML private JFXButton edit; @FXML private JFXButton delete;

    private VBox itemsBox;
    private EditObject<PlannedRouteDto> editObject;
    private LineRemoveListener<RouteStopSimpleDto> removeListener;
    private PlannedRouteDto dto;

    /**
     * The view stays empty until setGuid has a dto and has called setValues.
     */
    public static EditPlannedRoutePresenter create(final UUID guid) {
        final EditPlannedRoutePresenter presenter = new EditPlannedRoutePresenter();
        presenter.setGuid(guid);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(edit);
    }

    private void setGuid(UUID guid) {
        // A new route needs no server data, so the view is built synchronously here. An existing
        // route is filled in only when the fetch handler runs.
        if (guid == null) {
            dto = new PlannedRouteDto();
            setValues();
            container.getActionButtons().remove(delete);
        } else {
            GetPlannedRouteOverview get = new GetPlannedRouteOverview(guid);
            get.asyncWithHandler(event2 -> {
                dto = get.getValue().getPlannedRoute();
                setValues();
            });
        }
    }

    private void updatePlannedRoute() {
        UpdatePlannedRoute update = new UpdatePlannedRoute(dto);
        // dto.getGuid() decides which callback runs: added() receives the route returned by the
        // server, and edited() takes no argument. Either way, the view closes after the snackbar.
        update.asyncWithHandler(updateEvent -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (dto.getGuid() != null) {
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            } else {
                if (getActionListener() != null) {
                    getActionListener().added(update.getValue().getPlannedRoute());
                }
            }
            closeView();
        });
    }

    private void setValues() {
        // This appends to the container, so it must run only once, after dto is set. New routes
        // (no guid) pass insertDefaults=true to EditObject.
        boolean insertDefaults = dto.getGuid() == null;

        // Gives the stop list a mutable value so the remove, insert and sort steps can change it.
        if (dto.getStops() == null) {
            dto.setStops(new ArrayList<>());
        }

        editObject = new EditObject<>(PlannedRouteDto.class, dto, insertDefaults,
                                      new DefaultGenericTypeHandler(getParentContainer(), null));
        container.getTitle().add(editObject.getTitle());
        container.getHorizontalEditingFields().add(editObject.getEditingFields());

        //item lines
        itemsBox = new VBox();
        itemsBox.setSpacing(3);
        itemsBox.setMinWidth(480);
        itemsBox.setMaxWidth(480);

        // Removing a stop rebuilds the list, closing the gap in the sequence numbers.
        removeListener = lineDto -> {
            dto.getStops().remove(lineDto);
            refreshList(itemsBox);
        };

        if (dto.getStops() != null) {
            refreshList(itemsBox);
        }

        final JFXButton addLineButton = Components.buttonPlus();
        // Unlike a plain empty row, a stop is chosen in a separate dialog; see askToAddRow.
        addLineButton.setOnAction(event -> askToAddRow(itemsBox));

        VBox rightSideHolder = new VBox(5);
        rightSideHolder.setMinHeight(600);
        rightSideHolder.setMinWidth(500);
        rightSideHolder.setMaxWidth(500);
        rightSideHolder.setPrefWidth(500);

        rightSideHolder.getChildren().add(new ListSplitter(Lbl.forKey("alternativeNames")));
        // The editor starts from the dto's names. setupAutoSync pushes every later change back
        // into dto, so nothing has to be read at save time.
        final StringListEditor stringListEditor = new StringListEditor(container, dto.getAlternativeNames());
        stringListEditor.setMinHeight(240);
        stringListEditor.setMaxHeight(240);
        setupAutoSync(stringListEditor);
        rightSideHolder.getChildren().add(stringListEditor);

        // The plus button sits in the header, to the right of the sequence and location titles.
        HBox headerLine = new HBox(8);
        headerLine.getChildren().add(label(Lbl.forKey("sequenceUC"), 60));
        headerLine.getChildren().add(label(Lbl.forKey("locationUC"), 350));
        headerLine.getChildren().add(addLineButton);
        headerLine.setAlignment(Pos.CENTER_LEFT);
        rightSideHolder.getChildren().add(headerLine);

        HermesScrollPane scrollPane = new HermesScrollPane(itemsBox);
        scrollPane.setFitToHeight(true);
        scrollPane.setFitToWidth(true);

        rightSideHolder.getChildren().add(scrollPane);

        container.getHorizontalEditingFields().add(rightSideHolder);
        edit.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Any change to the editor's observable list replaces the dto's alternative names with the
     * editor's current items, so dto matches the editor when save is clicked.
     */
    private void setupAutoSync(final StringListEditor stringListEditor) {
        stringListEditor.getObservableItems().addListener((ListChangeListener) change -> dto.setAlternativeNames(stringListEditor.getItems()));
    }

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
     * Sorts stops by sequence, renumbers them 1..n and recreates each row. A stable sort keeps
     * equal sequences in list order, which is what lets an inserted stop land in front of the
     * stops askToAddRow shifted up.
     */
    private void refreshList(VBox itemsBox) {
        itemsBox.getChildren().clear();
        dto.getStops().sort(Comparator.comparingInt(RouteStopSimpleDto::getSequence));
        for (int i = 0; i < dto.getStops().size(); i++) {
            dto.getStops().get(i).setSequence(i+1);
        }
        itemsBox.getChildren().addAll(dto.getStops().stream().map(this::createRow).collect(Collectors.toList()));
    }

    private Node createRow(RouteStopSimpleDto line) {
        return new RouteStopRow(line, removeListener);
    }

    /**
     * A positive requested sequence inserts the new stop at that place: every stop at or after it
     * moves up by one. For example, with stops 1, 2, 3, a new stop at 2 turns the old 2 and 3 into
     * 3 and 4. A sequence of 0 or less appends at size+1. A sequence past the end, such as 10 with
     * 3 stops, shifts nothing, and refreshList renumbers it to 4. edited() is left empty because
     * this dialog only adds.
     */
    private void askToAddRow(VBox itemsBox) {
        AddRouteStopPresenter presenter = new AddRouteStopPresenter();
        presenter.setActionListener(new ActionListener<RouteStopSimpleDto>() {
            @Override public void edited() {
            }

            @Override public void added(RouteStopSimpleDto routeStopDto) {
                if (routeStopDto.getSequence() > 0) {
                    dto.getStops().forEach(stop -> {
                        if (stop.getSequence() >= routeStopDto.getSequence()) {
                            stop.setSequence(stop.getSequence() + 1);
                        }
                    });
                } else {
                    routeStopDto.setSequence(dto.getStops().size() + 1);
                }

                dto.getStops().add(routeStopDto);
                refreshList(itemsBox);
            }
        });
        // The dialog is attached to the parent container, not to this popup's container.
        presenter.attachToView(getParentContainer());
    }

    public void deleteClicked(final ActionEvent actionEvent) {
        ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();
        p.setTitle(Lbl.forKey("removeUC"));
        p.setContent(Lbl.forKey("removeRouteDesc"));
        // Deletion runs only after OK is confirmed. The view closes and deleted() fires once the
        // server call's handler runs.
        p.setOkClicked(okClickedEvent -> new DeletePlannedRoute(dto.getGuid()).asyncWithHandler(event -> {
            closeView();
            if (getActionListener() != null) {
                getActionListener().deleted();
            }
        }));
        p.attachToView(container);
    }

    @Override
    public void editClicked(final ActionEvent actionEvent) {
        // After the form check, each Validator child of itemsBox must pass. Every row here is a
        // RouteStopRow, whose validate returns true, so only the form check can stop the save.
        if (validateFields(this)) {
            boolean itemsOk = itemsBox.getChildren().stream().filter(child -> {
                if (child instanceof Validator) {
                    return !((Validator) child).validate();
                }
                return false;
            }).count() == 0;

            if (itemsOk) {
                updatePlannedRoute();
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPlannedRouteUC");
    }

}
