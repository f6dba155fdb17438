/*
 * Drives a popup that edits an existing asset, or creates one when no id is given, with extra
 * layout-driven generic fields under the standard inputs. The static factory starts loading at
 * once: a blank asset is filled in right away, while an existing one is fetched asynchronously
 * first. Two async steps must both finish before generic values are copied into their inputs.
 * Building the standard editor sets genericDataLoaded and loading the native layout sets
 * genericFieldsSet, and each then calls updateGenericFields, so whichever finishes last does the
 * copy. Saving validates, copies generic values back into the asset, checks the asset number,
 * sends the update and closes.
 */
package solutions.lunalabs.blagajna.base.assets.assets.editasset;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeCreator;
import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.holders.PresetData;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckAssetNumberExists;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAsset;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAsset;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObjectInputs;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditAssetPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private JFXButton edit;

    @FXML
    private VBox genericFieldsContainer;

    private HorizontalDateDtoInput inputAcquisitionDate;
    private HorizontalDateDtoInput inputActivationDate;
    /**
     * Kept so the depreciation group selector's listener can write the chosen group's rate into
     * this input.
     */
    private HorizontalTextInput depreciationRateInput2;


    private AssetDto asset;
    private EditObject<AssetDto> editObject;
    private GenericDataHolder holder = new GenericDataHolder();

    /**
     * Both flags must be true before updateGenericFields runs, since the editor and the layout
     * load independently.
     */
    private boolean genericDataLoaded = false;
    private boolean genericFieldsSet = false;

    /**
     * Loading starts here, before the view is shown; a null id means a new asset.
     */
    public static EditAssetPresenter create(UUID assetGuid) {

        EditAssetPresenter presenter = new EditAssetPresenter();
        presenter.setAsset(assetGuid);

        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(edit);
    }

    /**
     * A null id builds a fresh AssetDto and the ADD layout straight away. Otherwise the asset is
     * fetched first, and the editor and EDIT layout are built only in the fetch handler, once the
     * asset is known.
     */
    private void setAsset(UUID assetGuid) {

        if (assetGuid == null) {

            asset = new AssetDto();
            setValues();
            setupGenericData(ScreenType.ADD);

        } else {

            GetAsset get = new GetAsset(assetGuid);

            get.asyncWithHandler(event -> {
                asset = get.getValue().getAsset();
                setValues();
                setupGenericData(ScreenType.EDIT);
                updateGenericFields();
            });

        }

    }

    /**
     * Each call adds another preset to the holder, so duplicates accumulate. If the generic inputs
     * already exist, the layout is loaded and set up again so the new preset is included.
     * Otherwise the preset waits in the holder for the first layout load.
     */
    public void presetGenericData(UUID cellDisplayId, RowEntryDto value) {

        holder.getPresetData().add(new PresetData(cellDisplayId, value));

        if (BooleanUtils.isTrue(genericFieldsSet)) {
            if (asset != null) {
                setupGenericData(ScreenType.EDIT);
            } else {
                setupGenericData(ScreenType.ADD);
            }
        }
    }

    /**
     * Fetches the asset layout for the given screen type, stores it in the holder, builds the
     * inputs into genericFieldsContainer, marks them built and tries the value copy.
     */
    private void setupGenericData(ScreenType screenType) {
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.ASSET, screenType);
        getNativeLayout.asyncWithHandler(event -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            GenericDataUtil.setupNativeGenericInputs(holder, genericFieldsContainer, container);
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            GenericDataUtil.updateNativeGenericInputs(holder, asset);
        }
    }

    /**
     * A null or empty asset number skips the check. Only the first match is compared. For example,
     * if number "A-12" is found on an asset with another guid, a red snackbar appears and nothing
     * is saved. If it is found on this same asset or not found at all, the save proceeds.
     */
    private void updateAssetWithCheck(AssetDto asset) {
        if (StringUtils.notEmpty(asset.getAssetNumber())) {
            CheckAssetNumberExists checkAssetNumberExists = new CheckAssetNumberExists(asset.getAssetNumber());
            checkAssetNumberExists.asyncWithHandler(event -> {
                // reject an asset number that already belongs to a different asset
                if (!checkAssetNumberExists.getValue().getAssets().isEmpty() && !checkAssetNumberExists.getValue().getAssets().get(0).getGuid().equals(asset.getGuid())) {
                    Components.showSnackbarRed(Lbl.forKey("inventoryNumberExists"));
                } else {
                    updateAsset(asset);
                }
            });
        } else {
            updateAsset(asset);
        }
    }

    /**
     * A guid on the asset means an existing asset, so the listener gets edited(). A new asset is
     * reported through added() with the asset returned by the server. The view closes only after a
     * successful response.
     */
    private void updateAsset(AssetDto asset) {
        UpdateAsset updateAsset = new UpdateAsset(asset);
        updateAsset.asyncWithHandler(updateEvent -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (asset.getGuid() != null) {
                getActionListener().edited();
            } else {
                getActionListener().added(updateAsset.getValue().getAsset());
            }
            closeView();
        });
    }

    /**
     * Defaults are inserted only for a new asset, meaning a null asset or one without a guid. The
     * callback picks custom inputs for three fields by name and returns null for every other
     * field.
     */
    private void setValues() {

        boolean insertDefaults = asset == null || asset.getGuid() == null;

        editObject = new EditObject<>(AssetDto.class, asset, insertDefaults, new DefaultGenericTypeHandler(getParentContainer(), holder -> {
            log.info("field label: {}", holder.getCurrentFieldInfo().getFieldLabel());
            if ("shortDescription".equals(holder.getCurrentFieldInfo().getField().getName())) {
                HorizontalTextAreaDtoInput stringAreaInput = EditObjectInputs.getStringAreaInput(holder.getCurrentFieldInfo());
                stringAreaInput.setInputWidth(200.0);
                stringAreaInput.setInputHeight(150.0);
                stringAreaInput.setMaxLength(255);
                return stringAreaInput;
            } else if ("depreciationRate".equals(holder.getCurrentFieldInfo().getField().getName())) {
                try {
                    depreciationRateInput2 = EditObjectInputs.getBigDecimalInput(holder.getCurrentFieldInfo());
                    return depreciationRateInput2;
                } catch (ParseException e) {
                    // Wrapped unchecked, so a parse failure aborts building the editor.
                    throw new RuntimeException(e);
                }
            } else if ("depreciationGroup".equals(holder.getCurrentFieldInfo().getField().getName())) {
                HorizontalTextFieldSearchDtoButton<DepreciationGroupDto> depreciationGroupSelector = DefaultGenericTypeCreator.createDepreciationGroupSelector(holder.getCurrentFieldInfo(), getParentContainer());
                // selecting a group fills in its depreciation rate
                depreciationGroupSelector.setSelectedObjectListener((oldValue, newValue) -> {
                    // The references are compared, not the contents. Choosing a group with a rate
                    // overwrites any rate already typed, while clearing the group leaves the rate
                    // unchanged.
                    if (oldValue != newValue && newValue != null && newValue.getDepreciationRate() != null) {
                        depreciationRateInput2.setText(DecimalUtil.formatBigDecimal(newValue.getDepreciationRate()));
                    }
                });
                return depreciationGroupSelector;
            }
            return null;
        }));

        // The generated title and inputs are placed into the popup's slots.
        container.getTitle().add(editObject.getTitle());
        container.getEditingFields().add(editObject.getEditingFields());

        // The editor now exists, so the generic copy can run if the layout has loaded too.
        genericDataLoaded = true;
        updateGenericFields();

        edit.setText(Lbl.forKey("saveUC"));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // Nothing happens if validation fails. Generic values are attached before the number check
        // so they are part of the saved asset.
        if (validateFields(this)) {
            GenericDataUtil.attachNativeGenericValues(holder, asset);
            updateAssetWithCheck(asset);
        }

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editFixedAssetsUC");
    }
}
