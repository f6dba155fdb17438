/*
 * Shows a popup form for creating or editing a point of interest, with generated fields, an
 * address input and an editable table of signers. A create method stores the optional owner and
 * then either starts a blank DTO or loads one asynchronously; setValues builds the form only once
 * the DTO exists. On save, the address and the signer rows are copied back into the same DTO,
 * which is sent as an update, after which the action listener hears of an add or an edit and the
 * view closes.
 */
package solutions.lunalabs.blagajna.base.company.editpoi;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePoi;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.model.company.PoiSignerDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

@Slf4j
public class EditPoiPresenter extends CloseablePresenter {
  
  @FXML
  private PopupContainer container;
  @FXML
  private JFXButton edit;
  
  private AddressInput ai;
  
  /**
   * Set in setGuid, either immediately as a new instance or after the load finishes, so it is null
   * until then.
   */
  private PointOfInterestDto poiDto;
  
  private EditObject<PointOfInterestDto> editObject;
  
  /**
   * Applied as the owner of the DTO in setValues when not null.
   */
  @Setter
  private CompanySuperSimpleDto companySuperSimpleDto;
  
  public static EditPoiPresenter create(UUID guid) {
    return create(guid, null);
  }
  
  /**
   * The owner must be set before setGuid, because a null guid makes setGuid call setValues at
   * once, and setValues reads the owner.
   */
  public static EditPoiPresenter create(UUID guid, CompanySuperSimpleDto owner) {
    EditPoiPresenter presenter = new EditPoiPresenter();
    presenter.setCompanySuperSimpleDto(owner);
    presenter.setGuid(guid);
    return presenter;
  }

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    setFocus(edit);
  }
  
  private void setGuid(UUID guid) {
    if (guid == null) {
      poiDto = new PointOfInterestDto();
      setValues();
    } else {
      // For an existing guid the form is built only in the completion handler, after the loaded
      // DTO replaces the field.
      var get = new GetPoi(guid);
      get.asyncWithHandler(getPoiDtoEvent -> {
        poiDto = get.getValue().getPointOfInterestDto();
        setValues();
      });
    }
  }
  
  private void updatePoi() {
    UpdatePoi update = new UpdatePoi(poiDto);
    update.asyncWithHandler(updatePoiEvent -> {
      Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
      // The choice is made from the guid on the locally held DTO: with a guid the listener gets
      // edited(), without one it gets the DTO returned by the update as added.
      if (poiDto.getGuid() != null) {
        getActionListener().edited();
      } else {
        getActionListener().added(update.getValue().getPointOfInterestDto());
      }
      closeView();
    });
  }
  
  private TableView<PoiSignerDto> createSignersTable() {
    TableView<PoiSignerDto> table = new TableView<>();
    // Min, max and preferred height are all 240, so the table stays that size whatever the number
    // of signers.
    table.setMinHeight(240);
    table.setMaxHeight(240);
    table.setPrefHeight(240);
    table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
    
    TableColumn<PoiSignerDto, String> nameColumn = new TableColumn<>(Lbl.forKey("name"));
    nameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
    nameColumn.setEditable(false);
    
    TableColumn<PoiSignerDto, Boolean> activeColumn = new TableColumn<>(Lbl.forKey("active"));
    activeColumn.setCellValueFactory(cellData -> {
      PoiSignerDto signer = cellData.getValue();
      // A signer with no active flag is set to true on the DTO itself the first time its cell is
      // rendered.
      if (signer.getActive() == null) {
        signer.setActive(true);
      }
      return new SimpleBooleanProperty(signer.getActive());
    });
    activeColumn.setCellFactory(column -> {
      CheckBoxTableCell<PoiSignerDto, Boolean> cell = new CheckBoxTableCell<>();
      // the checkbox state is written straight back to the signer
      cell.setSelectedStateCallback(index -> {
        // Indexes outside the current items, such as empty rows, get a detached false property, so
        // toggling them changes no signer.
        if (index >= 0 && index < table.getItems().size()) {
          PoiSignerDto signer = table.getItems().get(index);
          return new SimpleBooleanProperty(signer.getActive()) {
            @Override
            public void set(boolean newValue) {
              super.set(newValue);
              // The overridden set writes each checkbox change into the signer object, which is
              // the same object held in the DTO's signer list.
              signer.setActive(newValue);
            }
          };
        }
        return new SimpleBooleanProperty(false);
      });
      return cell;
    });
    activeColumn.setStyle("-fx-alignment: CENTER;");
    activeColumn.setMaxWidth(60);
    activeColumn.setMinWidth(60);
    
    TableColumn<PoiSignerDto, Integer> signaturesColumn = new TableColumn<>(Lbl.forKey("signatures"));
    signaturesColumn.setCellValueFactory(new PropertyValueFactory<>("signedDocumentsCount"));
    signaturesColumn.setEditable(false);
    signaturesColumn.setMaxWidth(100);
    signaturesColumn.setMinWidth(100);
    
    table.getColumns().addAll(nameColumn, activeColumn, signaturesColumn);
    // The table must be editable for the checkbox cells to accept clicks; the name and signature
    // columns are marked non-editable.
    table.setEditable(true);
    return table;
  }
  
  private HBox createSignerButtons(TableView<PoiSignerDto> table) {
    HBox buttonBox = new HBox(10);
    buttonBox.setPadding(new Insets(10, 0, 0, 0));
    buttonBox.setAlignment(Pos.CENTER_LEFT);
    
    TextField nameField = new TextField();
    nameField.setPromptText(Lbl.forKey("enterSignerName"));
    nameField.setPrefWidth(200);
    
    Button addButton = new Button(Lbl.forKey("add"));
    addButton.setOnAction(e -> {
      // Leading and trailing spaces are trimmed, and a name that is empty afterwards adds nothing.
      String name = nameField.getText().trim();
      if (!name.isEmpty()) {
        PoiSignerDto newSigner = new PoiSignerDto();
        newSigner.setName(name);
        newSigner.setActive(true);
        newSigner.setSignedDocumentsCount(0);
        // A new signer goes only into the table's items; it reaches the DTO when the save handler
        // copies the items back.
        table.getItems().add(newSigner);
        nameField.clear();
      }
    });
    buttonBox.getChildren().addAll(nameField, addButton);
    return buttonBox;
  }
  
  private void setValues() {
    // A DTO without a guid is treated as a new record.
    boolean isAdding = poiDto == null || poiDto.getGuid() == null;
    if (companySuperSimpleDto != null) {
      poiDto.setOwner(companySuperSimpleDto);
    }
    // EditObject generates the title and editing fields from the PointOfInterestDto class and this
    // DTO.
    editObject = new EditObject<>(PointOfInterestDto.class, poiDto, isAdding, new DefaultGenericTypeHandler(getParentContainer(), null));
    container.getTitle().add(editObject.getTitle());
    container.getEditingFields().add(editObject.getEditingFields());
    
    ai = new AddressInput();
    ai.setUserData(poiDto);
    ai.setLabel(Lbl.forKey("addressUC"));
    ai.setAddress(poiDto);
    
    editObject.getEditingFields().addNode(new ListSplitter(Lbl.forKey("addressUC")));
    editObject.getEditingFields().addNode(ai);
    
    VBox rightSideHolder = new VBox(5);
    rightSideHolder.getChildren().add(new ListSplitter(Lbl.forKey("poiSigners")));
    
    // An empty list replaces a null one so that the table and the later copy-back always have a
    // list to work with.
    if (poiDto.getSigners() == null) {
      poiDto.setSigners(new ArrayList<>());
    }
    
    var signersTable = createSignersTable();
    // observableArrayList copies the elements into a new list, so adding rows does not change the
    // DTO's own list until the save.
    ObservableList<PoiSignerDto> signersList = FXCollections.observableArrayList(poiDto.getSigners());
    signersTable.setItems(signersList);
    
    HBox buttonBox = createSignerButtons(signersTable);
    // The table must stay the second child of this box, after the splitter, because editClicked
    // finds it by that position.
    rightSideHolder.getChildren().addAll(signersTable, buttonBox);
    
    // This box is looked up again in editClicked as the first horizontal editing field.
    container.getHorizontalEditingFields().add(rightSideHolder);
    
    edit.setText(Lbl.forKey("saveUC"));
  }
  
  @Override
  public void editClicked(final ActionEvent actionEvent) {
    // Nothing is written or sent if any field fails validation.
    if (validateFields(this)) {
      ai.attachValues(poiDto);
      
      // Relies on the layout from setValues: the first horizontal field is the right-side box, and
      // its child at index 1 is the signers table.
      VBox rightSideHolder = (VBox) container.getHorizontalEditingFields().get(0);
      @SuppressWarnings("unchecked")
      TableView<PoiSignerDto> signersTable = (TableView<PoiSignerDto>) rightSideHolder.getChildren().get(1);
      // A fresh list of the current rows replaces the DTO's signers, including rows added since
      // the form opened.
      poiDto.setSigners(new ArrayList<>(signersTable.getItems()));
      
      updatePoi();
    }
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("editPoiUC");
  }
}
