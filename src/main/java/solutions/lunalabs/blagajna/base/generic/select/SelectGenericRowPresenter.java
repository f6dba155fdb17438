/*
 * Popup that lists generic rows for one data entity, lets the user pick one, and narrows the list
 * with optional per-column filters. A view description, fetched by id or passed in directly, sets
 * the title, the table columns and the filter inputs. Columns, filter inputs, page changes and the
 * reset button all lead back to refresh. refresh sends the search string, the filters that hold a
 * value, any extra string filters and the page info to SearchGenericRowsV2, then fills the table
 * asynchronously. setViewComponent must run before refresh, since refresh reads the entity id and
 * view description that it stores.
 */
package solutions.lunalabs.blagajna.base.generic.select;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.list.GenericColumnHelper;
import solutions.lunalabs.blagajna.base.generic.list.GenericFilterHelper;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericRowsV2;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectGenericRowPresenter extends SelectDtoItemTemplate<ListableRowEntryDto> {


    @FXML private PopupContainer container;
    @FXML private ViewTitle title;

    @FXML private JFXButton showFiltersButton;
    @FXML private Pane genericFilterPane;
    @FXML private FlowPane extraFiltersContainer;
    @FXML private VBox filterColumn;

    @FXML private JFXButton resetFiltersBtn;

    /**
     * Set from the view description; refresh sends it as the entity to search.
     */
    private UUID dataEntityId;
    /**
     * Extra key/value filters sent unchanged with every search; null until setStringFilters is
     * called.
     */
    private Map<String, String> stringFilters;
    private ViewDataDto viewDataDto;
    /**
     * Filled by GenericFilterHelper.createFilter, one entry per created filter, and read by
     * getFiltersToSend on each refresh.
     */
    private List<GenericFilterDto> filters = new ArrayList<>();

    @Override
    protected void initColumns() {
        // Each page change reloads rows with the new page info instead of paging locally.
        setPageChangedListener(this::refresh);
    }

    /**
     * The layout is loaded asynchronously, so the title, columns and filters appear only once the
     * handler runs.
     */
    public void setViewComponent(UUID viewDataId) {
        final GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataId.toString());
        getGenericLayout.asyncWithHandler(e -> {
            setViewComponent(getGenericLayout.getValue().getViewComponent());
        });
    }

    public void setViewComponent(ViewDataDto viewDataDto) {
        this.viewDataDto = viewDataDto;

        if (StringUtils.notEmpty(viewDataDto.getTitle())) {
            title.setLabel(viewDataDto.getTitle().toUpperCase());
        }

        // Must be set before any refresh, which passes it to the row search.
        dataEntityId = viewDataDto.getDataEntityId();
        // A null display list means the table gets no columns; null entries are skipped.
        if (viewDataDto.getViewDataDisplays() != null) {
            viewDataDto.getViewDataDisplays().stream()
                    .filter(Objects::nonNull)
                    .forEach(vdd -> GenericColumnHelper.createActionableViewableColumn(vdd, getTable()));
        }

        // The button and filter inputs are wired only if at least one display has showFilter set
        // to TRUE; otherwise no filter inputs are created.
        if (filtersExist()) {
            showFiltersButton.setVisible(true);

            final ImageView imageView = new ImageView(Components.filter);
            imageView.setFitWidth(25);
            imageView.setFitHeight(25);
            showFiltersButton.setGraphic(imageView);
            showFiltersButton.setOnMouseReleased(e -> moreFiltersAction(e));
            resetFiltersBtn.setOnMouseReleased(e -> resetFilters());


            // Each display goes to GenericFilterHelper, which adds its input to filterColumn,
            // registers its filter in filters and calls refresh when the filter changes.
            viewDataDto.getViewDataDisplays().stream()
                    .filter(Objects::nonNull)
                    .forEach(vdd -> GenericFilterHelper.createFilter(
                            vdd,
                            container,
                            (n) -> filterColumn.getChildren().add(n),
                            filters,
                            this::refresh)
                    );
        }
    }

    /**
     * Toggles the filter pane open or closed, animating its preferred height and opacity together.
     */
    public void moreFiltersAction(MouseEvent event) {
        // A height of exactly 0 means closed, so the pane opens to the current height of
        // extraFiltersContainer; any other height closes it back to 0.
        if (genericFilterPane.getHeight() == 0) {
            Animations.translateValue(genericFilterPane.prefHeightProperty(), extraFiltersContainer.getHeight(), null);
            Animations.fadeIn(genericFilterPane.opacityProperty());
        } else {
            Animations.translateValue(genericFilterPane.prefHeightProperty(), 0, null);

            Animations.fadeOut(genericFilterPane.opacityProperty());
        }
    }

    public void setStringFilters(Map<String, String> stringFilters) {
        this.stringFilters = stringFilters;
    }

    /**
     * Each call starts its own asynchronous search; the table and page info are replaced only when
     * that search's result arrives.
     */
    @Override
    protected void refresh() {
        SearchGenericRowsV2 searchRows = new SearchGenericRowsV2(
                dataEntityId,
                getSearchPresenter().getSearchString(),
                getFiltersToSend(),
                viewDataDto,
                stringFilters,
                getPageInfo()
        );
        // Rows and page info are taken from the same response, so the table and pager stay in
        // step.
        searchRows.asyncWithHandler(e -> {
            replaceAllItems(searchRows.getValue().getRows());
            setPageInfo(searchRows.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectUC");
    }

    /**
     * TRUE only if the display list exists and at least one display has showFilter set to
     * Boolean.TRUE; a null showFilter counts as false.
     */
    private Boolean filtersExist() {
        return viewDataDto.getViewDataDisplays() != null && viewDataDto.getViewDataDisplays().stream()
                .filter(Objects::nonNull)
                .anyMatch(display -> Boolean.TRUE.equals(display.getShowFilter()));
    }

    /**
     * Sends only filters with at least one of the listed values set; a filter whose fields are all
     * null is left out of the request.
     */
    private List<GenericFilterDto> getFiltersToSend() {
        return filters.stream()
                .filter(n ->
                        n.getBooleanValue() != null ||
                        n.getLocalDateFromValue() != null ||
                        n.getLocalDateToValue() != null ||
                        n.getComboboxValue() != null ||
                        n.getEmployeeId() != null ||
                        n.getCompanyId() != null ||
                        n.getCustomerId() != null ||
                        n.getPartnerId() != null ||
                        n.getAssetId() != null ||
                        n.getGenericRowId() != null
                )
                .collect(Collectors.toList());
    }

    /**
     * Clears every input in filterColumn by its type, then reloads the rows once.
     */
    private void resetFilters() {
        for (Node filter : filterColumn.getChildren()) {
            // The first matching type wins, so the order of these checks decides which reset
            // applies; inputs of any other type are left unchanged.
            if (filter instanceof HorizontalDateInput) {
                ((HorizontalDateInput) filter).getCheckBox().setSelected(false);
            } else if (filter instanceof HorizontalDateRangeInput) {
                ((HorizontalDateRangeInput) filter).setDefaultValue();
            } else if (filter instanceof HorizontalDateDtoInput) {
                ((HorizontalDateDtoInput) filter).getCheckBox().setSelected(false);
            } else if (filter instanceof HorizontalTextFieldSearchButton) {
                ((HorizontalTextFieldSearchButton) filter).setSelectedObject(null);
                ((HorizontalTextFieldSearchButton<?>) filter).setText("");
            } else if (filter instanceof HorizontalTextFieldSearchDtoButton) {
                ((HorizontalTextFieldSearchDtoButton) filter).setSelectedObject(null);
                ((HorizontalTextFieldSearchDtoButton<?>) filter).setText("");
            } else if (filter instanceof HorizontalComboboxDtoInput) {
                ((HorizontalComboboxDtoInput<?>) filter).setSelectedItem(null);
            } else if (filter instanceof HorizontalTextInput) {
                ((HorizontalTextInput) filter).setText("");
            } else if(filter instanceof HorizontalTextDtoInput ) {
                ((HorizontalTextDtoInput) filter).setText("");
            }
        }
        // A single refresh after all inputs are cleared loads the unfiltered rows.
        refresh();
    }

}
