/*
 * Dialog presenter that creates or edits a bank account info object. initializePresenter makes the
 * bank field read-only and opens a single-select bank picker when it is clicked. setBankAccount
 * then loads an existing entry and switches the button to save mode. When the edit button is
 * clicked and the fields validate, attachValues writes the inputs into the account, the listener
 * is told added or edited, and the view closes.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank.selectbank.SelectBankPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.BankAccountStatus;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class EditBankAccountPresenter extends CloseablePresenter {


    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput bankInput;

    @FXML
    private HorizontalTextInput ibanInput;

    @FXML
    private HorizontalCheckboxDtoInput activeBox;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton edit;


    /**
     * Holds the bank chosen in the picker or copied from the loaded account. It stays null if
     * neither happened and is written as it is into the account.
     */
    private BankDto bank;

    private BankAccountInfoDto bankAccount;
    private BankAccountListener bankAccountListener;
    /**
     * Stays true until setBankAccount loads a non-null account; editClicked uses it to choose
     * between added and edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();

        newEntry = true;

        SpecialValidatorImpl.ibanValidator(ibanInput);



        // The bank text cannot be typed. It is filled only by the picker below, which also sets
        // the bank field, so the text and the bank stay in step.
        bankInput.getTextField().setEditable(false);
        bankInput.getTextField().setStyle("-fx-border-color: #AEB6BF");
        bankInput.getTextField().getStyleClass().add("clickable");

        bankInput.getTextField().setOnMousePressed(event -> {
            SelectBankPresenter selectBankPresenter = new SelectBankPresenter();
            selectBankPresenter.disableMultiselect();
            selectBankPresenter.setItemSelectedListener(new DtoItemSelectedListener<BankDto>() {
                @Override
                public void selectedItem(BankDto singleItem) {
                    bankInput.setText(singleItem.getName());
                    bank = singleItem;
                }
            });
            selectBankPresenter.attachToView(container);
        });

        setFocus(bankInput);

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editBankAccountUC");
    }

    private void setWrappedElements() {

        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);

    }


    /**
     * Must run after initializePresenter, because that method resets newEntry to true and sets up
     * the inputs written here. A null account leaves the inputs as they are and only relabels the
     * button to add.
     */
    private void updateFields() {
        if (bankAccount != null) {

            newEntry = false;

            if (bankAccount.getBank() != null) {
                bankInput.setText(bankAccount.getBank().getName());
            } else {
                bankInput.setText("");
            }

            ibanInput.setText(bankAccount.getIban());
            activeBox.setSelected(bankAccount.getActive());

            bank = bankAccount.getBank();



            edit.setText(Lbl.forKey("saveUC"));

        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setBankAccount(BankAccountInfoDto bankAccount) {
        this.bankAccount = bankAccount;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    private void attachValues() {
        // A new account is created only when none was loaded. Otherwise the loaded object is
        // changed in place, which is why edited carries no argument.
        if (bankAccount == null) bankAccount = new BankAccountDto();

        bankAccount.setBank(bank);
        bankAccount.setIban(ibanInput.getText());
        bankAccount.setActive(activeBox.getSelected());
        // Every saved account is marked valid, whatever its earlier status.
        bankAccount.setBankAccountStatus(BankAccountStatus.VALID);


    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails, nothing is written and the view stays open.
        if (validateFields(this)) {

            attachValues();

            if (newEntry) {
                // A missing listener is skipped, but the values are still written and the view
                // still closes.
                if (bankAccountListener != null) bankAccountListener.added(bankAccount);
            } else {
                if (bankAccountListener != null) bankAccountListener.edited();
            }
            closeView();
        }
    }

    public void setBankAccountListener(BankAccountListener bankAccountListener) {
        this.bankAccountListener = bankAccountListener;
    }
}
