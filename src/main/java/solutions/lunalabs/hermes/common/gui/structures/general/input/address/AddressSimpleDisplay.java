/*
 * Shows an address read-only in a labeled display, as one line of text from StringUtils.getAddress
 * plus a map link built from the same address. Passing null to setAddress clears both the text and
 * the link.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.address;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AddressSimpleDisplay extends HBox {

	@FXML
	private LabelDisplay labelDisplay;

	/**
	 * Kept beside the display so that the getter returns what setLabel last passed.
	 */
	@Getter
	private String label;

	private IAddress address;

	public AddressSimpleDisplay() {
		LFXMLLoader.loadRoot("AddressSimpleDisplay.fxml", this);
		// The label field is still unset here; setLabel later updates both the field and the
		// display.
		labelDisplay.setLabel(label);
	}

	public void setAddress(IAddress address) {
		if (address != null) {
			labelDisplay.setText(StringUtils.getAddress(address));
			this.labelDisplay.setLinkOverride(AddressUtil.getGoogleMapsUrlForAddress(address));
			this.address = address;
		} else {
			this.labelDisplay.setText("");
			this.labelDisplay.setLinkOverride(null);
			this.address = null;
		}
	}

	public void setLabel(String label) {
		this.label = label;
		labelDisplay.setLabel(label);
	}
}
