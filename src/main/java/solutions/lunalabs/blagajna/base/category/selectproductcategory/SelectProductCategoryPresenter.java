/*
 * Lists product categories in the tree-based selection template and can offer a button to create a
 * new one. refresh loads all categories asynchronously and passes the items to refreshTreeTable.
 * enableCreateCategory adds a button that opens the category editor in the parent container. A
 * category the editor reports as added is sent for update, and the tree reloads once that save
 * completes.
 */
package solutions.lunalabs.blagajna.base.category.selectproductcategory;

import com.jfoenix.controls.JFXButton;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.productcategory.editproductcategory.EditProductCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCategories;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoTreeViewItemTemplate;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;

@Slf4j
public class SelectProductCategoryPresenter extends SelectDtoTreeViewItemTemplate<ProductCategoryDto> {

    @FXML
    private HBox topElementsContainer;

    /**
     * Created only when enableCreateCategory is called, so it stays null for views that never
     * offer category creation.
     */
    private JFXButton addCategoryBtn;

    @Override
    protected ProductCategoryDto createCategory() {
        // The template calls this when it needs a new category, and gets an empty DTO with no
        // fields set.
        return new ProductCategoryDto();
    }

    @Override
    protected void refresh() {
        SearchProductCategories search = new SearchProductCategories();
        search.asyncWithHandler(event -> {
            // Runs in the completion handler, so getValue already holds the search response. The
            // whole item list replaces the tree contents.
            refreshTreeTable(search.getValue().getItems());
        });
    }

    public void enableCreateCategory(){
        addCategoryBtn = new JFXButton();
        addCategoryBtn.setText(Lbl.forKey("newCategoryUC"));
        addCategoryBtn.setOnAction(event -> {
            EditProductCategoryPresenter editPresenter = new EditProductCategoryPresenter();
            editPresenter.setCategory(null);
            editPresenter.setActionListener(new ActionListener<ProductCategoryDto>() {
                // Nothing refreshes on edits from this dialog; only additions trigger a save and
                // reload.
                @Override
                public void edited() {
                }

                @Override
                public void added(ProductCategoryDto category) {
                    // The outer instance is named explicitly because plain updateCategory would be
                    // looked up in the anonymous listener first.
                    SelectProductCategoryPresenter.this.updateCategory(category);
                }
            });
            editPresenter.attachToView(getParentContainer());
        });

        if(!topElementsContainer.getChildren().contains(addCategoryBtn)) {
            topElementsContainer.getChildren().add(addCategoryBtn);
        }

    }

    /**
     * The tree is reloaded only inside the save handler, so a newly added category shows up after
     * the update call has finished.
     */
    private void updateCategory(ProductCategoryDto category) {
        new UpdateProductCategory(category)
                .asyncWithHandler(event -> refresh());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectProductCategoryUC");
    }
}
