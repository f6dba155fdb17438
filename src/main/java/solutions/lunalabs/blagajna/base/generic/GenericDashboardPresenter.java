/*
 * Builds a dashboard of tile buttons for one module from a layout fetched asynchronously from the
 * server, and opens the screen behind a tile when it is clicked. refreshTiles is the entry point:
 * it loads the root layout, sorts its action buttons by their order value and turns each one into
 * a JFXButton through createButtonWithImage, which picks a bundled image for native tiles and
 * decodes a Base64 icon otherwise. A click first asks ViewMapper for a predefined presenter. If
 * there is none, it loads the submodule's generic layout and shows a list or add screen inside
 * parentContainer. Child screens report back by calling refreshTiles again, so the grid is rebuilt
 * from fresh server data after a close or an added row. setModule must be called before
 * refreshTiles, because the module is read when the request is built.
 */
package solutions.lunalabs.blagajna.base.generic;

import com.jfoenix.controls.JFXButton;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Comparator;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;

import solutions.lunalabs.blagajna.base.generic.add.AddGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.list.GenericRowsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRootLayout;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.enums.LayoutSuffix;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.enums.Submodule;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.model.generic.layout.components.ActionButtonDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class GenericDashboardPresenter extends BasicPresenter implements DashboardView {

    /**
     * Host for child screens: predefined presenters receive it through ViewMapperHolder, generic
     * ones through attachToView, and getParentContainer exposes it.
     */
    @FXML private StackPane parentContainer;
    /**
     * Holds the tile buttons; its children are cleared and rebuilt on every refresh.
     */
    @FXML private TilePane dashboardTiles;

    /**
     * Selects which root layout refreshTiles requests; it stays null until setModule is called.
     */
    private Module module;

    /**
     * Nothing is set up here; tiles appear only once refreshTiles is called.
     */
    public void initialize(URL location, ResourceBundle resources) {
    }

    @Override
    public void refreshTiles() {
        // The request captures the module at construction, so a module changed later affects only
        // the next refresh.
        GetRootLayout getRootLayout = new GetRootLayout(module);
        getRootLayout.asyncWithHandler(event -> {
            // Clearing happens inside the handler, after the response arrives, so old tiles stay
            // visible while the request is in flight and each refresh replaces the grid rather
            // than appending to it.
            dashboardTiles.getChildren().clear();
            ViewDataDto viewDataDto = ((GenericDtoResponse) getRootLayout.getValue()).getViewComponent();
            // Sorts the response's own list in place, ascending by order, so tiles with order 1,
            // 3, 2 appear as 1, 2, 3; ties keep the server's order because List.sort is stable.
            viewDataDto.getActionButtons().sort(Comparator.comparingInt(ActionButtonDto::getOrder));
            viewDataDto.getActionButtons().forEach(item -> {
                JFXButton button = createButtonWithImage(item);
                button.setOnAction(clickEvent -> {
                    // The holder carries the container and refreshTiles as a callback, so a mapped
                    // presenter can attach itself there and trigger a rebuild.
                    ViewMapper.ViewMapperHolder viewMapperHolder = new ViewMapper.ViewMapperHolder(parentContainer, this::refreshTiles);
                    BasicPresenter basicPresenter = ViewMapper.getBasicPresenter(item.getSubModuleId(), viewMapperHolder);
                    // A non-null presenter means ViewMapper has a dedicated screen for this
                    // submodule; returning here skips the generic layout request entirely.
                    if (basicPresenter != null) {
                        basicPresenter.setAfterCloseListener(closeEvent -> {
                            refreshTiles();
                        });
                        return;
                    }
                    // no predefined view, load the generic layout
                    GetGenericLayout getGenericLayout = new GetGenericLayout(item.getSubModuleId());
                    // The screen type in the returned layout decides which generic presenter is
                    // built for this tile.
                    getGenericLayout.asyncWithHandler(layoutEvent -> {
                        ViewDataDto childViewComponent = ((GenericDtoResponse) getGenericLayout.getValue()).getViewComponent();
                        // A missing view component means the server returned no layout for this
                        // id; the user gets a red snackbar naming the id and nothing opens.
                        if(childViewComponent == null) {
                            Components.showSnackbarRed("View " + item.getSubModuleId() + " is not defined!");
                            return;
                        }
                        // LIST screens get a rows presenter, and closing it triggers a full tile
                        // refresh.
                        if(ScreenType.LIST.equals(childViewComponent.getScreenType())){
                            GenericRowsPresenter presenter = new GenericRowsPresenter();
                            presenter.setViewComponent(childViewComponent);
                            presenter.setAfterCloseListener(closeEvent -> {
                                refreshTiles();
                            });
                            presenter.attachToView(parentContainer);
                        } else if(ScreenType.ADD.equals(childViewComponent.getScreenType())){
                            AddGenericRowPresenter presenter = new AddGenericRowPresenter();
                            // Reads the same view component from the response again, so it equals
                            // childViewComponent.
                            presenter.setViewComponent( ((GenericDtoResponse) getGenericLayout.getValue()).getViewComponent());
                            // Only additions are acted on: a saved row rebuilds the tiles and
                            // confirms with a localized snackbar, while edits do nothing.
                            presenter.setActionListener(new ActionListener<RowEntryDto>() {
                                @Override
                                public void edited() {}
                                @Override
                                public void added(RowEntryDto rowEntry1) {
                                    refreshTiles();
                                    Components.showSnackbar(Lbl.forKey("entryAddedUC"));
                                }
                            });

                            presenter.attachToView(parentContainer);
                        } else if(ScreenType.EDIT.equals(childViewComponent.getScreenType()) || ScreenType.OVERVIEW.equals(childViewComponent.getScreenType())){

                        }
                    });
                });
                // Buttons are added in the sorted order, which is the order in which the TilePane
                // lays them out.
                dashboardTiles.getChildren().add(button);
            });
        });
    }

    @Override
    public Module getModule() {
        return module;
    }

    /**
     * Native tiles take their image from getPredefinedButton and return early, so they never get
     * the plus badge. Other tiles use their own Base64 icon, or the generic entity image when none
     * is given.
     */
    private JFXButton createButtonWithImage(ActionButtonDto item) {
        if(BooleanUtils.isTrue(item.getIsNative())){
            return getPredefinedButton(item);
        }

        JFXButton button;

        // The emptiness check avoids decoding an absent icon; a string that is not valid Base64
        // would make the decoder throw IllegalArgumentException.
        if (StringUtils.notEmpty(item.getIconBase64())) {
            String icon = item.getIconBase64();
            Image image = new Image(new ByteArrayInputStream(Base64.getDecoder().decode(icon)));
            button = getButton(item, image);
        } else {
            button = getButton(item, Components.genericEntity);
        }

        // Submodule ids ending in the ADD layout suffix get a plus badge. The instanceof check
        // skips buttons whose graphic is not an ImageView, because only an ImageView has an image
        // to reuse.
        if(item.getSubModuleId().endsWith(LayoutSuffix.ADD.getValue()) && button.getGraphic() instanceof ImageView){
            ImageView currentImageView = (ImageView) button.getGraphic();
            Image currentImage = currentImageView.getImage();
            addPlusOverlay(button, currentImage);
        }

        return button;
    }

    /**
     * Rebuilds the graphic rather than decorating it: the old ImageView is dropped and a new one
     * for the same image, scaled to 100 by 100, sits under a 25 by 25 plus icon.
     */
    private void addPlusOverlay(JFXButton button, Image baseImage) {
        ImageView baseImageView = new ImageView(baseImage);
        baseImageView.setFitWidth(100);  // Prilagodite velikost osnovne slike
        baseImageView.setFitHeight(100); // Prilagodite velikost osnovne slike

        ImageView plusIcon = new ImageView(Components.plusWithBackground);
        plusIcon.setFitWidth(25);
        plusIcon.setFitHeight(25);

        // Uporabite StackPane za prekrivanje slik
        StackPane overlayPane = new StackPane();
        overlayPane.getChildren().add(baseImageView);
        // StackPane draws its children in insertion order, so the plus icon, added last, is
        // painted on top of the base image.
        overlayPane.getChildren().add(plusIcon);

        // Postavite ikono plus v gornji desni kot
        StackPane.setAlignment(plusIcon, Pos.TOP_RIGHT);
        StackPane.setMargin(plusIcon, new Insets(-10)); // Prilagodite odmik, če je potrebno

        // Postavite novo sestavljeno sliko kot graphic za gumb
        button.setGraphic(overlayPane);
    }

    /**
     * Must run before refreshTiles; the same value is returned by getModule.
     */
    public void setModule(Module module) {
        this.module = module;
    }

    /**
     * Maps known submodule ids to bundled images by comparing strings in sequence, so the first
     * match wins. Several ids share an image; for example, the offers image serves both the offers
     * list and delivery documents.
     */
    private JFXButton getPredefinedButton(ActionButtonDto item) {
        String submoduleId = item.getSubModuleId();
        if (Submodule.OFFERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.offers);
        if (Submodule.NORMS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.norms);
        if (Submodule.OFFERS_TO_PROJECTS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.offerTransformation);
        if (Submodule.CUSTOMER_GROUPS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.groupsBig);
        if (Submodule.EMPLOYEE_GROUPS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.employeegroups);
        if (Submodule.LIBRARY_ELEMENTS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.elements);
        if (Submodule.TAKEOVER_ITEM_RELEASES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.takeoverItemReleases);
        if (Submodule.CONFIRM_RETURNED_MATERIALS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.confirmItemReturns);
        if (Submodule.CONFIRM_STOCK_TRANSFERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.confirmStockTransfer);
        if (Submodule.WAREHOUSE_ITEMS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.warehouseItems);
        if (Submodule.ITEM_DELIVERIES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.itemDeliveries);
        if (Submodule.ITEM_RELEASES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.itemReleases);
        if (Submodule.STOCK_TRANSFERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.stockTransfers);
        if (Submodule.PRODUCT_COLLECTIONS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.productCollections);
        if (Submodule.WAREHOUSES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.warehouse);
        if (Submodule.VIRTUAL_WAREHOUSES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.virtualWarehouses);
        if (Submodule.RETURN_MATERIALS.getValue().equals(submoduleId))
            return getButton(item, Components.returnMaterials);
        if (Submodule.INVENTORIES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.inventories);
        if (Submodule.COMPANIES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.companies);
        if (Submodule.POI_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.poiIcon);
        if (Submodule.DELIVERY_DOCUMENT_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.offers);
        if (Submodule.PLANNED_ROUTES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.path);
        if (Submodule.TEMPLATE_ROUTES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.template);
        if (Submodule.REMINDERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.reminders);
        if (Submodule.PERSONAL_REMINDERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.personalReminders);
        if (Submodule.PARTNERS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.partners);
        if (Submodule.PROCESS_MODELS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.processes);
        if (Submodule.PROCESSES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.processList);
        if (Submodule.FINISHED_PROCESSES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.finishedProcessList);
        if (Submodule.FIXED_ASSETS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.assetsImg);
        if (Submodule.WEEKLY_CALENDAR.getValue().equals(submoduleId))
            return getButton(item, Components.calendar2);
        if (Submodule.WEEKLY_CALENDAR_STAR.getValue().equals(submoduleId))
            return getButton(item, Components.calendar2);
        if (Submodule.EVENTS_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.list);
        if (Submodule.PLACES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.place);
        if (Submodule.RESERVATION_TEMPLATES_LIST.getValue().equals(submoduleId))
            return getButton(item, Components.template);
        if (Submodule.USER_TIMETABLE.getValue().equals(submoduleId))
            return getButton(item, Components.timetable);


        if (Submodule.PROVIDED_SERVICES.getValue().equals(submoduleId))
            return getButton(item, Components.calendar);
        if (Submodule.PERSON_VISIT.getValue().equals(submoduleId))
            return getButton(item, Components.personAdd);
        if (Submodule.TEAM_VISIT.getValue().equals(submoduleId))
            return getButton(item, Components.groupAdd);
        if (Submodule.TRANSPORT_ANALYTICS.getValue().equals(submoduleId))
            return getButton(item, Components.analyticsImg);
        if (Submodule.TRANSPORT_ARTICLE_ANALYTICS.getValue().equals(submoduleId))
            return getButton(item, Components.analyticsArticlesImg);

        // Reached when no listed submodule id matches, including when the id is null, since equals
        // with a null argument returns false.
        return null;
    }

    private JFXButton getButton(ActionButtonDto item, Image image) {
        // Label and image go through the shared tile factory, so tiles differ only by text, image
        // and the optional style.
        JFXButton button = Components.mainTileButton(item.getLabel(), image);
        // The color value is applied as the whole inline style string, replacing any inline style
        // already set on the button.
        if (item.getColor() != null) {
            button.setStyle(item.getColor().getValue());
        }
        return button;
    }

    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }
}
