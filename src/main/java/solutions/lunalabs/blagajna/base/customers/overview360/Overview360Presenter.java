/*
 * Shows one customer's record across many sections and opens the child screens that edit each part
 * of it. setCustomer stores the id and calls refresh, which starts several independent
 * asynchronous loads. Each load draws its loader over its own wrapper pane and fills one section
 * when it returns, so sections can appear in any order. The generic fields need three results: the
 * customer load, the reverse-row-entry load and a one-time layout fetch. The flags
 * genericFieldsSet and genericDataLoaded decide which callback applies them. Most child screens
 * open into parentContainer and call refresh when they report a change, and initializePresenter
 * must run before setCustomer because refresh uses the calendar and timeline presenter it creates.
 */
package solutions.lunalabs.blagajna.base.customers.overview360;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership.SelectMembershipPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription.SelectSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract.SelectSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.AttachPersonCardListener;
import solutions.lunalabs.blagajna.base.customers.cards.attachcustomercard.AttachCustomerCardPresenter;
import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.memberships.membershipoverview.MembershipOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.attendancelog.AttendanceLogPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.commentsholder.CommentsHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.customerreport.CustomerReportPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.editcomment.EditCommentPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.membershipholder.MembershipTabCloudPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.npz.npzqrcode.NpzQRCodePresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscriptioncontract.SelectActiveSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.SubscriptionContractTabCloudPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionTabCloudPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.timeline.CustomerTimelinePresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.singlesmsoverview.SingleSmsOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.SubscriptionContractOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visitoverview.VisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.urnik.events.selectevent.SelectEventPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.base.util.JfxCalendarUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.common.comparators.CommentDtoComparator;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadGdprForCustomer;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfCustomer360Report;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360MembershipsAndSubscriptionContracts;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360ProductsBought;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360ReverseRowEntries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360SmsInfo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360Subscriptions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360Timeline;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerEventAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerFor360;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPossibleSubscriptionContractForSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveActiveCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveCustomerProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateComment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomerProfilePicture;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMembership;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionContract;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptions;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.TimelineEventDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerReportRequestedDataDtoRequest;
import solutions.lunalabs.hermes.transport.customer.ProductBought;
import solutions.lunalabs.hermes.transport.customer.TimelineEventDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.MembershipDtoUtil;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionContractDtoUtil;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;
import solutions.lunalabs.jfxcalendar.controllers.CalendarEventManager;
import solutions.lunalabs.jfxcalendar.enums.CalendarViewMode;
import solutions.lunalabs.jfxcalendar.model.CalendarEvent;
import solutions.lunalabs.jfxcalendar.model.CalendarState;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;
import solutions.lunalabs.jfxcalendar.views.JFXCalendar;

@Slf4j
public class Overview360Presenter extends LPresenter {
    @FXML private VBox outerVbox;
    @FXML private JFXButton closeBtn;
    @FXML private FlowPane topButtonsHolder;
    @FXML private HermesScrollPane mainScroll;
    @FXML private VBox mainVbox;
    @FXML private StackPane container;
    @FXML private StackPane parentContainer;

    //Products bought
    @FXML private TableColumn<ProductBought, String> colPbIme;
    @FXML private TableColumn<ProductBought, String> colPbBuyTime;
    @FXML private TableColumn<ProductBought, String> colPbQuantity;
    /**
     * The table is never given productBoughts directly. It gets a SortedList over
     * productBoughtsFilteredData, built in initializePresenter, so clicking a column header sorts
     * the view without reordering the backing list.
     */
    @FXML private TableView<ProductBought> boughtTable;


    //Sent sms table
    @FXML private TableColumn<ActionableDtoRowHolder<SmsInfoDto>, Date> colSentTextSent;
    @FXML private TableColumn<ActionableDtoRowHolder<SmsInfoDto>, JFXCheckBox> colSentTextDelivered;
    @FXML private TableColumn<ActionableDtoRowHolder<SmsInfoDto>, String> colSentTextSource;
    @FXML private TableColumn<ActionableDtoRowHolder<SmsInfoDto>, String> colSentTextFailReason;
    /**
     * Each row wraps an SmsInfoDto in ActionableDtoRowHolder, which lets the delivered column show
     * the disabled JFXCheckBox that updateSentSms attaches to the holder.
     */
    @FXML private TableView<ActionableDtoRowHolder<SmsInfoDto>> sentTextTable;

    //company connections
    @FXML private TableColumn<CustomerCompanyConnectionSimpleDto, String> colCompanyName;
    /**
     * updateCompanyConnections replaces the items as a whole, and a double click on a row opens
     * that company's overview.
     */
    @FXML private TableView<CustomerCompanyConnectionSimpleDto> companyConnectionsTable;


    //Header
    @FXML private ImageViewSelector avatar;
    @FXML private LabelDisplay ime;
    @FXML private LabelDisplay seqNo;
    @FXML private AddressSimpleDisplay naslov;
    @FXML private LabelDisplay davcnaSt;
    @FXML private LabelDisplay aktiven;
    @FXML private LabelDisplay gender;
    @FXML private LabelDisplay tel;
    @FXML private LabelDisplay mail;
    @FXML private LabelDisplay datRojstva;
    @FXML private LabelDisplay statuses;
    @FXML private LabelDisplay kon1;
    @FXML private LabelDisplay kon2;
    @FXML private LabelDisplay notificationEmail;
    @FXML private LabelDisplay notificationSms;
    @FXML private LabelDisplay sprejetGdpr;
    @FXML private LabelDisplay stKartice;
    @FXML private LabelDisplay hepalConnected;
    @FXML private LabelDisplay hepalFullname;
    /**
     * GenericDataUtil fills this container once the native layout has been fetched in
     * setupGenericData; it stays empty until then.
     */
    @FXML private VBox genericFieldsContainer;

    //sepa
    @FXML private LabelDisplay bankAccount;
    @FXML private LabelDisplay identifier;
    @FXML private LabelDisplay sepaStatementSignatureDateInput;
    @FXML private LabelDisplay iban;

    @FXML private JFXButton editCustomerBtn;
    @FXML private JFXButton assignCardBtn;
    /**
     * When the group lacks the card-edit permission, initializePresenter removes this button from
     * topButtonsHolder. After that, updateFields removes it again when the customer has no card,
     * or moves it back to child index 4 when the customer has a card and the permission holds.
     */
    @FXML private JFXButton removeCardBtn;
    @FXML private JFXButton assignEventBtn;

    //Custom fields
    @FXML private VBox customFieldsContainer;
    @FXML private HBox customFieldsTitle;

    //genericTables
    @FXML private HBox genericTablesContainer;

    //Subscriptions
    @FXML private HBox addSubscriptionContainer;
    @FXML private VBox subscriptionsContainer;

    //SubscriptionContracts
    @FXML private HBox addSubscriptionContractContainer;
    @FXML private VBox subscriptionContractsContainer;

    //Memberships
    @FXML private HBox addMembershipContainer;
    @FXML private VBox membershipsContainer;

    //Comments
    @FXML private HBox customerComments;

    //Calendar visits
    @FXML private VBox calendarVbox;

    // Timeline
    @FXML private StackPane timelineWrapper;
    /**
     * Its width is 400 preferred and 350 minimum while the timeline is shown, and 0 for both while
     * it is collapsed. setupTimeline and toggleTimeline are the only places that set these values.
     */
    @FXML private VBox timelineContainer;
    @FXML private JFXButton timelineCollapseBtn;
    @FXML private JFXButton timelineExpandBtn;

    /**
     * Each of these wrappers is the loader parent of exactly one asynchronous call in refresh or
     * refreshCalendar, so a loading indicator covers only the section that call fills.
     */
    @FXML private StackPane customerBasicInfoWrapper;
    @FXML private StackPane productsBoughtWrapper;
    @FXML private StackPane genericTablesWrapper;
    @FXML private StackPane subscriptionsWrapper;
    @FXML private StackPane membershipsAndSubContWrapper;
    @FXML private StackPane calendarWrapper;
    @FXML private StackPane sentTextWrapper;

    /**
     * This stays null until the first GetCustomerFor360 callback. Handlers that call
     * customer.getGuid() (the add buttons, card actions, POS, report and picture actions)
     * therefore need that load to have finished, or they throw a NullPointerException.
     */
    private CustomerDto customer;
    /**
     * Only the reverse-row-entry callback sets this list, and updateGenericFields reads it
     * together with the customer's native row entries.
     */
    private List<RowEntrySimpleDto> reversRowEntries;
    /**
     * The customer id is kept as a String, and refresh parses it with UUID.fromString. A value
     * that is not a UUID makes refresh throw IllegalArgumentException. refreshCalendar is the one
     * place that accepts null, returning an empty calendar.
     */
    private String guid;
    /**
     * This comes from the same response as customer, and updateComments sorts it in place before
     * showing it.
     */
    private List<CommentDto> comments;

    /**
     * The backing list is only ever cleared and refilled, never replaced. That keeps the
     * FilteredList and SortedList built on it in initializePresenter attached to the table.
     */
    private ObservableList<ProductBought> productBoughts;
    private FilteredList<ProductBought> productBoughtsFilteredData;
    /**
     * This list is bound to sentTextTable once in initializePresenter, and updateSentSms clears
     * and refills it on every SMS load.
     */
    private ObservableList<ActionableDtoRowHolder<SmsInfoDto>> sentTexts;

    private JFXButton addSubscriptionBtn;
    private JFXButton addSubscriptionContractBtn;
    private JFXButton addMembershipBtn;
    /**
     * One holder is created per presenter and kept. The inputs built by setupGenericData and the
     * later value updates in updateGenericFields therefore work on the same view data.
     */
    private GenericDataHolder holder = new GenericDataHolder();
    /**
     * This is the source of every event the calendar shows. refreshCalendar replaces its contents
     * as a whole; it never adds to them.
     */
    private CalendarEventManager<EventHolder> calendarEventManager;
    private JFXCalendar<EventHolder> calendar;

    // Whether reverse row entries were loaded for the current customer
    private boolean genericDataLoaded = false;
    /**
     * This becomes true only in the layout callback of setupGenericData, once the inputs exist.
     * While it is false, each successful customer load calls setupGenericData.
     */
    private boolean genericFieldsSet = false;
    private CustomerTimelinePresenter customerTimelinePresenter;

    /**
     * Runs once when the view is loaded. It builds controls, cell factories and click handlers but
     * requests no customer data itself; the first data load comes from setCustomer.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        // Buttons the group may not use are removed from the FlowPane rather than hidden, so they
        // leave no gap. removeCardBtn is put back later by updateFields only when this same card
        // permission holds.
        if (!gsh.getAvtEditCustomer()) {
            this.topButtonsHolder.getChildren().remove(this.editCustomerBtn);
        }
        if (!gsh.getAvtEditCard()) {
            this.topButtonsHolder.getChildren().remove(this.assignCardBtn);
            this.topButtonsHolder.getChildren().remove(this.removeCardBtn);
        }

        // The three plus buttons are created in code rather than in FXML. Each one opens a
        // selection dialog whose confirm action saves the chosen item and refreshes the view.
        this.addSubscriptionBtn = plusButton(event -> Overview360Presenter.this.showAddSubscriptionView());
        this.addSubscriptionBtn.setBorder(null);
        this.addSubscriptionContainer.getChildren().add(this.addSubscriptionBtn);
        this.addSubscriptionContractBtn = plusButton(event -> Overview360Presenter.this.showAddSubscriptionContractView());
        this.addSubscriptionContractBtn.setBorder(null);
        this.addSubscriptionContractContainer.getChildren().add(this.addSubscriptionContractBtn);
        this.addMembershipBtn = plusButton(event -> Overview360Presenter.this.showAddMembershipView());
        this.addMembershipBtn.setBorder(null);
        this.addMembershipContainer.getChildren().add(this.addMembershipBtn);

        // Custom fields
        this.customFieldsContainer.getChildren().clear();

        // Bought table
        this.colPbIme.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getName()));
        // Buy time and quantity are turned into display strings by the shared formatting helpers
        // before they reach the cells.
        this.colPbBuyTime.setCellValueFactory((cellData) -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getBuyTime())));
        this.colPbQuantity.setCellValueFactory((cellData) -> new SimpleStringProperty(StringFormatting.fromDoubleToStringNoThrow(cellData.getValue().getQuantity())));

        // Company connections table
        this.colCompanyName.setCellValueFactory(new PropertyValueFactory<>("companyName"));
        // Acts on double clicks only. The null check skips clicks on empty rows, where nothing is
        // selected.
        this.companyConnectionsTable.setOnMouseClicked(event -> {
            if(event.getClickCount() == 2){
                CustomerCompanyConnectionSimpleDto selectedItem = this.companyConnectionsTable.getSelectionModel().getSelectedItem();
                if(selectedItem != null){
                    CompanyOverviewPresenter overviewPresenter = new CompanyOverviewPresenter();
                    overviewPresenter.setCompany(selectedItem.getCompanyId());
                    overviewPresenter.attachToView(this.parentContainer);
                }
            }
        });

        // The FilteredList starts with a predicate that accepts everything. The SortedList on top
        // of it follows the table's comparator property, so header sorting applies to whatever the
        // filter lets through.
        this.productBoughts = FXCollections.observableArrayList();
        this.productBoughtsFilteredData = new FilteredList<>(this.productBoughts, p -> true);

        SortedList<ProductBought> sortedData = new SortedList<>(this.productBoughtsFilteredData);
        sortedData.comparatorProperty().bind(this.boughtTable.comparatorProperty());
        this.boughtTable.setItems(sortedData);

        // The bill opens only when the group may see bills. The check uses the gsh instance
        // created at the start of initializePresenter, and the transaction is looked up by the
        // row's transaction guid.
        this.boughtTable.setOnMouseClicked(event -> {
            if(event.getClickCount() == 2){
                ProductBought selectedItem = this.boughtTable.getSelectionModel().getSelectedItem();
                if(selectedItem != null && gsh.getAvtSeeBills()){
                    ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
                    viewRacunPresenter.setOverridenDocumentationId("21473f00-c9a9-4e37-ab0f-b699bcc44d42");
                    viewRacunPresenter.setTransaction(selectedItem.getTransactionGuid());
                    // Only edits to the bill trigger a refresh, which also moves the timeline
                    // scroll; the added callback is left empty.
                    viewRacunPresenter.setActionListener(new ActionListener<Transaction>() {
                        @Override
                        public void edited() {
                            refresh();
                        }

                        @Override
                        public void added(Transaction element) {

                        }
                    });
                    viewRacunPresenter.attachToView(this.parentContainer);
                }
            }
        });

        // Sent texts table
        this.sentTexts = FXCollections.observableArrayList();
        this.sentTextTable.setItems(this.sentTexts);
        // A double click opens the single-SMS overview for the selected row's guid, and empty rows
        // are skipped.
        this.sentTextTable.setOnMouseClicked(event -> {
            if(event.getClickCount() == 2){
                ActionableDtoRowHolder<SmsInfoDto> selectedItem = this.sentTextTable.getSelectionModel().getSelectedItem();
                if(selectedItem != null){
                    SingleSmsOverviewPresenter presenter = new SingleSmsOverviewPresenter();
                    presenter.setSms(selectedItem.getEntity().getGuid());
                    presenter.attachToView(this.parentContainer);
                }
            }
        });

        this.colSentTextSent.setCellFactory(new DateColumnCallback<>("dd.MM.yy HH:mm"));
        // An SMS with no attempt time returns a null observable value, which TableView shows as an
        // empty cell. Other rows are wrapped as Date and formatted by DateColumnCallback with the
        // pattern "dd.MM.yy HH:mm".
        this.colSentTextSent.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getAttemptTime();
            if(time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }

            return null;
        });
        // PropertyValueFactory reads the holder's checkBox property, which is the disabled check
        // box created in updateSentSms.
        this.colSentTextDelivered.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        this.colSentTextSource.setCellValueFactory(cellData -> attendeeIsInQueue(cellData.getValue()));
        // The SMS source enum is converted to a label key and translated. A missing source gives
        // an empty string rather than a lookup.
        this.colSentTextSource.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().getEntity().getSmsSource() != null
                        ? Lbl.forKey(solutions.lunalabs.hermes.utils.StringConvert.key(cellData.getValue().getEntity().getSmsSource()))
                        : ""));
        // When there is no fail reason, null is passed to Lbl.forNullableKey instead of calling
        // getLabel on a null reason.
        this.colSentTextFailReason.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forNullableKey(cellData.getValue().getEntity().getFailReason() != null
                ? cellData.getValue().getEntity().getFailReason().getLabel()
                : null)));

        // setVisible keeps the button in layout, so it still takes its space when hidden. This
        // differs from the permission handling above, which removes buttons from the pane.
        this.assignEventBtn.setVisible(gsh.getAvtAssignEvents());

        // The two listener methods map the image selector's save and remove actions straight to
        // the server calls further down, and both of those refresh the view on success.
        this.avatar.setPersistImageListener(new ImageViewSelector.PersistImageListener() {
            @Override
            public void saveImage() {
                Overview360Presenter.this.saveCustomerPicture();
            }

            @Override
            public void removeImage() {
                Overview360Presenter.this.removeCustomerPicture();
            }
        }, this.parentContainer);
        // Full-size preview opens over parentContainer, and the person placeholder is what the
        // selector shows when no picture is stored.
        this.avatar.enableFullView(this.parentContainer);
        this.avatar.setPreviewImage(Components.personPlaceholder);

        setupCalendar();

        setupTimeline();

        this.setFocus(closeBtn);
    }

    /**
     * The timeline starts expanded, with widths and button states matching the expanded branch of
     * toggleTimeline, which uses the wrapper's visibility as its state. Its refresh callback
     * passes false for moveTimelineScrollToCurrent, whereas the plain refresh() used elsewhere
     * passes true.
     */
    private void setupTimeline() {
        timelineContainer.setPrefWidth(400.0);
        timelineContainer.setMinWidth(350.0);
        timelineWrapper.setManaged(true);
        timelineWrapper.setVisible(true);
        timelineCollapseBtn.setVisible(true);
        timelineCollapseBtn.setManaged(true);
        timelineExpandBtn.setText("▶ " + Lbl.forKey("timelineUC"));
        timelineExpandBtn.setVisible(false);
        timelineExpandBtn.setManaged(false);

        customerTimelinePresenter = new CustomerTimelinePresenter();
        customerTimelinePresenter.setParentContainer(parentContainer);
        customerTimelinePresenter.setRefreshCallback(() -> refresh(false));
        customerTimelinePresenter.attachToView(timelineWrapper);
    }

    /**
     * Fetches the native layout for the customer overview screen and builds the viewable inputs
     * from it, using the current customer as the preset field. It then sets genericFieldsSet and
     * calls updateGenericFields, which fills in values only if the reverse entries have already
     * arrived; otherwise the reverse-entry callback in refresh does it later.
     */
    private void setupGenericData() {
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.CUSTOMER, ScreenType.OVERVIEW);
        getNativeLayout.setLoaderParent(genericTablesWrapper);
        getNativeLayout.asyncWithHandler(event -> {
            this.holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());

            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setCustomer(this.customer);

            // The action handler passed to the generated inputs calls refresh, so changes made in
            // the generic tables reload the whole view.
            GenericDataUtil.createViewableGenericEntityInputs(this.holder, this.genericFieldsContainer, this.genericTablesContainer, this.parentContainer, actionEvent -> this.refresh(), presetFieldHolder);
            this.genericFieldsSet = true;
            this.updateGenericFields();
        });
    }

    /**
     * Creates a week-view calendar backed by calendarEventManager. An event opens a detail screen
     * chosen by which DTO its EventHolder carries, checked in the order planned visit, team visit,
     * then visit. refreshCalendar sets exactly one of these per event. The month change listener
     * reloads events whenever the visible month changes.
     */
    private void setupCalendar() {
        this.calendarEventManager = new CalendarEventManager<>();
        JfxCalendarTranslations translations = JfxCalendarUtil.getHermesDefaultTranslations();
        this.calendar = new JFXCalendar<>(this.calendarEventManager, translations, CalendarViewMode.WEEK);
        this.calendar.setEventSelectListener(event -> {
            if (event.getData().getPlannedVisitSimpleDto() != null) {
                PlannedVisitSimpleDto plannedTeamVisit = event.getData().getPlannedVisitSimpleDto();
                PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
                presenter.setPlannedVisit(plannedTeamVisit.getGuid());
                presenter.setAfterCloseListener(e -> this.refresh());
                presenter.attachToView(this.parentContainer);
            } else if (event.getData().getPlannedTeamVisitSimpleDto() != null) {
                PlannedTeamVisitSimpleDto plannedTeamVisit = event.getData().getPlannedTeamVisitSimpleDto();
                PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
                presenter.setPlannedTeamVisit(plannedTeamVisit.getGuid());
                // Planned visit and team visit screens refresh this view when they close. The
                // plain visit screen opened below does not.
                presenter.setAfterCloseListener(e -> this.refresh());
                presenter.attachToView(this.parentContainer);
            } else if (event.getData().getVisitSimpleDto() != null) {
                VisitSimpleDto visit = event.getData().getVisitSimpleDto();
                VisitOverviewPresenter presenter = new VisitOverviewPresenter();
                presenter.setVisit(visit.getGuid());
                presenter.attachToView(this.parentContainer);
            }
        });
        this.calendar.setCalendarMonthChangeListener(this::refreshCalendar);

        this.calendar.setMinHeight(550);
        this.calendarVbox.getChildren().add(this.calendar);
    }

    /**
     * Clears the shown events before any request, so events of another customer or month do not
     * stay visible while loading. With no customer id it stops there and leaves the calendar
     * empty.
     */
    private void refreshCalendar(CalendarState calendarState) {
        this.calendarEventManager.replaceAllEvents(new ArrayList<>());
        this.calendar.refreshCalendar();

        if (this.guid == null) {
            this.calendarEventManager.replaceAllEvents(Collections.emptyList());
            this.calendar.refreshCalendar();
            return;
        }

        // Requested range reaches beyond the edges of the selected month
        GetCustomerEventAttendance get = new GetCustomerEventAttendance(
                DateTimeUtil.getStartOfMonth(DateTimeUtil.localDateToMillis(calendarState.getSelectedDate())) - 1753032704L,
                DateTimeUtil.getEndOfMonth(DateTimeUtil.localDateToMillis(calendarState.getSelectedDate())) + 1803098112L,
                this.guid.toString()
        );
        // Only the calendar section shows the loader. The handler then builds a new list from the
        // three attendance groups in the response and swaps it in with one replaceAllEvents call.
        get.setLoaderParent(this.calendarWrapper);
        get.asyncWithHandler(event -> {
            List<CalendarEvent<EventHolder>> calendarEvents = new ArrayList<>();
            // For planned visits, BooleanUtils.isTrue maps a null attended or unjustified-absence
            // flag to false, so the event shows as neither completed nor missed.
            for (PlannedVisitSimpleDto visit : get.getValue().getAttendanceData().getPlannedVisits()) {
                EventHolder eventHolder = new EventHolder();
                eventHolder.setPlannedVisitSimpleDto(visit);
                LocalDateTime start = DateTimeUtil.millisToLocalDateTime(visit.getStart());
                LocalDateTime end = DateTimeUtil.millisToLocalDateTime(visit.getFinish());
                CalendarEvent<EventHolder> calEvent = new CalendarEvent<>(visit.getName(), visit.getComment(), start, end);
                calEvent.setData(eventHolder);
                calEvent.setCompleted(BooleanUtils.isTrue(visit.getAttended()));
                calEvent.setMissed(BooleanUtils.isTrue(visit.getMissingUnjustified()));
                calendarEvents.add(calEvent);
            }

            // For team attendances, the title and times come from the linked planned team visit,
            // while the comment and the attended and missed flags come from the attendee record
            // itself.
            for (AttendeDto attende : get.getValue().getAttendanceData().getAttendances()) {
                EventHolder eventHolder = new EventHolder();
                eventHolder.setPlannedTeamVisitSimpleDto(attende.getPlannedTeamVisit());
                LocalDateTime start = DateTimeUtil.millisToLocalDateTime(attende.getPlannedTeamVisit().getStart());
                LocalDateTime end = DateTimeUtil.millisToLocalDateTime(attende.getPlannedTeamVisit().getFinish());
                CalendarEvent<EventHolder> calEvent = new CalendarEvent<>(attende.getPlannedTeamVisit().getName(), attende.getComment(), start, end);
                calEvent.setData(eventHolder);
                calEvent.setCompleted(BooleanUtils.isTrue(attende.getAttended()));
                calEvent.setMissed(BooleanUtils.isTrue(attende.getMissingUnjustified()));
                calEvent.setDescription(attende.getComment());
                calendarEvents.add(calEvent);
            }

            // Recorded visits use their location as the title, have no description and carry the
            // visit icon, which tells them apart from planned ones.
            for (VisitSimpleDto visit : get.getValue().getAttendanceData().getVisits()) {
                EventHolder eventHolder = new EventHolder();
                eventHolder.setVisitSimpleDto(visit);
                LocalDateTime start = DateTimeUtil.millisToLocalDateTime(visit.getVisitTime());
                // a visit still in progress has no end yet: it shows at its start
                LocalDateTime end = visit.getVisitEnded() != null ? DateTimeUtil.millisToLocalDateTime(visit.getVisitEnded()) : start;
                CalendarEvent<EventHolder> calEvent = new CalendarEvent<>(visit.getLocation(), null, start, end);
                calEvent.setData(eventHolder);
                calEvent.setCustomImage(Components.visit);
                calendarEvents.add(calEvent);
            }

            // Replacing the whole list and then refreshing redraws the calendar once per load
            // rather than once per event.
            this.calendarEventManager.replaceAllEvents(calendarEvents);
            this.calendar.refreshCalendar();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("memberUC");
    }

    /**
     * Opens the subscription by guid and refreshes this view when that screen closes, so changes
     * made there appear at once.
     */
    private void showSubscription(SubscriptionSimpleDto subscription) {
        SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
        presenter.setSubscriptionGuid(subscription.getGuid().toString());
        presenter.setAfterCloseListener(event -> Overview360Presenter.this.refresh());
        presenter.attachToView(this.parentContainer);
    }

    /**
     * Opens the contract by guid. No close listener is set, so any changes show up only at the
     * next refresh of this view.
     */
    private void showSubscriptionContract(String subContractId) {
        SubscriptionContractOverviewPresenter presenter = new SubscriptionContractOverviewPresenter();
        presenter.setSubscriptionContractGuid(subContractId);
        presenter.attachToView(this.parentContainer);
    }

    /**
     * Opens the membership by guid. As with contracts, no close listener is set, so changes appear
     * only at the next refresh.
     */
    private void showMembership(String guid) {
        MembershipOverviewPresenter membershipPresenter = new MembershipOverviewPresenter();
        membershipPresenter.setMembership(guid);
        membershipPresenter.attachToView(this.parentContainer);
    }

    /**
     * Switches the layout to popup style. The outer pane starts fully transparent and fades in,
     * and the content is capped at 1500 by 800. It uses FXML-injected nodes, so it needs the view
     * to be loaded first.
     */
    public void setPopUp() {
        this.parentContainer.getStyleClass().add("popup");
        this.parentContainer.getStyleClass().add("bcclr");
        this.parentContainer.setOpacity(0.0);
        Animations.fadeIn(this.parentContainer.opacityProperty());
        this.container.setMaxWidth(1500.0);
        this.container.getStyleClass().add("whiteBackground");
        this.container.getStyleClass().add("popupRectangle");
        this.container.setMaxHeight(800.0);
        this.outerVbox.getStyleClass().add("popupRectangle");
        this.outerVbox.setPadding(new Insets(5.0, 5.0, 5.0, 5.0));
        this.mainScroll.getStyleClass().add("popupRectangle");
        this.mainVbox.getStyleClass().add("popupRectangle");
        this.mainVbox.setPadding(new Insets(5.0, 0.0, 5.0, 0.0));
    }

    /**
     * This is the entry point for showing a customer, and it is also used after comment and card
     * changes to force a full reload. Resetting genericDataLoaded makes the generic values wait
     * for this customer's reverse entries.
     */
    public void setCustomer(String guid) {
        this.guid = guid;
        this.genericDataLoaded = false;
        this.refresh();
    }

    /**
     * The no-argument form used by most callbacks moves the timeline scroll to the current date.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Starts six independent loads plus the timeline, each with its own loader parent and handler,
     * and with no ordering between them. Only the generic fields depend on two of them, which is
     * why both the customer and reverse-entry handlers check the shared flags.
     */
    private void refresh(boolean moveTimelineScrollToCurrent) {
        UUID customerId = UUID.fromString(this.guid);

        GetCustomerFor360 getCustomerFor360 = new GetCustomerFor360(customerId);
        getCustomerFor360.setLoaderParent(this.customerBasicInfoWrapper);
        getCustomerFor360.asyncWithHandler(event -> {
            Customer360DtoResponse res = getCustomerFor360.getValue();
            // customer and comments are replaced together from one response, so the header and the
            // comment list always show the same load.
            this.customer = res.getCustomer();
            this.comments = res.getComments();

            updateFields();
            updateComments();
            updateCompanyConnections(res.getCompanyConnections());

            // Reloads the calendar for its current view state, so it shows this customer's events
            // for the month already on screen.
            this.refreshCalendar(this.calendar.getState());

            // Generic fields are set up only here, once the customer is known.
            if (this.genericFieldsSet && this.genericDataLoaded) {
                // Both flags are set, so the new customer's native entries are merged right away.
                // If the inputs exist but reverse entries are still pending, neither branch runs
                // and the reverse-entry handler applies them once they arrive.
                updateGenericFields();
            } else if (!this.genericFieldsSet) {
                setupGenericData();
            }
        });

        GetCustomer360ProductsBought getProductsBought = new GetCustomer360ProductsBought(customerId);
        getProductsBought.setLoaderParent(this.productsBoughtWrapper);
        // The list is cleared and refilled, then the predicate is reset. The table keeps its
        // current sort, because the SortedList stays bound to the table comparator.
        getProductsBought.asyncWithHandler(event -> {
            Customer360DtoResponse res = getProductsBought.getValue();
            this.productBoughts.clear();
            this.productBoughts.addAll(res.getProductBoughts());
            this.engageFilterForBoughtProducts();
        });

        GetCustomer360ReverseRowEntries getReverseRowEntries = new GetCustomer360ReverseRowEntries(customerId);
        getReverseRowEntries.setLoaderParent(this.genericTablesWrapper);
        getReverseRowEntries.asyncWithHandler(event -> {
            Customer360DtoResponse res = getReverseRowEntries.getValue();
            this.reversRowEntries = res.getReverseRowEntries();

            // Since we are loading reverse entries later, let's be sure to update once we get them.
            this.genericDataLoaded = true;
            // The customer is needed as well, because updateGenericFields merges its native row
            // entries with the reverse entries.
            if (this.genericFieldsSet && this.customer != null) {
                updateGenericFields();
            }
        });

        GetCustomer360Subscriptions getSubs = new GetCustomer360Subscriptions(customerId);
        getSubs.setLoaderParent(this.subscriptionsWrapper);
        // Subscriptions, the contracts and memberships below, and the SMS list each have their own
        // request, so any one of them can finish before or after the customer header.
        getSubs.asyncWithHandler(event -> {
            Customer360DtoResponse res = getSubs.getValue();
            updateSubscriptions(res.getSubscriptions());
        });

        GetCustomer360MembershipsAndSubscriptionContracts getMemSubCont = new GetCustomer360MembershipsAndSubscriptionContracts(customerId);
        getMemSubCont.setLoaderParent(this.membershipsAndSubContWrapper);
        getMemSubCont.asyncWithHandler(event -> {
            Customer360DtoResponse res = getMemSubCont.getValue();
            updateSubContracts(res.getSubscriptionContracts());
            updateMemberships(res.getMemberships());
        });

        GetCustomer360SmsInfo getSms = new GetCustomer360SmsInfo(customerId);
        getSms.setLoaderParent(this.sentTextWrapper);
        getSms.asyncWithHandler(event -> {
            Customer360DtoResponse res = getSms.getValue();
            updateSentSms(res);
        });

        // The timeline is loaded through its own chained calls and does not wait for any of the
        // loads above.
        refreshTimeline(moveTimelineScrollToCurrent);
    }

    /**
     * A null SMS list leaves the table empty. Each SMS gets a disabled check box, and
     * BooleanUtils.isTrue maps a null delivered flag to unchecked.
     */
    private void updateSentSms(Customer360DtoResponse value) {
        this.sentTexts.clear();

        if(value.getSmsInfos() != null){
            for(SmsInfoDto dto : value.getSmsInfos()){
                ActionableDtoRowHolder<SmsInfoDto> holder = ActionableDtoRowHolder.create(dto);

                JFXCheckBox check = new JFXCheckBox();
                check.setSelected(BooleanUtils.isTrue(dto.getDelivered()));
                check.setDisable(true);
                holder.setCheckBox(check);

                this.sentTexts.add(holder);
            }
        }
    }

    /**
     * Both the edited and added callbacks save through updateComment and close the editor, so new
     * and edited comments follow the same path. The editor receives the customer mapped to a
     * simple DTO.
     */
    private void addNewComment() {
        EditCommentPresenter editCommentPresenter = new EditCommentPresenter();
        editCommentPresenter.setCustomer(Dozer.mapIt(this.customer, CustomerSimpleDto.class));
        editCommentPresenter.setActionListener(new ActionListener<CommentDto>() {
            @Override
            public void edited() {
                Overview360Presenter.this.updateComment(editCommentPresenter.getComment());
                editCommentPresenter.closeView(null);
            }

            @Override
            public void added(CommentDto comment) {
                Overview360Presenter.this.updateComment(comment);
                editCommentPresenter.closeView(null);
            }
        });
        editCommentPresenter.attachToView(this.parentContainer);
    }

    /**
     * After the save, setCustomer is used rather than refresh, so the generic-data flag is reset
     * as well.
     */
    private void updateComment(CommentDto comment) {
        new UpdateComment(comment).asyncWithHandler(event -> this.setCustomer(this.guid));
    }

    /**
     * Fetches the customer's current card first, so the attach dialog opens with it preselected
     * and the customer fixed. A successful attach reloads through setCustomer and shows a
     * snackbar; the edited callback does nothing.
     */
    public void assignCard() {
        GetCustomerCard getCard = new GetCustomerCard(this.customer.getGuid().toString());
        getCard.asyncWithHandler(event -> {
            AttachCustomerCardPresenter attachCustomerCardPresenter = new AttachCustomerCardPresenter();
            attachCustomerCardPresenter.setData(Dozer.mapSimple(this.customer), Dozer.mapSimple(getCard.getValue().getCard()));
            attachCustomerCardPresenter.freezeCustomer(true);
            attachCustomerCardPresenter.setActionListener(new AttachPersonCardListener() {

                @Override
                public void added(ActiveCardDto activeCard) {
                    Overview360Presenter.this.setCustomer(Overview360Presenter.this.guid);
                    Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                }

                @Override
                public void edited() {
                }
            });
            attachCustomerCardPresenter.attachToView(this.parentContainer);
        });

    }

    /**
     * Asks for confirmation first. Pressing OK starts the removal and closes the prompt right
     * away, without waiting for the server.
     */
    public void removeCard() {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmation"));
        presenter.setContent(Lbl.forKey("confirmRemoveCard"));
        presenter.setOkClicked(event -> {
            removeActiveCard();
            presenter.closeView();
        });
        presenter.attachToView(this.parentContainer);
    }

    /**
     * The listener is a raw ActionListener that overrides only edited, and that callback refreshes
     * the view after an event assignment.
     */
    public void assignEvent() {
        SelectEventPresenter selectEventPresenter = new SelectEventPresenter();
        selectEventPresenter.setCustomer(this.customer);
        selectEventPresenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                Overview360Presenter.this.refresh();
            }
        });
        selectEventPresenter.attachToView(this.parentContainer);
    }

    /**
     * Reloads through setCustomer after the card is removed and shows the same snackbar as
     * assigning a card.
     */
    private void removeActiveCard() {
        new RemoveActiveCard(customer.getGuid()).asyncWithHandler(event -> {
            setCustomer(guid);
            Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
        });
    }

    /**
     * After a subscription is chosen, the contracts it could belong to are looked up by
     * subscription type, customer and start date. With more than one, the user picks a contract in
     * a further dialog. A list of zero or one takes the else branch, which passes null as the
     * contract id. For example, two matching contracts lead to the picker, while one leads
     * straight to saving.
     */
    private void showAddSubscriptionView() {
        SelectSubscriptionPresenter presenter = new SelectSubscriptionPresenter();
        presenter.setTypeActive(false);
        presenter.setCustomer(customer.getGuid().toString());
        presenter.setConfirm(event -> {
            SubscriptionDto subscription = presenter.getSubscription();
            GetPossibleSubscriptionContractForSubscription getPossibleSubscriptionContractForSubscription = new GetPossibleSubscriptionContractForSubscription(subscription.getType(), customer.getGuid(), subscription.getStart());
            getPossibleSubscriptionContractForSubscription.asyncWithHandler(contractEvent -> {
                List<SubscriptionContractDto> availableContracts = getPossibleSubscriptionContractForSubscription.getValue().getSubscriptionContracts();
                if(availableContracts.size() > 1){
                    SelectActiveSubscriptionContractPresenter selectPresenter = new SelectActiveSubscriptionContractPresenter();
                    selectPresenter.setSubscriptionContracts(availableContracts);
                    selectPresenter.setSubscriptionContractSelectedListener(subscriptionContract -> {
                        List<SubscriptionDto> subscriptions = new ArrayList<>();
                        subscriptions.add(subscription);
                        createSubscriptions(subscriptions, presenter.getSubscriptionRepeatCount(), subscriptionContract.getGuid());
                        presenter.closeView();
                    });

                    selectPresenter.attachToView(this.parentContainer);
                } else {
                    List<SubscriptionDto> subscriptions = new ArrayList<>();
                    subscriptions.add(subscription);
                    createSubscriptions(subscriptions, presenter.getSubscriptionRepeatCount(), null);
                    presenter.closeView();
                }
            });

        });
        presenter.attachToView(this.parentContainer);
    }

    /**
     * The subscription, its repeat count and the optional contract id go to the server in one
     * call, and the view refreshes when it returns.
     */
    private void createSubscriptions(List<SubscriptionDto> subscriptions, Integer repeatCount, UUID subscriptionContractId) {
        new UpdateSubscriptions(subscriptions, this.customer.getGuid().toString(), repeatCount, subscriptionContractId)
                .asyncWithHandler(event -> this.refresh());
    }

    /**
     * A null list leaves the current cards in place. Otherwise the list is sorted, the container
     * is cleared and one tab card is added per subscription. Each card opens details on demand and
     * refreshes the view after changes.
     */
    private void updateSubscriptions(List<SubscriptionSimpleDto> subscriptionSimpleDtos) {
        if(subscriptionSimpleDtos != null){
            subscriptionSimpleDtos = SubscriptionDtoUtil.sort(subscriptionSimpleDtos);
            this.subscriptionsContainer.getChildren().clear();
            for(SubscriptionSimpleDto m : subscriptionSimpleDtos){
                SubscriptionTabCloudPresenter presenter = new SubscriptionTabCloudPresenter();
                presenter.setParentContainer(this.parentContainer);
                presenter.setSubscription(m);
                presenter.setShowDetailsEvent(event -> showSubscription(m));
                presenter.setSubscriptionUpdateEvent(event -> Overview360Presenter.this.refresh());
                presenter.attachToView(this.subscriptionsContainer);
            }
        }
    }

    /**
     * Follows the same pattern as updateSubscriptions: null keeps the old cards, otherwise the
     * list is sorted and rebuilt, with one card per contract that refreshes the view on change.
     */
    private void updateSubContracts(List<SubscriptionContractDto> subscriptionContractDtos){
        if(subscriptionContractDtos != null){
            subscriptionContractDtos = SubscriptionContractDtoUtil.sort(subscriptionContractDtos);
            this.subscriptionContractsContainer.getChildren().clear();
            for(SubscriptionContractDto m : subscriptionContractDtos){
                SubscriptionContractTabCloudPresenter presenter = new SubscriptionContractTabCloudPresenter();
                presenter.setParentContainer(this.parentContainer);
                presenter.setSubscriptionContract(m);
                presenter.setShowDetailsEvent(event -> showSubscriptionContract(m.getGuid().toString()));
                presenter.setSubscriptionUpdateEvent(event -> Overview360Presenter.this.refresh());
                presenter.attachToView(this.subscriptionContractsContainer);
            }
        }
    }

    /**
     * The chosen contract is stamped with this customer's guid and display name before it is
     * saved, so the dialog's result does not need to carry them.
     */
    private void showAddSubscriptionContractView() {
        SelectSubscriptionContractPresenter presenter = new SelectSubscriptionContractPresenter();
        presenter.setCustomer(this.customer.getGuid().toString());
        presenter.setConfirm(event -> {
            SubscriptionContractDto contract = presenter.getSubscriptionContract();
            contract.setCustomerGuid(this.customer.getGuid());
            contract.setCustomerName(StringUtils.getPersonName(this.customer));
            createSubscriptionContract(contract);
            presenter.closeView();
        });
        presenter.attachToView(this.parentContainer);
    }

    private void createSubscriptionContract(SubscriptionContractDto subscriptionContract) {
        new UpdateSubscriptionContract(subscriptionContract).asyncWithHandler(event -> {
            this.refresh();
        });
    }

    /**
     * Follows the same pattern for memberships: null keeps the old cards, otherwise the list is
     * sorted, the container cleared and one card added per membership.
     */
    private void updateMemberships(List<MembershipDto> membershipDtos){
        if(membershipDtos != null){
            membershipDtos = MembershipDtoUtil.sort(membershipDtos);
            this.membershipsContainer.getChildren().clear();
            for(MembershipDto m : membershipDtos){
                MembershipTabCloudPresenter presenter = new MembershipTabCloudPresenter();
                presenter.setParentContainer(this.parentContainer);
                presenter.setMembership(m);
                presenter.setShowDetailsEvent(event -> showMembership(m.getGuid().toString()));
                presenter.setMembershipUpdateEvent(event -> Overview360Presenter.this.refresh());
                presenter.attachToView(this.membershipsContainer);
            }
        }
    }

    /**
     * A null list keeps the previous rows. Otherwise the table gets a new observable list copied
     * from the response.
     */
    private void updateCompanyConnections(List<CustomerCompanyConnectionSimpleDto> companyConnections){
        if(companyConnections == null) { return; }
        ObservableList<CustomerCompanyConnectionSimpleDto> companyConnectionsList = FXCollections.observableArrayList(companyConnections);
        companyConnectionsTable.setItems(companyConnectionsList);

    }

    /**
     * The chosen membership is saved for this customer, the dialog is closed, and the view
     * refreshes once the server call returns.
     */
    private void showAddMembershipView() {
        SelectMembershipPresenter presenter = new SelectMembershipPresenter();
        presenter.setCustomer(this.customer.getGuid().toString());
        presenter.setConfirm(event -> {
            MembershipDto membership = presenter.getMembership();
            createMembership(membership);
            presenter.closeView();
        });
        presenter.attachToView(this.parentContainer);
    }

    private void createMembership(MembershipDto membership) {
        new UpdateMembership(membership, this.customer.getGuid().toString())
                .asyncWithHandler(event -> Overview360Presenter.this.refresh());
    }

    /**
     * Rebuilt on every customer load. The plus button for a new comment always comes first, and
     * the comments follow in the reverse of CommentDtoComparator's order, sorted in place in the
     * comments field. An empty or null list shows only the plus button.
     */
    private void updateComments() {
        this.customerComments.getChildren().clear();
        this.customerComments.getChildren().add(plusButton(event -> Overview360Presenter.this.addNewComment()));
        if (!BooleanUtils.isEmpty(comments)) {
            this.comments.sort(new CommentDtoComparator().reversed());
            for (CommentDto c : this.comments) {
                CommentsHolderPresenter presenter = new CommentsHolderPresenter();
                presenter.setParentContainer(this.parentContainer);
                presenter.setComment(c);
                presenter.enableEditing(event -> Overview360Presenter.this.refresh());
                presenter.attachToView(this.customerComments, false);
            }
        }
    }

    /**
     * For a team visit the result is the translated label for whether the attendee's sequence
     * exceeds the free space; for example, sequence 5 with 3 free places gives the label for true.
     * A planned visit gives "/", and any other object gives an empty string.
     */
    private SimpleStringProperty attendeeIsInQueue(Object object) {
        StringBuilder sb = new StringBuilder();
        if (object instanceof PlannedTeamVisitSimpleDto) {
            PlannedTeamVisitSimpleDto ptv = ((PlannedTeamVisitSimpleDto) object);
            sb.append(Lbl.forKey(ptv.getAttendeeSequence() > ptv.getFreeSpace()));
        } else if (object instanceof PlannedVisitSimpleDto) {
            sb.append("/");
        }

        return new SimpleStringProperty(sb.toString());
    }

    /**
     * Builds the square add button used for subscriptions, contracts, memberships and comments,
     * fixed at 80 by 100. It reacts through setOnMouseClicked rather than onAction, so only mouse
     * clicks trigger the handler.
     */
    private JFXButton plusButton(EventHandler<MouseEvent> eventHandler) {
        JFXButton jfxButton = Components.buttonAddComment();
        jfxButton.setOnMouseClicked(eventHandler::handle);
        jfxButton.setMinHeight(100.0);
        jfxButton.setMaxHeight(100.0);
        jfxButton.setPrefHeight(100.0);
        jfxButton.setMaxWidth(80.0);
        jfxButton.setMinWidth(80.0);
        jfxButton.setPrefWidth(80.0);
        jfxButton.getStyleClass().add("blackborder");
        jfxButton.setAlignment(Pos.CENTER_LEFT);
        return jfxButton;
    }

    /**
     * Setting a predicate that accepts every row makes the FilteredList show all products again
     * after the backing list is refilled.
     */
    private void engageFilterForBoughtProducts() {
        this.productBoughtsFilteredData.setPredicate(customer -> true);
    }

    /**
     * Copies the loaded customer into the header and SEPA labels, writing an empty string for each
     * missing optional value so no text from a previous customer remains.
     */
    private void updateFields() {
        GroupSettingsHelper gsh = new GroupSettingsHelper();

        this.seqNo.setText(customer.getSequenceNo() != null ? customer.getSequenceNo() + "" : "");
        this.ime.setText(StringUtils.getPersonName(customer));
        this.naslov.setAddress(customer);
        this.davcnaSt.setText(customer.getDavcna());
        this.aktiven.setText(StringConvert.fromBoolean(customer.getActive()));
        this.gender.setText(solutions.lunalabs.hermes.utils.StringConvert.fromGender(customer.getGender()));
        if (customer.getCurrentCard() != null) {
            this.stKartice.setText(customer.getCurrentCard().getCode());
        } else {
            this.stKartice.setText("");
        }
        if (customer.getConnectedToHepalAt() != null) {
            this.hepalConnected.setText(DateTimeUtil.formatTimestamp(customer.getConnectedToHepalAt()));
        } else {
            this.hepalConnected.setText("");
        }

        // The bank name and the IBAN both come from the same bank account object, so a customer
        // without an account gets empty text in both labels.
        if (customer.getBankAccount() != null) {
            this.bankAccount.setText(customer.getBankAccount().getBank().getName());
        }
        else {
            this.bankAccount.setText("");
        }

        if (customer.getBankAccount() != null) {
            this.iban.setText(customer.getBankAccount().getIban());
        }
        else {
            this.iban.setText("");
        }

        if (customer.getSepaStatementIdentification() != null) {
            this.identifier.setText(customer.getSepaStatementIdentification());
        }
        else {
            this.identifier.setText("");
        }

        if (customer.getSepaStatementSignatureDate() != null) {
            this.sepaStatementSignatureDateInput.setText(DateTimeUtil.formatDate(customer.getSepaStatementSignatureDate()));
        }
        else {
            this.sepaStatementSignatureDateInput.setText("");
        }

        // Status names are joined in sorted order by the StringFormatting helper; a null status
        // list gives an empty label.
        if (customer.getStatuses() != null) {
            this.statuses.setText(StringFormatting.joinListItemsSorted(customer.getStatuses(), CustomerStatusDto::getName));
        }
        else {
            this.statuses.setText("");
        }

        this.hepalFullname.setText(getFullHepalName(customer));

        this.tel.setText(customer.getTelefon());
        this.mail.setText(customer.getMail());
        this.kon1.setText(customer.getKontakt1());
        this.kon2.setText(customer.getKontakt2());

        this.notificationEmail.setText(StringConvert.fromBoolean(customer.getNotificationEmail()));
        this.notificationSms.setText(StringConvert.fromBoolean(customer.getNotificationSms()));
        this.sprejetGdpr.setText(DateTimeUtil.formatTimestamp(customer.getGdprAccepted()));

        this.datRojstva.setText(DateTimeUtil.formatDate(customer.getBirthDay()));

        // The button is always removed before it is re-added, because JavaFX throws when a node is
        // added twice to the same parent. add(4, ...) needs at least four other children in
        // topButtonsHolder, otherwise it throws IndexOutOfBoundsException.
        if (customer.getCurrentCard() == null) {
            this.topButtonsHolder.getChildren().remove(this.removeCardBtn);
        } else {
            if (gsh.getAvtEditCard()) {
                this.topButtonsHolder.getChildren().remove(this.removeCardBtn);
                this.topButtonsHolder.getChildren().add(4, this.removeCardBtn);
            }

        }

        this.customFieldsContainer.getChildren().clear();
        // getObjectCustomFields must not be null here, because size() is called on it directly.
        if (customer.getObjectCustomFields().size() > 0) {
            this.customFieldsContainer.getChildren().add(this.customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(customer.getObjectCustomFields(), this.customFieldsContainer, Pos.TOP_LEFT);
        }

        // A stored image is shown and made downloadable. Without one the view is cleared, so the
        // previous customer's picture does not remain.
        if (customer.getImage() != null) {
            this.avatar.setDownloadable(true);
            this.avatar.setStoredFileDto(customer.getImage());
        } else {
            this.avatar.clearImageView();
        }
    }

    /**
     * Joins the two parts with a space when both exist and returns whichever one exists otherwise.
     * For example, name "Ana" with no last name gives "Ana", and both missing gives "".
     */
    private String getFullHepalName(CustomerDto customer) {
        if (customer.getHepalName() == null && customer.getHepalLastname() == null) {
            return "";
        }

        if (customer.getHepalName() != null && customer.getHepalLastname() != null) {
            return customer.getHepalName() + " " + customer.getHepalLastname();
        }

        return customer.getHepalLastname() == null ? customer.getHepalName() : customer.getHepalLastname();
    }

    /**
     * Does nothing until the layout inputs exist, the reverse entries have loaded and a customer
     * is present. It then fills the shared holder from the customer's native row entries and the
     * separately loaded reverse entries.
     */
    private void updateGenericFields() {
        if (this.genericDataLoaded && this.genericFieldsSet && this.customer != null) {
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setCustomer(this.customer);

            GenericDataUtil.updateViewableGenericEntityInputs(this.holder, this.customer.getNativeRowEntries(), this.reversRowEntries);
        }
    }

    /**
     * Starts the GDPR PDF download for the customer currently shown.
     */
    public void izvozGDPR() {
        DownloadGdprForCustomer.download(this.customer.getGuid().toString());
    }

    /**
     * The edit screen is opened with the current customer's guid, and both its edited and added
     * callbacks refresh this view.
     */
    public void editCustomer(ActionEvent actionEvent) {
        EditCustomerPresenter editCustomerPresenter = new EditCustomerPresenter();
        editCustomerPresenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void edited() {
                refresh();
            }
            @Override
            public void added(CustomerSimpleDto customer) {
                refresh();
            }
        });

        editCustomerPresenter.setCustomer(this.customer.getGuid());
        editCustomerPresenter.attachToView(this.parentContainer);
    }

    /**
     * The wrapper's visibility is the only state that records whether the timeline is open.
     * Setting managed to false and the widths to 0 lets the rest of the layout use the freed
     * space.
     */
    public void toggleTimeline() {
        if (timelineWrapper.isVisible()) {
            timelineWrapper.setVisible(false);
            timelineWrapper.setManaged(false);
            timelineContainer.setPrefWidth(0.0);
            timelineContainer.setMinWidth(0.0);
            timelineCollapseBtn.setVisible(false);
            timelineCollapseBtn.setManaged(false);
            timelineExpandBtn.setVisible(true);
            timelineExpandBtn.setManaged(true);
        } else {
            timelineWrapper.setVisible(true);
            timelineWrapper.setManaged(true);
            timelineContainer.setPrefWidth(400.0);
            timelineContainer.setMinWidth(350.0);
            timelineCollapseBtn.setVisible(true);
            timelineCollapseBtn.setManaged(true);
            timelineExpandBtn.setVisible(false);
            timelineExpandBtn.setManaged(false);
        }
    }

    /**
     * Deletes the visit on the server by guid and refreshes the view when the call returns.
     */
    private void removeVisit(VisitDto visit) {
        new RemoveVisit(visit.getGuid().toString())
                .asyncWithHandler(event -> Overview360Presenter.this.refresh());
    }

    /**
     * Opens the QR code screen for this customer and refreshes the view when it closes.
     */
    public void noprintzClicked(ActionEvent actionEvent) {
        NpzQRCodePresenter presenter = new NpzQRCodePresenter();
        presenter.setCustomer(customer.getGuid().toString());
        presenter.setAfterCloseListener(event -> {
            Overview360Presenter.this.refresh();
        });
        presenter.attachToView(this.parentContainer);
    }

    /**
     * The report dialog returns only the requested data. The customer id is added to it here
     * before the PDF export starts, and the edited callback does nothing.
     */
    public void exportReport() {
        CustomerReportPresenter reportPresenter = new CustomerReportPresenter();
        reportPresenter.setActionListener(new ActionListener<CustomerReportRequestedDataDtoRequest>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(CustomerReportRequestedDataDtoRequest data) {
                data.setCustomerId(Overview360Presenter.this.customer.getGuid().toString());
                DownloadPdfCustomer360Report.export(data);
            }
        });
        reportPresenter.attachToView(this.parentContainer, true);
    }

    /**
     * Opens the attendance log for the customer's guid over parentContainer.
     */
    public void openAttandanceLog() {
        AttendanceLogPresenter presenter = new AttendanceLogPresenter();
        presenter.setCustomerId(customer.getGuid());
        presenter.attachToView(parentContainer);
    }

    /**
     * Loads the full customer DTO before opening the POS. It registers this view's refresh as the
     * update callback before calling the open listener, so the callback is in place before the POS
     * opens.
     */
    public void openPos() {
        GetCustomerDto getCustomer = new GetCustomerDto(customer.getGuid().toString());
        getCustomer.asyncWithHandler(event -> {

            OverviewPresenter.setUpdatePossibleParent(this::refresh);
            OverviewPresenter.getOpenPosFromOutsideListener().open(null, getCustomer.getValue().getCustomer(), null);
        });
    }

    /**
     * Removes the picture on the server, then logs and refreshes, which clears the avatar because
     * the customer no longer has an image.
     */
    public void removeCustomerPicture() {
        new RemoveCustomerProfilePicture(this.customer.getGuid().toString()).asyncWithHandler(event -> {
            log.info("Removing of profile picture for customer is successful!");
            this.refresh();
        });
        
    }

    /**
     * Uploads the file currently held by the avatar selector. An IOException raised while
     * preparing the upload goes to ErrorHandler, and no refresh follows.
     */
    public void saveCustomerPicture() {
        try {
            new UpdateCustomerProfilePicture(this.avatar.getStoredFileDto(), this.customer.getGuid().toString()).asyncWithHandler(event -> {
                log.info("Storing of profile picture for customer is successful!");
                this.refresh();
            });
        } catch (IOException ex) {
            ErrorHandler.handle(ex, false, false);
        }
    }

    /**
     * Loads the first page of 20 timeline events on each side of today's date. The future request
     * is sent only after the past one returns, and the merged list holds the past events first,
     * then the future ones. A null list on either side is skipped, and nothing is shown if the
     * timeline presenter does not exist.
     */
    private void refreshTimeline(boolean moveTimelineScrollToCurrent) {
        UUID customerId = UUID.fromString(this.guid);
        
        // Today's date converted to milliseconds is the split point shared by both requests.
        Long currentDate = DateTimeUtil.localDateToMillis(LocalDate.now());

        // Create two timeline calls: one for future events, one for past events
        GetCustomer360Timeline getFutureTimeline = new GetCustomer360Timeline(customerId, currentDate, true, PageInfo.firstPage(20));
        GetCustomer360Timeline getPastTimeline = new GetCustomer360Timeline(customerId, currentDate, false, PageInfo.firstPage(20));

        // Execute both calls one after another and merge their responses:
        getPastTimeline.asyncWithHandler(pastEvent -> {
            TimelineEventDtoResponse pastRes = getPastTimeline.getValue();

            getFutureTimeline.asyncWithHandler(futureEvent -> {
                TimelineEventDtoResponse futureRes = getFutureTimeline.getValue();

                List<TimelineEventDto> allEvents = new ArrayList<>();
                if (pastRes.getTimelineEvents() != null) {
                    allEvents.addAll(pastRes.getTimelineEvents());
                }
                if (futureRes.getTimelineEvents() != null) {
                    allEvents.addAll(futureRes.getTimelineEvents());
                }

                if (this.customerTimelinePresenter != null) {
                    this.customerTimelinePresenter.updateTimeline(allEvents, moveTimelineScrollToCurrent);
                }
            });
        });

    }

    /**
     * Returns the fixed documentation key for this screen.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "89e5f15c-7919-4392-9371-605ccb3634a8";
    }
}
