/*
 * Lets the user choose which of four document numbering schemes to edit: invoices, quotations,
 * advances or credits. Each scheme is its own section of one POS settings object. The caller must
 * pass that object in through setCachedSettings before any show handler runs, because every
 * handler reads its section from cachedSettings. setCachedSettings fills in any missing section
 * with a new DTO, so each editor receives an object. Each show handler builds a fresh
 * EditNumberingSettingsPresenter, gives it its section, a label key and a documentation id, and
 * attaches it to this presenter's container.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.transactionnumbering;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.editnumberingsettings.EditNumberingSettingsPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsAdvanceDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsCreditDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsQuotationDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsTransactionDto;

public class TransactionNumberingPresenter extends CloseablePresenter {

	@FXML
	private Pane container;
	@FXML
	private JFXButton close;

	/**
	 * Shared POS settings whose four numbering sections the show handlers pass to the editors; it
	 * is set only through setCachedSettings.
	 */
	private SettingsPosDto cachedSettings;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		setFocus(close);
	}

	/**
	 * The argument must be non-null, since its getters are called at once. Missing sections are
	 * created on the caller's own object, so the caller's settings gain them too.
	 */
	public void setCachedSettings(SettingsPosDto cachedSettings) {
		this.cachedSettings = cachedSettings;
		if (cachedSettings.getSettingsTransaction() == null) {
			cachedSettings.setSettingsTransaction(new SettingsTransactionDto());
		}
		if (cachedSettings.getSettingsQuotation() == null) {
			cachedSettings.setSettingsQuotation(new SettingsQuotationDto());
		}
		if (cachedSettings.getSettingsAdvance() == null) {
			cachedSettings.setSettingsAdvance(new SettingsAdvanceDto());
		}
		if (cachedSettings.getSettingsCredit() == null) {
			cachedSettings.setSettingsCredit(new SettingsCreditDto());
		}
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {

	}

	public void showInvoiceNumberingSettings(ActionEvent event) {
		EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
		// Only the invoice editor gets a maximum example length; the other three keep whatever the
		// editor uses by default.
		presenter.setNumberingExampleMaxLength(14);
		presenter.setOverridenDocumentationId("b5ece111-67ba-4bjc-9218-7ffdb3e7f272");
		presenter.setNumberingSettings(cachedSettings.getSettingsTransaction(), "invoiceNumberingUC");
		// The editor is attached to this presenter's own pane, the one getContainer returns.
		presenter.attachToView(getContainer());
	}

	public void showQuotationNumberingSettings(ActionEvent event) {
		EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
		presenter.setOverridenDocumentationId("c1ece297-67ba-4bfc-9208-7ffdb3e7f271");
		presenter.setNumberingSettings(cachedSettings.getSettingsQuotation(), "quotationNumberingUC");
		presenter.attachToView(getContainer());
	}

	public void showAdvanceNumberingSettings(ActionEvent event) {
		EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
		presenter.setOverridenDocumentationId("a550d6bb-469e-43f6-b9a7-c67ec7086d4a");
		presenter.setNumberingSettings(cachedSettings.getSettingsAdvance(), "advanceNumberingUC");
		presenter.attachToView(getContainer());
	}

	public void showCreditNumberingSettings(ActionEvent event) {
		EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
		presenter.setOverridenDocumentationId("79ec5b5f-91f5-461f-9162-8b15851d5efd");
		presenter.setNumberingSettings(cachedSettings.getSettingsCredit(), "creditNumberingUC");
		presenter.attachToView(getContainer());
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("transactionNumberingUC");
	}
}
