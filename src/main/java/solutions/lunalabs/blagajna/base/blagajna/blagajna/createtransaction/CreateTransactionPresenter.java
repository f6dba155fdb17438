/*
 * Builds and edits one point-of-sale transaction. Products picked in a graphical selector go
 * through customer-dependent dialogs for subscriptions, subscription contracts and memberships,
 * and end up as items on an embedded bill presenter. The bill area switches between bill, company
 * and member views, which all write into the one shared transactionDto. The transaction is then
 * finished through a finish dialog, saved as is, or cancelled. After finishing, the chosen output
 * type decides whether a bill PDF is saved or a receipt printed, and membership PDFs can be opened
 * one after another.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.clan.ClanPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.clan.ClanSelectedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.CompanyPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector.GraphicalProductSelectedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.graphicalproductselector.GraphicalProductSelectorPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.RacunPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership.SelectMembershipPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription.SelectSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract.SelectSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.BlagajnaDashboardPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun.FinishTransactionEvent;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun.ZakljuciRacunPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfBill;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfMembership;
import solutions.lunalabs.blagajna.infrastructure.print.Print;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelTransaction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTransaction;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.abstraction.ITransaction;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

import static solutions.lunalabs.hermes.common.Lbl.forKey;

/**
 * Closing is refused through canClose until preCloseSetupAndClose has run, so every exit path
 * should end there.
 */
public class CreateTransactionPresenter extends LPresenter {

	public JFXButton closeBtn;
	@FXML
	private StackPane graphicalProductSelectorContainer;
	@FXML
	private JFXButton zakljuciRacunBtn;
	@FXML
	private VBox rightContainer;
	@FXML
	private ToggleButton racun;
	@FXML
	private ToggleButton podjetje;
	@FXML
	private ToggleButton clan;
	@FXML
	private JFXButton reorderBtn;
	@FXML
	private StackPane billContainer;
	@FXML
	private HBox bttns;
	@FXML
	private BorderPane borderPaneContainer;
	@FXML
	private StackPane parentContainer;
	@FXML
	private JFXButton shraniInZapriRacunBtn;
	@FXML
	private JFXButton prekliciRacun;

	/**
	 * The bill, company and member presenters take turns in billContainer; each switch clears the
	 * container before attaching one of them.
	 */
	private RacunPresenter racunPresenter;
	private CompanyPresenter companyPresenter;
	private CompanySelectedListener companySelectedListener;
	private ClanPresenter clanPresenter;
	private ClanSelectedListener clanSelectedListener;

	private List<ProductDto> products = new ArrayList<>();
	/**
	 * Single mutable transaction that the bill presenter, the listeners and the finish dialog all
	 * work on. It is replaced only by setTransaction.
	 */
	private TransactionDto transactionDto;
	private CustomerDto selectedClan;
	private ZakljuciRacunPresenter zakljuciRacunPresenter;
	private CreateTransactionListener createTransactionListener;
	private GroupSettingsHelper gsh;

	/**
	 * Returned by canClose and set only in preCloseSetupAndClose, so the view reports it cannot
	 * close until one of the save, finish or cancel paths completes.
	 */
	private boolean okToClose = false;
	/**
	 * Set when a member is chosen from the member view, so the next switch back to the bill uses
	 * refresh(true) once.
	 */
	private Boolean customerSwitched = false;
	private Integer warehouseCount;

	public List<ProductDto> getProducts() {
		return products;
	}

	public void setProducts(List<ProductDto> products) {
		this.products = products;
	}

	/**
	 * Reports false for the whole life of the view until preCloseSetupAndClose sets okToClose.
	 */
	@Override
	public boolean canClose() {
		return okToClose;
	}

	/**
	 * Order matters here: transactionDto must exist before setupTransaction fills it.
	 * initializeListener must run before the company and member presenters receive the listener
	 * fields, otherwise they would be handed null.
	 */
	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		gsh = new GroupSettingsHelper();

		zakljuciRacunBtn.setStyle("-fx-background-color: rgba(10, 200, 100, 1)");
		prekliciRacun.setStyle("-fx-background-color: rgba(255, 10, 10, 1);");

		ImageView swapImage = new ImageView(Components.swapArrowsVertical);
		swapImage.setFitWidth(20);
		swapImage.setFitHeight(20);
		reorderBtn.setGraphic(swapImage);

		// A fresh transaction with an empty free-text list. setTransaction may later swap it for a
		// loaded one.
		transactionDto = new TransactionDto();
		transactionDto.setTransactionFreeTexts(new ArrayList<>());

		// Fills in start time, STARTED status and default document clauses on the new transaction.
		setupTransaction();

		// The selector's listener only reaches racunPresenter when a product is picked, so it is
		// safe to create it before racunPresenter exists.
		final GraphicalProductSelectorPresenter graphicalProductSelectorPresenter = new GraphicalProductSelectorPresenter();
		graphicalProductSelectorPresenter.setParentContainer(parentContainer);
		graphicalProductSelectorPresenter.setGraphicalProductSelectedListener(createProductSelectedListener());
		graphicalProductSelectorPresenter.attachToView(graphicalProductSelectorContainer);

		initializeListener();

		racunPresenter = new RacunPresenter();
		racunPresenter.setParentContainer(parentContainer);
		racunPresenter.setTransaction(transactionDto);

		companyPresenter = new CompanyPresenter();
		companyPresenter.setParentContainer(parentContainer);
		companyPresenter.setCompanySelectedListener(companySelectedListener);

		clanPresenter = new ClanPresenter();
		clanPresenter.setParentContainer(parentContainer);
		clanPresenter.setClanSelectedListener(clanSelectedListener);

		// Takes clanPresenter off the shared PresenterStack singleton right after it is created.
		PresenterStack.getInstance().quietRemoveFromStack(clanPresenter);

		// The bill view is attached first, so a new transaction opens on the bill.
		billContainer.getChildren().clear();
		racunPresenter.attachToView(billContainer, false);

		//the cancel button is shown again only for an already saved transaction
		bttns.getChildren().remove(prekliciRacun);

		setFocus(graphicalProductSelectorPresenter.getNode());
	}

	@Override
	public String getComponentReadableName() {
		return forKey("createNewBillUC");
	}

	/**
	 * Loads a saved transaction by guid asynchronously, then hands the result to the
	 * TransactionDto overload in the completion handler.
	 */
	public void setTransaction(String guid) {
		GetTransactionDto getTransaction = new GetTransactionDto(guid);
		getTransaction.asyncWithHandler(event -> {
			setTransaction(getTransaction.getValue().getTransaction());
		});
	}

	/**
	 * A null transaction is ignored and leaves the current one in place. Transactions flagged by
	 * getPublishToFurs are refused with a red snackbar and the view is closed.
	 */
	public void setTransaction(TransactionDto transaction) {
		if (transaction == null)
			return;

		if (BooleanUtils.isTrue(transaction.getPublishToFurs())) {
			Components.showSnackbarRed(forKey("infoFursBillCantBeUpdated"));
			closeView();
			return;
		}

		// The loaded transaction goes through setupTransaction too, so missing start time, status
		// and clauses are filled in the same way as for a new one.
		this.transactionDto = transaction;
		setupTransaction();
		this.racunPresenter.setTransaction(transaction);

		// A transaction that already has a guid is on the server, so the cancel button is put back
		// at position 1 in the button bar.
		if (transaction.getGuid() != null)
			bttns.getChildren().add(1, prekliciRacun);

		// A FINISHED transaction loses both cancel and save-and-close, which leaves finishing as
		// the only action.
		if (transaction.getStatus() != null && BooleanUtils.isTrue(transaction.getStatus().equals(TransactionStatus.FINISHED))) {
			bttns.getChildren().remove(prekliciRacun);
			bttns.getChildren().remove(shraniInZapriRacunBtn);
		}
		if (transaction.getTransactionFreeTexts() == null)
			transaction.setTransactionFreeTexts(new ArrayList<>());
	}

	/**
	 * Fills only what is missing: start time is set to the current millis and status to STARTED
	 * only when they are null. Default clauses are added only when the transaction was not made
	 * from a quotation.
	 */
	private void setupTransaction() {
		if (transactionDto.getStarttime() == null)
			transactionDto.setStarttime(System.currentTimeMillis());

		if (transactionDto.getStatus() == null)
			transactionDto.setStatus(TransactionStatus.STARTED);

		if (StringUtils.empty(transactionDto.getFromQuotationId())) {
			// Adds the device's default clause texts that are not already on the transaction. The
			// filter runs against the list as it was before this batch is added.
			transactionDto.getDocumentClauses().addAll(DeviceSession.getInstance().getThisDevice().getDefaultDocumentClauses().stream().filter(dcDto -> !transactionDto.getDocumentClauses().contains(dcDto.getContent())).collect(Collectors.toList())
				.stream().map(DocumentClauseDto::getContent).collect(Collectors.toList()));
			// Adds session clauses marked for auto-add to invoices. This batch is filtered after
			// the device defaults were added, so a text present in both sources ends up on the
			// list once.
			transactionDto.getDocumentClauses().addAll(DeviceSession.getInstance().getDocumentClauses().stream().filter(dcDto -> dcDto.isAutoAddToInvoice() && !transactionDto.getDocumentClauses().contains((dcDto.getContent())))
				.collect(Collectors.toList()).stream().map(DocumentClauseDto::getContent).collect(Collectors.toList()));
		}
	}

	public void racunClicked(ActionEvent actionEvent) {
		switchToRacun();
	}

	/**
	 * The bill view is rebuilt on each switch. refresh(true) is used only for the first switch
	 * after a member change, and the flag is reset so later switches use plain refresh.
	 */
	private void switchToRacun() {
		billContainer.getChildren().clear();
		if (customerSwitched) {
			racunPresenter.refresh(true);
			customerSwitched = false;
		} else {
			racunPresenter.refresh();
		}
		racunPresenter.attachToView(billContainer);
		racun.setSelected(true);
	}

	public void podjetjeClicked(ActionEvent actionEvent) {
		billContainer.getChildren().clear();
		companyPresenter.attachToView(billContainer);
		podjetje.setSelected(true);
	}

	public void clanClicked(ActionEvent actionEvent) {
		billContainer.getChildren().clear();
		clanPresenter.attachToView(billContainer);
		clan.setSelected(true);
	}

	/**
	 * Both listeners write to transactionDto and racunPresenter and then return to the bill view.
	 */
	private void initializeListener() {

		// A single selected company goes to both the bill presenter and the transaction before the
		// view switches back to the bill.
		companySelectedListener = new CompanySelectedListener() {
			@Override
			public void companySelected(CompanySimpleDto company) {
				racunPresenter.setCompany(company);
				transactionDto.setCompany(company);

				switchToRacun();
			}

			@Override
			public void companiesSelected(List<CompanySimpleDto> company) {

			}
		};

		// A null customer leaves the transaction unchanged and shows an error. A non-null one is
		// set as the member and flags the switch for refresh(true).
		clanSelectedListener = customer -> {
			if (customer != null) {
				selectedClan = customer;
				transactionDto.setCustomer(selectedClan);
				racunPresenter.setCustomer(selectedClan);
				customerSwitched = true;
				switchToRacun();
			} else {
				Components.showSnackbarRed("Customer not found");
			}
		};
	}

	/**
	 * Validates the bill and stamps totals on the transaction, then opens the finish dialog. Any
	 * failed check shows a red snackbar and returns without opening it.
	 */
	@FXML
	private void zakljuciRacun() {

		if (transactionDto.getTransactionItems() != null && !transactionDto.getTransactionItems().isEmpty()) {
			// When settings make a customer mandatory, either a customer or a company is enough to
			// continue.
			if (transactionDto.getCustomer() == null && transactionDto.getCompany() == null && BooleanUtils
					.isTrue(ModuleSettingsSession.getInstance().getSettingsPos().getMandatoryCustomer())) {
				Components.showSnackbarRed(forKey("infoCustomerSelectionBeforeCont"));
				return;
			}

			// Subscription and membership items need a person customer; a company alone is not
			// enough. The first offending item decides which message is shown.
			if (transactionDto.getCustomer() == null) {
				for (TransactionItemDto ti : transactionDto.getTransactionItems()) {
					if (ti.getSubscription() != null) {
						Components.showSnackbarRed(forKey("infoSubscriptionWithoutCustomer"));
						return;
					}
					if (ti.getMembership() != null) {
						Components.showSnackbarRed(forKey("infoMembershipWithoutCustomer"));
						return;
					}
				}
			}

			// The amount is read again from the bill on every attempt, so the discount subtracted
			// below never builds up over repeated clicks.
			transactionDto.setAmount(racunPresenter.getAmountSum());
			transactionDto.setInvoiceComment(racunPresenter.getComment());
			transactionDto.setOffer(racunPresenter.getOffer());
			if (racunPresenter.getBalanceSheet() != null) {
				transactionDto.setFromBalanceSheetId(racunPresenter.getBalanceSheet().getGuid());
			}

			// Keeps the amount before the discount and resets the quantity counter to zero, so a
			// second attempt does not add quantities on top of the first.
			transactionDto.setAmountBeforeStudDisc(transactionDto.getAmount());
			transactionDto.setStudentFoodDiscounts(BigDecimal.ZERO);
			for (TransactionItemDto transactionItem : transactionDto.getTransactionItems()) {

				//count the quantity of student food items for the discount
				if (transactionItem.getProduct() != null && transactionItem.getProduct().getStudentFoodDiscount() != null && transactionItem.getProduct().getStudentFoodDiscount()) {
					transactionDto.setStudentFoodDiscounts(transactionDto.getStudentFoodDiscounts().add(transactionItem.getQuantity()));
				}

				// The name and unit checks run inside the same loop as the discount count, so an
				// early return can leave a partial count. The next attempt resets it at the line
				// above.
				if (StringUtils.empty(transactionItem.getItemName())) {
					Components.showSnackbarRed(forKey("someItemsWithoutName"));
					return;
				}
				if (StringUtils.empty(transactionItem.getUnitOfMeasure())) {
					Components.showSnackbarRed(forKey("someItemsWithoutUnitOfMeasure"));
					return;
				}
			}

			// The per-unit discount value is stored on the transaction only when the settings hold
			// one.
			SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
			if (settingsPos.getStudentFoodDiscount() != null) {
				transactionDto.setStudentFoodDiscountValue(settingsPos.getStudentFoodDiscount());
			}
			// The discount total is a sum of item quantities, so multiplying by a per-unit value
			// subtracts that value once per unit, e.g. 3 units at 1.50 take 4.50 off the amount.
			// When the settings hold no discount value nothing is subtracted.
			try {
				BigDecimal studentFoodDiscount = transactionDto.getStudentFoodDiscounts()
					.multiply(settingsPos.getStudentFoodDiscount() != null ? settingsPos.getStudentFoodDiscount() : BigDecimal.ZERO);
				transactionDto.setAmount(transactionDto.getAmount().subtract(studentFoodDiscount));
			} catch (Exception e) {
				Components.showSnackbarRed("Error parsing student discount");
				return;
			}

			// Reached only when every check passed and the discount has been applied to the
			// amount.
			openFinishTransaction();
		} else {
			Components.showSnackbarRed(forKey("infoAddProductBeforeBillFinish"));
		}
	}

	/**
	 * The finish dialog gets the same transactionDto object plus the clause texts collected from
	 * the bill presenter.
	 */
	private void openFinishTransaction() {
		zakljuciRacunPresenter = new ZakljuciRacunPresenter();
		zakljuciRacunPresenter.setTransaction(transactionDto);
		zakljuciRacunPresenter.setClauses(racunPresenter.collectClauses());

		// Printing or PDF output happens only when the returned transaction is FINISHED. The
		// creation listener and closing run for any status the dialog reports.
		zakljuciRacunPresenter.setFinishListener(event -> {
			if (event.getTransactionWithItemsDto().getTransaction().getStatus().equals(TransactionStatus.FINISHED)) {

				FinishTransactionEvent ev = new FinishTransactionEvent();
				ev.setTransactionWithItemsDto(event.getTransactionWithItemsDto());
				ev.setOutputType(event.getOutputType());
				checkPrinting(ev);
			}

			// Reports the guid from the dialog's returned transaction, not from transactionDto.
			if (createTransactionListener != null)
				createTransactionListener.transactionCreated(event.getTransactionWithItemsDto().getTransaction().getGuid());

			preCloseSetupAndClose(null);
		});
		zakljuciRacunPresenter.attachToView(parentContainer);
	}

	/**
	 * Common exit path. It closes the finish dialog if it is still showing, then allows and
	 * performs the close.
	 */
	@FXML
	private void preCloseSetupAndClose(ActionEvent actionEvent) {
		if (zakljuciRacunPresenter != null && zakljuciRacunPresenter.isShowing())
			zakljuciRacunPresenter.closeView();

		// Must be set before closeView, since closing consults canClose.
		okToClose = true;
		closeView(actionEvent);
	}

	/**
	 * Saves without finishing. The bill totals, comment, offer and balance sheet are copied, but
	 * none of zakljuciRacun's item checks or the student discount apply.
	 */
	@FXML
	private void shraniInZapriRacun() {
		transactionDto.setAmount(racunPresenter.getAmountSum());
		transactionDto.setInvoiceComment(racunPresenter.getComment());
		transactionDto.setOffer(racunPresenter.getOffer());
		if (racunPresenter.getBalanceSheet() != null) {
			transactionDto.setFromBalanceSheetId(racunPresenter.getBalanceSheet().getGuid());
		}
		sendUpdateToServer();
	}

	/**
	 * A saved transaction is cancelled on the server only after the prompt is confirmed. An
	 * unsaved one is closed directly with nothing sent.
	 */
	@FXML
	private void prekliciRacun() {
		if (transactionDto.getGuid() != null) {
			ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
			presenter.setTitle(forKey("cancelInvoiceUC"));
			presenter.setContent(forKey("askIfCancelInvoice"));
			presenter.setOkClicked(okEvent -> {

				// After the server replies, the editor is closed first and then the prompt.
				CancelTransaction cancelTransaction = new CancelTransaction(transactionDto.getGuid().toString());
				cancelTransaction.asyncWithHandler(event -> {
					preCloseSetupAndClose(null);
					presenter.closeView();
				});
			});
			presenter.attachToView(parentContainer);

		} else {
			preCloseSetupAndClose(null);
		}
	}

	/**
	 * The listener gets the guid from the server's response, which for a new transaction is the
	 * first time a guid is known.
	 */
	private void sendUpdateToServer() {
		UpdateTransaction updateTransaction = new UpdateTransaction(transactionDto);
		updateTransaction.asyncWithHandler(event -> {

			if (createTransactionListener != null)
				createTransactionListener.transactionCreated(updateTransaction.getValue().getTransaction().getGuid());

			preCloseSetupAndClose(null);
		});
	}

	/**
	 * Sends each picked product down one of four paths, checked in order: subscription,
	 * subscription contract, membership, then plain item. For example, a product with
	 * subscriptionMonths 1 takes the subscription path even if it is also marked as a membership.
	 */
	private GraphicalProductSelectedListener createProductSelectedListener() {
		GraphicalProductSelectedListener listener = new GraphicalProductSelectedListener() {
			@Override
			public void productSelected(ProductDto p) {
				// Any of the five subscription fields being positive marks a subscription product;
				// null or zero in all five does not.
				if ((p.getSubscriptionDays() != null && p.getSubscriptionDays() > 0)
					|| (p.getSubscriptionMonths() != null && p.getSubscriptionMonths() > 0)
					|| (p.getSubscriptionYears() != null && p.getSubscriptionYears() > 0)
					|| (p.getSubscriptionVisitCount() != null && p.getSubscriptionVisitCount() > 0)
					|| (p.getSubscriptionWeeklyVisitLimit() != null && p.getSubscriptionWeeklyVisitLimit() > 0)) {

					if (transactionDto.getCustomer() != null) {
						SelectSubscriptionPresenter presenter = new SelectSubscriptionPresenter();
						presenter.setTypeActive(true);
						presenter.setCustomer(transactionDto.getCustomer().getGuid().toString());
						presenter.setProduct(p);
						// Looks for a subscription contract already on the bill that matches this
						// product's subscription type. When one is found, its start date is preset
						// in the dialog.
						SubscriptionContractDto contract = SubscriptionDtoUtil
							.contractForType(p.getSubscriptionType(), racunPresenter.getSubscriptionContractsOnBill());

						if (contract != null)
							presenter.setContractStartDate(contract.getStart());

						presenter.setConfirm(event -> {
							SubscriptionDto subscription = presenter.getSubscription();
							int subscriptionRepeatCount = presenter.getSubscriptionRepeatCount();

							// A positive repeat count expands into a sequence of subscriptions,
							// each added as its own bill item. For example, a count of 3 adds the
							// items from convertToSequencedSubscriptions rather than one.
							// Otherwise a single subscription is linked to the matching contract,
							// or to null.
							if (subscriptionRepeatCount > 0) {
								List<SubscriptionDto> subscriptions = SubscriptionDtoUtil.convertToSequencedSubscriptions(p, subscription, subscriptionRepeatCount, presenter
									.getDays(), presenter.getMonths(), presenter.getYears(), contract);
								for (SubscriptionDto m : subscriptions) {
									racunPresenter.addItem(p, m, null, null);
								}
							} else {
								subscription.setSubscriptionContract(contract);
								racunPresenter.addItem(p, subscription, null, null);
							}

							presenter.closeView();
						});
						presenter.attachToView(parentContainer);
					} else {
						Components.showSnackbarRed(forKey("infoSelectCustomerBeforeSubscription"));
					}
				}
				else if (p.getIsSubscriptionContract() != null && p.getIsSubscriptionContract()) {

					if (transactionDto.getCustomer() != null) {
						// Checks whether the bill already holds a subscription of this contract's
						// type.
						SubscriptionDto subscription = SubscriptionDtoUtil
							.subscriptionForType(p.getSubscriptionContractType(), racunPresenter.getSubscriptionsOnBill());

						// When a matching subscription is on the bill, an OK-only warning comes
						// first, and the contract selector opens only after that warning closes.
						if (subscription != null) {
							ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
							confirmationPresenter.setTitle(forKey("warningUC"));
							confirmationPresenter.setContent(forKey("removingSubscriptionsFromBillContent"));
							confirmationPresenter.setYesButtonText(forKey("okUC"));
							confirmationPresenter.removeNoButton();
							confirmationPresenter.setAfterCloseListener(closeEvent -> {
								SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
								presenter.setTypeActive(true);
								presenter.setCustomer(transactionDto.getCustomer().getGuid().toString());
								presenter.setProduct(p);

								presenter.setConfirm(event -> {
									SubscriptionContractDto subscriptionContract = presenter.getSubscriptionContract();
									// Subscriptions of the chosen contract's type are removed from
									// the bill before the contract item is added.
									racunPresenter.removeSubscriptionsForType(subscriptionContract.getSubscriptionType());
									racunPresenter.addItem(p, null, null, subscriptionContract);
									presenter.closeView();
								});
								presenter.attachToView(parentContainer);
							});
							confirmationPresenter.attachToView(parentContainer);
						} else {
							// No conflicting subscription, so the contract selector opens straight
							// away and only adds the chosen contract.
							SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
							presenter.setTypeActive(true);
							presenter.setCustomer(transactionDto.getCustomer().getGuid().toString());
							presenter.setProduct(p);

							presenter.setConfirm(event -> {
								SubscriptionContractDto subscriptionContract = presenter.getSubscriptionContract();
								racunPresenter.addItem(p, null, null, subscriptionContract);
								presenter.closeView();
							});
							presenter.attachToView(parentContainer);
						}
					} else {
						Components.showSnackbarRed(forKey("infoSelectCustomerBeforeSubContract"));
					}
				}
				else if (p.getIsMembership() != null && p.getIsMembership()) {

					// Memberships also need a customer. The chosen membership is added as the
					// item's membership argument.
					if (transactionDto.getCustomer() != null ) {
						SelectMembershipPresenter presenter = new SelectMembershipPresenter();
						presenter.setCustomer(transactionDto.getCustomer().getGuid().toString());
						presenter.setProduct(p);

						presenter.setConfirm(event -> {
							MembershipDto membership = presenter.getMembership();
							racunPresenter.addItem(p, null, membership, null);
							presenter.closeView();
						});
						presenter.attachToView(parentContainer);

					} else {
						Components.showSnackbarRed(forKey("infoSelectCustomerBeforeMembership"));
					}
				}

				else {
					// Any other product is added with no subscription, membership or contract
					// attached.
					racunPresenter.addItem(p);
				}
			}

			@Override
			public void productEdited() {
				racunPresenter.refresh();
			}
		};
		return listener;
	}

	/**
	 * Adds a blank bill line with no product for manual entry.
	 */
	public void addEmptyEntryClicked(ActionEvent actionEvent) {
		racunPresenter.addItem(null, null, null, null);
	}

	public void addFreeTextClicked(ActionEvent actionEvent) {
		racunPresenter.addFreeText(null);
	}

	public void reorderClicked(ActionEvent actionEvent) {
		racunPresenter.reorderItems();
	}

	/**
	 * Collects the memberships from the finished items into a new list, so the sequential opening
	 * below removes entries from that copy only.
	 */
	private void checkPrinting(FinishTransactionEvent finishTransactionEvent) {
		if (finishTransactionEvent != null){
			List<MembershipDto> tempMemberships = new ArrayList<>();
			tempMemberships.addAll(finishTransactionEvent.getTransactionWithItemsDto().getItems()
				.stream().map(TransactionItemDto::getMembership).filter(Objects::nonNull).collect(Collectors.toList()));

			// PDF saves the bill, PRINTER prints a receipt, and any other output type does
			// neither. Membership PDFs are handled in every branch.
			switch (finishTransactionEvent.getOutputType()) {
				case PDF :
					saveToPdf(finishTransactionEvent.getTransactionWithItemsDto().getTransaction());
					openMembershipPdf(tempMemberships);
					break;
				case PRINTER :
					printToReceipt(finishTransactionEvent.getTransactionWithItemsDto());
					openMembershipPdf(tempMemberships);
					break;
				default :
					openMembershipPdf(tempMemberships);
					break;
			}
		}
	}

	/**
	 * Print failures are passed to ErrorHandler and do not stop the membership PDFs that follow.
	 */
	private void printToReceipt(TransactionWithItemsDto twithItems) {
		Print print = new Print();
		try {
			print.print(twithItems);
		} catch(Exception e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * Only IOException is caught here and passed to ErrorHandler.
	 */
	private void saveToPdf(ITransaction transaction) {
		DownloadPdfBill downloadPdfBill = new DownloadPdfBill();
		try {
			downloadPdfBill.savePDF(transaction);
		} catch (IOException e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * Opens membership PDFs one at a time, and only when the setting is on and the list is not
	 * empty. An empty list ends the chain.
	 */
	private void openMembershipPdf(List<MembershipDto> memberships) {
		if (BooleanUtils.isTrue(ModuleSettingsSession.getInstance().getSettingsPos().getOpenMembershipPdf()) && memberships.size() > 0) {

			// Runs after one PDF has been opened: it drops the head of the list and calls this
			// method again for the next one.
			EventListener memPdfOpened = () -> {
				memberships.remove(0);
				openMembershipPdf(memberships);
			};

			// The export runs on its own thread, and the callback continues the chain from there.
			// Any exception goes to ErrorHandler, and the remaining memberships are then not
			// opened.
			new Thread(() -> {
				try {
					DownloadPdfMembership.exportMembership(memberships.get(0), memPdfOpened);
				} catch (Exception e) {
					ErrorHandler.handle(e);
				}
			}).start();
		}
	}

	/**
	 * Relies on initializePresenter having created transactionDto and racunPresenter. Unlike the
	 * member listener, it does not set customerSwitched.
	 */
	public void setSelectedClan(CustomerDto selectedClan) {
		this.selectedClan =  selectedClan;
		transactionDto.setCustomer(selectedClan);
		racunPresenter.setCustomer(selectedClan);
	}

	/**
	 * Needs initializePresenter to have run first, like setSelectedClan.
	 */
	public void setSelectedCompany(CompanySimpleDto company) {
		transactionDto.setCompany(company);
		racunPresenter.setCompany(company);
	}

	/**
	 * The listener receives the guid of a finished or saved transaction; without one, those paths
	 * just close the view.
	 */
	public void setCreateTransactionListener(CreateTransactionListener createTransactionListener) {
		this.createTransactionListener = createTransactionListener;
	}

	@Override
	public String getDocumentationKeyGuid() {
		return "d9b68a32-60b6-4404-afe6-94ec4bc87ac0";
	}

	/**
	 * Marks the point-of-sale as open on the dashboard once this view is attached.
	 */
	@Override
	public void onAfterAttach() {
		BlagajnaDashboardPresenter.setPosIsOpen(true);
	}
}
