/*
 * Builds a list screen laid out from MainListContainer.fxml. It has a title, top buttons, a search
 * field, a collapsible panel of filter columns, a pageable table and an optional page navigator.
 * Callers fill the exposed child lists and then wire behaviour. setSearchListener receives each
 * search. addResetFiltersButton installs a reset that clears the filter inputs and then calls the
 * refresh handler. setPageChangedListener adds the page navigator. The extra filters panel opens
 * and closes by animating its preferred height between zero and the height of its content, and it
 * follows later size changes while it is open.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers;

import com.jfoenix.controls.JFXButton;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SearchListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Glavna postavitev za prikaz seznamov.
 */
@Slf4j
public class MainListContainer<T> extends StackPane {

    @FXML
    private VBox topVBox;
    @FXML
    private HBox topButtons;
    @FXML
    private JFXButton moreFiltersButton;
    @FXML
    private Label nameLbl;
    @FXML
    private StackPane searchContainer;
    @FXML
    private HBox addButtons;
    @FXML
    private JFXButton backButton;

    @FXML
    private Pane extraFilters; // Filtri, ki se razširijo, vsebuje filter container
    @FXML
    private StackPane filterStackPane; // Stackpane v katerem je lahko en,drug,... filter
    @FXML
    private FlowPane extraFiltersContainer; // Container extra filtrov
    @FXML
    private VBox filtersColumn1;
    @FXML
    private VBox filtersColumn2;
    @FXML
    private VBox filtersColumn3;
    @FXML
    private VBox filtersColumn4;
    @FXML
    private VBox customFiltersColumn;

    @FXML
    private VBox resetFiltersContainer; // Container za reset filters gumb
    @FXML
    private JFXButton resetFiltersBtn;

    @FXML
    private VBox additionalFilterButtonsColumn;

    @FXML
    private VBox pageNavigatorContainer;
    /**
     * Injected from the FXML, but the constructor empties its container, so a navigator is shown
     * only after addPageNavigation replaces this field with a new instance.
     */
    @FXML
    private HorizontalPageNavigatorInput pageNavigator;

    private SearchPresenter searchPresenter;
    /**
     * Must be set before the first search reaches searchItems, or that search throws.
     */
    private SearchListener searchListener;

    /**
     * Stored by addResetFiltersButton and called with a null event after a reset; while it is
     * null, resetFilters does nothing.
     */
    private EventHandler refreshListener;

    @FXML
    private PageableTableView<T> defaultTable;
    @FXML
    private ScrollPane scroll;

    public MainListContainer() {
        // Must run first: it injects every @FXML field used below and makes this object the root
        // of the loaded layout.
        LFXMLLoader.loadRoot("MainListContainer.fxml", this);

        // create search

        searchPresenter = SearchHelper.createSearchField(this::searchItems,150.0, 400.0, 420.0, true);
        // Places the search field in the searchContainer slot; each query, with its searchOnServer
        // flag, goes to searchItems.
        searchPresenter.attachToView(searchContainer);

        // more filters btn
        ImageView imageView = new ImageView(Components.filter);
        imageView.setFitWidth(25.0);
        imageView.setFitHeight(25.0);
        moreFiltersButton.setGraphic(imageView);
        // Each release toggles the extra filters panel open or closed.
        moreFiltersButton.setOnMouseReleased(event -> {
            moreFiltersAction(event);
        });

        // set extra filters properties
        filterStackPane.prefWidthProperty().bind(topVBox.widthProperty());
        // While the panel is open (its height is above zero), a change in the filter stack's
        // height animates the panel to the new height and fades it in again, so the panel stays
        // fitted to its content. A closed panel stays at zero.
        filterStackPane.heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                if (oldValue != newValue && extraFilters.getHeight() > 0) {
                    Animations.translateValue(extraFilters.prefHeightProperty(), newValue, null);
                    Animations.fadeIn(extraFilters.opacityProperty());
                }
            }
        });

        // Forces the table to redraw its cells after a scroll, a click or a key release over it.
        defaultTable.setOnScroll(event -> {
            defaultTable.refresh();
        });
        defaultTable.setOnMouseClicked(event -> {
            defaultTable.refresh();
        });
        defaultTable.setOnKeyReleased(event -> {
            defaultTable.refresh();
        });
        // The reset button stays hidden until addResetFiltersButton finds at least one filter to
        // reset.
        resetFiltersContainer.getChildren().remove(resetFiltersBtn);
        // The navigator starts detached; setPageChangedListener with a non-null listener puts a
        // fresh one in place.
        pageNavigatorContainer.getChildren().clear();


    }

    /**
     * Callback given to the search field; fails with IllegalStateException instead of dropping the
     * query when no SearchListener is set.
     */
    private void searchItems(String searchString, Boolean searchOnServer) {
        if (searchListener != null) {
            searchListener.search(searchString, searchOnServer);
        } else {
            throw new IllegalStateException("searchListener is not set!");
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public ObservableList<Node> getTopButtons() {
        return topButtons.getChildren();
    }
    public void setTopButtonsAlignment(Pos alignment) { topButtons.setAlignment(alignment); }

    public Label getNameLbl() {
        return nameLbl;
    }

    public void setNameLbl(String name){
        this.nameLbl.setText(name);
    }

    public ObservableList<Node> getAddButtons() {
        return addButtons.getChildren();
    }

    public JFXButton getBackButton() {
        return backButton;
    }

    public JFXButton getMoreFiltersButton() {
        return moreFiltersButton;
    }

    public void removeMoreFilters() {
        // Removes the button only when present, so repeated calls leave the top buttons as they
        // are.
        if (this.topButtons.getChildren().contains(this.moreFiltersButton)) {
            this.topButtons.getChildren().remove(this.moreFiltersButton);
        }
    }

    public ObservableList<Node> getFiltersColumn1() {
        return filtersColumn1.getChildren();
    }

    public ObservableList<Node> getFiltersColumn2() {
        return filtersColumn2.getChildren();
    }

    public ObservableList<Node> getFiltersColumn3() {
        return filtersColumn3.getChildren();
    }

    public ObservableList<Node> getFiltersColumn4() {
        return filtersColumn4.getChildren();
    }

    public ObservableList<Node> getCustomFiltersColumn() {
        return customFiltersColumn.getChildren();
    }

    public VBox getCustomFiltersContainer() {
        return customFiltersColumn;
    }

    public ObservableList<Node> getAdditionalFilterButtonsColumn() {
        return additionalFilterButtonsColumn.getChildren();
    }

    public VBox getAdditionalFilterButtonsContainer() {
        return additionalFilterButtonsColumn;
    }

    public PageableTableView<T> getTable() {
        return defaultTable;
    }
    public ObservableList<TableColumn<T, ?>> getTableColumns() {
        return defaultTable.getColumns();
    }

    public SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    public String getSearchString() {
        return searchPresenter.getSearchString();
    }

    /**
     * Chooses by the panel's current height. From zero it animates up to the measured height of
     * extraFiltersContainer and fades in. From any other height, including part-way through an
     * animation, it animates down to zero and fades out.
     */
    public void  moreFiltersAction(MouseEvent event) {
        if (extraFilters.getHeight() == 0) {
            Animations.translateValue(extraFilters.prefHeightProperty(), extraFiltersContainer.getHeight(), null);
            Animations.fadeIn(extraFilters.opacityProperty());
        } else {
            Animations.translateValue(extraFilters.prefHeightProperty(), 0, null);
            Animations.fadeOut(extraFilters.opacityProperty());
        }
    }

    public HorizontalPageNavigatorInput getPageNavigator() {
        return pageNavigator;
    }

    public PageInfo getPageInfo() {
        return pageNavigator.getPageInfo();
    }

    /**
     * A null listener skips creating a navigator and is still passed to the current navigator,
     * whether that one is shown or not.
     */
    public void setPageChangedListener(EventListener eventListener) {
        // only initialize pageNavigator if it's needed and there is non-null listener set
        if (eventListener != null) {
            addPageNavigation();
        }
        pageNavigator.setPageChangeListener(eventListener);
    }

    /**
     * Creates a new navigator only when the current one is not in the container, so repeated calls
     * keep the same navigator and its page info.
     */
    private void addPageNavigation() {
        if (!pageNavigatorContainer.getChildren().contains(pageNavigator)) {
            pageNavigator = new HorizontalPageNavigatorInput();
            pageNavigatorContainer.getChildren().add(pageNavigator);
        }
    }

    /**
     * Call this after setPageChangedListener: page info set earlier goes to the injected
     * navigator, which addPageNavigation then replaces.
     */
    public void setPageInfo(PageInfo pageInfo) {
        // only set info if pageNavigator is initialized!
        if (pageNavigator != null) {
            pageNavigator.setPageInfo(pageInfo);
        }
    }

    /**
     * Page numbering starts at 1, so this moves the stored PageInfo object back to the first page.
     */
    public void resetPageNumber() {
        // only reset pageNumber if pageNavigator is initialized and pageInfo is set
        if (pageNavigator != null && pageNavigator.getPageInfo() != null) {
            pageNavigator.getPageInfo().setPageNumber(1);
        }
    }

    /**
     * Same as the two-argument form with no pre-reset handler.
     */
    public void addResetFiltersButton(EventHandler refreshListener) {
        this.addResetFiltersButton(null, refreshListener);
    }


    /**
     * Call this after the filter columns are filled. The button is added only if filtersExist
     * finds a filter at this moment, though the refresh handler is stored either way. Pressing the
     * mouse runs preResetListener, which must finish before release. Any exception it throws is
     * logged and swallowed, so the reset still runs on release. Calling this again replaces both
     * handlers and does not add the button twice.
     */
    public void addResetFiltersButton(EventHandler preResetListener, EventHandler refreshListener) {
        this.refreshListener = refreshListener;
        if (filtersExist()) {
            this.resetFiltersBtn.setText(Lbl.forKey("resetFiltersUC"));
            this.resetFiltersBtn.setOnMousePressed(event -> {
                if (preResetListener != null) {
                    try {
                        preResetListener.handle(event);
                    } catch (Exception e) {
                        log.error(e.getLocalizedMessage(), e);
                    }
                }
            });
            this.resetFiltersBtn.setOnMouseReleased(event -> {
                resetFilters();
            });
            if (!this.resetFiltersContainer.getChildren().contains(resetFiltersBtn)) {
                this.resetFiltersContainer.getChildren().add(resetFiltersBtn);
            }
        }
    }

    /**
     * Looks at each child of extraFiltersContainer whose id contains filtersColumn, ignoring case,
     * and casts it to VBox. It clears every known input type in that column, then calls
     * refreshListener once with a null event. Only the first matching instanceof branch runs for a
     * node, and nodes of other types are left untouched. Unlike filtersExist, the id match ignores
     * case: an id such as customFiltersColumn matches here but not there.
     */
    private void resetFilters() {
        if (refreshListener != null) {
            for (Node filterColumn : this.extraFiltersContainer.getChildren()) {
                if (StringUtils.containsIgnoreCase(filterColumn.getId(), "filtersColumn")) {
                    for (Node filter : ((VBox) filterColumn).getChildren()) {
                        if (filter instanceof HorizontalDateInput) {
                            // Firing a checkbox toggles it, so it is fired only when selected,
                            // which turns it off.
                            if (((HorizontalDateInput) filter).getCheckBox().isSelected()) {
                                ((HorizontalDateInput) filter).getCheckBox().fire();
                            }
                        } else if (filter instanceof HorizontalDateRangeInput) {
                            ((HorizontalDateRangeInput) filter).setDefaultValue();
                        } else if (filter instanceof HorizontalTextFieldSearchButton) {
                            ((HorizontalTextFieldSearchButton) filter).setSelectedObject(null);
                            ((HorizontalTextFieldSearchButton) filter).setText("");
                        } else if (filter instanceof HorizontalTextFieldSearchDtoButton) {
                            ((HorizontalTextFieldSearchDtoButton) filter).setSelectedObject(null);
                            ((HorizontalTextFieldSearchDtoButton) filter).setText("");
                        } else if (filter instanceof HorizontalComboboxDtoInput) {
                            ((HorizontalComboboxDtoInput) filter).setSelectedItem(null);
                        } else if (filter instanceof HorizontalTextInput) {
                            ((HorizontalTextInput) filter).setText("");
                        }else if (filter instanceof HorizontalTextDtoInput) {
                            ((HorizontalTextDtoInput) filter).setText("");
                        }
                    }
                }
            }
            // Runs even when no filter was found to clear.
            refreshListener.handle(null);
        }
    }

    /**
     * Returns true on the first child of extraFiltersContainer whose id contains filtersColumn and
     * that has at least one child. The match is case-sensitive, so an id customFiltersColumn does
     * not count, because of its capital F.
     */
    private Boolean filtersExist() {
        for (Node filterColumn : this.extraFiltersContainer.getChildren()) {
            if (filterColumn.getId().contains("filtersColumn")) {
                if (((VBox) filterColumn).getChildren() != null && ((VBox) filterColumn).getChildren().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
