/*
 * Settings panel for stock. It loads the stock settings asynchronously into cachedSettings, saves
 * them, and opens a numbering editor for the item release settings. Saving sends cachedSettings,
 * then runs a module settings sync. Only after both steps does it show a confirmation, replace the
 * cache with the settings returned by the update, and notify listeners of the change.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.stock;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.editnumberingsettings.EditNumberingSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsStock;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsStock;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.model.base.administration.settings.stock.SettingsItemReleaseDto;
import solutions.lunalabs.hermes.model.base.administration.settings.stock.SettingsStockDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class StockSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private JFXButton save;

    /**
     * The settings last loaded or saved. It is null until the initial load callback runs, so
     * saveClicked and showItemReleaseNumberingSettings rely on that load having finished.
     */
    private SettingsStockDto cachedSettings;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GetSettingsStock get = new GetSettingsStock();
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsStock();

            // Default the item release numbering settings when none are present
            if (cachedSettings.getSettingsItemRelease() == null) {
                // This default means the numbering editor is never handed a null object.
                cachedSettings.setSettingsItemRelease(new SettingsItemReleaseDto());
            }
            setSettings();
        });
        // Focus is set at once, while the load continues in the background.
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("stockSettingsUC");
    }

    /**
     * The update, then the module settings sync, are chained. The snackbar, the cache refresh and
     * the change notification happen only after the sync's callback fires.
     */
    public void saveClicked(ActionEvent actionEvent) {
        attachValues();

        UpdateSettingsStock update = new UpdateSettingsStock(cachedSettings);
        update.asyncWithHandler(event -> {
            new SyncModuleSettings().asyncWithHandler(e -> {

                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                cachedSettings = update.getValue().getSettingsStock();
                notifyAboutChange();
            });
        });
    }

    private void setSettings() {
        save.setText(Lbl.forKey("saveUC"));
    }

    private void attachValues() {
    }

    public void showItemReleaseNumberingSettings(ActionEvent actionEvent) {
        EditNumberingSettingsPresenter presenter = new EditNumberingSettingsPresenter();
        presenter.setOverridenDocumentationId("2fe25ee6-5b57-41bb-9a63-0f98d41f77a0");
        // Hands the cached item release settings object and a label key to the editor, which is
        // shown inside this panel's container.
        presenter.setNumberingSettings(cachedSettings.getSettingsItemRelease(), "itemReleaseNumberingUC");
        presenter.attachToView(getContainer());
    }
}
