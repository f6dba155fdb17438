/*
 * Sets up a popup that previews merging one point of interest into another and lets the user
 * choose which values the target keeps. setPoisToMerge must run first: it fills the editable "r"
 * inputs from the target and the read-only "m" labels from the POI being merged. Clicking an "m"
 * label copies that value into its input, and the next button writes the inputs back into the
 * target, calls the optional listener, then closes the popup. Owner and type appear for both POIs
 * but cannot be edited or copied.
 */
package solutions.lunalabs.blagajna.base.company.mergepoi;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class MergePoiPreviewPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton nextBtn;

    @FXML
    private VBox contentBox;

    @FXML
    private LabelDisplay mTitle;

    @FXML
    private LabelDisplay mAddress;

    @FXML
    private LabelDisplay mDesc;

    @FXML
    private LabelDisplay mAdditionalDesc;

    @FXML
    private LabelDisplay mGln;
    @FXML
    private LabelDisplay mType;

    @FXML
    private LabelDisplay mOwner;

    @FXML
    private HorizontalTextInput rTitle;

    @FXML
    private AddressInput rAddress;

    @FXML
    private HorizontalTextInput rDesc;

    @FXML
    private HorizontalTextInput rAdditionalDesc;

    @FXML
    private HorizontalTextInput rGln;

    @FXML
    private LabelDisplay rType;
    @FXML
    private LabelDisplay rOwner;

    /**
     * Both stay null until setPoisToMerge runs; nextClicked dereferences targetPoi, so the button
     * must not be pressed before that call.
     */
    private PointOfInterestDto targetPoi, poiToMerge;

    /**
     * May stay null; nextClicked checks for that before calling it.
     */
    private EventHandler<ActionEvent> nextClickedListener;


    public void setNextClickedListener(EventHandler<ActionEvent> listener) {
        this.nextClickedListener = listener;
    }


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        nextBtn.setText(Lbl.forKey("nextUC"));
        nextBtn.setOnAction(e -> nextClicked(e));


        // Clicking a value of the POI being merged copies it into the target POI's input
        this.mTitle.overrideOnMouseClicked(e -> rTitle.setText(mTitle.getText()));
        this.mDesc.overrideOnMouseClicked(e -> rDesc.setText(mDesc.getText()));
        this.mAdditionalDesc.overrideOnMouseClicked(e -> rAdditionalDesc.setText(mAdditionalDesc.getText()));
        this.mGln.overrideOnMouseClicked(e -> rGln.setText(mGln.getText()));
        // The address is copied from the POI object rather than the label, because mAddress holds
        // only the formatted string set in setPoisToMerge.
        this.mAddress.overrideOnMouseClicked(e -> rAddress.setAddress(poiToMerge));


        setFocus(nextBtn);
    }


    /**
     * The edited "r" inputs are written into the target POI, which the listener merges into.
     * Without a listener the button only closes the popup.
     */
    private void nextClicked(ActionEvent e) {
        targetPoi.setName(rTitle.getText());
        targetPoi.setDescription(rDesc.getText());
        targetPoi.setAdditionalInfo(rAdditionalDesc.getText());
        targetPoi.setGln(rGln.getText());
        // The address input writes its own fields into the target, alongside the text fields set
        // above.
        rAddress.attachValues(targetPoi);
        if (nextClickedListener != null)
            nextClickedListener.handle(e);
        // If the listener throws, the exception propagates and this line is not reached, so the
        // popup stays open.
        closeView();
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {

    }


    @Override
    public Pane getContainer() {
        return container;
    }


    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("mergePoiPreviewUC");
    }


    /**
     * The POI being merged comes first and the target second. Both must be non-null and have a
     * non-null POI type, since getPoiType().getLabel() is called on each.
     */
    public void setPoisToMerge(PointOfInterestDto poiToMerge, PointOfInterestDto targetPoi) {
        this.targetPoi = targetPoi;
        this.poiToMerge = poiToMerge;

        this.rTitle.setText(this.targetPoi.getName());
        this.rDesc.setText(this.targetPoi.getDescription());
        this.rAdditionalDesc.setText(this.targetPoi.getAdditionalInfo());
        this.rGln.setText(this.targetPoi.getGln());
        this.rAddress.setAddress(this.targetPoi);
        this.rOwner.setText(StringUtils.getPersonName(this.targetPoi.getOwner()));
        // The type's label is used as a key for Lbl to produce the shown text.
        this.rType.setText(Lbl.forKey(this.targetPoi.getPoiType().getLabel()));


        this.mTitle.setText(poiToMerge.getName());
        this.mDesc.setText(poiToMerge.getDescription());
        this.mAdditionalDesc.setText(poiToMerge.getAdditionalInfo());
        this.mGln.setText(poiToMerge.getGln());
        this.mAddress.setText(StringUtils.getAddress(poiToMerge));
        this.mOwner.setText(StringUtils.getPersonName(poiToMerge.getOwner()));
        this.mType.setText(Lbl.forKey(poiToMerge.getPoiType().getLabel()));
    }

}
