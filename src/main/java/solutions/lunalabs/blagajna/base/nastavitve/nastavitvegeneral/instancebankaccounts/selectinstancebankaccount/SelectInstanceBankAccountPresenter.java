/*
 * Shows the instance's bank accounts in a table to pick from. initColumns binds the name, IBAN and
 * BIC columns to the DTO wrapped in each row. refresh fetches the accounts asynchronously and
 * swaps them into the table. Paging reloads only after initColumns has registered refresh as the
 * page listener.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.instancebankaccounts.selectinstancebankaccount;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInstanceBankAccounts;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;

public class SelectInstanceBankAccountPresenter extends SelectDtoItemTemplate<InstanceBankAccountDto>
{
    @FXML private StackPane parentContainer;

    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colIban;
    @FXML private TableColumn<ActionableDtoRowHolder<InstanceBankAccountDto>, String> colBic;


    @Override
    protected void initColumns()
    {
        // Bank name and BIC come from the nested bank object, which can be null; in that case the
        // cell shows an empty string instead of failing. IBAN is read straight from the account.
        colName.setCellValueFactory(cellData -> {
            if (cellData.getValue().getEntity().getBank() != null)
                return new SimpleStringProperty(cellData.getValue().getEntity().getBank().getName());
            return new SimpleStringProperty("");
        });
        colIban.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIban()));
        colBic.setCellValueFactory(cellData -> {
            if (cellData.getValue().getEntity().getBank() != null)
                return new SimpleStringProperty(cellData.getValue().getEntity().getBank().getBic());
            return new SimpleStringProperty("");
        });

        // Every page change triggers the same full fetch, since refresh sends no page information
        // with its request.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh()
    {
        GetInstanceBankAccounts searchBankAccounts = new GetInstanceBankAccounts();

        // The handler reads the result from the same request object once the call completes.
        // replaceAllItems drops the previous rows, so the table holds only the latest response.
        searchBankAccounts.asyncWithHandler(event -> {
            List<InstanceBankAccountDto> dtos = searchBankAccounts.getValue().getBankAccounts();
            replaceAllItems(dtos);
        });
    }



    @Override
    public Pane getContainer()
    {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("pickBankAccountPromptUC");
    }
}
