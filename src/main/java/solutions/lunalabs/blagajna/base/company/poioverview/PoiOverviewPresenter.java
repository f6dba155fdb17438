/*
 * Shows one point of interest read-only and starts every related sub-view (edit, images, merge,
 * template routes, owner company, delivery analytics) inside parentContainer. setGuid is the entry
 * point: it checks the view permission, then refresh loads the POI through GetPoi, keeps it in
 * poiDto and calls updateFields, which fills the labels and signers table and starts a second
 * async load for the template routes table. poiDto is the state that all handlers share, and
 * several of them refuse to act while it is still null. Edits, merges and a closed route overview
 * reload the whole POI, while adding or removing a route reloads only the routes table.
 */
package solutions.lunalabs.blagajna.base.company.poioverview;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.company.editpoi.EditPoiPresenter;
import solutions.lunalabs.blagajna.base.company.mergepoi.MergePoiPreviewPresenter;
import solutions.lunalabs.blagajna.base.company.selectpoi.SelectPoiPresenter;
import solutions.lunalabs.blagajna.base.images.ImagesPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentlineanalytics.DeliveryDocumentLineAnalyticsPresenter;
import solutions.lunalabs.blagajna.base.transportation.templaterouteoverview.TemplateRouteOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddPoiToTemplateRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachPoiImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeletePoiImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplateRoutesForPoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MergePoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemovePoiFromTemplateRoute;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.company.PoiSignerDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteForPoiDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class PoiOverviewPresenter extends LPresenter {

  @FXML
  private OverviewContainer<PointOfInterestDto> parentContainer;
  @FXML
  private LabelDisplay name;
  @FXML
  private LabelDisplay description;
  @FXML
  private LabelDisplay additionalInfo;
  @FXML
  private LabelDisplay gln;
  @FXML
  private LabelDisplay type;
  @FXML
  private LabelDisplay owner;
  @FXML
  private AddressDisplay address;
  @FXML
  private JFXButton images;
  @FXML
  private JFXButton deliveryAnalytics;

  @FXML
  private TableView<PoiSignerDto> signersTable;
  @FXML
  private TableColumn<PoiSignerDto, String> colSignerName;
  @FXML
  private TableColumn<PoiSignerDto, String> colSignerActive;
  @FXML
  private TableColumn<PoiSignerDto, Integer> colSignerCount;

  @FXML
  private StackPane templateRoutesWrapper;
  @FXML
  private TableView<TemplateRouteForPoiDto> templateRoutesTable;
  @FXML
  private TableColumn<TemplateRouteForPoiDto, String> colRouteName;
  @FXML
  private TableColumn<TemplateRouteForPoiDto, Integer> colRouteSequence;
  @FXML
  private TableColumn<TemplateRouteForPoiDto, JFXButton> colRouteActions;

  /**
   * Each list is created once and bound to its table, and updates only clear and refill it, so the
   * table binding is never replaced.
   */
  private ObservableList<PoiSignerDto> signersData;
  private ObservableList<TemplateRouteForPoiDto> templateRoutesData;

  /**
   * Stays null until the first GetPoi response arrives, and is replaced on every refresh.
   */
  private PointOfInterestDto poiDto;
  /**
   * Set by setGuid and reused by refresh and edit; the merge code reads poiDto's guid instead.
   */
  private UUID guid;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    Components.buttonWithIcon(images, Components.imageIcon);

    // Without the delivery-document privilege the analytics button is removed from the top bar, so
    // the user never sees it.
    boolean hasDeliveryDocPrivilege = new GroupSettingsHelper().getAvtViewDeliveryDocuments();
    if (!hasDeliveryDocPrivilege) {
      parentContainer.getTopButtons().remove(deliveryAnalytics);
    }

    parentContainer.getEditBtn().setOnAction(event -> edit());
    parentContainer.getCloseBtn().setOnAction(event -> closeView());

    owner.overrideOnMouseClicked(event -> {
      // The owner label does nothing until a POI has loaded and has an owner. Before the first
      // refresh poiDto is null, so that is checked first.
      if (poiDto != null && poiDto.getOwner() != null) {
        // Opens the owner's company overview by its guid inside the same container.
        CompanyOverviewPresenter presenter = new CompanyOverviewPresenter();
        presenter.setCompany(poiDto.getOwner().getGuid());
        presenter.attachToView(parentContainer);
      }
    });

    // Both tables' backing lists are created here; the update methods call clear on them and
    // depend on that.
    initializeSignersTable();
    initializeTemplateRoutesTable();

    // The close button gets focus first, so keyboard users can leave the view at once.
    setFocus(parentContainer.getCloseBtn());
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("poiOverviewUC");
  }

  private void initializeSignersTable() {
    signersData = FXCollections.observableArrayList();
    signersTable.setItems(signersData);

    colSignerName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
    // A null active flag is shown the same as false, as the "no" label.
    colSignerActive.setCellValueFactory(cellData -> {
      Boolean active = cellData.getValue().getActive();
      String activeText = (active != null && active) ? Lbl.forKey("yesUC") : Lbl.forKey("noUC");
      return new SimpleStringProperty(activeText);
    });
    colSignerCount.setCellValueFactory(cellData ->
        new ReadOnlyObjectWrapper<>(cellData.getValue().getSignedDocumentsCount()));
  }

  private void initializeTemplateRoutesTable() {
    templateRoutesData = FXCollections.observableArrayList();
    templateRoutesTable.setItems(templateRoutesData);

    // Only a double click with a selected row opens the route overview. When that view closes, the
    // whole POI reloads, which also refreshes this table.
    templateRoutesTable.setOnMouseClicked(mcEvent -> {
      if (mcEvent.getClickCount() == 2) {
        TemplateRouteForPoiDto selectedItem = templateRoutesTable.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
          TemplateRouteOverviewPresenter presenter = new TemplateRouteOverviewPresenter();
          presenter.setAfterCloseListener(listener -> refresh());
          presenter.setGuid(selectedItem.getGuid());
          presenter.attachToView(parentContainer);
        }
      }
    });

    colRouteName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
    colRouteSequence.setCellValueFactory(cellData ->
        new ReadOnlyObjectWrapper<>(cellData.getValue().getSequence()));
    // The factory builds a new remove button each time it is called, and the handler reads the
    // row's DTO from cellData when clicked.
    colRouteActions.setCellValueFactory(cellData -> {
      JFXButton removeBtn = Components.buttonRemove();
      removeBtn.setOnAction(event -> {
        TemplateRouteForPoiDto templateRoute = cellData.getValue();
        removeFromTemplateRoute(templateRoute);
      });
      return new ReadOnlyObjectWrapper<>(removeBtn);
    });
  }

  private void updateSignersTable() {
    // Clearing comes first, so a POI with a null signer list shows an empty table instead of the
    // previous POI's rows.
    signersData.clear();
    if (poiDto != null && poiDto.getSigners() != null) {
      signersData.addAll(poiDto.getSigners());
    }
  }

  private void updateTemplateRoutesTable() {
    // Without a POI guid nothing is loaded, and the table keeps its current rows.
    if (poiDto != null && poiDto.getGuid() != null) {
      GetTemplateRoutesForPoi get = new GetTemplateRoutesForPoi(poiDto.getGuid());
      // The loading indicator covers only the routes area, not the whole view.
      get.setLoaderParent(templateRoutesWrapper);
      get.asyncWithHandler(event -> {
        // Rows are cleared only once the response arrives, so the old rows stay visible until
        // then. A null value or null route list leaves the table empty.
        templateRoutesData.clear();
        if (get.getValue() != null && get.getValue().getTemplateRoutes() != null) {
          // Each returned route becomes a row carrying its guid, name and this POI's stop sequence
          // on that route.
          templateRoutesData.addAll(get.getValue().getTemplateRoutes().stream()
              .map(route -> TemplateRouteForPoiDto.builder()
                  .guid(route.getGuid())
                  .name(route.getName())
                  .sequence(getSequenceForPoi(route))
                  .build())
              .collect(Collectors.toList()));
        }
      });
    }
  }

  // Position of this POI among the route's stops, or null if it is not a stop
  private Integer getSequenceForPoi(TemplateRouteDto route) {
    // For example, stops with location A at sequence 1 and this POI at sequence 2 give 2. If the
    // POI appears at several stops, the first match in stream order wins. Stops with a null
    // location are skipped.
    if (route.getStops() != null && poiDto != null) {
      return route.getStops().stream()
          .filter(stop -> stop.getLocationId() != null && stop.getLocationId().equals(poiDto.getGuid()))
          .findFirst()
          .map(TemplateRouteStopSimpleDto::getSequence)
          .orElse(null);
    }
    return null;
  }

  /**
   * Removal is keyed by the route guid plus the current POI guid. On success only the routes table
   * reloads, not the whole POI.
   */
  private void removeFromTemplateRoute(TemplateRouteForPoiDto templateRoute) {
    new RemovePoiFromTemplateRoute(templateRoute.getGuid(), poiDto.getGuid())
        .asyncWithHandler(event -> {
          Components.showSnackbar(Lbl.forKey("removedUC"));
          updateTemplateRoutesTable();
        });
  }

  @FXML
  private void addToTemplateRoute(ActionEvent event) {
    // Before the first load there is no POI guid to attach, so only an error snackbar is shown.
    if (poiDto == null) {
      Components.showSnackbarRed(Lbl.forKey("error"));
      return;
    }

    // Opens a picker of template routes. A null pick is ignored, and any other pick adds this POI
    // to that route and then reloads the routes table.
    NativeSelectPresenter<TemplateRouteDto> presenter = NativeSelectPresenter.create(NativeType.TEMPLATE_ROUTE);
    presenter.setHereItemSelectedListener(new DtoItemSelectedListener<TemplateRouteDto>() {
      @Override
      public void selectedItem(TemplateRouteDto templateRoute) {
        if (templateRoute != null) {
          new AddPoiToTemplateRoute(templateRoute.getGuid(), poiDto.getGuid())
              .asyncWithHandler(e -> {
                Components.showSnackbar(Lbl.forKey("addedUC"));
                updateTemplateRoutesTable();
              });
        }
      }
    });
    presenter.attachToView(parentContainer);
  }

  public void setGuid(UUID guid) {
    // The view permission is checked on every call. Without it the view closes, guid stays
    // unchanged and no load starts.
    if (!new GroupSettingsHelper().getAvtViewPoi()) {
      Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
      closeView();
      return;
    }
    this.guid = guid;
    refresh();
  }

  private void refresh() {
    // Loads by the guid field, so edit, merge and route callbacks can all call refresh without
    // passing an id.
    GetPoi get = new GetPoi(guid);
    get.asyncWithHandler(event -> {
      // The new DTO replaces poiDto before updateFields runs, since every field update reads from
      // it.
      poiDto = get.getValue().getPointOfInterestDto();
      updateFields();
    });
  }

  private void updateFields() {
    // Runs only from refresh's handler, after poiDto is set; the type label also needs a non-null
    // POI type.
    name.setText(poiDto.getName());
    description.setText(poiDto.getDescription());
    additionalInfo.setText(poiDto.getAdditionalInfo());
    gln.setText(poiDto.getGln());
    type.setText(Lbl.forKey(poiDto.getPoiType().getLabel()));
    owner.setText(StringUtils.getPersonName(poiDto.getOwner()));
    // The address display takes the whole POI DTO rather than a separate address object.
    address.setAddress(poiDto);
    setImagesCountText();
    updateSignersTable();
    updateTemplateRoutesTable();
  }

  /**
   * The button shows the image count, for example "3" for three images, and "0" when the image
   * list is null.
   */
  private void setImagesCountText() {
    if (poiDto.getImages() != null) {
      images.setText(poiDto.getImages().size() + "");
    } else {
      images.setText("0");
    }
  }

  private void edit() {
    // The editor is opened by guid, and both its edited and added callbacks reload this POI.
    EditPoiPresenter presenter = EditPoiPresenter.create(guid);
    presenter.setActionListener(new ActionListener<PointOfInterestDto>() {
      @Override
      public void edited() {
        refresh();
      }

      @Override
      public void added(PointOfInterestDto poiAdded) {
        refresh();
      }
    });
    presenter.attachToView(parentContainer);
  }

  @FXML
  private void showImages(ActionEvent actionEvent) {
    // Nothing opens until a POI with a non-null image list is loaded.
    if (poiDto != null && poiDto.getImages() != null) {
      ImagesPresenter imagesPresenter;
      // Users with edit rights get an image view with remove and attach callbacks; others get a
      // view-only list of the same image guids.
      if (new GroupSettingsHelper().getAvtEditPoi()) {
        imagesPresenter = ImagesPresenter.create(poiDto.getImages()
            .stream()
            .map(BaseDtoModel::getGuid)
            .collect(Collectors.toList()), new RemoveListener() {
          @Override
          public void remove(UUID storedFileGuid) {
            // The delete is started with no completion handler, and the image is dropped from
            // poiDto's list and the count updated at once.
            DeletePoiImage delete = new DeletePoiImage(storedFileGuid, poiDto.getGuid());
            delete.start();
            poiDto.getImages().removeIf(p -> p.getGuid().equals(storedFileGuid));
            setImagesCountText();
          }
        }, (file, refreshCalBack) -> {
          try {
            StoredFileDto storedFileDto = new StoredFileDto();
            storedFileDto.setFilename(file.getName());
            storedFileDto.setAbsolutePath(file.getAbsolutePath());
            // The attach request takes the POI guid as a string and a stored-file DTO holding the
            // chosen file's name and absolute path.
            AttachPoiImage attach = new AttachPoiImage(poiDto.getGuid().toString(), storedFileDto);
            attach.asyncWithHandler(event -> {
              // A null result or a null or empty image list counts as failure. poiDto stays
              // unchanged and the images view callback is not called.
              if (attach.getValue() == null || attach.getValue().getImages() == null || attach.getValue().getImages().isEmpty()) {
                Components.showSnackbarRed(Lbl.forKey("error"));
                return;
              }
              // The returned images are appended locally and the count is updated. Their guids go
              // back through refreshCalBack so the images view can show them.
              poiDto.getImages().addAll(attach.getValue().getImages());
              setImagesCountText();
              refreshCalBack.handle(attach.getValue().getImages()
                  .stream()
                  .map(BaseDtoModel::getGuid)
                  .collect(Collectors.toList()));
            });
          } catch (IOException e) {
            // An IOException thrown while preparing or sending the attachment goes to the shared
            // error handler.
            ErrorHandler.handle(e, true, false);
          }
        });
      } else {
        imagesPresenter = ImagesPresenter.create(poiDto.getImages()
            .stream()
            .map(BaseDtoModel::getGuid)
            .collect(Collectors.toList()));
      }
      imagesPresenter.attachToView(parentContainer);
    }
  }

  public void mergePoi(ActionEvent actionEvent) {
    // Merging needs a loaded POI and then edit rights, checked in that order, each with its own
    // red snackbar.
    if (poiDto == null) {
      Components.showSnackbarRed(Lbl.forKey("error"));
      return;
    }

    if (!new GroupSettingsHelper().getAvtEditPoi()) {
      Components.showSnackbarRed(Lbl.forKey("infoNoPermEdit"));
      return;
    }

    SelectPoiPresenter selectPresenter = new SelectPoiPresenter();
    // A merge combines exactly two POIs, so the picker allows only one selection.
    selectPresenter.disableMultiselect();
    selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
      @Override
      public void selectedItem(PointOfInterestSimpleDto selectedPoi) {
        if (selectedPoi != null) {
          // Picking the POI already shown is rejected before any request is made.
          if (selectedPoi.getGuid().equals(poiDto.getGuid())) {
            Components.showSnackbarRed(Lbl.forKey("cannotMergeSamePoiError"));
            return;
          }
          
          // The picker returns a simple DTO, so the full POI is fetched before the preview is
          // built.
          GetPoi getPoi = new GetPoi(selectedPoi.getGuid());
          getPoi.asyncWithHandler(event -> {
            PointOfInterestDto poiToMerge = getPoi.getValue().getPointOfInterestDto();
            showMergePreview(poiToMerge);
          });
        }
      }
    });
    selectPresenter.attachToView(parentContainer);
  }

  private void showMergePreview(PointOfInterestDto poiToMerge) {
    MergePoiPreviewPresenter previewPresenter = new MergePoiPreviewPresenter();
    // The preview gets the picked POI and this view's poiDto, and its Next step passes the same
    // pair on to confirmation.
    previewPresenter.setPoisToMerge(poiToMerge, poiDto);
    previewPresenter.setNextClickedListener(event -> 
        showMergeConfirmation(poiToMerge, poiDto));
    previewPresenter.attachToView(parentContainer);
  }

  private void showMergeConfirmation(PointOfInterestDto poiToMerge, PointOfInterestDto targetPoi) {
    ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
    confirmPresenter.setTitle(Lbl.forKey("mergePoiUC"));
    confirmPresenter.setContent(Lbl.forKey("mergePoiConfirmation"));
    // The merge request is sent only after the user confirms the prompt.
    confirmPresenter.setOkClicked(event -> executeMerge(poiToMerge, targetPoi));
    confirmPresenter.attachToView(parentContainer);
  }

  private void executeMerge(PointOfInterestDto poiToMerge, PointOfInterestDto editedMergedPoi) {
    // The first guid is always the currently shown POI, and poiToMerge is the one the user picked.
    // The DTO passed in is this presenter's poiDto, with the values chosen in the preview.
    new MergePoi(poiDto.getGuid(), poiToMerge.getGuid(), editedMergedPoi)
        .asyncWithHandler(event -> {
          // On success the whole view reloads through the guid field, so it shows the merged
          // result.
          Components.showSnackbar(Lbl.forKey("poiMergedSuccessfully"));
          refresh();
        });
  }

  @FXML
  private void openDeliveryAnalytics(ActionEvent event) {
    // There is no POI to analyse before the first load.
    if (poiDto == null) {
      Components.showSnackbarRed(Lbl.forKey("error"));
      return;
    }
    DeliveryDocumentLineAnalyticsPresenter presenter = new DeliveryDocumentLineAnalyticsPresenter();
    // The analytics view gets a simple DTO holding only the POI's guid and name.
    PointOfInterestSimpleDto poiSimple = new PointOfInterestSimpleDto();
    poiSimple.setGuid(poiDto.getGuid());
    poiSimple.setName(poiDto.getName());
    presenter.setupWithPoi(poiSimple);
    presenter.attachToView(parentContainer);
  }
}
