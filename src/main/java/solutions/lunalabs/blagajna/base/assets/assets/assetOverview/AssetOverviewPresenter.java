/*
 * Shows one fixed asset loaded by GUID. setAsset stores the GUID, and refresh fetches the asset
 * asynchronously and fills the number, name and creation date. On the first load, refresh also
 * requests the asset overview layout and builds the generic inputs from it. Two flags shared by
 * the asset and layout callbacks let the generic values be written only once both the asset and
 * the built inputs exist. Later refreshes, triggered by the generic inputs or by a finished edit,
 * reload the asset and rewrite the values without rebuilding the layout.
 */
package solutions.lunalabs.blagajna.base.assets.assets.assetOverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.assets.assets.editasset.EditAssetPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAsset;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Overview of one fixed asset: its number and name plus the generic fields of the asset overview
 * layout; the asset can be edited from here when the group may edit assets.
 */
@Slf4j
public class AssetOverviewPresenter extends LPresenter {

    @FXML
    private StackPane parentContainer;
    @FXML
    private JFXButton closeBtn;
    @FXML
    private JFXButton editBtn;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay assetNumber;
    @FXML
    private LabelDisplay createdAt;
    @FXML
    private VBox genericFieldsContainer;
    @FXML
    private HBox genericTablesContainer;

    private UUID guid;
    private AssetDto asset;

    /**
     * setupGenericData puts the server layout on this holder, and updateGenericFields later writes
     * values through the same instance; initializePresenter replaces it before any load can run.
     */
    private GenericDataHolder holder = new GenericDataHolder();

    /**
     * Together with genericFieldsSet it gates updateGenericFields, so generic values are filled in
     * only once both the asset and the layout have arrived.
     */
    private boolean genericDataLoaded = false;
    /**
     * Also decides in refresh whether the layout is still to be requested; it turns true only
     * after the inputs have been built.
     */
    private boolean genericFieldsSet = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        holder = new GenericDataHolder();
        // The edit button is shown only when the group settings allow editing assets.
        editBtn.setVisible(new GroupSettingsHelper().getAvtEditAssets());
        setFocus(closeBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("fixedAssetUC");
    }

    /**
     * Nothing is loaded until a GUID is given; with a null GUID, refresh returns at once and the
     * view stays empty.
     */
    public void setAsset(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void refresh() {
        if (guid == null) {
            return;
        }
        // Each refresh fetches the asset anew, and the callback replaces the cached asset before
        // any field is rewritten.
        GetAsset get = new GetAsset(guid);
        get.asyncWithHandler(event -> {
            asset = get.getValue().getAsset();
            updateFields();
            // The layout is built once; later refreshes only update the values.
            if (!genericFieldsSet) {
                setupGenericData();
            }
        });
    }

    private void setupGenericData() {
        // Asks for the layout of the asset overview screen; it is requested only from the asset
        // callback, so the asset is already cached when this handler runs.
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.ASSET, ScreenType.OVERVIEW);
        getNativeLayout.asyncWithHandler(event -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setAsset(asset);
            // An action raised from the generic inputs reloads the asset, so the values shown
            // follow the server.
            GenericDataUtil.createViewableGenericEntityInputs(
                    holder,
                    genericFieldsContainer,
                    genericTablesContainer,
                    parentContainer,
                    actionEvent -> refresh(),
                    presetFieldHolder
            );
            // Set before updateGenericFields so its gate passes; on the first load
            // genericDataLoaded is already true, because updateFields ran in the asset callback
            // before this layout was requested.
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    private void updateFields() {
        if (asset == null) {
            return;
        }
        name.setText(StringUtils.getTextForUI(asset.getName()));
        assetNumber.setText(StringUtils.getTextForUI(asset.getAssetNumber()));
        // A missing creation date shows as empty; otherwise it is turned into epoch milliseconds
        // for DateTimeUtil.formatDate.
        createdAt.setText(asset.getCreatedAt() != null ? DateTimeUtil.formatDate(asset.getCreatedAt().toInstant().toEpochMilli()) : "");

        // Turned true on each asset load, but it is only acted on once genericFieldsSet is also
        // true, so the first call from here does nothing.
        genericDataLoaded = true;
        updateGenericFields();
    }

    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            // The values come from the asset's native row entries; asset is non-null here because
            // genericDataLoaded is set only after updateFields has checked it.
            GenericDataUtil.updateViewableGenericEntityInputs(holder, asset.getNativeRowEntries(), null);
        }
    }

    /**
     * Opens the edit dialog over this view; when it reports an edit, refresh reloads the asset and
     * its values, so the overview shows the saved state.
     */
    public void editClicked(ActionEvent actionEvent) {
        if (asset == null) {
            return;
        }
        EditAssetPresenter presenter = EditAssetPresenter.create(asset.getGuid());
        presenter.setActionListener(new ActionListener<AssetDto>() {
            @Override
            public void edited() {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }
}
