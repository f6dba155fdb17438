/*
 * Edits offer defaults: RVC percent, hourly rate, default VAT, and the mid and end rounding
 * decimal places. Two independent asynchronous loads run on start, one for the settings into
 * `cachedSettings` and one for the VAT list into the combobox. Both end by calling
 * `updateVatRate`, so whichever finishes second selects the stored VAT. Saving runs `attachValues`
 * as a validator and copier. Only if it returns true is the update sent, followed by a
 * module-settings sync, the snackbar, a cache refresh and change notification. Numbering settings
 * are edited in a separate presenter that receives `cachedSettings`.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.offer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.editnumberingsettings.EditNumberingSettingsPresenter;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsOffer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class OfferSettingsPresenter extends AbstractSettingsPresenter {
    @FXML
    private HorizontalTextInput defaultRvc;
    @FXML
    private HorizontalTextInput defaultHourRate;
    @FXML
    private HorizontalComboboxDtoInput<ProductVatDto> defaultVat;
    @FXML
    private HorizontalTextInput midRoundingDecimalPlaces;
    @FXML
    private HorizontalTextInput endRoundingDecimalPlaces;
    @FXML
    private JFXButton save;
    /**
     * Null until `GetSettingsOffer` answers. It is replaced by the server's returned DTO after
     * each successful save, and it is also the object passed to the numbering editor.
     */
    private SettingsOfferDto cachedSettings;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GetSettingsOffer get = new GetSettingsOffer();
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsOffer();
            setSettings();
        });
        // Only the two decimal inputs get a numeric formatter; the rounding inputs rely on
        // `attachValues` catching `NumberFormatException` from `parseInt`.
        FormattingUtil.numericDecimalFormatter(defaultRvc);
        FormattingUtil.numericDecimalFormatter(defaultHourRate);
        setupVatRate();
        setFocus(save);
    }

    private void setupVatRate() {
        SearchProductVat searchProductVat = new SearchProductVat();
        searchProductVat.asyncWithHandler(event -> {
            List<ProductVatDto> vats = searchProductVat.getValue().getItems();
            // The display mapping is set before the content is replaced, so the new items are
            // shown with their full VAT string.
            defaultVat.setObjectToRepresentedName(ProductVatUtil::getProductVatFullString);
            defaultVat.replaceContent(vats, true);
            // Defaults to the first VAT entry, then `updateVatRate` overrides it if the settings
            // are already loaded and a matching rate exists.
            defaultVat.setSelectedItem(0);
            updateVatRate();
        });
    }

    private void updateVatRate() {
        // A null cache means the settings load has not finished. The later `setSettings` call
        // repeats this matching, so the order of the two loads does not matter.
        if(cachedSettings != null && cachedSettings.getDefaultVatPercent() != null) {
            defaultVat
                .getItems()
                .stream()
                .filter((pv) ->
                    pv instanceof ProductVatDto
                        && ((ProductVatDto) pv).getVat() != null
                        && ((ProductVatDto) pv)
                        .getVat()
                        .compareTo(cachedSettings.getDefaultVatPercent()) == 0
                ).findFirst().ifPresent( pv -> defaultVat.setSelectedItem(pv));

        }
    }

    public void showOfferNumberingSettings(ActionEvent actionEvent) {
        EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
        // Passes a fixed documentation id to the editor together with the settings object and the
        // label key for the numbering section.
        presenter.setOverridenDocumentationId("e6fea019-857e-45ac-bcfe-ce0c6565dd9f");
        presenter.setNumberingSettings(cachedSettings, "offerNumberingUC");
        // The editor is attached to this presenter's container and edits `cachedSettings`, which
        // is null if the settings load has not yet completed.
        presenter.attachToView(getContainer());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("offerSettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        // A false result sends nothing and shows a red snackbar asking for all required data.
        if(attachValues()) {
            UpdateSettingsOffer update = new UpdateSettingsOffer(cachedSettings);
            update.asyncWithHandler(event -> {
                // The sync starts only after the update completes, and the snackbar, cache
                // replacement and notification wait for both.
                new SyncModuleSettings().asyncWithHandler(evt -> {
                    Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                    cachedSettings = update.getValue().getSettingsOffer();
                    notifyAboutChange();
                });
            });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    private void setSettings() {
        // Null fields are shown with display defaults: RVC `"0"`, hour rate `"0"`, mid rounding
        // `"4"`, end rounding `"2"`. These reach the server only when the user saves.
        if(cachedSettings.getDefaultRvcPercent() != null) {
            defaultRvc.setText(DecimalUtil.formatBigDecimal(cachedSettings.getDefaultRvcPercent()));
        } else {
            defaultRvc.setText("0");
        }
        if(cachedSettings.getDefaultHourRate() != null) {
            defaultHourRate.setText(DecimalUtil.formatBigDecimal(cachedSettings.getDefaultHourRate()));
        } else {
            defaultHourRate.setText("0");
        }
        if(cachedSettings.getMidRoundingDecimalPlaces() != null) {
            midRoundingDecimalPlaces.setText(Integer.toString(cachedSettings.getMidRoundingDecimalPlaces()));
        } else {
            midRoundingDecimalPlaces.setText("4");
        }
        if(cachedSettings.getEndRoundingDecimalPlaces() != null) {
            endRoundingDecimalPlaces.setText(Integer.toString(cachedSettings.getEndRoundingDecimalPlaces()));
        } else {
            endRoundingDecimalPlaces.setText("2");
        }
        // Covers the case where the VAT list arrived before the settings, so the stored rate is
        // still selected.
        updateVatRate();
        save.setText(Lbl.forKey("saveUC"));
    }
    /**
     * Writes fields into `cachedSettings` in order and returns false at the first invalid one.
     * Fields written before that point stay set in the cache. Example: a valid RVC with an empty
     * hour rate stores the RVC, then returns false.
     */
    private Boolean attachValues() {
        try {
            if(StringUtils.notEmpty(defaultRvc.getText())) {
                cachedSettings.setDefaultRvcPercent(DecimalUtil.getBigDecimal(defaultRvc.getText()));
            } else { return false; }
            if(StringUtils.notEmpty(defaultHourRate.getText())) {
                cachedSettings.setDefaultHourRate(DecimalUtil.getBigDecimal(defaultHourRate.getText()));
            } else { return false; }
            // The VAT is optional: no selection stores null instead of failing validation.
            if(defaultVat.getSelectedObject() != null) {
                cachedSettings.setDefaultVatPercent(defaultVat.getSelectedObject().getVat());
            } else {
                cachedSettings.setDefaultVatPercent(null);
            }
            if(StringUtils.notEmpty(midRoundingDecimalPlaces.getText())) {
                Integer decimalPlaces = Integer.parseInt(midRoundingDecimalPlaces.getText());
                // Only an upper bound is checked: `"10"` is stored, while `"11"` returns false, as
                // does text such as `"4a"` through the `NumberFormatException` catch below.
                if(decimalPlaces <= 10) {
                    cachedSettings.setMidRoundingDecimalPlaces(decimalPlaces);
                } else { return false; }
            } else { return false; }
            if(StringUtils.notEmpty(endRoundingDecimalPlaces.getText())) {
                Integer decimalPlaces = Integer.parseInt(endRoundingDecimalPlaces.getText());
                if(decimalPlaces <= 10) {
                    cachedSettings.setEndRoundingDecimalPlaces(decimalPlaces);
                } else { return false; }
            } else { return false; }
        } catch (NumberFormatException e) {
            // Unparsable numbers become a normal validation failure, so the user sees the red
            // snackbar rather than an exception.
            return false;
        } catch (Exception e) {
            // Any other exception is rethrown wrapped in `IllegalStateException` instead of being
            // reported as invalid input.
            throw new IllegalStateException(e);
        }
        return true;
    }
}
