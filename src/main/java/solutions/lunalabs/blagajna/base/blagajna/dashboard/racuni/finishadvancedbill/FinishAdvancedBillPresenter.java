/*
 * Drives the form that finishes a quotation. It pre-fills the validity dates, payment
 * classification, language and customer-display defaults, and lets the user pick document clauses.
 * On preview or confirm it copies the form into the QuotationDto through FinishQuotationService.
 * The quotation and the selected clauses are shared state kept in step both ways: stored clause
 * strings are mapped to device clauses on load, and chosen clauses are written back as strings.
 * initializePresenter must run before setQuotation, and setQuotation and setFinishListener must
 * both run before preview or confirm.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.editdocumentclausessettings.EditDocumentClausesSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfQuotationExport;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.PaymentClassifications;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishAdvancedBillPresenter extends CloseablePresenter {

    public StackPane container;

    public JFXButton confirm;

    @FXML
    private HorizontalDateDtoInput validFromDate;

    @FXML
    private HorizontalDateDtoInput validUntilDate;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> paymentClassificationCombo;

    @FXML
    private LabelDisplay paymentClassificationDesc;

    @FXML
    private JFXButton clausesBtn;

    public HorizontalTextInput refForPayment;

    @FXML
    private HorizontalCheckboxDtoInput showCustomerOnInvoice;

    @FXML
    private HorizontalCheckboxDtoInput showReferenceForPayment;

    @FXML
    private HorizontalCheckboxDtoInput exportPdf;

    /**
     * Receives the finished quotation on confirm or edit, so it must be set before either button
     * is used.
     */
    private EventHandler<FinishQuotationEvent> finishListener;

    /**
     * Edited in place: the payment combo listener, the clause mapping and syncQuotation all write
     * into this same object.
     */
    private QuotationDto quotationDto;

    /**
     * Device clause objects currently chosen; their content strings mirror the quotation's
     * document clause list.
     */
    private List<DocumentClauseDto> selectedClauses;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> selectLanguageCombo;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        validFromDate.setValue(LocalDate.now());
        // Validity defaults to the span from today through tomorrow.
        validUntilDate.setValue(LocalDate.now().plusDays(1));

        // Each item displays as key and label joined by " - ", e.g. key K with label L shows as "K
        // - L".
        paymentClassificationCombo.setObjectToRepresentedName(sdtos -> sdtos.getValue() + " - " + sdtos.getDisplayedValue());
        PaymentClassifications inst = PaymentClassifications.getInstance();
        paymentClassificationCombo.replaceContent(inst.getKeys().stream().map(key -> new SimpleDtoString(key, inst.getLabel(key)))
                .collect(Collectors.toList()), false);
        setSelectedPaymentClassification("GDSV");
        // Each new selection writes its key straight into the quotation, so the quotation must
        // already be set when the user picks.
        paymentClassificationCombo.setSelectionListener(simpleDtoString -> {
            quotationDto.setPaymentClassification(simpleDtoString.getValue());
            refreshPayClassDesc();
        });

        toPay.getData().getStyleClass().add("finalPriceText18");
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        if(settingsPos.getShowCustomersOnBillDefault() != null) {
            showCustomerOnInvoice.setSelected(settingsPos.getShowCustomersOnBillDefault());
        }
        // Created here because setQuotation and setClauses both add to this list.
        selectedClauses = new ArrayList<>();
        setupLanguages();
        setFocus(validFromDate);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishQuotationUC");
    }

    /**
     * Syncs the form first so the PDF preview shows current values, but does not notify the finish
     * listener.
     */
    public void previewClicked(ActionEvent actionEvent) {
        syncQuotation();
        DownloadPdfQuotationExport.downloadAndShowPdfQuotationPreview(quotationDto);
    }

    /**
     * Opens the clause editor over this container, seeded with the current selection; its result
     * replaces the list and rewrites the quotation's clause strings.
     */
    public void showEditClauses(ActionEvent actionEvent) {
        EditDocumentClausesSettingsPresenter clausesPresenter = new EditDocumentClausesSettingsPresenter();
        clausesPresenter.setDocumentClauses(selectedClauses);
        clausesPresenter.setDocumentClausesSelectedListener(clauses1 -> {
            selectedClauses = clauses1;
            clearAndMapSelectedClauses();
        });
        clausesPresenter.attachToView(container);
    }

    public void confirmClicked(ActionEvent actionEvent) {
        finishQuotation();
    }

    private void setSelectedPaymentClassification(String defaultPaymentClassification) {
        if(defaultPaymentClassification == null) {
            throw new IllegalArgumentException("defaultPaymentClassification should not be null at this point!");
        }
        // Selects the first item whose key equals the argument; if no item matches, the previous
        // selection is kept.
        paymentClassificationCombo.getItems().filtered(item -> item instanceof SimpleDtoString
                        && defaultPaymentClassification.equals(((SimpleDtoString) item).getValue())).stream().findFirst()
                .ifPresent(item -> paymentClassificationCombo.setSelectedItem((SimpleDtoString) item));
        refreshPayClassDesc();
    }

    private void refreshPayClassDesc() {
        SimpleDtoString selectedObject = paymentClassificationCombo.getSelectedObject();
        // The description is the label stored under the selected key plus ".desc".
        paymentClassificationDesc.setText(PaymentClassifications.getInstance().getLabel(selectedObject.getValue() + ".desc"));
    }

    private void syncQuotation() {
        // Combo values are Language enum names, so valueOf maps them back.
        quotationDto.setLanguageCode(Language.valueOf(selectLanguageCombo.getSelectedObject().getValue()));
        Long until = DateTimeUtil.localDateToMillis(validUntilDate.getValue());
        // Adds one day minus one millisecond (24·60·60·1000 − 1 = 86399999), so the until stamp
        // stays below the value of the following date.
        until = until + 86399999L;
        FinishQuotationInfo finishInfo = new FinishQuotationInfo(showCustomerOnInvoice.isSelected(),
                DateTimeUtil.localDateToMillis(validFromDate.getValue()), until, showReferenceForPayment.isSelected(),
                refForPayment.getText(), selectedClauses);
        // The service replaces the quotation's clause strings from selectedClauses and sets new
        // seller info.
        FinishQuotationService.setQuotationValues(quotationDto, finishInfo);
    }

    @FXML private LabelDisplay toPay;

    private void finishQuotation() {
        syncQuotation();

        FinishQuotationEvent event = new FinishQuotationEvent();
        event.setPrintToPdf(exportPdf.isSelected());
        event.setQuotation(quotationDto);
        // The listener decides what to do with the quotation and whether to export it as a PDF.
        finishListener.handle(event);
    }

    public void setFinishListener(EventHandler<FinishQuotationEvent> finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Needs initializePresenter to have run, since copyClausesFromStrings clears selectedClauses.
     */
    public void setQuotation(QuotationDto quotationDto) {
        this.quotationDto = quotationDto;
        quotationDto.setUserFinisher(UserSessionV2.getInstance().getUser());
        // Shows the amount formatted with two decimals.
        toPay.setText(DecimalUtil.formatBigDecimal(quotationDto.getAmount(), 2));
        copyClausesFromStrings();
        // An empty classification falls back to the same default that initializePresenter selects.
        if(StringUtils.empty(quotationDto.getPaymentClassification())) {
            quotationDto.setPaymentClassification("GDSV");
        }
        setSelectedPaymentClassification(quotationDto.getPaymentClassification());
    }

    private void copyClausesFromStrings() {
        selectedClauses.clear();
        // Each stored string maps to the first device clause with equal content. Strings with no
        // match are dropped, and a repeated string adds the same clause twice.
        for (String clauseString : quotationDto.getDocumentClauses()) {
            for (DocumentClauseDto clause : DeviceSession.getInstance().getDocumentClauses()) {
                if (clause.getContent().equals(clauseString)) {
                    selectedClauses.add(clause);
                    break;
                }
            }
        }
        setClausesButtonText();
    }

    private void clearAndMapSelectedClauses() {
        // Cleared and refilled in place, so the list object held by the quotation stays the same.
        quotationDto.getDocumentClauses().clear();
        quotationDto.getDocumentClauses().addAll(selectedClauses.stream()
                .map(DocumentClauseDto::getContent).collect(Collectors.toList()));
        setClausesButtonText();
    }

    private void setClausesButtonText() {
        // With three clauses selected, the button reads the label followed by " (3)".
        clausesBtn.setText(Lbl.forKey("clausesUC") + " (" + selectedClauses.size() + ")");
    }

    public void setClauses(List<DocumentClauseDto> clauses) {
        // Appends to the current selection rather than replacing it, then rebuilds the quotation's
        // strings.
        selectedClauses.addAll(clauses);
        clearAndMapSelectedClauses();
    }

    private void setupLanguages() {
        selectLanguageCombo.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        // The order matters: index 0 is SL and index 1 is EN, as used below.
        selectLanguageCombo.replaceContent(Arrays.asList(
                new SimpleDtoString(Language.SL.name(), Language.SL.name()),
                new SimpleDtoString(Language.EN.name(), Language.EN.name())
        ), false);
        Language language = DeviceSession.getInstance().getThisDevice().getLanguage();
        if(language == null) {
            language = DefaultProperties.getInstance().getLanguage();
        }
        // Any language other than SL, including the fallback default, selects EN.
        if(Language.SL == language) {
            selectLanguageCombo.setSelectedItem(0);
        } else {
            selectLanguageCombo.setSelectedItem(1);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

}
