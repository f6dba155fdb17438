/*
 * Builds the module pricing screen: one ModulePriceView row per pricing module goes into
 * modulesVbox, and checkbox handlers keep each dependent module in step with the module it needs.
 * Both calculate and exportOffer walk those rows and feed every selected module and its additional
 * values into a new PricingService. calculate then asks that service for prices and shows the
 * total in the sum label and a per-module list when the asynchronous result arrives. exportOffer
 * instead hands the service to an ExportOfferPresenter opened inside the container pane.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.exportoffer.ExportOfferPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.modulepricing.ModulePriceView;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.transport.info.ModuleCalculatedPriceDto;

@Slf4j
public class PricingPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane container;
    @FXML
    protected VBox modulesContainer;

    @FXML
    private ViewTitle title;

    @FXML
    private VBox modulesVbox; // contains the array of modules to select

    @FXML
    private VBox sumVbox; // vbox for selected sum (server)

    @FXML
    private VBox modulesSumContainer;

    @FXML
    private ScrollPane modulesSumScrollPane;

    @FXML
    private HorizontalCheckboxDtoInput calculateAllModules;

    @FXML
    private LabelDisplay sum;

    @FXML
    protected JFXButton close;

    /**
     * These rows are kept by name because the dependency handlers below need them; all rows are
     * also reachable through modulesVbox.
     */
    private ModulePriceView projectModule;
    private ModulePriceView conSiteModule;
    private ModulePriceView workOrdersModule;
    private ModulePriceView workTimeModule;
    private ModulePriceView employeeModule;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // These placeholders keep the fields non-null if Module.getPricingModules leaves a module
        // out, so the setOnAction calls below still work; such a placeholder never joins the
        // layout.
        projectModule = new ModulePriceView();
        conSiteModule = new ModulePriceView();
        workOrdersModule = new ModulePriceView();
        workTimeModule = new ModulePriceView();
        employeeModule = new ModulePriceView();

        // Rows are added in the order of the enum list, and that is also the order in which
        // calculate later adds modules to the service.
        for (Module m: Module.getPricingModules()) {
            ModulePriceView modulePriceView = new ModulePriceView();
            modulePriceView.setModule(m.name());
            if (m.equals(Module.PROJECTS)) {
                projectModule = modulePriceView;
            } else if (m.equals(Module.CONSTRUCTION)) {
                conSiteModule = modulePriceView;
            } else if (m.equals(Module.WORK_ORDERS)) {
                workOrdersModule = modulePriceView;
            } else if (m.equals(Module.WORK_TIMES)) {
                workTimeModule = modulePriceView;
            } else if (m.equals(Module.EMPLOYEES)) {
                employeeModule = modulePriceView;
            }
            modulesVbox.getChildren().add(modulePriceView);
        }
        // remove scroll pane
        modulesSumContainer.getChildren().remove(modulesSumScrollPane);
        // add listener for the checkbox to flip activated property
        projectModule.getModuleSelected().getCheckbox().setOnAction(event -> {
            // If projects is unticked, construction and work orders are unticked too, and ticking
            // either of them ticks projects, so neither can stay selected without projects.
            if (!projectModule.getModuleSelected().isSelected()) {
                conSiteModule.getModuleSelected().setSelected(false);
                workOrdersModule.getModuleSelected().setSelected(false);
            }
        });
        conSiteModule.getModuleSelected().getCheckbox().setOnAction(event -> {
            if (conSiteModule.getModuleSelected().isSelected()) {
                projectModule.getModuleSelected().setSelected(true);
            }
        });
        workOrdersModule.getModuleSelected().getCheckbox().setOnAction(event -> {
            if (workOrdersModule.getModuleSelected().isSelected()) {
                projectModule.getModuleSelected().setSelected(true);
            }
        });
        // work time
        employeeModule.getModuleSelected().getCheckbox().setOnAction(event -> {
            if (!employeeModule.getModuleSelected().isSelected()) {
                workTimeModule.getModuleSelected().setSelected(false);
            }
        });
        workTimeModule.getModuleSelected().getCheckbox().setOnAction(event -> {
            if (workTimeModule.getModuleSelected().isSelected()) {
                employeeModule.getModuleSelected().setSelected(true);
            }
        });

        setFocus(modulesVbox);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pricingUC");
    }

    /**
     * Every child of modulesVbox is cast to ModulePriceView, so nothing else may be placed there.
     * A module already added is skipped, while a later row's additional value for the same key
     * replaces an earlier one.
     */
    public void calculate(ActionEvent actionEvent) {
        PricingService pricingService = new PricingService();

        for (Node n: modulesVbox.getChildren()) {
            ModulePriceView mpv = (ModulePriceView) n;
            if (mpv.isSelected()) {
                pricingService.addModule(mpv.getModuleEnum());
                pricingService.addAdditionalPricingValues(mpv.getAdditionalValues());
            }
        }

        // Both callbacks run once the asynchronous request completes, the total first and then the
        // per-module list; every price is formatted with the same arguments, 1.22 and EUR.
        pricingService.calculate(
                calculateAllModules.isSelected(),
                (netPrice -> sum.setText(FormattingUtil.fromDoubleToNetAndGross(netPrice, 1.22, "EUR"))),
                (moduleCalculatedPriceList -> {
                    // Clearing first makes a repeated calculation replace the previous list
                    // instead of appending to it.
                    sumVbox.getChildren().clear();
                    for (ModuleCalculatedPriceDto mcp: moduleCalculatedPriceList) {
                        LabelDisplay hld = new LabelDisplay();
                        hld.setLabel(Lbl.forKey(mcp.getModule().getLabelKey()));
                        hld.setText(FormattingUtil.fromDoubleToNetAndGross(mcp.getValue(), 1.22, "EUR"));
                        sumVbox.getChildren().add(hld);
                    }
                    //show scroll pane if there are prices
                    if (!sumVbox.getChildren().isEmpty()) {
                        if (!modulesSumContainer.getChildren().contains(modulesSumScrollPane)) {
                            modulesSumContainer.getChildren().add(modulesSumScrollPane);
                        }
                    } else {
                        modulesSumContainer.getChildren().remove(modulesSumScrollPane);
                    }
                })
        );
    }

    /**
     * This removes the close button and the title so that only the pricing content remains; each
     * node is removed only if it is still present.
     */
    public void keepOnlyContent() {
        if (modulesContainer.getChildren().contains(close)) {
            modulesContainer.getChildren().remove(close);
        }
        if (modulesContainer.getChildren().contains(title)) {
            modulesContainer.getChildren().remove(title);
        }
    }

    /**
     * This gathers the selection the same way as calculate but requests no prices; the
     * calculateAllModules checkbox is not passed on to the export.
     */
    public void exportOffer(ActionEvent actionEvent) {
        PricingService pricingService = new PricingService();

        for (Node n: modulesVbox.getChildren()) {
            ModulePriceView mpv = (ModulePriceView) n;
            if (mpv.isSelected()) {
                pricingService.addModule(mpv.getModuleEnum());
                pricingService.addAdditionalPricingValues(mpv.getAdditionalValues());
            }
        }

        ExportOfferPresenter exportOfferPresenter = new ExportOfferPresenter();
        exportOfferPresenter.setPricingService(pricingService);
        exportOfferPresenter.attachToView(container);
    }

}
