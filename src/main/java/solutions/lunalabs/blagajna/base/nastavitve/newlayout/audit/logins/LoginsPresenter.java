/*
 * Lists login audit entries in a table, fed by a server search. initializePresenter creates a
 * search field whose submitted text calls refresh, starts an initial unfiltered load without a
 * loader, binds each column to one field of the LoginEntryDto inside each row, and focuses the
 * search field. refresh runs a SearchLogins request asynchronously and rebuilds the rows in its
 * completion handler. Cells are plain string properties computed from the DTO each time the
 * factory is called.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.logins;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchLogins;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.base.audit.LoginEntryDto;
import solutions.lunalabs.hermes.transport.base.audit.LoginsDtoResponse;

public class LoginsPresenter extends AbstractSettingsPresenter {

    @FXML
    private TableView<ActionableDtoRowHolder<LoginEntryDto>> tableLogins;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colUsername;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colLogTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colFailComment;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colDeviceGuid;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colDeviceName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colAppVersion;

    @FXML
    private TableColumn<ActionableDtoRowHolder<LoginEntryDto>, String> colAppInfo;


    @FXML
    private StackPane searchContainer;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Every submitted search reloads with the loader shown. The second callback argument is
        // not used, and the numeric sizes are passed to SearchHelper unchanged.
        SearchPresenter presenter = SearchHelper.createSearchField(
                (iskanje, inSifranti) -> refresh(iskanje, true),
                350.0,
                400.0,
                400.0,
                true
        );

        // The initial load uses a null term (sent as "") and no loader. The asynchronous result
        // fills the table once the column factories below are set.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colUsername.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getUsername());
        });

        // Log time is formatted through DateTimeUtil.formatTimestamp rather than shown raw.
        colLogTime.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(
                    DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getLogTime()));
        });

        colFailComment.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getFailComment());
        });

        colDeviceGuid.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getDeviceGuid());
        });

        colDeviceName.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getDeviceName());
        });

        colAppVersion.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getAppVersion());
        });

        // App info is an enum value and is shown by its constant name. A null value becomes an
        // empty string, so the cell shows blank instead of failing on name().
        colAppInfo.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getEntity().getAppInfo() != null ? cellData.getValue().getEntity().getAppInfo().name() : "");
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("loginsUC");
    }

    /**
     * Sends the term to the server and rebuilds the table from the response. A null term is
     * normalised to "", so an empty search lists entries without a filter term.
     */
    private void refresh(String treselka, boolean prikaziLoading) {

        if (treselka == null) {
            treselka = "";
        }

        SearchLogins searchLogins = new SearchLogins(treselka);
        searchLogins.setShowLoader(prikaziLoading);
        // The handler takes the response from the request object via getValue, and every table
        // change happens inside this callback.
        searchLogins.asyncWithHandler(event -> {
            LoginsDtoResponse res = searchLogins.getValue();

            // The table is cleared only when the response has a login list. A null list leaves the
            // previous rows visible, while an empty list clears the table and adds nothing.
            if (res.getLogins() != null) {
                tableLogins.getItems().clear();

                for (LoginEntryDto vpis : res.getLogins()) {
                    tableLogins.getItems().add(ActionableDtoRowHolder.create(vpis));
                }
            }
        });

    }

}
