/*
 * Shows element categories in a table so the user can pick one or several and pass them to a
 * CategoriesListener. Categories load through an asynchronous search at start-up and after a new
 * category is added. Each load rebuilds the CategoryHolder list and the table rows, then re-checks
 * every row whose guid is in selectedCategories. Multi-selection applies while checkCol is among
 * the table's columns; setForSingleSelection removes it, after which a double-click or choose
 * reports a single category. Adding opens an EditPresenter on top of the same container.
 */
package solutions.lunalabs.blagajna.base.category;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.category.edit.EditPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchElementCategories;
import solutions.lunalabs.blagajna.model.Category;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.CategoryDto;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class SelectCategoryPresenter<CAT extends Category> extends CloseablePresenter {

	/**
	 * Holds each row's checkbox; whether this column is still in the table decides single or
	 * multi-selection mode.
	 */
	@FXML
	private TableColumn<CategoryHolder, JFXButton> checkCol;
	@FXML
	private TableColumn<CategoryHolder, String> nameCol;

	public TableView categoriesTable;
	public StackPane parentContainer;
	public JFXButton dodajZapis;


	private final boolean showCheckCol = true;
	private CategoriesListener categoriesListener;
	/**
	 * Kept in step with the table items: addCategory appends to both, and refreshItems clears
	 * both.
	 */
	private List<CategoryHolder> categoryHolders;
	/**
	 * Guids to pre-check after each load; filled by setSelectedCategories and by newly added
	 * categories.
	 */
	private List<UUID> selectedCategories;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		checkCol.setCellValueFactory(new PropertyValueFactory<>("checked"));
		nameCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCategory().getName()));
		categoryHolders = new ArrayList<>();
		// On a double-click of a non-empty row, multi mode toggles that row's checkbox. Single
		// mode reports the row's category to the listener at once. The mode is read at click time,
		// so calling setForSingleSelection later still takes effect.
		categoriesTable.setRowFactory(tv -> {
			TableRow<CategoryHolder> row = new TableRow<>();
			row.setOnMouseClicked(event -> {
				if (event.getClickCount() == 2 && (!row.isEmpty())) {
					if (categoriesTable.getColumns().contains(checkCol)) {
						row.getItem().getChecked().setSelected(!row.getItem().getChecked().isSelected());
					} else {
						categoriesListener.categoriesSelected(Arrays.asList(row.getItem().getCategory()));
					}
				}
			});
			return row;
		});

		// Starts the first load; rows appear only once the asynchronous search completes.
		refresh();

		setFocus(dodajZapis);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("categoriesUC");
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
	}

	@Override
	public Pane getContainer() {
		return parentContainer;
	}

	public void addNew(ActionEvent actionEvent) {
		showEditView(null);
	}

	private void showEditView(ElementCategoryDto category) {
		EditPresenter editPresenter = new EditPresenter();
		editPresenter.setOverridenDocumentationId("2e374bfe-5c92-4f92-8dd3-6e653e5a68b9");
		editPresenter.setActionListener(new ActionListener<ElementCategoryDto>() {
			@Override
			public void edited() {
				// After an edit only the visible cells are redrawn; the data is not reloaded.
				categoriesTable.refresh();
			}

			@Override
			public void added(ElementCategoryDto category) {
				// Recording the new guid before reloading makes the added category appear already
				// checked.
				selectedCategories.add(category.getGuid());
				refresh();
			}
		});
		editPresenter.attachToView(parentContainer);
	}

	public void setCategoriesListener(CategoriesListener categoriesListener) {
		this.categoriesListener = categoriesListener;
	}

	/**
	 * A fresh holder list and cleared items mean addCategory never matches rows from a previous
	 * load, so every row starts unchecked before refreshSelected runs. When categories is null the
	 * table stays empty and no selection is applied.
	 */
	public void refreshItems(List<ElementCategoryDto> categories) {
		this.categoryHolders = new ArrayList<>();
		categoriesTable.getItems().clear();
		if (categories != null) {
			for (CategoryDto c : categories) {
				addCategory(c, false);
			}
			refreshSelected();
		}
	}

	private void refresh() {
		SearchElementCategories searchElementCategories = new SearchElementCategories();
		searchElementCategories.asyncWithHandler(event -> {
			// The completion handler casts the search result to a code-list response of element
			// categories and loads its items.
			CodeListDtoResponse<ElementCategoryDto> response = (CodeListDtoResponse<ElementCategoryDto>) searchElementCategories.getValue();
			refreshItems(response.getItems());
		});
	}

	public void setForSingleSelection() {
		categoriesTable.getColumns().remove(checkCol);
	}

	/**
	 * Matches by guid through ObjectUtils.sameGuids. An existing holder gets the new DTO but keeps
	 * its checkbox and its checked state. An unmatched category gets an unchecked JFXCheckBox and
	 * is appended to both the holder list and the table.
	 */
	public void addCategory(CategoryDto category, Boolean checked) {
		if(this.categoryHolders == null)
			this.categoryHolders = new ArrayList<>();
		CategoryHolder categoryHolder = null;
		for(CategoryHolder ch: this.categoryHolders){
			if(ObjectUtils.sameGuids(ch.getCategory(), category)){
				categoryHolder = ch;
				categoryHolder.setCategory(category);
				break;
			}
		}
		if(categoryHolder == null){
			categoryHolder = new CategoryHolder();
			categoryHolder.setCategory(category);
			categoryHolder.setChecked(new JFXCheckBox());
			this.categoryHolders.add(categoryHolder);
			this.categoriesTable.getItems().add(categoryHolder);
		}
	}

	public void setSelectedCategories(List<CategoryDto> categories) {
		if (this.selectedCategories == null)
			this.selectedCategories = new ArrayList<>();
		// Replaces the previous selection rather than adding to it; a null list leaves nothing
		// selected.
		this.selectedCategories.clear();

		if (categories != null) {
			for (CategoryDto c : categories)
				this.selectedCategories.add(c.getGuid());

		}
	}

	/**
	 * Only ever checks boxes and never unchecks them. For example, selected guids [A] and loaded
	 * categories [A, B] give A checked and B unchecked.
	 */
	private void refreshSelected() {
		if (this.categoryHolders != null) {
			for (CategoryHolder holder : this.categoryHolders) {
				for (UUID guid : this.selectedCategories) {
					if (holder.getCategory().getGuid().equals(guid)) {
						holder.getChecked().setSelected(true);
						break;
					}
				}
			}
		}
	}

	public void choose(ActionEvent actionEvent) {
		// In multi mode, checked categories are collected in table order. An empty list is still
		// passed to the listener when nothing is checked.
		if (categoriesTable.getColumns().contains(checkCol)) {
			List<CategoryDto> selected = new ArrayList<>();
			for (CategoryHolder holder : categoryHolders) {
				if (holder.getChecked().isSelected()) {
					selected.add(holder.getCategory());
				}
			}
			categoriesListener.categoriesSelected(selected);
		} else {
			// In single mode, nothing is reported when no row is selected.
			if (categoriesTable.getSelectionModel().getSelectedItem() != null) {
				CategoryHolder selectedHolder = (CategoryHolder) categoriesTable.getSelectionModel().getSelectedItem();
				categoriesListener.categoriesSelected(Arrays.asList(selectedHolder.getCategory()));
			}
		}
	}

}
