/*
 * Presents a checkbox table for picking extra fields for a registration form type. It lists every
 * built-in customer field, followed by the custom fields of the customers group. The built-in
 * wrappers are built once in the constructor. The custom field wrappers build up across refreshes,
 * and each refresh replaces the table rows with the two lists combined.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields;

import com.jfoenix.controls.JFXCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomFields;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomerField;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class SelectExtraFieldsPresenter extends SelectDtoItemTemplate<IExtraField> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<IExtraField>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<IExtraField>, JFXCheckBox> colCheckBox;

    /**
     * Holds one wrapper per CustomerField constant and is fixed after construction.
     */
    final List<IExtraField> customerFieldWrappers;
    /**
     * Starts empty and only grows inside the refresh callback.
     */
    final List<IExtraField> customFieldWrappers;

    public SelectExtraFieldsPresenter() {
        this.customerFieldWrappers =
                Arrays.stream(CustomerField.values())
                        .map(CustomerFieldWrapper::new)
                        .collect(Collectors.toList());
        this.customFieldWrappers = new ArrayList<>();
    }

    @Override
    protected void initColumns() {
        // Hide the search bar
        getSearchContainer().getChildren().clear();
        // The title column reads getTitle, so custom fields show their name and built-in ones show
        // a localized label.
        colTitle.setCellValueFactory(cellValue -> new SimpleStringProperty(cellValue.getValue().getEntity().getTitle()));
        // Looks up a property named checkBox on each row holder by reflection.
        colCheckBox.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
    }

    @Override
    protected void refresh() {
        // The search runs without the loader and is limited to the customers group, and its result
        // is handled in the async callback.
        SearchCustomFields searchCustomFields = new SearchCustomFields(null);
        searchCustomFields.setShowLoader(false);
        searchCustomFields.setGroup(CustomFieldGroup.CUSTOMERS);
        searchCustomFields.asyncWithHandler(event -> {
            // Najdi ze setane fielde
            List<UUID> setFields = this.customFieldWrappers.stream().filter(e ->
                    e.toExtraFieldDto().getCustomField() != null
            ).map(Identifiable::getGuid).collect(Collectors.toList());

            List<CustomFieldWrapper> wrappers =
                    searchCustomFields.getValue().getCustomFields()
                            .stream()
                            .filter(cf -> !setFields.contains(cf.getGuid()))
                            .map(CustomFieldWrapper::new)
                            .collect(Collectors.toList());
            this.customFieldWrappers.addAll(wrappers);
            // Rows are rebuilt from both lists, with built-in fields first.
            this.replaceAllItems(combineItems());
        });
    }

    private List<IExtraField> combineItems() {
        List<IExtraField> combined = new ArrayList<>();
        combined.addAll(customerFieldWrappers);
        combined.addAll(customFieldWrappers);
        return combined;
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addRegistrationFormExtraFieldsUC");
    }
}
