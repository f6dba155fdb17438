/*
 * Drives one row of a delivery editor: it shows a warehouse item's name, quantity, rebate,
 * catalogue price, VAT and derived sums, and copies edits into a warehouse movement. There are two
 * entry paths: setDeliveredItemHolder shows an existing movement read-only with VAT as plain text,
 * while setWarehouseItem binds an item to a passed or newly created movement and leaves the row
 * editable with a VAT combo box. Text changes in the quantity, rebate, catalogue price and VAT
 * fields, and actions on the VAT combo box, run writeValuesToMovement. That method recalculates
 * the sums, copies the field values into whMovement (or into storedMovementForEditing when
 * whMovement is null) and notifies the price change listener. The writingListenerEnable flag is
 * cleared while fields are filled from a movement, so filling them does not write back.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder.transfercompanycipher.TransferCompanyCipherPresenter;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.StockUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.ButtonCellCallback;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoObject;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class DeliveredItemHolderPresenter extends BasicPresenter {

	@FXML
	@Getter
	@Setter
	private VBox fieldsContainer;

	@FXML
	@Getter
	@Setter
	private VBox labelContainer;

	@FXML
	@Getter
	@Setter
	private Label nameLbl;

	@FXML
	@Getter
	@Setter
	private JFXTextField quantity;

	@FXML
	@Getter
	@Setter
	private JFXTextField rebate;

	@FXML
	@Getter
	@Setter
	private JFXTextField unitOfMeasure;

	@FXML
	@Getter
	@Setter
	private JFXTextField rebateSum;

	@FXML
	@Getter
	@Setter
	private JFXTextField cataloguePrice;

	@FXML
	@Getter
	@Setter
	private VBox vatContainer;

	@FXML
	@Getter
	@Setter
	private ComboBox<SimpleDtoObject<ProductVatDto>> vatCb;

	@FXML
	@Getter
	@Setter
	private JFXTextField vatTf;

	@FXML
	@Getter
	@Setter
	private JFXTextField purchasePriceSum;

	@FXML
	@Getter
	@Setter
	private JFXTextField fullPriceSum;

	@FXML
	@Getter
	@Setter
	private VBox removeButtonContainer;

	/**
	 * Pane that the company cipher transfer view is attached to; it must be set before the swap
	 * button is clicked.
	 */
	@Getter
	private Pane parentContainer;

	@Getter
	@Setter
	private JFXButton changeCompanyCipherBtn;
	@Getter
	@Setter
	private JFXButton removeBtn;

	/**
	 * Movement given to setDeliveredItemHolder; when it is non-null it is the write target, even
	 * if storedMovementForEditing is also set.
	 */
	@Getter
	@Setter
	private WhMovementDto whMovement;
	/**
	 * Movement passed to or created by setWarehouseItem; it receives writes only while whMovement
	 * is null.
	 */
	@Getter
	@Setter
	private WhMovementDto storedMovementForEditing;
	/**
	 * Item whose cipher is copied onto the movement on every write; transferCompanyCipher and
	 * writeValuesToMovement both dereference it, so it must be set first.
	 */
	@Getter
	@Setter
	private WarehouseItemDto warehouseItem;
	@Getter
	@Setter
	private WhItemCompanyCipherDto whItemCompanyCipher;
	/**
	 * Invoked with a null event after each write that completes without an exception.
	 */
	@Getter
	private EventHandler priceChangeListener;

	// Suppresses writing field values back to the movement while the fields are being filled programmatically
	@Getter
	@Setter
	private boolean writingListenerEnable = true;

	/**
	 * Supplies the setting that decides whether the cipher swap button is offered.
	 */
	@Getter
	@Setter
	private GroupSettingsHelper helper;

	/**
	 * Rebate sum, purchase price sum and full price sum get a grey background and no numeric
	 * formatter, because only calculate fills them.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		helper = new GroupSettingsHelper();
		FormattingUtil.numericDecimalFormatter(quantity);
		quantity.setAlignment(Pos.CENTER_RIGHT);
		FormattingUtil.numericDecimalFormatter(rebate);
		rebate.setAlignment(Pos.CENTER_RIGHT);
		rebateSum.setAlignment(Pos.CENTER_RIGHT);
		rebateSum.setStyle("-fx-background-color: #ebebeb;");
		FormattingUtil.numericDecimalFormatter(cataloguePrice);
		cataloguePrice.setAlignment(Pos.CENTER_RIGHT);
		vatTf.setAlignment(Pos.CENTER_RIGHT);
		purchasePriceSum.setAlignment(Pos.CENTER_RIGHT);
		purchasePriceSum.setStyle("-fx-background-color: #ebebeb;");
		fullPriceSum.setAlignment(Pos.CENTER_RIGHT);
		fullPriceSum.setStyle("-fx-background-color: #ebebeb;");

		changeCompanyCipherBtn = new JFXButton();
		changeCompanyCipherBtn = Components.buttonSwapArrows();
		// The click opens the cipher transfer view, which can rebind this row to another item.
		changeCompanyCipherBtn.setOnMouseClicked(event -> {
			transferCompanyCipher();
		});

		// The combo box is the default VAT input; setDeliveredItemHolder later puts the text field
		// back in its place.
		vatContainer.getChildren().remove(vatTf);

		quantity.textProperty().addListener((observable, oldValue, newValue) -> {
			writeValuesToMovement();
		});
		rebate.textProperty().addListener((observable, oldValue, newValue) -> {
			writeValuesToMovement();
		});
		cataloguePrice.textProperty().addListener((observable, oldValue, newValue) -> {
			writeValuesToMovement();
		});
		vatTf.textProperty().addListener((observable, oldValue, newValue) -> {
			writeValuesToMovement();
		});
		vatCb.setOnAction(event -> writeValuesToMovement());

		// One callback renders both the list cells and the button cell, so the selected entry
		// shows the same text as in the dropdown.
		ButtonCellCallback buttonCellCallback = new ButtonCellCallback<SimpleDtoObject<ProductVatDto>>() {
			@Override
			public String toText(SimpleDtoObject<ProductVatDto> object) {
				return object.getDisplayedValue();
			}
		};
		vatCb.setButtonCell(buttonCellCallback.call(null));
		vatCb.setCellFactory(buttonCellCallback);

	}

	/**
	 * If both movements are null, dto.setWarehouseItem throws after calculate has run; the
	 * exception is logged, nothing is written and the listener is not called.
	 */
	private void writeValuesToMovement() {
		if (!writingListenerEnable) {
			return;
		}
		WhMovementDto dto;
		if (whMovement != null) {
			dto = whMovement;
		} else {
			dto = storedMovementForEditing;
		}
		try {
			// Runs first so the rebate, purchase and full price sum texts read below are already
			// recalculated.
			calculate();
			dto.setWarehouseItem(warehouseItem);
			// A supplier cipher takes precedence; at most one of the two cipher fields is set
			// here, and the other keeps its previous value.
			if (warehouseItem.getWhItemCompanyCipher() != null && warehouseItem.getWhItemCompanyCipher().getSupplier() != null) {
				dto.setSupplierCipher(warehouseItem.getWhItemCompanyCipher());
			} else if (warehouseItem.getWhItemCompanyCipher() != null && warehouseItem.getWhItemCompanyCipher().getManufacturer() != null) {
				dto.setManufacturerCipher(warehouseItem.getWhItemCompanyCipher());
			}
			dto.setQuantity(DecimalUtil.getBigDecimal(quantity.getText()));
			dto.setCataloguePrice(DecimalUtil.getBigDecimal(cataloguePrice.getText()));
			dto.setRebate(DecimalUtil.getBigDecimal(rebate.getText()));
			dto.setRebateSum(DecimalUtil.getBigDecimal(rebateSum.getText()));
			// The blank first entry added by setupVats carries a null value, so choosing it stores
			// a VAT of zero.
			if (vatCb.getValue() != null && vatCb.getValue().getValue() != null) {
				dto.setVat(vatCb.getValue().getValue().getVat());
			} else {
				dto.setVat(BigDecimal.ZERO);
			}
			dto.setPurchasePriceSum(DecimalUtil.getBigDecimal(purchasePriceSum.getText()));
			// An empty full price field is stored as null rather than parsed, which keeps "no VAT
			// selected" apart from a zero sum.
			if (StringUtils.notEmpty(fullPriceSum.getText())) {
				dto.setFullPriceSum(DecimalUtil.getBigDecimal(fullPriceSum.getText()));
			} else {
				dto.setFullPriceSum(null);
			}

			if (priceChangeListener != null) {
				priceChangeListener.handle(null);
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * When the transfer view reports an added item, the row is rebound through setWarehouseItem
	 * with the current storedMovementForEditing, which refills the fields and rebuilds the name
	 * label; edits are ignored.
	 */
	public void transferCompanyCipher() {
		TransferCompanyCipherPresenter transferCipherPresenter = new TransferCompanyCipherPresenter();
		transferCipherPresenter.setData(warehouseItem.getWhItemCompanyCipher(), warehouseItem, null);
		transferCipherPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
			@Override
			public void edited() {

			}

			@Override
			public void added(WarehouseItemDto addedWarehouseItem) {
				setWarehouseItem(addedWarehouseItem, storedMovementForEditing); //spremeni se šifra dobavitelja pri trenutnem artiklu
			}
		});
		transferCipherPresenter.attachToView(parentContainer);
	}

	/**
	 * The cipher lines are appended to whatever the label already holds, so the caller sets the
	 * name first; unlike writeValuesToMovement, both supplier and manufacturer lines can appear.
	 */
	private void setFieldValues(WhMovementDto whMovement) {
		writingListenerEnable = false;
		if (whMovement.getSupplierCipher() != null && whMovement.getSupplierCipher().getSupplier() != null) {
			nameLbl.setText(nameLbl.getText() + "\n(" + Lbl.forKey("supplierShort") + ": " + whMovement.getSupplierCipher().getSupplier().getFirstName() + ")");
		}
		if (whMovement.getManufacturerCipher() != null && whMovement.getManufacturerCipher().getManufacturer() != null) {
			nameLbl.setText(nameLbl.getText() + "\n(" + Lbl.forKey("manufacturerShort") + ": " + whMovement.getManufacturerCipher().getManufacturer().getFirstName() + ")");
		}

		// A null rebate or catalogue price is shown as zero, while null sums leave the current
		// text in place.
		quantity.setText(DecimalUtil.formatBigDecimal(whMovement.getQuantity()));
		if (whMovement.getRebate() != null) {
			rebate.setText(DecimalUtil.formatBigDecimal(whMovement.getRebate()));
		} else {
			rebate.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
		}
		unitOfMeasure.setText(whMovement.getWarehouseItem().getMerskaEnota());
		if (whMovement.getCataloguePrice() != null) {
			cataloguePrice.setText(DecimalUtil.formatBigDecimal(whMovement.getCataloguePrice()));
		} else {
			cataloguePrice.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
		}

		if (whMovement.getRebateSum() != null) {
			rebateSum.setText(DecimalUtil.formatBigDecimal(whMovement.getRebateSum()));
		}

		if (whMovement.getPurchasePriceSum() != null) {
			purchasePriceSum.setText(DecimalUtil.formatBigDecimal(whMovement.getPurchasePriceSum()));
		}
		if (whMovement.getFullPriceSum() != null) {
			fullPriceSum.setText(DecimalUtil.formatBigDecimal(whMovement.getFullPriceSum()));
		}
		// Runs while writing is still disabled, so calculate keeps a stored full price sum when no
		// VAT entry is selected.
		calculate();
		writingListenerEnable = true;
	}

	/**
	 * Read-only path: the movement's own values are shown and the editable inputs are locked.
	 */
	public void setDeliveredItemHolder(WhMovementDto whMovement) {
		this.whMovement = whMovement;
		this.warehouseItem = whMovement.getWarehouseItem();
		nameLbl.setText(whMovement.getWarehouseItem().getName());
		setFieldValues(this.whMovement);

		// Writing is disabled again because setting the VAT text would otherwise fire the text
		// field listener and write back into the movement.
		writingListenerEnable = false;
		if (whMovement.getVat() != null) {
			vatTf.setText(DecimalUtil.formatBigDecimal(whMovement.getVat()));
		}
		writingListenerEnable = true;

		quantity.setEditable(false);
		rebate.setEditable(false);
		cataloguePrice.setEditable(false);

		// Swaps the combo box for the text field, reversing what initialize did.
		vatContainer.getChildren().remove(vatCb);
		vatContainer.getChildren().add(vatTf);
	}

	/**
	 * The blank first entry lets the user clear the VAT. The VAT of whichever movement is already
	 * set is preselected, so this must follow setDeliveredItemHolder or setWarehouseItem for a
	 * selection to happen.
	 */
	public void setupVats(List<ProductVatDto> productVats) {
		vatCb.getItems().add(new SimpleDtoObject<>(null, ""));
		for (int i = 0; i != productVats.size(); i++) {
			vatCb.getItems().add(new SimpleDtoObject<>(productVats.get(i),
					ProductVatUtil.getProductVatFullString(productVats.get(i))));
		}
		vatCb.setPrefWidth(200);
		vatCb.setStyle("-fx-alignment: center; -fx-background-color: -fx-shadow-highlight-color, -fx-outer-border, -fx-inner-border, white;");

		if (whMovement != null) {
			selectOrInsert(whMovement.getVat());
		} else if (storedMovementForEditing != null) {
			selectOrInsert(storedMovementForEditing.getVat());
		}
	}

	/**
	 * Uses compareTo rather than equals so values that differ only in scale match, for example 22
	 * and 22.00. The blank entry is skipped because its value is null.
	 */
	private void selectOrInsert(BigDecimal vat) {
		Optional<SimpleDtoObject<ProductVatDto>> first = vatCb.getItems().stream().filter(item -> item.getValue() != null)
				.filter(item -> item.getValue().getVat().compareTo(vat) == 0).findFirst();
		if (first.isPresent()) {
			vatCb.getSelectionModel().select(first.get());
		} else {
			ProductVatDto newOne = new ProductVatDto();
			newOne.setVat(vat);
			SimpleDtoObject<ProductVatDto> simpleDtoObject = new SimpleDtoObject<>(newOne, DecimalUtil.formatBigDecimal(newOne.getVat(), 2));
			vatCb.getItems().add(simpleDtoObject);
			vatCb.getSelectionModel().select(simpleDtoObject);
		}
	}

	/**
	 * Returns the movement now bound to this row, either the one passed in or a fresh one already
	 * pointing at the item.
	 */
	public WhMovementDto setWarehouseItem(WarehouseItemDto warehouseItem, WhMovementDto passedStoredMovementForEditing) {
		this.warehouseItem = warehouseItem;
		if (passedStoredMovementForEditing == null) {
			passedStoredMovementForEditing = new WhMovementDto();
			passedStoredMovementForEditing.setWarehouseItem(warehouseItem);
		}
		this.storedMovementForEditing = passedStoredMovementForEditing;
		nameLbl.setText(warehouseItem.getName());
		if (warehouseItem.getWhItemCompanyCipher() != null && warehouseItem.getWhItemCompanyCipher().getSupplier() != null) {
			nameLbl.setText(nameLbl.getText() + "\n(" + Lbl.forKey("supplierShort") + ": " + warehouseItem.getWhItemCompanyCipher().getSupplier().getFirstName()
					+ ")");
			// The contains check stops repeated calls from adding the swap button more than once.
			if (helper.getAvtEditSuppAndManuCipher() && !labelContainer.getChildren().contains(changeCompanyCipherBtn)) {
				labelContainer.getChildren().add(changeCompanyCipherBtn);
			}
		} else if (warehouseItem.getWhItemCompanyCipher() != null && warehouseItem.getWhItemCompanyCipher().getManufacturer() != null) {
			nameLbl.setText(nameLbl.getText() + "\n(" + Lbl.forKey("manufacturerShort") + ": "
					+ warehouseItem.getWhItemCompanyCipher().getManufacturer().getFirstName() + ")");
			if (helper.getAvtEditSuppAndManuCipher() && !labelContainer.getChildren().contains(changeCompanyCipherBtn)) {
				labelContainer.getChildren().add(changeCompanyCipherBtn);
			}
		}

		unitOfMeasure.setText(warehouseItem.getMerskaEnota());
		// The VAT is selected before the fields are filled, so the calculate call inside
		// setFieldValues can compute the full price sum.
		if (this.storedMovementForEditing.getVat() != null) {
			selectOrInsert(this.storedMovementForEditing.getVat());
		}
		setFieldValues(this.storedMovementForEditing);
		return storedMovementForEditing;
	}

	/**
	 * Derives the per-unit rebate from the rebate field and the catalogue price, then derives the
	 * rebate sum from that and the quantity. If any parse or computation in this block fails, it
	 * returns and all three sum fields keep their previous text.
	 */
	private void calculate() {
		BigDecimal quantityBd;
		BigDecimal cataloguePriceBd;
		BigDecimal rebateUnitBd;
		BigDecimal rebateSumBD;
		try {
			quantityBd = DecimalUtil.getBigDecimal(quantity.getText());
			cataloguePriceBd = DecimalUtil.getBigDecimal(cataloguePrice.getText());
			rebateUnitBd = StockUtil.calculateRebatePerUnit(DecimalUtil.getBigDecimal(rebate.getText()), cataloguePriceBd);
			rebateSumBD = StockUtil.calculateRebateSum(rebateUnitBd, quantityBd);
		} catch (Exception e) {
			return;
		}
		// The rebate sum is shown with two decimals; the purchase price sum uses DecimalUtil's
		// default formatting.
		rebateSum.setText(DecimalUtil.formatBigDecimal(rebateSumBD, 2));
		purchasePriceSum.setText(DecimalUtil.formatBigDecimal(StockUtil.calculatePurchasePriceSum(quantityBd, cataloguePriceBd, rebateUnitBd)));
		// The full price is set only while a VAT entry with a value is selected; otherwise the
		// field is cleared, except while setFieldValues fills the fields. Errors here are ignored
		// so the other sums still apply.
		try {
			if (vatCb.getValue() != null && vatCb.getValue().getValue() != null) {
				BigDecimal vatPercentageBd = vatCb.getValue().getValue().getVat();
				fullPriceSum.setText(DecimalUtil
						.formatBigDecimal(StockUtil.calculateFullPriceSum(vatPercentageBd, cataloguePriceBd, rebateUnitBd, quantityBd), 2));
			} else if (writingListenerEnable) {
				fullPriceSum.setText("");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each call adds a new remove button; the caller attaches its handler through getRemoveBtn.
	 */
	public void setRemoveBtn() {
		removeBtn = new JFXButton();
		removeBtn = Components.buttonRemove();
		removeButtonContainer.getChildren().add(removeBtn);
	}

	public void setParentContainer(Pane parentContainer) {
		this.parentContainer = parentContainer;
	}

	/**
	 * Toggles the redborder style class on the fields; the contains checks keep at most one copy
	 * of the class.
	 */
	public void setError(boolean error) {
		if (!error) {
			if (fieldsContainer.getStyleClass().contains("redborder")) {
				fieldsContainer.getStyleClass().remove("redborder");
			}
		} else {
			if (!fieldsContainer.getStyleClass().contains("redborder")) {
				fieldsContainer.getStyleClass().add("redborder");
			}
		}
	}

	/**
	 * Replaces any earlier listener; only one is notified at a time.
	 */
	public void setPriceChangeListener(EventHandler priceChangeListener) {
		this.priceChangeListener = priceChangeListener;
	}

}
