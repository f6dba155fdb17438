/*
 * Builds a form for one address in one of three shapes (street address, GPS coordinates, or
 * cadastral and property numbers), with a type selector that swaps which pane is shown. The
 * constructor loads the FXML layout, fills the country combo box and the type selector, and wires
 * key handlers that derive the city from the post code and the post code from the city for the
 * selected country. setAddress pushes a model into the controls on the FX thread. attachValues
 * copies the controls back into an Address or AddressDto, keeping only the selected type's fields,
 * and validate checks that type's required fields when the input is mandatory.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.address;

import com.jfoenix.controls.JFXTextField;
import javafx.scene.control.skin.ComboBoxListViewSkin;

import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.ButtonCellCallback;
import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.FxUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class AddressInput extends VBox implements Validator {

	/**
	 * Indexes into the type selector; they must match the order in which setupAddressType adds its
	 * three labels, since selectAddress, attachValues and validate compare the selected index
	 * against them.
	 */
	private static final int REGULAR_ADDRESS = 0;
	private static final int GPS_ADDRESS = 1;
	private static final int CADASTRAL_ADDRESS = 2;

	@FXML
	private HBox labelHolder;
	@FXML
	private Label label;
	@FXML
	private Label mandatoryField;
	/**
	 * Tracks whether mandatoryField is currently a child of labelHolder; setMandatory depends on
	 * it to add or remove the marker only once.
	 */
	private boolean mandatory;
	@FXML
	private ComboBox country;
	@FXML
	private JFXTextField postOfficeNumber;
	@FXML
	private JFXTextField city;
	@FXML
	private JFXTextField streetAddress;
	@FXML
	private JFXTextField houseNumber;
	@FXML
	private JFXTextField apartment;
	@FXML
	private HorizontalTextInput latitude;
	@FXML
	private HorizontalTextInput longitude;
	@FXML
	private HorizontalTextInput cadastralNumber;
	@FXML
	private HorizontalTextInput propertyNumber;
	@FXML
	private ComboBox addressType;
	@FXML
	private StackPane addressTypeContainer;
	@FXML
	private VBox regularAddress;
	@FXML
	private VBox gpsAddress;
	@FXML
	private VBox cadastralAddress;
	/**
	 * The chosen country, or null when the blank first item is chosen or none is set; it drives
	 * the post code lookups and what attachValues writes as country.
	 */
	@Getter
	private CountryHolder selectedCountry;
	/**
	 * Countries in combo box order, shifted by one because the combo box holds a blank string at
	 * index 0 ahead of them.
	 */
	private List<CountryHolder> countryHolders;
	/**
	 * Last text seen by the city and post code key handlers. These stay non-null because each is
	 * the receiver of equals, and the comparison skips lookups for keys that leave the text
	 * unchanged, such as arrow keys.
	 */
	private String lastCity = "";
	private String lastPostOfficeNumber = "";
	@Setter
	private SelectListener<CountryHolder> countrySelectedListener;
	private ObjectToRepresentedName objectToRepresentedName;

	public AddressInput() {
		LFXMLLoader.loadRoot("AddressInput.fxml", this);
		// Must be set before setupCountries, because the combo box converter calls it without a
		// null check.
		objectToRepresentedName = ((ObjectToRepresentedName<CountryHolder>) (it -> it.getReadableName()));

		FormattingUtil.addTextLimiter(postOfficeNumber, 6);

		setupCountries();
		setupAddressType();

		// setText calls, such as those from setAddress, fire no key events, so loading an address
		// triggers no lookup here.
		postOfficeNumber.setOnKeyReleased((event) -> {
			if (lastPostOfficeNumber.equals(postOfficeNumber.getText())) {
				return;
			}
			lastPostOfficeNumber = postOfficeNumber.getText();
			// Resets a null text to empty so that lastPostOfficeNumber stays valid as the receiver
			// of the equals check above.
			if (lastPostOfficeNumber == null) {
				postOfficeNumber.setText("");
				lastPostOfficeNumber = "";
			}
			if (selectedCountry != null) {
				String cty = AddressUtil.checkCityForPostOffice(selectedCountry, postOfficeNumber.getText());
				// A null result means no city is known for the code, and the city field is left as
				// typed.
				if (cty != null) {
					city.setText(cty);
				}
			}
		});

		// Typing a city looks up its post code and then rewrites the city with the name stored for
		// that code, so the user's spelling is replaced by the canonical one; with no country selected
		// no lookup is done.
		city.setOnKeyReleased((event) -> {
			if (lastCity.equals(city.getText())) {
				return;
			}
			lastCity = city.getText();
			if (lastCity == null) {
				city.setText("");
				lastCity = "";
			}

			if (selectedCountry != null) {
				String officeCode = AddressUtil.checkPostOfficeCodeForCity(selectedCountry, city.getText());
				if (officeCode != null) {
					// This setText fires no key event, so the post code handler does not run in
					// turn and the two handlers cannot loop.
					postOfficeNumber.setText(officeCode);
					city.setText(AddressUtil.checkCityForPostOffice(selectedCountry, officeCode));
				}
			}
		});

		selectAddress(REGULAR_ADDRESS);

		mandatory = false;
		labelHolder.getChildren().remove(mandatoryField);

		// once the window is shown, preselect the instance's default country if none is chosen yet
		BooleanBinding showing = Bindings.selectBoolean(country.sceneProperty(), "window", "showing");
		// Runs on each change of the window's showing flag; the null check keeps a country already
		// chosen, for example by setAddress, from being overwritten when the window is shown
		// again.
		showing.addListener((observable, wasShowing, isNowShowing) -> {
			if (isNowShowing && selectedCountry == null) {
				log.info("Node is showing");
				InstanceSettingsDto is = DeviceSession.getInstance().getInstanceSettings();
				if (is != null && is.getDefaultCountryCode() != null) {
					selectedCountry = AddressUtil.getCountryHolder(countryHolders, is.getDefaultCountryCode());
					country.getSelectionModel().select(selectedCountry);
					if (country.getSkin() != null) {
						// + 1 skips the empty first item of the combo box
						ListView listView = ((ListView) ((ComboBoxListViewSkin) country.getSkin()).getPopupContent());
						// For example, the country at position 3 of countryHolders is row 4 of the
						// popup list.
						listView.scrollTo(countryHolders.indexOf(selectedCountry) + 1);
						listView.getFocusModel().focus(countryHolders.indexOf(selectedCountry) + 1);
					}
				} else {
					// Index 0 is the blank item, so the combo box shows no country.
					country.getSelectionModel().select(0);
				}
			}
		});

		// Typed text is matched case-insensitively anywhere in the readable name, so typing "land"
		// keeps both "Finland" and "Poland".
		FxUtil.autoCompleteComboBoxPlus(country, (typedText, itemToCompare) -> {
			String representedText = ((CountryHolder) itemToCompare).getReadableName().toLowerCase();
			return representedText.contains(typedText.toLowerCase()); // filter countries whose name contains the search text
		}, this.objectToRepresentedName);
	}


	/**
	 * Adds the three type labels in index order and swaps the visible pane whenever the user picks
	 * one.
	 */
	private void setupAddressType() {
		addressType.setOnAction(event -> {
			selectAddress(addressType.getSelectionModel().getSelectedIndex());
		});
		addressType.getItems().add(Lbl.forKey("regularAddress"));
		addressType.getItems().add(Lbl.forKey("gpsAddress"));
		addressType.getItems().add(Lbl.forKey("propertyAddress"));
	}

	private void setupCountries() {
		ButtonCellCallback<CountryHolder> gc = new ButtonCellCallback<CountryHolder>() {
			@Override
			public String toText(CountryHolder it) {
				if (it != null) {
					if (objectToRepresentedName != null) {
						return objectToRepresentedName.getText(it);
					} else {
						return it.toString();
					}
				} else {
					return "";
				}
			}
		};
		// One callback renders both the closed combo box's button and every popup row, so both
		// show the same readable names.
		country.setButtonCell(gc.call(null));
		country.setCellFactory(gc);

		country.setConverter(new StringConverter() {
			@Override
			public String toString(Object object) {
				if (object == null) {
					return "";
				}

				if (object instanceof CountryHolder) {
					return objectToRepresentedName.getText(object);
				}
				return object.toString();
			}

			// Scans the items in order and returns the first whose readable name equals the text
			// exactly, or null, so a partial or differently cased name converts to no country.
			@Override
			public Object fromString(String string) {
				for (Object ch : country.getItems()) {
					if (ch instanceof CountryHolder) {
						if (objectToRepresentedName.getText(ch).equals(string)) {
							return ch;
						}
					}
				}

				return null;
			}
		});

		// Any choice that is not a CountryHolder, namely the blank string at index 0, clears
		// selectedCountry; the listener is called either way, including with null.
		country.setOnAction((event) -> {
			Object selectedItem = country.getSelectionModel().getSelectedItem();
			if (selectedItem instanceof CountryHolder) {
				selectedCountry = (CountryHolder) selectedItem;
			} else {
				selectedCountry = null;
			}
			if (countrySelectedListener != null) {
				countrySelectedListener.selected(selectedCountry);
			}
		});

		// countryHolders and the blank item are set only if loading succeeds; on failure the error
		// goes to ErrorHandler and the combo box stays empty.
		try {
			countryHolders = AddressUtil.getAllCountries();
			country.getItems().add("");
			country.getItems().addAll(countryHolders);
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}

	public String getLabel() {
		return label.getText();
	}

	public void setLabel(String text) {
		label.setText(text);
	}

	public void setTooltip(String text) {
		label.setTooltip(new Tooltip(text));
		addressType.setTooltip(new Tooltip(text));
	}

	/**
	 * Disables the type selector and shows the pane for type; a later setEditable(true) enables
	 * the selector again.
	 */
	public void lockToAddressType(int type) {
		addressType.setDisable(true);
		selectAddress(type);
	}

	/**
	 * Every value other than REGULAR_ADDRESS and GPS_ADDRESS falls to the cadastral pane, and
	 * clearing first keeps exactly one pane in the container.
	 */
	private void selectAddress(int type) {
		addressType.getSelectionModel().select(type);
		addressTypeContainer.getChildren().clear();
		if (type == REGULAR_ADDRESS) {
			addressTypeContainer.getChildren().add(regularAddress);
		} else if (type == GPS_ADDRESS) {
			addressTypeContainer.getChildren().add(gpsAddress);
		} else {
			addressTypeContainer.getChildren().add(cadastralAddress);
		}
	}

	/**
	 * Maps the DTO to the Address model with Dozer and delegates.
	 */
	public void setAddress(AddressDto address) {
		setAddress(Dozer.map(address));
	}

	/**
	 * The work is queued with Platform.runLater, so when this is called on the FX thread the
	 * controls still hold their old values right after the call returns. The pane is chosen by
	 * priority: a cadastral number wins over latitude, so an address with both opens the cadastral
	 * pane; otherwise a latitude picks GPS, else regular.
	 */
	public void setAddress(Address address) {
		Platform.runLater(() -> {
			if (address != null) {
				if (address.getCadastralNumber() != null) {
					selectAddress(CADASTRAL_ADDRESS);
				} else if (address.getLatitude() != null) {
					selectAddress(GPS_ADDRESS);
				} else {
					selectAddress(REGULAR_ADDRESS);
				}
				// Every field is filled whatever pane is chosen, so switching type afterwards also
				// shows the loaded values of the other kinds.
				postOfficeNumber.setText(address.getPostCode());
				city.setText(address.getCity());
				streetAddress.setText(address.getStreet());
				houseNumber.setText(address.getHouseNumber());
				apartment.setText(address.getApartment());
				longitude.setText(FormattingUtil.gps(address.getLongitude()));
				latitude.setText(FormattingUtil.gps(address.getLatitude()));
				cadastralNumber.setText(address.getCadastralNumber());
				propertyNumber.setText(address.getPropertyNumber());

				if (address.getCountryCode() != null) {
					// selectedCountry is assigned directly, so post code lookups use it without
					// waiting for the combo box's action handler.
					selectedCountry = AddressUtil.getCountryHolder(countryHolders, address.getCountryCode());
					if (country.getSkin() != null) {
						((ListView) ((ComboBoxListViewSkin) country.getSkin()).getPopupContent()).scrollTo(countryHolders.indexOf(selectedCountry) + 1);
						((ListView) ((ComboBoxListViewSkin) country.getSkin()).getPopupContent()).getFocusModel().focus(countryHolders.indexOf(selectedCountry) + 1);
					}
					country.getSelectionModel().select(selectedCountry);
				} else {
					country.getSelectionModel().select(0);
					selectedCountry = null;
				}
			} else {
				// A null address clears the text fields but leaves the shown pane and the country
				// selection as they were.
				postOfficeNumber.setText(null);
				city.setText(null);
				streetAddress.setText(null);
				houseNumber.setText(null);
				apartment.setText(null);
				longitude.setText(null);
				latitude.setText(null);
				cadastralNumber.setText(null);
				propertyNumber.setText(null);
			}
		});
	}

	/**
	 * Sets the fields of the two unselected types to null, so the target holds only one kind of
	 * address. For example, with GPS selected, the country, street and cadastral fields all become
	 * null, while latitude and longitude are parsed from the text fields.
	 */
	public void attachValues(Address address) {
		if (addressType.getSelectionModel().getSelectedIndex() == REGULAR_ADDRESS) {
			if (selectedCountry != null) {
				address.setCountry(selectedCountry.getReadableName());
				address.setCountryCode(selectedCountry.getCountryCode());
			} else {
				address.setCountry(null);
				address.setCountryCode(null);
			}
			address.setApartment(apartment.getText());
			address.setCity(city.getText());
			address.setHouseNumber(houseNumber.getText());
			address.setStreet(streetAddress.getText());
			address.setPostCode(postOfficeNumber.getText());
		} else {
			address.setCountry(null);
			address.setCountryCode(null);
			address.setApartment(null);
			address.setCity(null);
			address.setHouseNumber(null);
			address.setStreet(null);
			address.setPostCode(null);
		}

		if (addressType.getSelectionModel().getSelectedIndex() == GPS_ADDRESS) {
			address.setLatitude(FormattingUtil.gpsNoThrow(latitude.getText()));
			address.setLongitude(FormattingUtil.gpsNoThrow(longitude.getText()));
		} else {
			address.setLatitude(null);
			address.setLongitude(null);
		}

		if (addressType.getSelectionModel().getSelectedIndex() == CADASTRAL_ADDRESS) {
			address.setCadastralNumber(cadastralNumber.getText());
			address.setPropertyNumber(propertyNumber.getText());
		} else {
			address.setCadastralNumber(null);
			address.setPropertyNumber(null);
		}
	}

	/**
	 * Same mapping as the Address overload, applied to the DTO; the two must be changed together
	 * when fields are added.
	 */
	public void attachValues(AddressDto address) {
		if (addressType.getSelectionModel().getSelectedIndex() == REGULAR_ADDRESS) {
			if (selectedCountry != null) {
				address.setCountry(selectedCountry.getReadableName());
				address.setCountryCode(selectedCountry.getCountryCode());
			} else {
				address.setCountry(null);
				address.setCountryCode(null);
			}
			address.setApartment(apartment.getText());
			address.setCity(city.getText());
			address.setHouseNumber(houseNumber.getText());
			address.setStreet(streetAddress.getText());
			address.setPostCode(postOfficeNumber.getText());
		} else {
			address.setCountry(null);
			address.setCountryCode(null);
			address.setApartment(null);
			address.setCity(null);
			address.setHouseNumber(null);
			address.setStreet(null);
			address.setPostCode(null);
		}

		if (addressType.getSelectionModel().getSelectedIndex() == GPS_ADDRESS) {
			address.setLatitude(FormattingUtil.gpsNoThrow(latitude.getText()));
			address.setLongitude(FormattingUtil.gpsNoThrow(longitude.getText()));
		} else {
			address.setLatitude(null);
			address.setLongitude(null);
		}

		if (addressType.getSelectionModel().getSelectedIndex() == CADASTRAL_ADDRESS) {
			address.setCadastralNumber(cadastralNumber.getText());
			address.setPropertyNumber(propertyNumber.getText());
		} else {
			address.setCadastralNumber(null);
			address.setPropertyNumber(null);
		}
	}

	/**
	 * Acts only on a real change, because adding the marker twice would make it a duplicate child
	 * of labelHolder, which JavaFX rejects.
	 */
	public void setMandatory(boolean mandatory) {
		if (mandatory && !this.mandatory) {
			// Index 1 places the marker right after labelHolder's first child.
			labelHolder.getChildren().add(1, mandatoryField);
		} else if (!mandatory && this.mandatory) {
			labelHolder.getChildren().remove(mandatoryField);
		}
		this.mandatory = mandatory;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Sets disabled to !b on all eleven controls, including those in hidden panes, so switching
	 * type later still shows them locked.
	 */
	public void setEditable(boolean b) {
		addressType.setDisable(!b);
		country.setDisable(!b);
		postOfficeNumber.setDisable(!b);
		city.setDisable(!b);
		streetAddress.setDisable(!b);
		houseNumber.setDisable(!b);
		apartment.setDisable(!b);
		latitude.setDisable(!b);
		longitude.setDisable(!b);
		cadastralNumber.setDisable(!b);
		propertyNumber.setDisable(!b);
	}

	/**
	 * These return the live controls, so changes made through them show in the form.
	 */
	public ComboBox getCountry() {
		return country;
	}

	public JFXTextField getPostOfficeNumber() {
		return postOfficeNumber;
	}

	public JFXTextField getCity() {
		return city;
	}

	public JFXTextField getStreetAddress() {
		return streetAddress;
	}

	public JFXTextField getHouseNumber() {
		return houseNumber;
	}

	public JFXTextField getApartment() {
		return apartment;
	}

	public int getSelectedAddressTypeIndex() {
		return addressType.getSelectionModel().getSelectedIndex();
	}

	private void addRedBorder() {
		// The style class list allows duplicates, so this check keeps at most one entry, and the
		// single remove in removeRedBorder clears it.
		if (!addressTypeContainer.getStyleClass().contains("redborder")) {
			addressTypeContainer.getStyleClass().add("redborder");
		}
	}

	private void removeRedBorder() {
		addressTypeContainer.getStyleClass().remove("redborder");
	}

	/**
	 * For street addresses this is stricter than validate, since house number and apartment must
	 * also be filled; an address with only post code, city and street counts as empty. An index
	 * outside the three types returns false.
	 */
	public boolean isSelectedAddressEmpty() {
		int selectedAddress = getSelectedAddressTypeIndex();
		if (selectedAddress == REGULAR_ADDRESS) {
			return StringUtils.empty(postOfficeNumber.getText()) || StringUtils.empty(city.getText())
					|| StringUtils.empty(streetAddress.getText()) || StringUtils.empty(houseNumber.getText())
					|| StringUtils.empty(apartment.getText());
		} else if (selectedAddress == GPS_ADDRESS) {
			return StringUtils.empty(latitude.getText()) || StringUtils.empty(longitude.getText());
		} else if (selectedAddress == CADASTRAL_ADDRESS) {
			return StringUtils.empty(propertyNumber.getText()) || StringUtils.empty(cadastralNumber.getText());
		} else {
			return false;
		}
	}

	@Override
	public boolean validate() {
		// Only a mandatory input checks its fields, so a non-mandatory one, or one with a type
		// index outside the three, always passes and has its red border cleared.
		if (mandatory) {
			if (getSelectedAddressTypeIndex() == REGULAR_ADDRESS) {
				// Only post code, city and street are required here; house number and apartment
				// may be blank.
				if (StringUtils.empty(postOfficeNumber.getText()) || StringUtils.empty(city.getText())
						|| StringUtils.empty(streetAddress.getText())) {
					addRedBorder();
					return false;
				}
			} else if (getSelectedAddressTypeIndex() == GPS_ADDRESS) {
				if (StringUtils.empty(latitude.getText()) || StringUtils.empty(longitude.getText())) {
					addRedBorder();
					return false;
				}
			} else if (getSelectedAddressTypeIndex() == CADASTRAL_ADDRESS) {
				if (StringUtils.empty(propertyNumber.getText()) || StringUtils.empty(cadastralNumber.getText())) {
					addRedBorder();
					return false;
				}
			}
		}

		// Reached on every pass, so a border left by an earlier failed validation is removed.
		removeRedBorder();
		return true;
	}
}
