/*
 * Drives a form for adding or editing a product VAT entry: a decimal rate value, an optional rate
 * type chosen from the VatRateType constants, and an active flag. The form starts in add mode, and
 * calling setProductVat with a non-null entry switches it to edit mode and fills the inputs. On
 * confirm, once validation passes, the inputs are written into the entry and the action listener
 * is told. In add mode it receives a fresh entry through added(). In edit mode the caller's entry
 * is changed in place and edited() is signalled, and the view then closes either way.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.davek.editdavek;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class EditDavekPresenter extends CloseablePresenter {
    @FXML
    private HorizontalTextInput value;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> vatRate;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;

    private ProductVatDto productVat;
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Because this resets the flag to add mode, setProductVat has to run after initialization,
        // or an existing entry would be handled as a new one.
        newEntry = true;
        FormattingUtil.numericDecimalFormatter(value);
        setupVatRateCombobox();
        setFocus(value.getTextField());
    }

    private void setupVatRateCombobox() {
        // Each item keeps the untranslated label key as its value and the translated text for
        // display, so a selection can later be matched back to its VatRateType by key.
        vatRate.replaceContent(Arrays.stream(VatRateType.values())
                .map(v -> new SimpleDtoString(v.getLabel(), Lbl.forKey(v.getLabel())))
                .collect(Collectors.toList()));
        vatRate.setObjectToRepresentedName((p) -> p.getDisplayedValue());
        vatRate.setLabel(Lbl.forKey("vatRate"));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("vatUC");
    }

    private void attachValues() {
        if (productVat == null) productVat = new ProductVatDto();
        // A failure here, such as value text that cannot be parsed, goes to the error handler, and
        // fields already set stay as they are. editClicked still notifies the listener and closes
        // afterwards.
        try {
            productVat.setVat(DecimalUtil.getBigDecimal(value.getText()));
            if (vatRate.getValue() != null) {
                // The selection is mapped back by comparing each constant's label key with the
                // item's stored value, and if nothing matches the rate type becomes null.
                productVat.setVatRateType(Arrays.stream(VatRateType.values()).filter(v -> v.getLabel().equals(vatRate.getSelectedObject().getValue())).findFirst().orElse(null));
            } else {
                productVat.setVatRateType(null);
            }
            productVat.setActive(active.getSelected());
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) return;

        // In add mode a new entry is built so the listener gets its own object. In edit mode the
        // entry passed to setProductVat is updated in place and only edited() is signalled.
        if (newEntry) {
            productVat = new ProductVatDto();
            attachValues();
            getActionListener().added(productVat);
            closeView(actionEvent);
        } else {
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setProductVat(ProductVatDto productVat) {
        this.productVat = productVat;
        updateFields();
    }

    private void updateFields() {
        if (productVat != null) {
            newEntry = false;
            // The stored rate is formatted to two decimal places for display.
            value.setText(DecimalUtil.formatBigDecimal(productVat.getVat(), 2));
            if (productVat.getVatRateType() == null) {
                vatRate.setSelectedItem(null);
            } else {
                // The item is rebuilt with the same key and translated text used when the combobox
                // was filled.
                vatRate.setSelectedItem(new SimpleDtoString(productVat.getVatRateType().getLabel(), Lbl.forKey(productVat.getVatRateType().getLabel())));
            }
            active.setSelected(BooleanUtils.isTrue(productVat.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            // Passing null returns the form to add mode and puts the add label on the button.
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }
}
