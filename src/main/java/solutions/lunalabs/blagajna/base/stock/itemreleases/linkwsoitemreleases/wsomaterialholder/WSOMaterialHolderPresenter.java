/*
 * Shows one queued taken material as an editable row: its item name, the quantity still available,
 * the quantity being taken, its unit, and a checkbox that includes it. setWSOQueuedTakenMaterial
 * loads the material, works out availableQuantity and fills the controls. A text listener,
 * attached in initialize, recalculates the remaining quantity on every edit and marks it with the
 * errorText style when it goes negative. initialize has to run before a material is set, so that
 * the listener sees the text that setWSOQueuedTakenMaterial writes.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.linkwsoitemreleases.wsomaterialholder;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WSOMaterialHolderPresenter extends BasicPresenter {

	@FXML
	@Getter
	@Setter
	private HBox container;

	@FXML
	@Getter
	private JFXCheckBox included;

	@FXML
	@Setter
	@Getter
	private Label materialLbl;

	@FXML
	@Setter
	@Getter
	private Label availableMaterialsLbl;

	@FXML
	@Setter
	@Getter
	private JFXTextField takenQuantity;

	@FXML
	@Setter
	@Getter
	private Label unitOfMeasureLbl;

	@Setter
	private WSOQueuedTakenMaterialSimpleDto wsoQueuedTakenMaterial;

	/**
	 * Base value for the remaining-quantity calculation. For an existing entry it also includes
	 * the amount that entry already took, so the entry's own share counts as available.
	 */
	@Getter
	@Setter
	private BigDecimal availableQuantity;

	@Getter
	@Setter
	private Double actualChange;

	public void initialize(final URL location, final ResourceBundle resources) {
		FormattingUtil.numericDecimalFormatter(takenQuantity);
		// Behaves like setIncluded, but for user clicks. Unchecking writes "0", which fires the
		// text listener and resets the label to the full available quantity.
		included.setOnAction(event -> {
			if (included.isSelected()) {
				takenQuantity.setDisable(false);
			} else {
				takenQuantity.setDisable(true);
				takenQuantity.setText("0");
			}
		});

		setFieldListeners();
	}

	private void setFieldListeners() {
		// Example: with availableQuantity 8, typing 3 shows 5 and clears errorText, while typing
		// 10 shows -2 and adds errorText. The contains checks keep the style class present at most
		// once.
		takenQuantity.textProperty().addListener((observable, oldValue, newValue) -> {
			if (StringUtils.notEmpty(newValue)) {
				try {
					// If the text does not parse, or no material has been set yet so
					// availableQuantity is null, this throws; the catch then leaves the label as
					// it was.
					final BigDecimal value = DecimalUtil.getBigDecimal(newValue);
					final BigDecimal difference = availableQuantity.subtract(value);
					availableMaterialsLbl.setText(DecimalUtil.formatBigDecimal(difference));
					if (difference.compareTo(BigDecimal.ZERO) >= 0) {
						if (availableMaterialsLbl.getStyleClass().contains("errorText")) {
							availableMaterialsLbl.getStyleClass().remove("errorText");
						}
					} else {
						if (!availableMaterialsLbl.getStyleClass().contains("errorText")) {
							availableMaterialsLbl.getStyleClass().add("errorText");
						}
					}
				} catch (Exception e) {
					// discard
				}
			} else {
				// Empty text counts as taking nothing, so the label shows the whole available
				// quantity.
				availableMaterialsLbl.setText(DecimalUtil.formatBigDecimal(availableQuantity));
			}
		});
	}

	public void setWSOQueuedTakenMaterial(final Boolean newEntry, final WSOQueuedTakenMaterialSimpleDto wsoQueuedTakenMaterial) {
		this.wsoQueuedTakenMaterial = wsoQueuedTakenMaterial;
		availableQuantity = wsoQueuedTakenMaterial.getUnallocatedQuantity();
		// An entry that already exists is locked: the checkbox and the quantity field can no
		// longer be changed. Its taken amount is added back, so unallocated 5 plus taken 3 gives 8
		// available.
		if (!newEntry) {
			availableQuantity = availableQuantity.add(wsoQueuedTakenMaterial.getTakenQuantity());

			included.setDisable(true);
			takenQuantity.setEditable(false);
		}
		materialLbl.setText(wsoQueuedTakenMaterial.getItemName());
		// This label value is only provisional. The next line sets the quantity text, which fires
		// the listener and replaces it with availableQuantity minus taken (8 - 3 = 5 in the
		// example above).
		availableMaterialsLbl.setText(DecimalUtil.formatBigDecimal(wsoQueuedTakenMaterial.getUnallocatedQuantity()));
		takenQuantity.setText(DecimalUtil.formatBigDecimal(wsoQueuedTakenMaterial.getTakenQuantity()));
		unitOfMeasureLbl.setText(wsoQueuedTakenMaterial.getUnitOfMeasure());
		// A null or zero taken quantity leaves the row unchecked, which disables the field and
		// resets it to "0".
		if (wsoQueuedTakenMaterial.getTakenQuantity() != null && wsoQueuedTakenMaterial.getTakenQuantity().compareTo(BigDecimal.ZERO) != 0) {
			setIncluded(true);
		} else {
			setIncluded(false);
		}
	}

	public void setIncluded(final Boolean included) {
		this.included.setSelected(included);
		if (this.included.isSelected()) {
			takenQuantity.setDisable(false);
		} else {
			takenQuantity.setDisable(true);
			takenQuantity.setText("0");
		}
	}

	public WSOQueuedTakenMaterialSimpleDto getWSOQueuedTakenMaterial() {
		return wsoQueuedTakenMaterial;
	}

}
