/*
 * Drives a touch-style product picker in which category toggle buttons and a search field filter a
 * grid of product tiles. Products are loaded asynchronously into an in-memory cache that is
 * reloaded once it is older than a minute. Every reload ends by rebuilding the tiles, so
 * refreshTiles is the one place where tiles are built. Clicking a tile reports the product to the
 * GraphicalProductSelectedListener. A right-click menu, or addProduct, opens EditProductPresenter,
 * whose save callbacks reload categories and products and notify the listener.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import lombok.Setter;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.editproduct.EditProductPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPosProducts;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCategories;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class GraphicalProductSelectorPresenter extends BasicPresenter {

    @FXML
    private StackPane searchContainer;
    /**
     * Holds one toggle button per category, rebuilt by refreshCategory.
     */
    @FXML
    private TilePane tilesKategorije;
    /**
     * Holds the product tiles, rebuilt from the cache by refreshTiles.
     */
    @FXML
    private TilePane tilesArtikli;

    @FXML
    private ToggleGroup toggleGroup1;
    @FXML
    private ToggleGroup toggleGroup2;

    private SearchPresenter searchPresenter;
    /**
     * Null means no category filter. It is set and cleared by the category toggles and compared by
     * guid.
     */
    private ProductCategoryDto selectedProductCategory;
    /**
     * Cache of loaded products, replaced as a whole by each load and never edited in place.
     */
    private List<ProductDto> products = new ArrayList<>();
    /**
     * Milliseconds at which the cache was last loaded. Because it starts at zero, any tile refresh
     * before the first load completes triggers a reload.
     */
    private long timestamp;

    /**
     * Text colour appended to the inline style of every tile label; it is set in initialize.
     */
    private String css = "";

    @Setter
    private StackPane parentContainer;
    @Setter
    private GraphicalProductSelectedListener graphicalProductSelectedListener;

    public void initialize(URL location, ResourceBundle resources) {
        css = "-fx-text-fill: rgb(44, 44, 44);";
        // Every search change just rebuilds the tiles from the cache; the searchOnServer flag is
        // not used here.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshTiles(), 350d, 400d,420d, true);
        searchPresenter.attachToView(searchContainer, false);
        // Both loads run asynchronously without a loader, and their handlers fill the panes when
        // the responses arrive.
        refreshArticleCache(false);
        refreshCategory(false);
        setFocus(searchPresenter.getIskanjeField());
    }
    public void refreshCategory(boolean showLoader){
        SearchProductCategories searchProductCategories = new SearchProductCategories();
        searchProductCategories.setShowLoader(showLoader);
        searchProductCategories.asyncWithHandler((event) -> {
            CodeListDtoResponse<ProductCategoryDto> response = searchProductCategories.getValue();

            // Because clearing happens inside the handler, the old buttons stay visible until the
            // new list is ready.
            tilesKategorije.getChildren().clear();
            List<ProductCategoryDto> productCategories = response.getItems();

            for (ProductCategoryDto pc : productCategories) {
                ToggleButton tb = new ToggleButton(pc.getName());
                tb.setPrefWidth(250);
                tb.setPrefHeight(60);
                tb.setTooltip(new Tooltip("KATEGORIJA"));
                FormattingUtil.wrapLabeled(tb, true, 0);
                tb.setToggleGroup(toggleGroup2);
                // Selecting and deselecting both reload the product cache with a loader. This
                // resets the cache age and rebuilds the tiles with the new filter.
                tb.setOnAction(actionEvent -> {
                    if (tb.isSelected()) {
                        selectedProductCategory = pc;
                        refreshArticleCache(true);
                    } else {
                        selectedProductCategory = null;
                        refreshArticleCache(true);
                    }
                });
                tb.setUserData(pc);
                // Restores the previous selection when the buttons are rebuilt after an edit.
                // setSelected does not fire the action, so no extra product reload starts.
                if (selectedProductCategory != null && ObjectUtils.sameGuids(pc, selectedProductCategory)) {
                    tb.setSelected(true);
                }
                tilesKategorije.getChildren().add(tb);
            }
        });
    }

    private void refreshArticleCache(boolean showLoader) {
        // Fetches one page of up to 10000 products with no search filter, so all filtering is done
        // locally.
        SearchPosProducts searchPosProducts = new SearchPosProducts(null, PageInfo.firstPage(10000));
        searchPosProducts.setShowLoader(showLoader);
        searchPosProducts.asyncWithHandler((event) -> {
            timestamp = System.currentTimeMillis();
            products = searchPosProducts.getValue().getProductDtos();
            refreshTiles();
        });
    }

    private void refreshTiles() {
        // A cache older than 60000 ms, one minute, is reloaded first. The reload's handler calls
        // back into this method, so the stale tiles stay in place until then.
        if (timestamp + 60000 < System.currentTimeMillis()) {
            refreshArticleCache(true);
            return;  // references to this function after the cache is refreshed will refresh the tiles
        }
        tilesArtikli.getChildren().clear();
        // With no category, an empty search and the hide setting on, the grid stays empty instead
        // of listing every product.
        if (selectedProductCategory == null && (BooleanUtils.isTrue(ModuleSettingsSession.getInstance().getSettingsPos().getHideProductsWhenOpeningPos())) && StringUtils.empty(searchPresenter.getSearchString())) {
            return;
        }
        for (ProductDto p : products) {
            if (p == null) {
                continue;
            }
            // Without a category every product passes. With one, a product passes only if one of
            // its categories has the same guid, and products without categories are left out.
            boolean add = selectedProductCategory == null;
            if (selectedProductCategory != null && p.getCategories() != null) {
                for (int j = 0; j != p.getCategories().size(); j++) {
                    if (ObjectUtils.sameGuids(p.getCategories().get(j), selectedProductCategory)) {
                        add = true;
                        break;
                    }
                }
            }
            // The name match is a case-insensitive substring test. Products with no name pass it,
            // but they later get no click action.
            if (add && ((p.getName() == null) || (p.getName().toLowerCase().contains(searchPresenter.getSearchString().toLowerCase())))) {

                // Stops at 100 tiles; checking before each add keeps the count from exceeding
                // that.
                if (tilesArtikli.getChildren().size() >= 100) {
                    break;
                }
                JFXButton tb = new JFXButton();
                tb.getStyleClass().add("article-button");
                VBox vbox = new VBox();
                // The text box sits on top of the button. Making it mouse-transparent, which in
                // JavaFX covers its children too, lets clicks reach the button underneath.
                vbox.setMouseTransparent(true);
                vbox.setAlignment(Pos.CENTER);

                Label name = new Label(p.getName());
                FormattingUtil.wrapLabeled(name, true, 0);
                name.setMouseTransparent(false);
                name.setStyle("-fx-font-size: 12px;" +
                        "-fx-font-weight: bold;" +
                        css);
                vbox.getChildren().add(name);

                String details = p.getDetails();
                if (details != null) {
                    // Details longer than 17 characters are cut to 15 plus an ellipsis, so 20
                    // characters become 18, while 16 or 17 are shown whole. The tooltip still gets
                    // the full text.
                    if (details.length() > 17) {
                        details = details.substring(0, 15) + "...";
                    }
                    Label det = new Label(details);
                    FormattingUtil.wrapLabeled(det, true, 0);
                    det.setMouseTransparent(true);
                    det.setStyle("-fx-font-size: 12px;" +
                            "-fx-font-weight: normal;" +
                            css);
                    vbox.getChildren().add(det);
                }

                if (ModuleSettingsSession.getInstance().getSettingsPos().getShowPricesOnProduct() != null && ModuleSettingsSession.getInstance().getSettingsPos().getShowPricesOnProduct()) {
                    // The gross price is net plus net times VAT divided by 100 at four decimals.
                    // For example, net 10 and VAT 22 give 10 + 10 × 0.2200 = 12.2, which is then
                    // formatted with 2 as the decimals argument.
                    BigDecimal bruto = p.getNetPrice().add(p.getNetPrice().multiply(p.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP)));
                    Label price = new Label(DecimalUtil.formatBigDecimal(bruto, 2));
                    FormattingUtil.wrapLabeled(price, true, 0);
                    price.setMouseTransparent(true);
                    price.setStyle("-fx-font-size: 12px;" +
                            "-fx-font-weight: normal;" +
                            css);
                    vbox.getChildren().add(price);

                }

                if (p.getDetails() != null && !p.getDetails().isEmpty()) {
                    tb.setTooltip(new Tooltip(p.getDetails()));
                }
                FormattingUtil.wrapLabeled(tb, true, 0);
                tb.setUserData(p);
                // The stored hex code is parsed by Color.web and written back as hex digits for
                // the inline style.
                if (p.getBackColor() != null && StringUtils.notEmpty(p.getBackColor().getHexCode())) {
                    tb.setStyle("-fx-background-color: #" + colorToHex(Color.web(p.getBackColor().getHexCode())) + ";");
                }

                addRightClickHandler(p, tb);
                if (p.getName() != null) {
                    tb.setOnAction((event) -> {
                        if (graphicalProductSelectedListener != null) {
                            graphicalProductSelectedListener.productSelected(p);
                        }
                    });
                }
                tilesArtikli.getChildren().add(stackButtonElements(tb, vbox));
            }
        }
    }

    private StackPane stackButtonElements(JFXButton articleButton, VBox vbox) {
        StackPane sp = new StackPane();
        sp.setAlignment(Pos.CENTER);
        sp.getChildren().add(articleButton);
        sp.getChildren().add(vbox);
        return sp;
    }

    private void addRightClickHandler(ProductDto p, JFXButton tb) {
        RightClickMenuHandler rightClickMenuHandler = new RightClickMenuHandler(tb);
        rightClickMenuHandler.addItem(Lbl.forKey("editUC"), event -> showEddited(p));
    }

    private String colorToHex(Color color) {
        // the hash code holds the color as RRGGBBAA; leading zeros are missing and restored here
        String hex = Integer.toHexString(color.hashCode()).toUpperCase();
        // With eight digits, the first six are red, green and blue. For example, colour 0A1B2C
        // with alpha FF yields the seven digits A1B2CFF, so case 7 adds one zero in front and
        // keeps five digits, giving 0A1B2C. Two digits mean only alpha remained, so all three
        // channels are zero.
        switch (hex.length()) {
            case 2:
                hex = "000000";
                break;
            case 3:
                hex = String.format("00000%s", hex.substring(0, 1));
                break;
            case 4:
                hex = String.format("0000%s", hex.substring(0, 2));
                break;
            case 5:
                hex = String.format("000%s", hex.substring(0, 3));
                break;
            case 6:
                hex = String.format("00%s", hex.substring(0, 4));
                break;
            case 7:
                hex = String.format("0%s", hex.substring(0, 5));
                break;
            default:
                hex = hex.substring(0, 6);
                break;
        }

        return hex;
    }

    private void showEddited(ProductDto product) {
        EditProductPresenter editProductPresenter = new EditProductPresenter();
        // The editor gets the product guid as a string, or null when no product is given, as from
        // addProduct.
        String guid = null;
        if (product != null) {
            guid = product.getGuid().toString();
        }
        editProductPresenter.setProduct(guid);
        // Saving an edit and saving a new product both reload categories and products with a
        // loader and report productEdited. The added product itself is not passed on.
        editProductPresenter.setActionListener(new ActionListener<ProductDto>() {
            @Override
            public void edited() {
                refreshCategory(true);
                refreshArticleCache(true);
                if (graphicalProductSelectedListener != null) {
                    graphicalProductSelectedListener.productEdited();
                }
            }

            @Override
            public void added(ProductDto addedProduct) {
                refreshCategory(true);
                refreshArticleCache(true);
                if (graphicalProductSelectedListener != null) {
                    graphicalProductSelectedListener.productEdited();
                }
            }
        });
        // Relies on parentContainer, which the owner must have set.
        editProductPresenter.attachToView(parentContainer);
    }


    /**
     * Opens the editor with no product.
     */
    public void addProduct(ActionEvent actionEvent) {
        showEddited(null);
    }
}
