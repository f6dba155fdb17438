/*
 * A VBox row, built from EditableProductRow.fxml, that shows and edits one bill line held in a
 * BillItemHolder's TransactionItemDto. Text fields commit only when focus leaves them with changed
 * text. Each handler parses the input, writes it into the item and calls refresh(), which reports
 * edited() to the ItemEditedListener and re-renders every field from the item. The unit and VAT
 * combos, the reverse VAT checkbox and the gross price popup write to the same item.
 * setBillItemHolder must run before any handler fires, since all of them dereference the holder.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.BillItemHolder;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.RacunUtil;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.ItemEditedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.TransactionRowItem;
import solutions.lunalabs.blagajna.base.util.ProductVatUtil;
import solutions.lunalabs.blagajna.infrastructure.billing.PriceCalculator;
import solutions.lunalabs.blagajna.util.PriceCalculationCore;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.PriceTypeInfo;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class EditableProductRow extends VBox implements TransactionRowItem {

	@FXML
	private HBox firstRow;
	@FXML
	private Label seq;
	@FXML
	private JFXTextField title;
	@FXML
	private JFXTextField price;
	@FXML
	private JFXTextField qty;
	@FXML
	private HorizontalComboboxDtoInput<MerskaEnotaDto> unitOfMeasure;
	@FXML
	private JFXTextField discount;
	@FXML
	private JFXTextField sumNet;
	@FXML
	private HorizontalComboboxDtoInput<ProductVatDto> vat;
	@FXML
	private JFXTextField sumGros;
	@FXML
	private StackPane reverseVatContainer;
	@FXML
	private HBox reverseVatBox;
	@FXML
	private JFXCheckBox reverseVat;
	@FXML
	private StackPane optionsContainer;
	@FXML
	private StackPane removeContainer;
	@FXML
	private StackPane grossPriceButtonContainer;

	private JFXButton options;
	private JFXButton remove;
	private JFXButton grossPriceButton;

	/**
	 * Null until setBillItemHolder is called; every listener and repopulateFields read the item
	 * through it.
	 */
	private BillItemHolder billItemHolder;

	private final ItemEditedListener itemEditedListener;

	public EditableProductRow(ItemEditedListener itemEditedListener, List<MerskaEnotaDto> unitsOfMeasure, List<ProductVatDto> productVats) {
		this.itemEditedListener = itemEditedListener;

		// Injects the @FXML fields, so it must come before every line below that touches them.
		LFXMLLoader.loadRoot("EditableProductRow.fxml", this);

		options = Components.buttonEditUser();
		options.setOnAction(event -> itemEditedListener.optionsClicked());
		optionsContainer.getChildren().add(options);

		remove = Components.buttonRemove();
		remove.setOnAction(event -> itemEditedListener.removeClicked());
		removeContainer.getChildren().add(remove);

		grossPriceButton = createGrossPriceButton();
		grossPriceButtonContainer.getChildren().add(grossPriceButton);

		onSelectMarkWholeText();

		unitOfMeasure.removeLabel();
		unitOfMeasure.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
		unitOfMeasure.replaceContent(unitsOfMeasure,false);
		// A null selection is ignored, so the item keeps its previous unit.
		unitOfMeasure.setSelectionListener(selectedUom -> {
			if (selectedUom != null) {
				billItemHolder.getTransactionItem().setUnitOfMeasure(selectedUom.getMerskaEnota());
			}
		});

		vat.removeLabel();
		vat.setObjectToRepresentedName(ProductVatUtil::getProductVatFullString);
		vat.replaceContent(productVats, false);
		// A cleared selection becomes zero VAT with NOT_TAXED. Prices are recalculated here under
		// the item's current price input mode, so the listener calls
		// editedWithoutPriceRecalculation instead of refresh, and the fields are not repopulated.
		vat.setSelectionListener(selectedVat -> {
			BigDecimal newVat;
			if(selectedVat != null) {
				newVat = selectedVat.getVat();
				billItemHolder.getTransactionItem().setVatRate(selectedVat.getVatRateType());
			} else {
				newVat = BigDecimal.ZERO;
				billItemHolder.getTransactionItem().setVatRate(VatRateType.NOT_TAXED);
			}
			PriceCalculator.recalculatePricesAfterVatChange(billItemHolder.getTransactionItem(), newVat,
					billItemHolder.getTransactionItem().getPriceInputMode());
			itemEditedListener.editedWithoutPriceRecalculation();
		});

		title.focusedProperty().addListener(new ActualChangeListener(title) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				billItemHolder.getTransactionItem().setItemName(title.getText());
				refresh();
			}
		});

		price.focusedProperty().addListener(new ActualChangeListener(price) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				// Unparsable text becomes zero. priceChanged is raised only on a numeric
				// difference, because compareTo treats 10.0 and 10.00 as equal; reformatting alone
				// does not set it, and nothing here ever clears it.
				BigDecimal amount = getBigDecimal(price.getText());
				if(billItemHolder.getTransactionItem().getNetPrice().compareTo(amount) != 0) {
					billItemHolder.getTransactionItem().setPriceChanged(true);
				}
				billItemHolder.getTransactionItem().setNetPrice(amount);
				refresh();
			}
		});

		qty.focusedProperty().addListener(new ActualChangeListener(qty) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				billItemHolder.getTransactionItem().setQuantity(getBigDecimal(qty.getText()));
				refresh();
			}
		});

		discount.focusedProperty().addListener(new ActualChangeListener(discount) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				// A direct discount edit marks the full price origin as EDITED, as the two total
				// fields below also do.
				billItemHolder.getTransactionItem().setDiscount(getBigDecimal(discount.getText()));
				billItemHolder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.EDITED);
				refresh();
			}
		});

		sumNet.focusedProperty().addListener(new ActualChangeListener(sumNet) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				// The typed net total is not stored. It is turned into the discount percent that
				// produces it from the item's current values, so price and quantity stay as they
				// were.
				BigDecimal amountNet = getBigDecimal(sumNet.getText());
				BigDecimal percents = PriceCalculator.calculateDiscountFromNet(billItemHolder.getTransactionItem(), amountNet);
				billItemHolder.getTransactionItem().setDiscount(percents);
				billItemHolder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.EDITED);
				refresh();
			}
		});

		sumGros.focusedProperty().addListener(new ActualChangeListener(sumGros) {
			@Override
			public void actuallyChangedOnFocusLost(String newValue) {
				// Same as the net total but from the gross total; newValue equals the sumGros text
				// at this point.
				BigDecimal amount = getBigDecimal(newValue);
				BigDecimal percents = PriceCalculator.calculateDiscount(billItemHolder.getTransactionItem(), amount);
				billItemHolder.getTransactionItem().setDiscount(percents);
				billItemHolder.getTransactionItem().setFullPriceOrigin(PriceTypeInfo.EDITED);
				refresh();
			}
		});

		reverseVat.setOnAction(event -> {
			// updateTransactionItemValues runs before refresh, so the re-rendered fields show
			// values recomputed with the new flag; repopulateFields then locks the VAT combo while
			// reverse VAT is on.
			billItemHolder.getTransactionItem().setReverseVat(reverseVat.isSelected());
			RacunUtil.updateTransactionItemValues(billItemHolder);
			refresh();
		});
	}

	/**
	 * Selecting all text on mouse release lets a click followed by typing replace the whole value.
	 */
	private void onSelectMarkWholeText() {
		title.setOnMouseReleased(event -> {
			title.selectAll();
		});
		price.setOnMouseReleased(event -> {
			price.selectAll();
		});
		qty.setOnMouseReleased(event -> {
			qty.selectAll();
		});
		discount.setOnMouseReleased(event -> {
			discount.selectAll();
		});
		sumNet.setOnMouseReleased(event -> {
			sumNet.selectAll();
		});
		sumGros.setOnMouseReleased(event -> {
			sumGros.selectAll();
		});
	}

	private void refresh() {
		// Notifies the listener first, then overwrites every field, including the one just typed
		// in, with the item's value as RacunUtil renders it.
		itemEditedListener.edited();
		repopulateFields();
	}

	@Override
	public void setBillItemHolder(BillItemHolder billItemHolder) {
		// Rejects a holder without an item, because repopulateFields and every handler read the
		// item without a null check.
		if(billItemHolder.getTransactionItem() == null) {
			throw new IllegalArgumentException("BillItemHolder should have TransactionItem set!");
		}

		this.billItemHolder = billItemHolder;
		repopulateFields();
		setHolderBackground();
	}

	@Override
	public void repopulateFields() {
		// Position 3 is shown as "3.".
		seq.setText(billItemHolder.getTransactionItem().getPosition() + ".");
		title.setText(billItemHolder.getTransactionItem().getItemName());
		price.setText(RacunUtil.getPrice(billItemHolder));
		// Calling end() and then selectRange(0, 0) leaves the caret at the start with nothing
		// selected; the same is done for both total fields.
		price.end();
		price.selectRange(0, 0);
		qty.setText(RacunUtil.getQuantity(billItemHolder));
		discount.setText(RacunUtil.getDiscount(billItemHolder));
		sumNet.setText(RacunUtil.getFullNetSummary(billItemHolder));
		sumNet.end();
		sumNet.selectRange(0, 0);
		sumGros.setText(RacunUtil.getSummary(billItemHolder));
		sumGros.end();
		sumGros.selectRange(0, 0);
		reverseVat.setSelected(BooleanUtils.isTrue(billItemHolder.getTransactionItem().getReverseVat()));

		// If the item's unit or VAT has no match in the combo lists, the previous selection stays.
		selectUnitOfMeasure(billItemHolder.getTransactionItem().getUnitOfMeasure());
		selectVat(billItemHolder.getTransactionItem().getVat());

		if(billItemHolder.isShowReversVatColumn()) {
			showReverseVatColumn();
		} else {
			hideReverseVatColumn();
		}

		// The VAT combo is editable only while reverse VAT is off.
		vat.setEditable(!BooleanUtils.isTrue(billItemHolder.getTransactionItem().getReverseVat()));
		if(billItemHolder.isShowReversVatColumn()) {
			showReverseVatColumn();
		} else {
			hideReverseVatColumn();
		}
	}

	/**
	 * Rows whose holder carries a product get the softBlueBackground style class; other rows keep
	 * the default look.
	 */
	private void setHolderBackground() {
		if (billItemHolder != null && billItemHolder.getProduct() != null) {
			getStyleClass().add("softBlueBackground");
		}
	}

	/**
	 * Picks the first entry whose unit string equals the argument; a null argument matches
	 * nothing.
	 */
	private void selectUnitOfMeasure(String merskaEnota) {
		unitOfMeasure.getItems().stream()
				.filter(pv -> pv instanceof MerskaEnotaDto && ((MerskaEnotaDto) pv).getMerskaEnota() != null && ((MerskaEnotaDto) pv).getMerskaEnota().equals(merskaEnota))
				.findFirst()
				.ifPresent(pv -> unitOfMeasure.setSelectedItem((MerskaEnotaDto)pv));
	}

	/**
	 * Matches with compareTo, so a rate of 22 finds an entry stored as 22.00; entries with a null
	 * rate are skipped.
	 */
	private void selectVat(BigDecimal vat) {
		this.vat.getItems().stream()
				.filter(pv -> pv instanceof ProductVatDto && ((ProductVatDto) pv).getVat() != null && ((ProductVatDto) pv).getVat().compareTo(vat) == 0)
				.findFirst()
				.ifPresent(pv -> this.vat.setSelectedItem((ProductVatDto)pv));
	}

	@Override
	public BillItemHolder getBillItemHolder() {
		return billItemHolder;
	}

	@Override
	public void setAvailableUnitsOfMeasure(List<MerskaEnotaDto> unitsOfMeasure) {
		// Reselecting right after the list is replaced keeps the item's unit shown; this needs a
		// holder already set.
		unitOfMeasure.replaceContent(unitsOfMeasure,false);
		selectUnitOfMeasure(billItemHolder.getTransactionItem().getUnitOfMeasure());
	}

	@Override
	public void setAvailableVats(List<ProductVatDto> productVats) {
		vat.replaceContent(productVats,false);
		selectVat(billItemHolder.getTransactionItem().getVat());
	}

	/**
	 * Text that DecimalUtil cannot parse yields zero instead of an error, so such input sets the
	 * price, quantity, discount or total to 0.
	 */
	private BigDecimal getBigDecimal(String value) {
		try {
			return DecimalUtil.getBigDecimal(value, 2);
		} catch (ParseException e) {
			// unparsable input counts as zero
			return BigDecimal.ZERO;
		}
	}

	private void hideReverseVatColumn() {
		reverseVatContainer.getChildren().clear();
	}

	private void showReverseVatColumn() {
		// Adds the box only when the container is empty, so repeated calls never add it twice.
		if(reverseVatContainer.getChildren().isEmpty()) {
			reverseVatContainer.getChildren().add(reverseVatBox);
		}
	}

	/**
	 * Takes the options button's container out of the first row, so the options button is no
	 * longer shown in this row.
	 */
	public void removeOptions() {
		firstRow.getChildren().remove(optionsContainer);
	}

	private JFXButton createGrossPriceButton() {
		JFXButton btn = Components.buttonEditBlack();
		// Setting min, max and pref all to 22 fixes the button at 22x22 whatever the layout.
		float size = 22;
		btn.setMinSize(size, size);
		btn.setMaxSize(size, size);
		btn.setPrefSize(size, size);
		btn.setTooltip(new Tooltip(Lbl.forKey("grossPrice")));
		btn.setOnAction(event -> showGrossPricePopup());
		return btn;
	}

	private void showGrossPricePopup() {
		// Nothing happens until a holder with an item is set. A null net price or VAT is passed as
		// zero, so a blank item opens the popup with a gross of 0.
		if (billItemHolder == null || billItemHolder.getTransactionItem() == null) {
			return;
		}

		TransactionItemDto item = billItemHolder.getTransactionItem();
		BigDecimal currentNetPrice = item.getNetPrice() != null ? item.getNetPrice() : BigDecimal.ZERO;
		BigDecimal vatPercent = item.getVat() != null ? item.getVat() : BigDecimal.ZERO;

		GrossPriceInputPopup popup = new GrossPriceInputPopup(currentNetPrice, vatPercent, this::applyGrossPrice);
		Window window = grossPriceButton.getScene().getWindow();
		// The popup opens at the button's left edge, 5 pixels below its bottom, in screen
		// coordinates taken from localToScreen.
		Bounds bounds = grossPriceButton.localToScreen(grossPriceButton.getBoundsInLocal());
		popup.showRelativeTo(window, bounds.getMinX(), bounds.getMaxY() + 5);
	}

	private void applyGrossPrice(BigDecimal grossPrice) {
		if (billItemHolder == null || billItemHolder.getTransactionItem() == null) {
			return;
		}

		TransactionItemDto item = billItemHolder.getTransactionItem();
		// A missing VAT counts as zero.
		BigDecimal vatPercent = item.getVat() != null ? item.getVat() : BigDecimal.ZERO;

		BigDecimal netPrice = PriceCalculationCore.calculateNetFromGross(grossPrice, vatPercent);

		// A null conversion result leaves the item unchanged.
		if (netPrice == null) {
			// Failed to calculate net price from gross - do not modify
			return;
		}

		// priceChanged is raised when there was no net price before or the new one differs
		// numerically.
		if (item.getNetPrice() == null || item.getNetPrice().compareTo(netPrice) != 0) {
			item.setPriceChanged(true);
		}
		item.setNetPrice(netPrice);
		// Storing GROSS mode matters later, because the VAT listener passes this mode to
		// recalculatePricesAfterVatChange.
		item.setPriceInputMode(PriceInputMode.GROSS);
		refresh();
	}
}
