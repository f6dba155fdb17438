/*
 * Shows a popup table for picking one or more records of a given NativeType, with columns and rows
 * both supplied by server requests. The first refresh fetches the column layout asynchronously,
 * builds the table columns and installs a selection handler, then loads data. Later refreshes,
 * including those triggered by sorting or paging, only reload rows using the current search
 * string, page info and first sort column. When a row is chosen, the full record is fetched by the
 * row's guid according to the native type and passed to the listener set through the Lombok
 * setter, cast to T.
 */
package solutions.lunalabs.blagajna.base.nativelayouts.select;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import lombok.Setter;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.util.NativeListUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerStatus;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetLocation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeSelectData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeSelectLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlaceSimple;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProductSuperSimple;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedServiceExe;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSimplePlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplateRouteOverview;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.nativelayout.list.FilterSelection;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSelectLayout;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSortInfo;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * T is the record type handed to hereItemSelectedListener, while the base template itself works
 * with NativeListRow.
 */
public class NativeSelectPresenter<T extends Identifiable> extends SelectDtoItemTemplate<NativeListRow> {

  @FXML
  private PopupContainer parentContainer;
  
  /**
   * Stays null until the first layout response arrives, and refresh uses that to tell first-time
   * setup from a plain data reload.
   */
  private NativeSelectLayout layout;
  private NativeType nativeType;
  private List<FilterSelection> allFilters;
  /**
   * Must be set before the user selects a row, because every selection handler calls it without a
   * null check.
   */
  @Setter
  private DtoItemSelectedListener<T> hereItemSelectedListener;
  
  public static <T extends Identifiable> NativeSelectPresenter<T> create(NativeType nativeType) {
    return create(nativeType, false, null);
  }
  
  /**
   * The title is added to parentContainer straight after construction, so the container must
   * already be injected by then. A null or empty selectedGuids list leaves the base selection
   * untouched.
   */
  public static <T extends Identifiable> NativeSelectPresenter<T> create(NativeType nativeType, boolean multiselect, List<UUID> selectedGuids) {
    if (nativeType == null) {
      throw new IllegalArgumentException("Native type cannot be null");
    }
    NativeSelectPresenter<T> presenter = new NativeSelectPresenter<>();
    presenter.nativeType = nativeType;
    // The documentation id is overridden only when the type carries a non-empty docs guid;
    // otherwise the base default is kept.
    if (StringUtils.notEmpty(nativeType.getDocsGuid())) {
      presenter.setOverridenDocumentationId(nativeType.getDocsGuid());
    }
    if (multiselect) {
      presenter.enableMultiselect();
    } else {
      presenter.disableMultiselect();
    }
    if (selectedGuids != null && !selectedGuids.isEmpty()) {
      presenter.setSelectedGuids(selectedGuids);
    }
    ViewTitle viewTitle = new ViewTitle();
    viewTitle.setLabel(Lbl.forKey(nativeType.getListLayoutTitle()));
    presenter.parentContainer.getTitle().add(viewTitle);
    return presenter;
  }

  /**
   * Columns come from the server layout in generateLayout, so this base hook has nothing to build.
   */
  @Override
  protected void initColumns() {
    // not used
  }

  @Override
  protected void refresh() {
    if (layout == null) {
      // The one-time table setup runs only on the first refresh.
      parentContainer.forceOneColumnOfEditingFields();
      getTable().setMaxWidth(2000);
      // Sort changes and, further down, page changes both route back into refresh. Once layout is
      // set, that only reaches refreshData, so the columns are not rebuilt.
      getTable().setSortListener(this::refresh);
      GetNativeSelectLayout getLayout = new GetNativeSelectLayout(nativeType);

      // Data loading is chained inside this handler so that rows are only requested after the
      // columns exist.
      getLayout.asyncWithHandler(event -> {
        allFilters = new ArrayList<>();
        layout = getLayout.getValue();
        generateLayout();
        refreshData();
      });
      setPageChangedListener(this::refresh);
    } else {
      refreshData();
    }
  }
  
  /**
   * Adds one table column per NativeColumn, in layout order, and installs the handler that turns a
   * selected row into a full record.
   */
  private void generateLayout() {
    List<TableColumn<ActionableDtoRowHolder<NativeListRow>, ?>> columns = new ArrayList<>();
    for (NativeColumn nc : layout.getColumns()) {
      columns.add(NativeListUtil.createColumn(nc));
    }
    getTable().getColumns().addAll(columns);

    // Each branch fetches the record for the row's guid asynchronously and casts the result to T
    // without checking it. The caller's T must therefore match the record type returned for this
    // nativeType. A native type with no branch here produces no callback at all. Some requests
    // take the guid as a string, others as a UUID.
    setItemSelectedListener(new DtoItemSelectedListener<NativeListRow>() {
      @Override
      public void selectedItem(NativeListRow singleItem) {
        if (nativeType == NativeType.COMPANY) {
          GetCompany get = new GetCompany(singleItem.getGuid().toString());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getCompany());
          });
        } else if (nativeType == NativeType.CUSTOMER_STATUS) {
          GetCustomerStatus get = new GetCustomerStatus(singleItem.getGuid().toString());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getItem());
          });
        } else if (nativeType == NativeType.PRODUCT) {
          GetProductSuperSimple get = new GetProductSuperSimple(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getProductSuperSimple());
          });
        } else if (nativeType == NativeType.PLACE) {
          GetPlaceSimple get = new GetPlaceSimple(singleItem.getGuid().toString());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getPlace());
          });
        } else if (nativeType == NativeType.PROVIDED_SERVICES) {
          GetProvidedService get = new GetProvidedService(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            // Only this branch passes the fetched value through Dozer.mapSimple before handing it
            // on.
            hereItemSelectedListener.selectedItem((T)Dozer.mapSimple(get.getValue().getProvidedService()));
          });
        } else if (nativeType == NativeType.PROVIDED_SERVICE_EXECUTIONS) {
          GetProvidedServiceExe get = new GetProvidedServiceExe(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getProvidedServiceExe());
          });
        } else if (nativeType == NativeType.TEMPLATE_ROUTE) {
          GetTemplateRouteOverview get = new GetTemplateRouteOverview(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getRoute());
          });
        } else if (nativeType == NativeType.EMPLOYEE_GROUP) {
          GetEmployeeGroup get = new GetEmployeeGroup(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getEmployeeGroup());
          });
        } else if (nativeType == NativeType.LOCATION) {
          GetLocation get = new GetLocation(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getLocation());
          });
        } else if (nativeType == NativeType.PLANNED_ROUTE) {
          GetSimplePlannedRoute get = new GetSimplePlannedRoute(singleItem.getGuid());
          get.asyncWithHandler(event -> {
            hereItemSelectedListener.selectedItem((T)get.getValue().getSimpleRoute());
          });
        }
      }
    });
  }
  
  private void refreshData() {
    //remember the focus owner before the async call so it can be restored afterwards
    Node focusOwner = JFXBlagajna.getStage().getScene().focusOwnerProperty().get();
    // The request combines the current search text, a null third argument, the current page and
    // the first sort column, which may itself be null.
    GetNativeSelectData getData = new GetNativeSelectData(nativeType,
        getSearchPresenter().getSearchString(),
        null,
        getPageInfo(), getSortInfo());

    getData.asyncWithHandler(event -> {
      // The table is cleared even when the response or its rows are null, so such a reply leaves
      // an empty table with the previous page info kept.
      clearItems();
      if (getData.getValue() != null && getData.getValue().getRows() != null) {
        getData.getValue().getRows().stream().forEach(r -> {
          addItem(r);
        });
        // Page info is replaced only when rows came back, so the pager reflects the server's
        // answer for this request.
        setPageInfo(getData.getValue().getPageInfo());
      }
      if (focusOwner != null) {
        focusOwner.requestFocus();
      }
    });
  }
  
  /**
   * Only the first column in the sort order is used. For example, if the user sorts by column A
   * descending and then by B, the result holds A's nativeField with ascending false. The method
   * returns null when nothing is sorted or when that column's user data is not a NativeColumn.
   */
  private NativeSortInfo getSortInfo() {
    ObservableList<TableColumn<ActionableDtoRowHolder<NativeListRow>, ?>> sortOrder = getTable().getSortOrder();
    if (!sortOrder.isEmpty()) {
      TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> nativeListCellTableColumn = sortOrder.get(0);
      if (nativeListCellTableColumn.getUserData() instanceof NativeColumn) {
        NativeColumn nc = (NativeColumn) nativeListCellTableColumn.getUserData();
        NativeSortInfo nsi = new NativeSortInfo();
        nsi.setNativeField(nc.getNativeField());
        nsi.setAscending(nativeListCellTableColumn.getSortType() == TableColumn.SortType.ASCENDING);
        return nsi;
      }
    }
    return null;
  }

  @Override
  public Pane getContainer() {
    return parentContainer;
  }

  @Override
  public String getComponentReadableName() {
    // Falls back to the generic "selectUC" label when there is no type or the type's title key is
    // empty, so a readable name is always produced.
    if (nativeType == null || !StringUtils.notEmpty(nativeType.getListLayoutTitle())) {
      return Lbl.forKey("selectUC");
    } else {
      return Lbl.forKey(nativeType.getListLayoutTitle());
    }
  }
  
}
