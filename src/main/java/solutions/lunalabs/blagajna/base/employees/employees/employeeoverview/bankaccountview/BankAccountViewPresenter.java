/*
 * Displays one bank account's bank name, BIC and IBAN in labels and offers a PDF export of it. The
 * account arrives through setBankAccount, which stores it and fills the labels at once. The export
 * handler later reuses that stored account, so the labels and the report come from the same
 * object.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.bankaccountview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfBankAccountReport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;

public class BankAccountViewPresenter extends CloseablePresenter {

	@FXML
	private LabelDisplay bankName;
	@FXML
	private LabelDisplay bic;
	@FXML
	private LabelDisplay iban;
	@FXML
	private StackPane container;
	@FXML
	private JFXButton close;
	private BankAccountDto bankAccount;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		setWrappedElements();
		// The close button receives keyboard focus as soon as the view is initialised.
		setFocus(close);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("editBankAccountUC");
	}

	private void setWrappedElements() {
		FormattingUtil.wrapLabeled(close, true, 0);
	}

	private void updateFields() {
		// A null account leaves the labels holding whatever text they already had. An account
		// without a bank shows an empty name and BIC but still shows its IBAN.
		if (bankAccount != null) {
			bankName.setText(bankAccount.getBank() != null ? bankAccount.getBank().getName() : "");
			bic.setText(bankAccount.getBank() != null ? bankAccount.getBank().getBic() : "");
			iban.setText(bankAccount.getIban());
		}
	}

	public void setBankAccount(BankAccountDto bankAccount) {
		this.bankAccount = bankAccount;
		updateFields();
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
	}

	public void exportClicked(ActionEvent actionEvent) {
		// Sends the account last passed to setBankAccount, not the text currently shown in the
		// labels.
		DownloadPdfBankAccountReport.download(bankAccount);
	}

	@Override
	public Pane getContainer() {
		return container;
	}
}
