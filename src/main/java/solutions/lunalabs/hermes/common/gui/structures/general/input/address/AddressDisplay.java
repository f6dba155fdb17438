/*
 * Shows a read-only address in one of three layouts: postal, GPS or cadastral. setAddress picks
 * the layout from which fields the address has, fills every label, and then rebuilds the navigate
 * button. The button is created once, and each later call moves it between the postal and GPS
 * button rows. Whichever row holds the button, its neighbouring labels are narrowed to make room.
 * The map URL stored with the button is opened when it is clicked.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.address;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.model.common.IAddress;

public class AddressDisplay extends VBox {

    /**
     * Layout selectors for selectAddress; any value other than the first two falls through to the
     * cadastral layout.
     */
    private static final int REGULAR_ADDRESS = 0;
    private static final int GPS_ADDRESS = 1;
    private static final int CADASTRAL_ADDRESS = 2;

    @FXML
    private HBox countryHolder;

    @FXML
    private LabelDisplay country;

    @FXML
    private LabelDisplay postOffice;

    @FXML
    private LabelDisplay streetAddress;

    @FXML
    private LabelDisplay apartment;

    @FXML
    private LabelDisplay latitude;

    @FXML
    private LabelDisplay longitude;

    @FXML
    private LabelDisplay cadastralNumber;

    @FXML
    private LabelDisplay propertyNumber;

    /**
     * Kept so getAddressBoxAlignment can report it; the constructor applies this default to every
     * field.
     */
    private Pos alignment = Pos.CENTER_LEFT;

    @FXML
    private StackPane adressTypeContainer;

    @FXML
    private VBox regularAddress;

    @FXML
    private VBox gpsAddress;

    @FXML
    private VBox cadastralAddress;

    @FXML
    private HBox buttonsContainerAddress;

    @FXML
    private HBox buttonsContainerGps;

    private JFXButton navigateBtn;

    private String navigateUrl;
    
    public AddressDisplay() {
        // Must run first, because the @FXML fields used by the next two calls stay null until the
        // FXML is loaded.
        LFXMLLoader.loadRoot("AddressDisplay.fxml", this);

        this.selectAddress(REGULAR_ADDRESS);
        this.updateFieldAlignments(this.alignment);
    }

    private void selectAddress(int type) {
        // Clearing first keeps exactly one layout box in the stack at a time.
        this.adressTypeContainer.getChildren().clear();

        VBox selectedBox;

        if (type == AddressDisplay.REGULAR_ADDRESS) {
            selectedBox = this.regularAddress;
        } else if (type == AddressDisplay.GPS_ADDRESS) {
            selectedBox = this.gpsAddress;
        } else {
            selectedBox = this.cadastralAddress;
        }

        this.adressTypeContainer.getChildren().add(selectedBox);
    }

    public void setAddress(IAddress address) {
        if (address != null) {
            // A cadastral number wins over coordinates, so an address with both shows the
            // cadastral layout and gets no navigate button.
            if (address.getCadastralNumber() != null) {
                selectAddress(AddressDisplay.CADASTRAL_ADDRESS);
            } else if (address.getLatitude() != null) {
                selectAddress(AddressDisplay.GPS_ADDRESS);
            } else {
                selectAddress(AddressDisplay.REGULAR_ADDRESS);
            }

            // All labels are filled whatever layout is shown, so switching layouts never leaves
            // stale text from an earlier address.
            this.country.setText(address.getCountry());
            this.postOffice.setText(joinTwo(address.getPostCode(), address.getCity()));
            this.streetAddress.setText(joinTwo(address.getStreet(), address.getHouseNumber()));
            this.apartment.setText(address.getApartment());
            this.longitude.setText(FormattingUtil.gps(address.getLongitude()));
            this.latitude.setText(FormattingUtil.gps(address.getLatitude()));
            this.cadastralNumber.setText(address.getCadastralNumber());
            this.propertyNumber.setText(address.getPropertyNumber());
        } else {
            this.country.setText(null);
            this.postOffice.setText(null);
            this.streetAddress.setText(null);
            this.apartment.setText(null);
            this.longitude.setText(null);
            this.latitude.setText(null);
            this.cadastralNumber.setText(null);
            this.propertyNumber.setText(null);
        }

        // Runs for a null address too, which removes the button and clears the stored URL.
        setupNavigateButton(address);
    }

    public void setAddressBoxAlignment(Pos value) {
        this.alignment = value;
        updateFieldAlignments(value);
    }

    private void updateFieldAlignments(Pos value) {
        this.countryHolder.setAlignment(value);

        this.country.setAlignment(value);
        this.postOffice.setAlignment(value);
        this.streetAddress.setAlignment(value);
        this.apartment.setAlignment(value);

        this.latitude.setAlignment(value);
        this.longitude.setAlignment(value);

        this.cadastralNumber.setAlignment(value);
        this.propertyNumber.setAlignment(value);
    }

    public Pos getAddressBoxAlignment() {
        return this.alignment;
    }

    /**
     * Joins two parts with a space, skipping nulls. For example, ("1000", "Town") gives "1000
     * Town", (null, "Town") gives "Town", and both null give an empty string.
     */
    private String joinTwo(String one, String two) {
        String str = "";

        if (one != null) {
            str = one;
        }
        if (two != null) {
            if (!str.isEmpty()) {
                str = str + " ";
            }
            str = str + two;
        }

        return str;
    }

    private void setupNavigateButton(IAddress address) {
        // Removes the button from both rows before any checks, so a previous address never leaves
        // it behind.
        disableNavigateButton();

        // Created lazily and reused, so repeated setAddress calls do not build new buttons.
        if (this.navigateBtn == null) {
            this.navigateBtn = new JFXButton();
            Components.buttonWithIcon(this.navigateBtn, Components.poiIcon);
        }

        if (!validateCanNavigate(address)) {
            this.navigateUrl = null;
            return;
        }

        enableNavigateButton(address);

        // The URL is stored only after validation passes; navigate relies on it being null
        // whenever navigation is not possible.
        this.navigateUrl = AddressUtil.getGoogleMapsUrlForAddress(address);

        this.navigateBtn.setOnAction(event -> this.navigate(event));
    }

    private void disableNavigateButton() {
        this.buttonsContainerAddress.getChildren().remove(this.navigateBtn);
        this.buttonsContainerGps.getChildren().remove(this.navigateBtn);

        adjustNavigateButtonLayout();
    }

    private void enableNavigateButton(IAddress address) {
        // Coordinates put the button beside the GPS fields; otherwise it sits in the postal row.
        if (address.getLatitude() != null) {
            // The contains check avoids adding the same node twice, which JavaFX rejects.
            if (!this.buttonsContainerGps.getChildren().contains(this.navigateBtn)) {
                this.buttonsContainerGps.getChildren().add(this.navigateBtn);
            }
        } else {
            if (!this.buttonsContainerAddress.getChildren().contains(this.navigateBtn)) {
                this.buttonsContainerAddress.getChildren().add(this.navigateBtn);
            }
        }

        adjustNavigateButtonLayout();
    }

    private void adjustNavigateButtonLayout() {
        // An occupied row narrows its labels from 200 to 120 to leave space for the button. For
        // the GPS row, both coordinate labels shrink.
        if (this.buttonsContainerAddress.getChildren().stream().count() > 0) {
            this.country.setInputWidth(120.);
        } else {
            this.country.setInputWidth(200.);
        }

        if (this.buttonsContainerGps.getChildren().stream().count() > 0) {
            this.longitude.setInputWidth(120.);
            this.latitude.setInputWidth(120.);
        } else {
            this.longitude.setInputWidth(200.);
            this.latitude.setInputWidth(200.);
        }
    }

    private static boolean validateCanNavigate(IAddress address) {
        if (address == null)
            return false;

        // Cadastral addresses are never navigable, matching the layout choice in setAddress.
        if (address.getCadastralNumber() != null)
            return false;

        if (!AddressUtil.addressValid(address))
            return false;

        return true;
    }

    @SuppressWarnings("unused")
    @FXML
    private void navigate(ActionEvent arg) {
        if (this.navigateUrl != null) {
            // The URL was built in setupNavigateButton; a null URL falls through to the snackbar
            // message instead.
            NetUtil.openWebpage(this.navigateUrl);
        } else {
            Components.showSnackbarRed("No address to navigate to.");
        }
    }

}
