/*
 * Popup presenter that creates or edits a pricing policy. create() either starts a new
 * PricingPolicyDto or fetches an existing one asynchronously, and setValues then builds a
 * generated edit form and fills three tables: customer statuses, product categories and products.
 * Each table's add button opens a selection presenter whose result is appended to that table. Save
 * validates the form, copies the table contents back into the DTO and sends an update. Delete asks
 * for confirmation first. setValues uses the injected container and edit fields, so these must be
 * set whenever it runs.
 */
package solutions.lunalabs.blagajna.base.blagajna.pricingpolicies.editpricingpolicy;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.category.selectproductcategory.SelectProductCategoryPresenter;
import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.selectcustomerstatus.SelectCustomerStatusPresenter;
import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeletePricingPolicy;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPricingPolicy;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePricingPolicy;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.pos.PricingPolicyDto;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSuperSimpleDto;

@Slf4j
public class EditPricingPolicyPresenter extends CloseablePresenter {
    @FXML private PopupContainer container;
    @FXML private JFXButton edit;
    @FXML private JFXButton delete;

    @FXML private SelectedDtoEntitiesTable<CustomerStatusDto> tableCustomerStatuses;
    @FXML private SelectedDtoEntitiesTable<ProductSuperSimpleDto> tableProducts;
    @FXML private SelectedDtoEntitiesTable<ProductCategoryDto> tableProductCategories;

    /**
     * Generated form bound to pricingPolicy. It is rebuilt each time setValues runs.
     */
    private EditObject<PricingPolicyDto> editObject;
    /**
     * The DTO being edited. It is mutated in place by the form and by attachTableValues, then sent
     * as is on save.
     */
    private PricingPolicyDto pricingPolicy;

    /**
     * A null guid opens the popup for a new policy. Otherwise the form is filled only after the
     * asynchronous fetch completes.
     */
    public static EditPricingPolicyPresenter create(final UUID pricingPolicyGuid) {
        EditPricingPolicyPresenter presenter = new EditPricingPolicyPresenter();
        presenter.setPricingPolicy(pricingPolicyGuid);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setupTableCustomerStatuses();
        setupTableProductCategories();
        setupTableProducts();
        setFocus(edit);
    }

    private void setupTableCustomerStatuses() {
        tableCustomerStatuses.setAddLbl(Lbl.forKey("addCustomerStatusUC"));
        tableCustomerStatuses.setOnAddButtonClick(event -> editCustomerStatuses(event));

        TableColumn<SelectedDtoEntityHolder<CustomerStatusDto>, String> col1 = new TableColumn<>(Lbl.forKey("name"));
        // Each row wraps its DTO in a SelectedDtoEntityHolder, and the single column shows the
        // entity's name.
        col1.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().getEntity().getName()));

        tableCustomerStatuses.addColumn(col1);
    }

    private void setupTableProductCategories() {
        tableProductCategories.setAddLbl(Lbl.forKey("addProductCategoryUC"));
        tableProductCategories.setOnAddButtonClick(event -> editProductCategories(event));

        TableColumn<SelectedDtoEntityHolder<ProductCategoryDto>, String> col1 = new TableColumn<>(Lbl.forKey("name"));
        col1.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().getEntity().getName()));

        tableProductCategories.addColumn(col1);
    }

    private void setupTableProducts() {
        tableProducts.setAddLbl(Lbl.forKey("addProductUC"));
        tableProducts.setOnAddButtonClick(event -> editProducts(event));

        TableColumn<SelectedDtoEntityHolder<ProductSuperSimpleDto>, String> col1 = new TableColumn<>(Lbl.forKey("name"));
        col1.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().getEntity().getName()));

        tableProducts.addColumn(col1);
    }

    private void editCustomerStatuses(ActionEvent actionEvent) {
        SelectCustomerStatusPresenter select = new SelectCustomerStatusPresenter();
        // The selector opens in multiselect mode with the current table entries preselected. A
        // null result from the listener leaves the table unchanged.
        select.enableMultiselect();
        select.setSelectedItems(tableCustomerStatuses.getEntities());
        select.setItemSelectedListener(new DtoItemSelectedListener<CustomerStatusDto>() {
            @Override
            public void selectedItems(List<CustomerStatusDto> dtoItems) {
                if (dtoItems != null) {
                    tableCustomerStatuses.addEntities(dtoItems);
                }
            }
        });
        select.attachToView(container);
    }

    private void editProductCategories(ActionEvent actionEvent) {
        SelectProductCategoryPresenter select = new SelectProductCategoryPresenter();
        select.setSelectedCategories(tableProductCategories.getEntities());
        // Selected categories are passed straight to the table, with no null check here.
        select.setResultListener(selectedCategories -> tableProductCategories.addEntities(selectedCategories));
        select.attachToView(container);
    }

    private void editProducts(ActionEvent actionEvent) {
        SelectProductPresenter select = new SelectProductPresenter();
        select.enableMultiselect();
        // The product selector is given GUIDs rather than DTOs because the table holds
        // ProductSuperSimpleDto while the selector works with ProductSimpleDto.
        select.setSelectedGuids(tableProducts.getEntities()
                .stream()
                .map(BaseDtoModel::getGuid)
                .collect(Collectors.toList()));
        select.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
            @Override
            public void selectedItems(List<ProductSimpleDto> dtoItems) {
                if (dtoItems != null) {
                    // Each returned ProductSimpleDto is converted with Dozer.mapSuperSimple into
                    // the table's row type before it is added.
                    tableProducts.addEntities(dtoItems.stream()
                            .map(Dozer::mapSuperSimple)
                            .collect(Collectors.toList()));
                }
            }
        });
        select.attachToView(container);
    }

    /**
     * Adds the entities one by one. A null list adds nothing.
     */
    private void updateCustomerStatuses(final List<CustomerStatusDto> statuses) {
        if (statuses != null) {
            for (CustomerStatusDto dto : statuses) {
                tableCustomerStatuses.addEntity(dto);
            }
        }
    }

    private void updateProductCategories(final List<ProductCategoryDto> productCategories) {
        if (productCategories != null) {
            for (ProductCategoryDto dto : productCategories) {
                tableProductCategories.addEntity(dto);
            }
        }
    }

    private void updateProducts(final List<ProductSuperSimpleDto> products) {
        if (products != null) {
            for (ProductSuperSimpleDto dto : products) {
                tableProducts.addEntity(dto);
            }
        }
    }

    private void setPricingPolicy(final UUID guid) {
        // A new policy has nothing to delete, so the delete button is removed from the action
        // buttons.
        if (guid == null) {
            this.pricingPolicy = new PricingPolicyDto();
            setValues();
            container.getActionButtons().remove(delete);
        } else {
            final GetPricingPolicy get = new GetPricingPolicy(guid);
            // The handler replaces pricingPolicy with the copy returned by the fetch before
            // building the form.
            get.asyncWithHandler((event) -> {
                this.pricingPolicy = get.getValue().getPricingPolicy();
                setValues();
            });
        }
    }

    private void setValues() {
        // Defaults are inserted only for a policy without a guid. A fresh DTO gives true, while a
        // fetched policy with a guid gives false, so its stored values are kept.
        final boolean insertDefaults = this.pricingPolicy == null || this.pricingPolicy.getGuid() == null;
        // Null lists are replaced with empty ones, so the update methods and the later
        // attachTableValues work on real lists.
        if (this.pricingPolicy.getCustomerStatuses() == null) {
            this.pricingPolicy.setCustomerStatuses(new ArrayList<>());
        }
        if (this.pricingPolicy.getProducts() == null) {
            this.pricingPolicy.setProducts(new ArrayList<>());
        }
        if (this.pricingPolicy.getProductCategories() == null) {
            this.pricingPolicy.setProductCategories(new ArrayList<>());
        }
        // The type handler callback only logs the current field label and returns null.
        this.editObject = new EditObject<>(PricingPolicyDto.class,
                this.pricingPolicy, insertDefaults, new DefaultGenericTypeHandler(getParentContainer(), holder -> {
            log.info("field label: {}", holder.getCurrentFieldInfo().getFieldLabel());
            return null;
        }));
        container.getTitle().add(this.editObject.getTitle());
        // The generated fields are inserted at index 0, so they come before any other content in
        // the horizontal editing area.
        container.getHorizontalEditingFields().add(0, this.editObject.getEditingFields());
        updateCustomerStatuses(this.pricingPolicy.getCustomerStatuses());
        updateProductCategories(this.pricingPolicy.getProductCategories());
        updateProducts(this.pricingPolicy.getProducts());
        edit.setText(Lbl.forKey("saveUC"));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is copied or sent unless validation of this presenter passes. The tables are
        // copied into the DTO right before the update, so the DTO lists match the tables at save
        // time.
        if (validateFields(this)) {
            attachTableValues();
            updatePricingPolicy();
        }
    }

    private void attachTableValues() {
        this.pricingPolicy.setCustomerStatuses(tableCustomerStatuses.getEntities());
        this.pricingPolicy.setProductCategories(tableProductCategories.getEntities());
        this.pricingPolicy.setProducts(tableProducts.getEntities());
    }

    public void deleteClicked(ActionEvent actionEvent) {
        final ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();
        p.setTitle(Lbl.forKey("removeUC"));
        p.setContent(Lbl.forKey("removePricingPolicyDesc"));
        // Deletion is sent only from the confirmation's OK handler. After it succeeds, the view
        // closes and the listener, if any, is told the policy was deleted.
        p.setOkClicked(okClickedEvent -> {
            new DeletePricingPolicy(this.pricingPolicy.getGuid()).asyncWithHandler(event -> {
                closeView();
                if (getActionListener() != null) {
                    getActionListener().deleted();
                }
            });
        });
        p.attachToView(container);
    }

    private void updatePricingPolicy() {
        final UpdatePricingPolicy update = new UpdatePricingPolicy(this.pricingPolicy);
        update.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (getActionListener() != null) {
                // A missing guid on the local DTO marks a newly created policy. The listener then
                // receives the server's returned policy through added(), and otherwise just
                // edited(). The view closes after the snackbar whether or not a listener exists.
                if (this.pricingPolicy.getGuid() != null) {
                    getActionListener().edited();
                } else {
                    getActionListener().added(update.getValue().getPricingPolicy());
                }
            }
            closeView();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPricingPolicyUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
