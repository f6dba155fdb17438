/*
 * Shows one cashier's name, current balance and money-transfer history, and opens the deposit and
 * withdrawal dialog. setCashier stores the cashier id and calls refresh, which loads the cashier
 * and its transfers asynchronously and then fills the labels and the table. The table reads an
 * observable list through a filtered and then a sorted wrapper, so clicking a column header sorts
 * only the view. depositMoney and withdrawMoney open CashChangePresenter with the sign 1 or -1.
 * They also give it a listener that calls setCashier again, so the balance and history reload
 * after a change is saved.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.cashieroverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.cashchange.CashChangePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfCashier;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfMoneyTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCashier360;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;
import solutions.lunalabs.hermes.transport.transaction.Cashier360DtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CashierOverviewPresenter extends LPresenter{
	//Buttons
	public JFXButton closeViewBtn;

	//Panes
	@FXML private StackPane container;
	@FXML private StackPane parentContainer;

	//Columns
	@FXML private TableColumn<MoneyTransferDto, String> colMTUser;
	@FXML private TableColumn<MoneyTransferDto, String> colMTComment;
	@FXML private TableColumn<MoneyTransferDto, Date> colMTTime;
	@FXML private TableColumn<MoneyTransferDto, String> colMTSeqNum;
	@FXML private TableColumn<MoneyTransferDto, String> colMTAmountBefore;
	@FXML private TableColumn<MoneyTransferDto, String> colMTAmount;
	@FXML private TableColumn<MoneyTransferDto, String> colMTAmountAfter;

	//Tables
	@FXML private TableView<MoneyTransferDto> moneyTransferTable;

	// Big Labels
	@FXML private LabelDisplay name;
	@FXML private LabelDisplay currentMoney;

	/**
	 * This is the source list, which refresh fully replaces; the table sees it only through the
	 * filter and sort wrappers.
	 */
	private ObservableList<MoneyTransferDto> moneyTransfers;
	/**
	 * Its predicate accepts every transfer, both when created and when reapplied.
	 */
	private FilteredList<MoneyTransferDto> moneyTransfersFilteredData;

	/**
	 * Set by setCashier before each refresh, which uses it to fetch the data.
	 */
	private UUID guid;
	/**
	 * This stays null until the first refresh completes.
	 */
	private CashierDto cashier;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {

		// Table initialization
		colMTUser.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getUser())));
		colMTComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getComment()));

		DateColumnCallback<MoneyTransferDto> dateColumnCallback = new DateColumnCallback<>();

		colMTTime.setCellFactory(dateColumnCallback);
		colMTTime.setCellValueFactory(cellData -> {
			// The execution time is taken as epoch milliseconds; when it is missing, the factory
			// returns null and the cell is left empty.
			Long time = cellData.getValue().getExecuted();

			if (time != null) {
				return new ReadOnlyObjectWrapper<>(new Date(time));
			}
			return null;
		});
		colMTSeqNum.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getMoneyTransferNumber(cellData.getValue())));
		// The amount before is derived as the amount after minus the transfer amount: 120.00 after
		// a -30.00 withdrawal gives 150.00 before, formatted to two decimals.
		colMTAmountBefore.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getCashierAmountAfter().subtract(cellData.getValue().getAmount()), 2)));
		colMTAmount.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getAmount(), 2)));
		colMTAmountAfter.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getCashierAmountAfter(), 2)));

		moneyTransfers = FXCollections.observableArrayList();
		moneyTransfersFilteredData = new FilteredList<>(moneyTransfers, item -> true);

		SortedList<MoneyTransferDto> sortedData = new SortedList<>(moneyTransfersFilteredData);
		// Binding to the table's comparator makes header clicks re-sort the view. The sorted list
		// cannot be edited directly, so changes go through moneyTransfers.
		sortedData.comparatorProperty().bind(moneyTransferTable.comparatorProperty());

		moneyTransferTable.setItems(sortedData);

		// Add double click event listener for the table.
		moneyTransferTable.setOnMouseClicked((MouseEvent event) -> {
			// A double click with no selected row does nothing; otherwise it downloads that
			// transfer's PDF.
			if(event.getClickCount() == 2) {
				MoneyTransferDto selectedItem = moneyTransferTable.getSelectionModel().getSelectedItem();
				if (selectedItem != null) {
					DownloadPdfMoneyTransfer.download(selectedItem.getGuid().toString());
				}
			}
		});

		this.setFocus(closeViewBtn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("cashierUC");
	}

	/**
	 * Styles this view as a popup: the outer pane fades in, and the inner pane gets a white
	 * bordered box of at most 1500 by 800.
	 */
	public void setPopUp() {
		this.parentContainer.getStyleClass().add("popup");

		// Fade in animation on parent (popup)
		this.parentContainer.setOpacity(0);
		Animations.fadeIn(this.parentContainer.opacityProperty());

		this.container.setMaxWidth(1500);
		this.container.getStyleClass().add("whiteBackground");
		this.container.getStyleClass().add("blackborder");
		this.container.setMaxHeight(800);
	}

	/**
	 * This is the public entry point, and the cash-change listener calls it again to reload.
	 */
	public void setCashier(UUID guid) {
		this.guid = guid;

		refresh();
	}

	private void refresh() {
		GetCashier360 get = new GetCashier360(this.guid.toString());

		get.asyncWithHandler(event -> {
			Cashier360DtoResponse res = get.getValue();
			this.cashier = res.getCashier();

			// The list is cleared before adding, so a reload replaces rows instead of appending
			// them; a null transfer list leaves the table empty.
			this.moneyTransfers.clear();

			if (res.getMoneyTransfers() != null) {
				this.moneyTransfers.addAll(res.getMoneyTransfers());
			}

			// Setting the predicate again makes the filtered list re-evaluate its items.
			engageFilterForMoneyTransfers();

			// This runs after this.cashier is assigned, because it reads that cashier's name and
			// balance.
			updateFields();
		});
	}

	private void engageFilterForMoneyTransfers() {
		moneyTransfersFilteredData.setPredicate(moneyTransfer -> true);
	}

	private void updateFields() {
		this.name.setText(this.cashier.getName());
		this.currentMoney.setText(DecimalUtil.formatBigDecimal(this.cashier.getCurrentMoney(), 2));
	}

	public void exportPdf(ActionEvent actionEvent) {
		// This exports whatever cashier is currently loaded, which is null before the first
		// refresh.
		DownloadPdfCashier.exportCashier(this.cashier);
	}

	public void depositMoney(ActionEvent actionEvent) {
		// 1 and -1 become the sign multiplier that CashChangePresenter applies to the typed
		// amount.
		editCash(this.cashier, 1);
	}

	public void withdrawMoney(ActionEvent actionEvent) {
		editCash(this.cashier, -1);
	}

	/**
	 * Opens a dialog for depositing or withdrawing money. Direction can be 1 (deposit)
	 * or -1 (withdrawal).
	 * @param direction 1 or -1.
	 */
	private void editCash(CashierDto cashier, int direction) {
		// Before the first refresh completes, cashier is null, so the deposit and withdraw buttons
		// do nothing.
		if (cashier == null) {
			return;
		}

		CashChangePresenter presenter = new CashChangePresenter();

		// After the change is saved, reload the cashier details.
		presenter.setActionListener(new ActionListener() {
			@Override
			public void edited() {
				setCashier(cashier.getGuid());
			}

			@Override
			public void added(Object element) {
				setCashier(cashier.getGuid());
			}
		});

		// The cashier and direction are set before the dialog is attached to this view's parent
		// container.
		presenter.setCashier(cashier, direction);
		presenter.attachToView(this.parentContainer);
	}

	@Override
	public String getDocumentationKeyGuid() {
		return "5cb8784d-7217-4905-9347-a2310da8476d";
	}
}
