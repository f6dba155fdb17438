/*
 * Builds the form for creating or editing a template route: generic fields from EditObject, an
 * alternative-names list and an ordered list of stops. create passes the guid to setGuid, which
 * either starts a new dto and drops the delete button or fetches the route asynchronously and
 * builds the form when it arrives. Adding and removing stops change dto.getStops() and then call
 * refreshList, which renumbers the stops and rebuilds every row in itemsBox. Saving sends the
 * whole dto through UpdateTemplateRoute and reports edited or added to the action listener,
 * depending on whether the dto already had a guid.
 */
package solutions.lunalabs.blagajna.base.transportation.edittemplateroute;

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
import solutions.lunalabs.blagajna.base.transportation.edittemplateroute.addtemplateroutestop.AddTemplateRouteStopPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteTemplateRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplateRouteOverview;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTemplateRoute;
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
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;

@Slf4j
public class EditTemplateRoutePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton edit;

    @FXML
    private JFXButton delete;


    /**
     * One TemplateRouteStopRow per stop. It is created in setValues, so it stays null until the
     * form is built, and editClicked reads its children.
     */
    private VBox itemsBox;

    private EditObject<TemplateRouteDto> editObject;
    /**
     * Removes a stop from the dto and rebuilds the rows. It is handed to every row created by
     * createRow.
     */
    private LineRemoveListener<TemplateRouteStopSimpleDto> removeListener;

    /**
     * The route being edited. The field editors, the name list and the stop list all write into
     * this instance, and it is what gets sent on save.
     */
    private TemplateRouteDto dto;

    /**
     * setGuid uses container, so the FXML fields must already be injected when this runs.
     */
    public static EditTemplateRoutePresenter create(UUID guid) {
        EditTemplateRoutePresenter presenter = new EditTemplateRoutePresenter();

        presenter.setGuid(guid);

        return presenter;
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        setFocus(edit);
    }

    private void setGuid(UUID guid) {
        // A new route has nothing to delete, so the delete button is removed from the action bar.
        if (guid == null) {
            dto = new TemplateRouteDto();
            setValues();

            container.getActionButtons().remove(delete);
        } else {
            GetTemplateRouteOverview get = new GetTemplateRouteOverview(guid);
            // The form is built only in this handler, so until the route arrives the popup has no
            // editing fields and dto is null.
            get.asyncWithHandler(event -> {
                dto = get.getValue().getRoute();
                setValues();
            });
        }
    }

    private void updateTemplateRoute() {
        UpdateTemplateRoute update = new UpdateTemplateRoute(dto);
        update.asyncWithHandler(updateEvent -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));

            // An existing route only needs an edited notification. A new one is reported with the
            // route returned by the update call, which is taken from its result.
            if (dto.getGuid() != null) {
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            } else {
                if (getActionListener() != null) {
                    getActionListener().added(update.getValue().getRoute());
                }
            }
            closeView();
        });
    }

    private void setValues() {
        // Default values are inserted only for a route that has never been saved.
        boolean insertDefaults = dto.getGuid() == null;

        // Guarantees a list, so later sort, add and remove calls on the stops never see null.
        if (dto.getStops() == null) {
            dto.setStops(new ArrayList<>());
        }
        editObject = new EditObject<>(TemplateRouteDto.class, dto, insertDefaults, new DefaultGenericTypeHandler(getParentContainer(), null));
        container.getTitle().add(editObject.getTitle());
        container.getHorizontalEditingFields().add(editObject.getEditingFields());

        // The fixed width of 480 sits inside the 500-wide right-hand column.
        itemsBox = new VBox();
        itemsBox.setSpacing(3);
        itemsBox.setMinWidth(480);
        itemsBox.setMaxWidth(480);

        removeListener = lineDto -> {
            dto.getStops().remove(lineDto);
            refreshList(itemsBox);
        };

        if (dto.getStops() != null) {
            refreshList(itemsBox);
        }

        JFXButton addLineButton = Components.buttonPlus();
        addLineButton.setOnAction(event -> askToAddRow(itemsBox));

        VBox rightSideHolder = new VBox(5);
        rightSideHolder.getChildren().add(new ListSplitter(Lbl.forKey("alternativeNames")));
        // The editor starts from the dto's names, and setupAutoSync copies its changes back.
        StringListEditor stringListEditor = new StringListEditor(container, dto.getAlternativeNames());
        stringListEditor.setMinHeight(240);
        stringListEditor.setMaxHeight(240);

        setupAutoSync(stringListEditor);

        rightSideHolder.getChildren().add(stringListEditor);

        rightSideHolder.getChildren().add(new ListSplitter(Lbl.forKey("deliveryLocations")));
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


        rightSideHolder.setMinHeight(600);
        rightSideHolder.setMinWidth(500);
        rightSideHolder.setMaxWidth(500);
        rightSideHolder.setPrefWidth(500);
        rightSideHolder.setAlignment(Pos.TOP_CENTER);


        container.getHorizontalEditingFields().add(rightSideHolder);

        edit.setText(Lbl.forKey("saveUC"));
    }

    private void setupAutoSync(StringListEditor stringListEditor) {
        // Each change replaces the dto's alternative names with the editor's current items, so the
        // dto is current whenever save is clicked.
        stringListEditor.getObservableItems().addListener((ListChangeListener<String>) change -> {
            dto.setAlternativeNames(stringListEditor.getItems());
        });
    }

    /**
     * A null width leaves the label at its natural size; otherwise min, pref and max are all fixed
     * so columns line up with the rows.
     */
    private Node label(String text, Integer width) {
        Label lbl = new Label(text);
        if (width != null) {
            lbl.setMinWidth(width);
            lbl.setMaxWidth(width);
            lbl.setPrefWidth(width);
        }

        return lbl;
    }

    private void refreshList(VBox itemsBox) {
        // Rows are always rebuilt from the dto, so the display follows the current list order and
        // numbers.
        itemsBox.getChildren().clear();

        // renumber the stops consecutively, starting at 1
        dto.getStops().sort(Comparator.comparingInt(TemplateRouteStopSimpleDto::getSequence));
        // For example, sequences 2, 5, 5, 9 become 1, 2, 3, 4 after sorting. List.sort is stable,
        // so the two 5s keep their list order.
        for (int i = 0; i < dto.getStops().size(); i++) {
            dto.getStops().get(i).setSequence(i + 1);
        }
        itemsBox.getChildren().addAll(dto.getStops().stream().map(this::createRow).collect(Collectors.toList()));
    }

    private Node createRow(TemplateRouteStopSimpleDto line) {
        return new TemplateRouteStopRow(line, removeListener);
    }

    /**
     * The edited callback is empty because this popup only ever adds stops.
     */
    private void askToAddRow(VBox itemsBox) {
        AddTemplateRouteStopPresenter presenter = new AddTemplateRouteStopPresenter();
        presenter.setActionListener(new ActionListener<TemplateRouteStopSimpleDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(TemplateRouteStopSimpleDto routeStopDto) {
                // a given sequence shifts the following stops down, otherwise the stop is appended
                if (routeStopDto.getSequence() > 0) {
                    // For example, with stops 1, 2, 3 and a new stop at 2, the old 2 and 3 become
                    // 3 and 4. A sequence past the end, such as 10, shifts nothing and refreshList
                    // renumbers it to 4.
                    dto.getStops().forEach(stop -> {
                        if (stop.getSequence() >= routeStopDto.getSequence()) {
                            stop.setSequence(stop.getSequence() + 1);
                        }
                    });
                } else {
                    // A sequence of zero or less appends the stop: with three stops it gets 4.
                    routeStopDto.setSequence(dto.getStops().size() + 1);
                }


                // The stop is added before the refresh so the sort places it by its sequence.
                dto.getStops().add(routeStopDto);

                refreshList(itemsBox);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    public void deleteClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();

        p.setTitle(Lbl.forKey("removeUC"));
        p.setContent(Lbl.forKey("removeRouteDesc"));
        p.setOkClicked(okClickedEvent -> {
            // Uses the loaded route's guid. The view closes and the listener is told only after
            // the delete call completes.
            new DeleteTemplateRoute(dto.getGuid()).asyncWithHandler(event -> {
                closeView();
                if (getActionListener() != null) {
                    getActionListener().deleted();
                }
            });
        });

        p.attachToView(container);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            // Counts rows that implement Validator and fail validation, and saves only if none
            // fail. TemplateRouteStopRow.validate always returns true, so stop rows never block a
            // save.
            boolean itemsOk = itemsBox.getChildren().stream().filter(child -> {
                if (child instanceof Validator) {
                    return !((Validator) child).validate();
                }
                return false;
            }).count() == 0;

            if (itemsOk) {
                updateTemplateRoute();
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editTemplateRouteUC");
    }
}
