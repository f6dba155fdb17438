/*
 * Lists payment types in a searchable table and opens an edit form for adding or changing one.
 * Every search, and every save made in the edit form, goes through refresh. Refresh runs an
 * asynchronous SearchPaymentTypes query and rebuilds the table rows when the query returns. The
 * edit form is given a listener that sends additions and edits through UpdatePaymentType. When
 * that call completes, an unfiltered refresh runs, so the list reloads after each save.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila.editnacinplacila.EditNacinPlacilaPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPaymentTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePaymentType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class NacinPlacilaPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane container;
    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<PaymentTypeDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PaymentTypeDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PaymentTypeDto>, String> colDescriptions;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PaymentTypeDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PaymentTypeDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(final URL location, final ResourceBundle resources) {
        // The search callback ignores its second flag and always refreshes with the loader shown;
        // for example, typing kart runs refresh("kart", true).
        final SearchPresenter searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true),
                350D, 400D, 400D, true);
        // The initial load uses an empty filter and shows no loader.
        refresh(null, false);

        searchPresenter.attachToView(searchContainer, false);
        colName.setCellValueFactory(cellData -> {
            final PaymentTypeDto paymentType = cellData.getValue().getEntity();
            return new SimpleStringProperty(paymentType.getName());
        });
        colDescriptions.setCellValueFactory(cellData -> {
            final PaymentTypeDto paymentType = cellData.getValue().getEntity();
            return new SimpleStringProperty(paymentType.getDescription());
        });
        colActive.setCellValueFactory(cellData -> {
            final PaymentTypeDto paymentType = cellData.getValue().getEntity();
            // The active column shows the localized label looked up with the payment type's active
            // value as its key.
            return new SimpleStringProperty(Lbl.forKey(paymentType.getActive()));
        });
        // Reads a property named button from each row holder.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        // Clicking anywhere on a row opens the same edit view as that row's edit action.
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        this.setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("paymentTypeUC");
    }

    /**
     * A null paymentType opens the form in add mode. The listener's edited() takes no argument and
     * sends the original object. This works because the edit form writes the user's changes into
     * that same instance before calling edited(). added() receives the newly built object instead.
     */
    private void showEditView(PaymentTypeDto paymentType) {
        final EditNacinPlacilaPresenter editNacinPlacilaPresenter = new EditNacinPlacilaPresenter();
        editNacinPlacilaPresenter.setActionListener(new ActionListener<PaymentTypeDto>() {
            @Override
            public void edited() {
                NacinPlacilaPresenter.this.updatePaymentType(paymentType);
            }

            @Override
            public void added(PaymentTypeDto element) {
                NacinPlacilaPresenter.this.updatePaymentType(element);
            }
        });
        // Filling the form before attaching it decides whether it opens in add or save mode.
        editNacinPlacilaPresenter.setPaymentType(paymentType);
        editNacinPlacilaPresenter.attachToView(this.getContainer());
    }

    private void updatePaymentType(PaymentTypeDto paymentType) {
        // After the server call completes, the table reloads with an empty filter, so any search
        // text is not reapplied.
        new UpdatePaymentType(paymentType).asyncWithHandler((event) -> refresh(null, true));
    }

    /**
     * A null filter is treated as empty. Rows are cleared only inside the completion handler, so
     * the old rows stay visible until the response arrives. Each returned item becomes a row whose
     * edit action opens the form for that item.
     */
    private void refresh(String searchString, boolean showLoader) {
        if (searchString == null) {
            searchString = "";
        }

        final SearchPaymentTypes searchPaymentType = new SearchPaymentTypes(searchString, null, false);
        searchPaymentType.setShowLoader(showLoader);
        searchPaymentType.asyncWithHandler((event) -> {
            table.getItems().clear();
            CodeListDtoResponse<PaymentTypeDto> ptr = searchPaymentType.getValue();
            for (PaymentTypeDto paymentType : ptr.getItems()) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), paymentType, (actionEvent) -> showEditView(paymentType));
            }
        });
    }

    /**
     * Action handler for the add button; passing null puts the edit form in add mode.
     */
    public void addPaymentType(final ActionEvent actionEvent) {
        this.showEditView(null);
    }
}
