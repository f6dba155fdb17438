/*
 * Lists library elements in a paged, sortable table, fetched from the server by search text,
 * selected category, custom field filter values and current page. A change of the search text, the
 * category or a custom filter reloads from the first page, while page changes and returns from the
 * overview or edit views reload the current page. Custom fields of the library element group are
 * fetched asynchronously and add table columns and filter inputs. Double-clicking a row opens the
 * element overview, the edit button in each row opens the edit form for that element, and the add
 * button, shown only with edit permission, opens the same form empty.
 */
package solutions.lunalabs.blagajna.base.knjiznica.elementlist;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.knjiznica.edit.EditElementPresenter;
import solutions.lunalabs.blagajna.base.knjiznica.elementoverview.ElementOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchElementCategories;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchElements;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.CategoryDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SimpleCustomFieldUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ElementListPresenter extends LPresenter {
    @FXML
    private MainListContainer<ActionableDtoRowHolder<ElementDto>> parentContainer;
    @FXML
    private HorizontalComboboxDtoInput<ElementCategoryDto> comboboxCategory;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, String> codeColumn;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, String> elemntColumn;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, String> descColumn;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, String> categoryColumn;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, JFXCheckBox> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementDto>, JFXButton> colUredi;
    @FXML
    private JFXButton dodaj;

    /**
     * Backing list of row holders; refresh replaces its contents, and the table sees them through
     * filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<ElementDto>> elements;
    /**
     * Wraps elements with a predicate that accepts every row, so all fetched rows are shown and
     * narrowing is left to the server search.
     */
    private FilteredList<ActionableDtoRowHolder<ElementDto>> filteredData;

    /**
     * Last text from the search box; null until a search is made, and reused by every later
     * refresh.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Every search reloads from the server starting at the first page, whatever the second
        // argument says.
        parentContainer.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });

        parentContainer.getNameLbl().setText(Lbl.forKey("elementsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());

        // The add button is shown only when the user may edit library elements
        parentContainer.getAddButtons().remove(dodaj);
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (groupSettingsHelper.getAvtEditLibraryElement())
        {
            parentContainer.getAddButtons().add(dodaj);
        }

        // Resetting filters reloads from the first page.
        parentContainer.addResetFiltersButton(event -> refresh());

        codeColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCode()));
        elemntColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        descColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        // The category column joins the element's categories into one text with the same helper
        // the edit form uses.
        categoryColumn.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getCategories(cellData.getValue().getEntity().getCategories())));
        // These two columns read the row holder's checkBox and button properties rather than
        // fields of the element.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colUredi.setCellValueFactory(new PropertyValueFactory<>("button"));

        setupCategoriesFilter();
        setupCustomFields();

        elements = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(elements, p -> true);
        SortedList<ActionableDtoRowHolder<ElementDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator makes header clicks reorder only the rows loaded for
        // the current page.
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        parentContainer.getTable().setRowFactory(tableView -> {
            final TableRow<ActionableDtoRowHolder<ElementDto>> row = new TableRow<>();
            row.setOnMouseClicked(mouseEvent -> {
                // Only a double click on a row holding an item opens the overview; empty filler
                // rows are skipped.
                if ((mouseEvent.getClickCount() == 2) && (!row.isEmpty())) {
                    showOverview(row.getItem().getEntity());
                }
            });
            return row;
        });

        parentContainer.setPageChangedListener(() -> {
            // Passing false keeps the page number the container has just set instead of resetting
            // it to the first page.
            refresh(false);
        });

        // The first load runs with no search text and no category selected.
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    private void setupCategoriesFilter() {
        comboboxCategory.setObjectToRepresentedName(CategoryDto::getName);
        comboboxCategory.setSelectionListener(selected -> {
            refresh();
        });

        SearchElementCategories searchElementCategories = new SearchElementCategories();
        searchElementCategories.asyncWithHandler(workerEvent -> {
            CodeListDtoResponse<ElementCategoryDto> response = searchElementCategories.getValue();
            List<ElementCategoryDto> elementCategories = response.getItems();
            // When the response has no item list the combobox keeps its current content.
            if (elementCategories!=null)
                comboboxCategory.replaceContent(elementCategories);
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("elementsUC");
    }

    private void setupCustomFields() {
        GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.LIBRARY_ELEMENTS);
        getCustomFields.asyncWithHandler(workerEvent -> {
            List<CustomFieldDto> customFields = getCustomFields.getValue().getCustomFields();
            // With no custom fields the table and the filter area stay as loaded from FXML.
            if (customFields.size() > 0) {
                createCustomColumns(customFields);
                createCustomFilters(customFields);
            }
        });
    }

    private void createCustomColumns(List<CustomFieldDto> customFields) {
        for (CustomFieldDto field : customFields) {
            // Only fields marked to show on the list get a column; createCustomFilters still
            // receives all fields.
            if (BooleanUtils.isTrue(field.getShowOnList())) {
                TableColumn<ActionableDtoRowHolder<ElementDto>, String> column = new TableColumn<>();
                column.setMinWidth(50);
                column.getStyleClass().add(SimpleCustomFieldUtil.alignText(field));
                column.setText(field.getName());
                column.setCellValueFactory(cellData -> new SimpleStringProperty(CustomFieldUtil.updateCell(cellData.getValue().getEntity().getObjectCustomFields(), field)));
                // Each column is inserted two places before the end so the last two columns stay
                // last; with six columns it goes to index 4, and the columns at 4 and 5 move to 5
                // and 6.
                parentContainer.getTable().getColumns().add(parentContainer.getTable().getColumns().size() - 2, column);
            }
        }
    }

    private void createCustomFilters(List<CustomFieldDto> customFields) {
        // Changing a custom filter reloads from the first page through the listener handed to the
        // created inputs.
        setEngageFiltersListener(this::refresh);
        CustomFieldUtil.createCustomFilters(parentContainer.getCustomFiltersContainer(), customFields, getEngageFiltersListener());
    }

    private void showOverview(ElementDto element) {
        ElementOverviewPresenter presenter = new ElementOverviewPresenter();
        presenter.setElement(element.getGuid());
        // After the overview closes the list reloads on the same page, picking up any change made
        // there.
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(parentContainer);
    }

    private void showEditView(ElementDto element) {
        EditElementPresenter editElementPresenter = new EditElementPresenter();
        // A null element opens the form in add mode.
        editElementPresenter.setElement(element);
        editElementPresenter.setActionListener(new ActionListener<ElementDto>() {
            @Override
            public void edited() {
                // An edit keeps the current page, while an addition goes back to the first page.
                ElementListPresenter.this.refresh(false);
            }

            @Override
            public void added(ElementDto element) {
                ElementListPresenter.this.refresh();
            }
        });
        editElementPresenter.attachToView(parentContainer);
    }

    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean firstPage) {
        if (firstPage) {
            // Resetting the page number before getPageInfo is read makes the request ask for the
            // first page.
            parentContainer.resetPageNumber();
        }

        GroupSettingsHelper groupHelper = new GroupSettingsHelper();
        UUID categoryId = null; // Default, include all categories

        if (comboboxCategory.getSelectedObject() != null) {
            categoryId = comboboxCategory.getSelectedObject().getGuid();
        }

        List<CustomFieldDto> customFilters = CustomFieldUtil.getCustomFilterValues(parentContainer.getCustomFiltersContainer());

        // Without permission to see the library no request is made.
        if (groupHelper.getAvtSeeLibrary()) {
            SearchElements searchElements = new SearchElements(searchString, categoryId, null, customFilters, parentContainer.getPageInfo());

            searchElements.asyncWithHandler(workerEvent -> {
                // The page info from the response replaces the container's, so its paging follows
                // this result.
                parentContainer.setPageInfo(searchElements.getValue().getPageInfo());
                // Rows are rebuilt from the response each time, so the table holds just the rows
                // of one page.
                elements.clear();
                for (ElementDto element : searchElements.getValue().getElements()) {
                    JFXCheckBox cb = new JFXCheckBox();
                    // The checkbox is disabled and only shows the active flag; a null flag shows
                    // as unchecked.
                    cb.setDisable(true);
                    cb.setSelected(BooleanUtils.isTrue(element.getActive()));
                    ActionableDtoRowHolder<ElementDto> elementHolder = ActionableDtoRowHolder.create(element, cb, Components.buttonEditUser());
                    // Each row's button captures its own element for the edit form.
                    elementHolder.getButton().setOnAction(actionEvent -> showEditView(element));
                    elements.add(elementHolder);
                }
            });
        }
        else {
            parentContainer.getTable().getItems().clear(); // avt not set
        }
    }

    public void addNew(ActionEvent actionEvent) {
        // Null opens the edit form in add mode.
        showEditView(null);
    }

    public StackPane getParentContainer() {
        return parentContainer;
    }
}
