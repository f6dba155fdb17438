/*
 * Proposes the item's current gross price and hands a typed gross amount to a callback supplied by
 * the caller. The constructor derives the shown value from the net price and VAT. Enter or the
 * confirm button parses the text and reports it, while Escape or a click outside closes the popup
 * without reporting. showRelativeTo opens it and puts the field in focus.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.function.Consumer;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.Window;

import solutions.lunalabs.blagajna.util.PriceCalculationCore;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Popup for entering gross (vat included) price.
 * Shows current gross price and a text field to enter new price.
 */
public class GrossPriceInputPopup extends Popup {

	private final JFXTextField grossPriceField;
	private final Consumer<BigDecimal> onConfirm;

	public GrossPriceInputPopup(BigDecimal currentNetPrice, BigDecimal vat, Consumer<BigDecimal> onConfirm) {
		this.onConfirm = onConfirm;

		BigDecimal currentGross = PriceCalculationCore.calculateGrossFromNet(currentNetPrice, vat);
		if (currentGross != null) {
			// Rounded HALF_UP to two places for display, so 12.345 becomes 12.35; a null result
			// shows "0,00" instead.
			currentGross = currentGross.setScale(2, RoundingMode.HALF_UP);
		}

		VBox container = new VBox(8);
		container.setPadding(new Insets(12));
		container.setStyle("-fx-background-color: white; " +
				"-fx-border-color: #cccccc; " +
				"-fx-border-radius: 5; " +
				"-fx-background-radius: 5; " +
				"-fx-effect: dropshadow(three-pass-box, rgba(0,0,0,0.3), 10, 0, 0, 5);");

		Label titleLabel = new Label(Lbl.forKey("grossPriceUC"));
		titleLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 12px;");

		grossPriceField = new JFXTextField();
		grossPriceField.setText(currentGross != null ? DecimalUtil.formatBigDecimal(currentGross, 2) : "0,00");
		grossPriceField.setMinWidth(100);
		grossPriceField.setMaxWidth(100);
		grossPriceField.setStyle("-fx-alignment: CENTER-RIGHT;");
		FormattingUtil.numericDecimalFormatter(grossPriceField);

		JFXButton confirmBtn = new JFXButton(Lbl.forKey("confirmUC"));
		confirmBtn.setStyle("-fx-background-color: #4CAF50; -fx-text-fill: white; -fx-font-size: 11px;");
		confirmBtn.setOnAction(e -> confirmAndClose());

		HBox buttonBox = new HBox(confirmBtn);
		buttonBox.setAlignment(Pos.CENTER_RIGHT);

		container.getChildren().addAll(titleLabel, grossPriceField, buttonBox);

		grossPriceField.setOnKeyPressed(event -> {
			if (event.getCode() == javafx.scene.input.KeyCode.ENTER) {
				confirmAndClose();
			} else if (event.getCode() == javafx.scene.input.KeyCode.ESCAPE) {
				this.hide();
			}
		});

		// Auto-hide closes the popup on outside clicks without calling onConfirm.
		this.setAutoHide(true);
		this.getContent().add(container);
	}

	/**
	 * A parse failure and a null parse result both skip the callback. The popup hides in every
	 * case, so bad input simply discards the edit.
	 */
	private void confirmAndClose() {
		try {
			BigDecimal grossPrice = DecimalUtil.getBigDecimal(grossPriceField.getText(), 2);
			if (grossPrice != null) {
				onConfirm.accept(grossPrice);
			}
		} catch (ParseException e) {
			// Invalid input - do not modify prices
		}
		this.hide();
	}

	/**
	 * Focus and selection are set after show, so typing replaces the whole proposed value at once.
	 */
	public void showRelativeTo(Window owner, double x, double y) {
		this.show(owner, x, y);
		grossPriceField.requestFocus();
		grossPriceField.selectAll();
	}
}
