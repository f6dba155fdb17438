package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Accordion;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeEntry;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeListInternal;
import solutions.lunalabs.hermes.common.gui.util.PluginUtil;
import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;

public class GroupSettingsDisplay extends ScrollPane {
    @FXML
    private TextField filterTextField;
    @FXML
    private Accordion privilegesAccordion;
    @FXML
    private HorizontalCheckboxDtoInput homeSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput billSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput advancedBillSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput posSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput customersSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput librarySelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput scheduleSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput stockSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput projectsSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput groupsSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput employeesSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput companiesSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput settingsSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput codeRegistersSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput integrationsSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput auditSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput remindersSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput offersSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput crmSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput processesSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput transportationSelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput genericEntitySelectAllCb;
    @FXML
    private HorizontalCheckboxDtoInput assetsSelectAllCb;
    private List<TitledPane> allPanes;
    private Map<TitledPane, List<HorizontalCheckboxDtoInput>> paneToCheckBoxesMap;
    private Map<String, Map<String, HorizontalCheckboxDtoInput>> pluginPrivsToCheckBoxesMap = new HashMap<>();
    private List<VBox> pluginPrivContainers = new ArrayList<>();
    private List<HorizontalCheckboxDtoInput> pluginSelectAllCbs = new ArrayList<>();

    public GroupSettingsDisplay() {
        LFXMLLoader.loadRoot("GroupSettingsDisplay.fxml", this);

        filterTextField.textProperty()
                .addListener((ChangeListener) (observable, oldValue, newValue) -> _lambda$new$0(observable,
                (String) oldValue, (String) newValue));

        PluginSettingsDto pluginSettings = DeviceSession.getInstance().getPluginSettings();
        if (pluginSettings != null && pluginSettings.getPlugins() != null && !pluginSettings.getPlugins().isEmpty()) {
            try {
                List<PluginPrivilegeListInternal> pps = PluginUtil.getPluginPrivs(pluginSettings.getPlugins());
                for (PluginPrivilegeListInternal pp : pps) {
                    privilegesAccordion.getPanes().add(createPluginPrivs(pp));
                }
            } catch (Exception e) {
            }
        }

        this.allPanes = new ArrayList<>(privilegesAccordion.getPanes());
        this.paneToCheckBoxesMap = new HashMap<>();
        for (TitledPane pane : this.allPanes) {
            paneToCheckBoxesMap.put(pane, new ArrayList<>());
            // Collect checkboxes placed directly in the pane content and one level down in nested boxes
            VBox parentVBox = (VBox) pane.getContent();
            parentVBox.getChildren().forEach(node -> {
                if (node instanceof HorizontalCheckboxDtoInput) {
                    paneToCheckBoxesMap.get(pane).add((HorizontalCheckboxDtoInput) node);
                } else if (node instanceof VBox) {
                    ((VBox) node).getChildren().forEach(childNode -> {
                        if (childNode instanceof HorizontalCheckboxDtoInput) {
                            paneToCheckBoxesMap.get(pane).add((HorizontalCheckboxDtoInput) childNode);
                        }
                    });
                }
            });
        }

        homeSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$3((ActionEvent) event));
        billSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$4((ActionEvent) event));
        advancedBillSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$5((ActionEvent) event));
        posSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$6((ActionEvent) event));
        customersSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$7((ActionEvent) event));
        librarySelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$8((ActionEvent) event));
        scheduleSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$9((ActionEvent) event));
        stockSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$10((ActionEvent) event));
        projectsSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$11((ActionEvent) event));
        groupsSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$12((ActionEvent) event));
        employeesSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$13((ActionEvent) event));
        companiesSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$14((ActionEvent) event));
        settingsSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$15((ActionEvent) event));
        codeRegistersSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$16((ActionEvent) event));
        integrationsSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$17((ActionEvent) event));
        auditSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$18((ActionEvent) event));
        remindersSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$19((ActionEvent) event));
        offersSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$20((ActionEvent) event));
        crmSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$21((ActionEvent) event));
        processesSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$22((ActionEvent) event));
        transportationSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$23((ActionEvent) event));
        genericEntitySelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$24((ActionEvent) event));
        assetsSelectAllCb.getCheckbox().setOnAction(event -> _lambda$new$25((ActionEvent) event));
    }

    private TitledPane createPluginPrivs(PluginPrivilegeListInternal pp) {
        TitledPane pane = new TitledPane();
        Pane container = this.initWrapperContent(pane, pp);
        pluginPrivsToCheckBoxesMap.put(pp.getName(), new HashMap<>());

        for (PluginPrivilegeEntry priv : pp.getPrivileges()) {
            HorizontalCheckboxDtoInput input = this.createPrivInput(pp, priv);
            container.getChildren().add(input);
        }

        return pane;
    }

    private Pane initWrapperContent(TitledPane pane, PluginPrivilegeListInternal pp) {
        pane.setText(pp.getDisplayName());
        VBox contentWrapper = new VBox();
        contentWrapper.setSpacing(2.0);
        pane.setContent(contentWrapper);
        VBox container = new VBox();
        pluginPrivContainers.add(container);
        HorizontalCheckboxDtoInput selectAll = new HorizontalCheckboxDtoInput();
        selectAll.setLabel(Lbl.forKey("selectAll"));
        selectAll.setLabelStyleClass("label-normalWeight");
        selectAll.setInputWidth(40.0);

        selectAll.setOnAction(event -> _lambda$initWrapperContent$26(container, selectAll, (ActionEvent) event));
        pluginSelectAllCbs.add(selectAll);
        contentWrapper.getChildren().add(selectAll);
        contentWrapper.getChildren().add(container);
        return container;
    }

    private HorizontalCheckboxDtoInput createPrivInput(PluginPrivilegeListInternal pp, PluginPrivilegeEntry permission) {
        HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();
        input.setLabel(permission.getDisplayName());
        input.setInputWidth(40.0);
        pluginPrivsToCheckBoxesMap.get(pp.getName()).put(permission.getValue(), input);
        return input;
    }

    private void filterPrivileges(String filter) {
        String filterLowerCase = filter == null ? "" : filter.toLowerCase().trim();

        if (filterLowerCase.isEmpty()) {
            if (privilegesAccordion.getPanes().size() != allPanes.size()) {
                privilegesAccordion.getPanes().setAll(allPanes);
            }
            for (TitledPane pane : this.allPanes) {
                paneToCheckBoxesMap.get(pane).forEach(cb -> {
                    cb.setVisible(true);
                    cb.setManaged(true);
                });
            }
            privilegesAccordion.setExpandedPane(null); // Collapse all panes
            return;
        }

        List<TitledPane> panesToShow = new ArrayList<>();
        for (TitledPane pane : this.allPanes) {
            boolean paneHasVisibleChildren = false;
            List<HorizontalCheckboxDtoInput> checkBoxes = paneToCheckBoxesMap.get(pane);
            if (checkBoxes != null) {
                for (HorizontalCheckboxDtoInput cb : checkBoxes) {
                    boolean isVisible = cb.getLabel().toLowerCase().contains(filterLowerCase);
                    cb.setVisible(isVisible);
                    cb.setManaged(isVisible);
                    if (isVisible) {
                        paneHasVisibleChildren = true;
                    }
                }
            }

            if (paneHasVisibleChildren) {
                panesToShow.add(pane);
            }
        }

        privilegesAccordion.getPanes().setAll(panesToShow);
        if (!panesToShow.isEmpty()) {
            privilegesAccordion.setExpandedPane(panesToShow.get(0));
        } else {
            privilegesAccordion.setExpandedPane(null);
        }
    }
}
