/*
 * Central factory for the client's shared look. It loads every icon once into static Image fields
 * when the class initializes, then builds buttons, labels, check boxes, snackbars and option lists
 * from them. The button factories funnel into two worker methods, one for JFXButton and one for
 * HermesButton. Each worker fixes sizes, attaches an icon through attachImage and installs the
 * hover fade from setTransitions. Every snackbar helper ends in one method that posts its work to
 * the JavaFX application thread, and the overloads without a container use the static
 * rootContainer, which must be assigned before they run. Image and styling failures are logged or
 * passed to ErrorHandler rather than thrown, so callers can receive a null image or a partly
 * styled button.
 */
package solutions.lunalabs.hermes.common.gui;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXRippler;
import com.jfoenix.controls.JFXSnackbar;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleString;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.enums.Module;

@Slf4j
public class Components {

    /**
     * Root element that will be used for snackbar
     */
    public static StackPane rootContainer;

    /**
     * Static fields initialize in source order when the class first loads, so every image below is
     * requested at that moment. A path missing from the classpath makes the Image constructor
     * throw; loadImage catches that and the field stays null. With backgroundLoading true the
     * constructor returns at once and pixels arrive later, so width and height can still read 0
     * right after class loading.
     */
    public static Image calendar = loadImage("/icons/2x/outline_calendar_today_black_48dp.png", true);
    public static Image imageIcon = loadImage("/icons/2x/image_icon.png", true);
    public static Image person = loadImage("/icons/2x/outline_person_black_48dp.png", true);
    public static Image personRed = loadImage("/images/person.png", true);
    public static Image personAdd = loadImage("/images/personAdd.png", true);
    public static Image group = loadImage("/icons/2x/outline_group_black_48dp.png", true);
    public static Image library = loadImage("/icons/2x/outline_library_books_black_48dp.png", true);
    public static Image cart = loadImage("/icons/2x/outline_local_grocery_store_black_48dp.png", true);
    public static Image stock = loadImage("/icons/2x/outline_stock_black_48dp.png", true);
    public static Image print = loadImage("/icons/2x/outline_print_black_48dp.png", true);
    public static Image logout = loadImage("/icons/2x/outline_power_settings_new_black_48dp.png", true);
    public static Image exit = loadImage("/icons/2x/outline_exit_to_app_black_48dp.png", true);
    public static Image editUser = loadImage("/icons/2x/edit.png", true);
    public static Image search = loadImage("/icons/1x/search_solid.png", true);
    public static Image filter = loadImage("/icons/2x/outline_filter_48dp.png", true);
    public static Image search2 = loadImage("/icons/2x/outline_search_48dp.png", true);
    public static Image settings = loadImage("/icons/2x/outline_settings_black_18dp.png", true);
    public static Image up = loadImage("/icons/2x/outline_keyboard_arrow_up_black_48dp.png", true);
    public static Image down = loadImage("/icons/2x/outline_keyboard_arrow_down_black_48dp.png", true);
    public static Image plus = loadImage("/icons/2x/plus.png", true);
    public static Image plusWithBackground = loadImage("/icons/2x/plus_with_background.png", true);
    public static Image plus2 = loadImage("/icons/2x/plus2.png", true);
    public static Image minus2 = loadImage("/icons/2x/minus2.png", true);
    public static Image exclamation = loadImage("/icons/1x/exclamation-solid.png", true);
    public static Image project = loadImage("/icons/2x/outline_project_black_96dp.png", true);
    public static Image transports = loadImage("/icons/2x/outline_transport_icon_48dp.png", true);
    public static Image employee = loadImage("/icons/2x/outline_employee_black2_96dp.png", true);
    public static Image scanner = loadImage("/icons/2x/full_scanner_grey_96dp.png", true);
    public static Image company = loadImage("/icons/2x/outline_suitcase_black_96dp.png", true);
    public static Image reminder = loadImage("/icons/2x/outline_reminder_black_96dp.png", true);
    public static Image analytics = loadImage("/icons/2x/outline_analytics_black_96dp.png", true);
    public static Image analyticsImg = loadImage("/images/analyticsGraph.png", true);
    /**
     * Only this image passes false, so its pixels load synchronously during class initialization
     * and it is complete before any button uses it.
     */
    public static Image home = loadImage("/icons/2x/outline_home_black_96dp.png", false);
    public static Image removeListElement = loadImage("/icons/2x/remove-icon-small.png", true);
    public static Image key = loadImage("/icons/2x/outline_key_black_96dp.png", true);
    public static Image wideArrowUp = loadImage("/icons/2x/arrow-up-wide.png", true);
    public static Image wideArrowDown = loadImage("/icons/2x/arrow-down-wide.png", true);
    public static Image arrowsUp = loadImage("/icons/2x/grey-arrows-up-wide.png", true);
    public static Image arrowsDown = loadImage("/icons/2x/grey-arrows-down-wide.png", true);
    public static Image pickup = loadImage("/icons/2x/pickup.png", true);
    public static Image offer = loadImage("/icons/2x/outline_offer_black_96dp.png", true);
    public static Image swapArrows = loadImage("/icons/2x/outline_swap_arrows_black_96dp.png", true);
    public static Image swapArrowsVertical = loadImage("/icons/2x/outline_swap_arrows_vert_black_96dp.png", true);
    public static Image clock = loadImage("/icons/2x/outline_clock_black_96dp.png", true);
    public static Image clockPerson = loadImage("/icons/2x/outline_clock_person_black_48dp.png", true);
    public static Image redArrowDown = loadImage("/icons/2x/arrow-red-circle-down.png", true);
    public static Image greenArrowUp = loadImage("/icons/2x/arrow-green-circle-up.png", true);
    public static Image greenCheck = loadImage("/icons/2x/check-green.png", true);
    public static Image redCrossMark = loadImage("/icons/2x/crossmark-red.png", true);
    public static Image violetBabyCarriage = loadImage("/icons/2x/baby-carriage-violet_96.png", true);
    public static Image violetBed = loadImage("/icons/2x/bed_violet_96.png", true);
    public static Image orangePalm = loadImage("/icons/2x/palm_orange_96.png", true);
    public static Image blueQuestionMark = loadImage("/icons/2x/questionmark_blue_96.png", true);
    public static Image violetMedicalHouse = loadImage("/icons/2x/house-medical-violet_96.png", true);
    public static Image returnArrow = loadImage("/icons/2x/return.png", true);
    public static Image process = loadImage("/icons/2x/outline_process_black_96dp.png", true);
    public static Image copy = loadImage("/icons/2x/outline_copy_black_96dp.png", true);
    public static Image steps = loadImage("/icons/2x/shoe-prints-solid_96dp.png", true);
    public static Image checkFile = loadImage("/icons/2x/file-check-solid_96dp.png", true);
    public static Image locationArrow = loadImage("/icons/2x/location-arrow-solid_96dp.png", true);
    public static Image download = loadImage("/icons/2x/download.png", true);

    public static Image loaderBackground = loadImage("/icons/2x/loader_background.png", true);
    public static Image qrcode = loadImage("/test/frame.png", true);
    public static Image racunImg = loadImage("/images/racun.png", true);
    public static Image poiIcon = loadImage("/images/poi_icon.png", true);
    public static Image predRacunImg = loadImage("/images/bill.png", true);
    public static Image cashRegister = loadImage("/images/register.png", true);
    public static Image history = loadImage("/images/history.png", true);
    public static Image openBill = loadImage("/images/openBill.png", true);
    public static Image predRacnOpened = loadImage("/images/predRacunOpened.png", true);
    public static Image subscriptions = loadImage("/images/book.png", true);
    public static Image subscriptionInsight = loadImage("/images/book2.png", true);
    public static Image editProd = loadImage("/images/editProd.png", true);
    public static Image preview = loadImage("/images/preview.png", true);
    public static Image preview2 = loadImage("/images/preview2.png", true);
    public static Image members = loadImage("/images/members.png", true);
    public static Image groupAdd = loadImage("/images/groupAdd.png", true);
    public static Image groupsBig = loadImage("/images/groups.png", true);
    public static Image cards = loadImage("/images/cards.png", true);
    public static Image cash = loadImage("/images/cash.png", true);
    public static Image calendar2 = loadImage("/images/calendar.png", true);
    public static Image place = loadImage("/images/place.png", true);
    public static Image warehouse = loadImage("/images/warehouse.png", true);
    public static Image warehouseItems = loadImage("/images/stock.png", true);
    public static Image itemDeliveries = loadImage("/images/addstock.png", true);
    public static Image itemReleases = loadImage("/images/removestock.png", true);
    public static Image productCollections = loadImage("/images/collection.png", true);
    public static Image list = loadImage("/images/list.png", true);
    public static Image template = loadImage("/images/template.png", true);
    public static Image projects = loadImage("/images/project.png", true);
    public static Image construction = loadImage("/images/construction.png", true);
    public static Image diary = loadImage("/images/diary.png", true);
    public static Image cardInQueue = loadImage("/images/cardinqueue.png", true);
    public static Image unhandledVisits = loadImage("/images/unhandledvisits.png", true);
    public static Image employees = loadImage("/images/employee.png", true);
    public static Image companies = loadImage("/images/suitcase.png", true);
    public static Image personPlaceholder = loadImage("/images/person_placeholder.jpeg", true);
    public static Image employeegroups = loadImage("/images/employeegroups.png", true);
    public static Image worktime = loadImage("/images/worktime.png", true);
    public static Image workplan = loadImage("/images/workplan.png", true);
    public static Image scannerHistory = loadImage("/images/scannerhistory.png", true);
    public static Image worktimecheck = loadImage("/images/worktimecheck.png", true);
    public static Image worktimeview = loadImage("/images/worktimeview.png", true);
    public static Image contract = loadImage("/images/contract.png", true);
    public static Image contractInsight = loadImage("/images/contract2.png", true);
    public static Image timetable = loadImage("/images/timetable.png", true);
    public static Image reminders = loadImage("/images/reminder.png", true);
    public static Image elements = loadImage("/images/clipboardlist.png", true);
    public static Image sms = loadImage("/images/sms.png", true);
    public static Image workOrders = loadImage("/images/workorder.png", true);
    public static Image workSubOrders = loadImage("/images/worksuborder.png", true);
    public static Image balanceSheets = loadImage("/images/moneycard.png", true);
    public static Image workDiaries = loadImage("/images/workdiary.png", true);
    public static Image takeoverItemReleases = loadImage("/images/handpackage.png", true);
    public static Image virtualWarehouses = loadImage("/images/packagesonpallet.png", true);
    public static Image returnMaterials = loadImage("/images/returnpackagesonpallet.png", true);
    public static Image supplier = loadImage("/images/supplyvan.png", true);
    public static Image timePlay = loadImage("/images/worktimestart.png", true);
    public static Image timeStop = loadImage("/images/worktimeend.png", true);
    public static Image employeeAbsence = loadImage("/images/employeequestionmark.png", true);
    public static Image employeeAbsenceCheck = loadImage("/images/employeeleavecheck.png", true);
    public static Image vacation = loadImage("/images/palm.png", true);
    public static Image vacationCheck = loadImage("/images/palmcheck.png", true);
    public static Image offers = loadImage("/images/offer.png", true);
    public static Image norms = loadImage("/images/norm.png", true);
    public static Image personalReminders = loadImage("/images/personalreminder.png", true);
    public static Image inventories = loadImage("/images/inventory.png", true);
    public static Image offerTransformation = loadImage("/images/offerarrow.png", true);
    public static Image stockTransfers = loadImage("/images/stocktransfer.png", true);
    public static Image confirmStockTransfer = loadImage("/images/handstocktransfer.png", true);
    public static Image confirmItemReturns = loadImage("/images/handpackagereturn.png", true);
    public static Image crm = loadImage("/icons/2x/outline_handshake_black_96.png", true);
    public static Image partners = loadImage("/images/partners.png", true);
    public static Image clipboardCheck = loadImage("/images/clipboardchecked.png", true);
    public static Image invoiceRepeat = loadImage("/images/racunrepeat.png", true);
    public static Image genericEntity = loadImage("/images/paperinfo.png", true);
    public static Image partialAbsenceStart = loadImage("/images/personarrowright.png", true);
    public static Image partialAbsenceStop = loadImage("/images/personarrowloop.png", true);
    public static Image processes = loadImage("/images/processes.png", true);
    public static Image processList = loadImage("/images/processlist.png", true);
    public static Image finishedProcessList = loadImage("/images/processlocked.png", true);
    public static Image assets = loadImage("/icons/2x/assets_black_96dp.png", true);
    public static Image assetsImg = loadImage("/images/assets.png", true);
    public static Image memberships = loadImage("/images/memberships.png", true);
    public static Image registrationForms = loadImage("/images/personregistration.png", true);
    public static Image path = loadImage("/images/path.png", true);
    public static Image url = loadImage("/icons/2x/url.png", true);
    public static Image unpaid = loadImage("/icons/2x/outline_unpaid_red.png", true);
    public static Image deny = loadImage("/icons/2x/deny_icon.png", true);
    public static Image visit = loadImage("/icons/2x/visit.png", true);
    public static Image providedService = loadImage("/images/provided_service.png", true);
    public static Image providedServiceExe = loadImage("/images/provided_service_exe.png", true);
    public static Image appointment = loadImage("/images/appointment.png", true);
    public static Image edit = loadImage("/icons/1x/edit_black_48dp.png", true);
    /**
     * These three paths have no leading slash. JavaFX resolves a scheme-less string as a classpath
     * resource and strips a leading slash when present, so both spellings look in the same
     * resource root.
     */
    public static Image info = loadImage("icons/1x/help_icon_small.png", true);
    public static Image historyIcon = loadImage("icons/1x/history_icon_48p.png", true);
    public static Image analyticsArticlesImg = loadImage("images/analytics_articles.png", true);
    public static Image refresh = loadImage("/icons/2x/outline_refresh_48dp.png", true);

    /**
     * Returns null instead of throwing when the Image constructor fails, for example on a missing
     * resource; the warning names the path and ErrorHandler receives the exception. Errors that
     * happen later during background loading do not surface here; they are reported on the Image
     * itself.
     */
    public static Image loadImage(String url, boolean backgroundLoading) {
        Image i = null;
        try {
            i = new Image(url, backgroundLoading);
        } catch (Exception e) {
            log.warn("Error while reading images! " + url + " is missing.");
            ErrorHandler.handle(e);
        }
        return i;
    }

    public static InputStream getFontInputStream() {
        // With a leading slash, Class.getResourceAsStream looks the font up from the classpath
        // root. It returns null when the file is absent, and the caller owns the stream and must
        // close it.
        return Components.class.getResourceAsStream("/fonts/FreeSans.ttf");
    }

    public static Label createLabel(String content) {
        return new Label(content);
    }

    /**
     * The value 30.0 goes to buttonWithIcon(Image, Double), giving a 30x30 button whose icon falls
     * back to the 30x30 default. The ripple colour is set to red here and in several of the
     * following factories.
     */
    public static JFXButton buttonRemove() {
        JFXButton btn = buttonWithIcon(Icons.trashBin, 30.0);
        btn.setRipplerFill(Paint.valueOf("#ff0000"));
        return btn;
    }

    public static JFXButton buttonDownloadGrey() {
        JFXButton btn = buttonWithIcon(Icons.download, 30.0);
        btn.setRipplerFill(Paint.valueOf("#ff0000"));
        return btn;
    }

    public static JFXButton buttonMove() {
        JFXButton btn = buttonWithIcon(Icons.move, 30.0);
        btn.setRipplerFill(Paint.valueOf("#ff0000"));
        return btn;
    }

    /**
     * This is the only factory here that sets a green (#00ff00) ripple.
     */
    public static JFXButton buttonSearch() {
        JFXButton btn = buttonWithIcon(search2, 30.0);
        btn.setRipplerFill(Paint.valueOf("#00ff00"));
        return btn;
    }

    public static JFXButton buttonPartialAbsence() {
        JFXButton btn = buttonWithIcon(partialAbsenceStart, 30.0);
        btn.setRipplerFill(Paint.valueOf("#ff0000"));
        return btn;
    }

    /**
     * The value 50.0 makes a 50x50 button, but because buttonWithIcon(Image, Double) passes no
     * icon size, the icon still defaults to 30x30 via attachImage(Labeled, Image).
     */
    public static JFXButton buttonUp() {
        return buttonWithIcon(up, 50.0);
    }

    public static JFXButton buttonDown() {
        return buttonWithIcon(down, 50.0);
    }

    public static JFXButton buttonList() {
        return buttonWithIcon(list, 50.0);
    }

    /**
     * Menu buttons carry a Module constant as user data and a label key for the tooltip;
     * menuButtonWithIcon2 builds each one at 50x50 with the default 30x30 icon.
     */
    public static HermesButton buttonCalendar() {
        return menuButtonWithIcon2(calendar, Double.valueOf(50), Module.SCHEDULER, "Scheduler");
    }

    public static HermesButton buttonGroup() {
        return menuButtonWithIcon2(group, Double.valueOf(50), Module.GROUPS, "Groups");
    }

    public static HermesButton buttonPerson() {
        return menuButtonWithIcon2(person, Double.valueOf(50), Module.CUSTOMERS, "customers");
    }

    public static HermesButton buttonCart() {
        return menuButtonWithIcon2(cart, Double.valueOf(50), Module.POS, "Pos");
    }

    public static HermesButton buttonLibrary() {
        return menuButtonWithIcon2(library, Double.valueOf(50), Module.LIBRARY, "Library");
    }

    public static HermesButton buttonStock() {
        return menuButtonWithIcon2(stock, Double.valueOf(50), Module.STOCK, "Stock");
    }

    public static JFXButton buttonLogout() {
        return buttonWithIcon(logout, 50.0);
    }

    /**
     * Logout, exit and settings carry a plain String as user data instead of a Module constant, so
     * code that reads getUserData from menu buttons sees both types.
     */
    public static HermesButton buttonLogout2() {
        return menuButtonWithIcon2(logout, Double.valueOf(50), "LOGOUT", "LogOut");
    }

    public static HermesButton buttonExit() {
        return menuButtonWithIcon2(exit, Double.valueOf(50), "EXIT", "Exit");
    }

    public static JFXButton buttonEditUser() {
        return buttonWithIcon(editUser, 30.0);
    }

    public static JFXButton buttonEditBlack() {
        return buttonWithIcon(Components.edit, 30.0);
    }

    public static JFXButton buttonAddComment() {
        return buttonWithIcon(plus, 50.0);
    }

    public static JFXButton buttonPlus() {
        return buttonWithIcon(plus2, 50.0);
    }

    public static JFXButton buttonPlus1() {
        return buttonWithIcon(plus, 50.0);
    }

    public static JFXButton search() {
        return buttonWithIcon(search, 30.0);
    }

    public static HermesButton buttonSettings() {
        return menuButtonWithIcon2(settings, Double.valueOf(50), "SETTINGS", "Settings");
    }

    public static JFXButton buttonMainPanel() {
        return buttonWithIcon(settings, 50.0);
    }

    public static HermesButton buttonProject() {
        return menuButtonWithIcon2(project, Double.valueOf(50), Module.PROJECTS, "Projects");
    }

    public static HermesButton buttonTransportation() {
        return menuButtonWithIcon2(transports, Double.valueOf(50), Module.TRANSPORTATION, "Transportation");
    }

    public static HermesButton buttonEmployee() {
        return menuButtonWithIcon2(employee, Double.valueOf(50), Module.EMPLOYEES, "Employees");
    }

    public static HermesButton buttonCompany() {
        return menuButtonWithIcon2(company, Double.valueOf(50), Module.COMPANIES, "companies");
    }

    public static HermesButton buttonCrm() {
        return menuButtonWithIcon2(crm, Double.valueOf(50), Module.CRM, "crm");
    }

    public static HermesButton buttonReminder() {
        return menuButtonWithIcon2(reminder, Double.valueOf(50), Module.REMINDERS, "reminders");
    }

    public static HermesButton buttonHome() {
        return menuButtonWithIcon2(home, Double.valueOf(50), Module.HOME, "home");
    }

    public static JFXButton buttonKey() {
        return buttonWithIcon(key, 50.0);
    }

    public static JFXButton buttonPickup() {
        return buttonWithIcon(pickup, 30.0);
    }

    public static HermesButton buttonOffer() {
        return menuButtonWithIcon2(offer, Double.valueOf(50), Module.OFFERS, "offers");
    }

    public static HermesButton buttonProcess() {
        return menuButtonWithIcon2(process, Double.valueOf(50), Module.PROCESSES, "processes");
    }

    public static HermesButton buttonAssets() {
        // Passes 50.0 where its neighbours pass Double.valueOf(50); autoboxing produces the same
        // Double value either way.
        return menuButtonWithIcon2(assets, 50.0, Module.FIXED_ASSETS, "fixedAssets");
    }

    public static JFXButton buttonSwapArrows() {
        return buttonWithIcon(swapArrows, 50.0);
    }

    public static JFXButton buttonSwapArrowsVertical() {
        return buttonWithIcon(swapArrowsVertical, 50.0);
    }

    public static JFXButton buttonClock() {
        // The fixed-size variant sizes the icon like the button, so this yields a 25x25 button
        // filled by a 25x25 icon instead of the default 30x30 one.
        return buttonWithIconFixedSize(clock, 25.0);
    }

    public static JFXButton buttonCopy() {
        return buttonWithIconFixedSize(copy, 25.0);
    }

    public static JFXButton buttonReturn() {
        return buttonWithIcon(returnArrow, 30.0);
    }

    public static JFXButton buttonTimePlay() {
        // The button is 120 wide and 28 high, with a 28x28 icon, localized text beside it and
        // content aligned left; the button-less-padding class is added to JFXButton's own classes.
        return buttonWithIcon(timePlay, Lbl.forKey("startAction"), 120d, 28d, 28d, 28d, "button-less-padding", Pos.CENTER_LEFT);
    }

    public static JFXButton buttonTimeStop() {
        return buttonWithIcon(timeStop, Lbl.forKey("endAction"), 120d, 28d, 28d, 28d, "button-less-padding", Pos.CENTER_LEFT);
    }

    public static JFXButton buttonPartialAbsenceStart() {
        // Width is null, so only the 28-pixel height is pinned and the width follows the content;
        // the empty text leaves just the graphic.
        return buttonWithIcon(partialAbsenceStart, "", null, 28d, 28d, 28d, "button-less-padding", Pos.CENTER_LEFT);
    }

    public static JFXButton buttonPartialAbsenceStop() {
        return buttonWithIcon(partialAbsenceStop, "", null, 28d, 28d, 28d, "button-less-padding", Pos.CENTER_LEFT);
    }

    public static JFXButton buttonDownload() {
        return buttonWithIcon(download, 30.0);
    }

    public static JFXButton buttonUrl() {
        return buttonWithIcon(url, 30.0);
    }

    public static JFXButton buttonDeny() {
        return buttonWithIcon(deny, 30.0);
    }

    /**
     * Uses one value for both width and height; the icon sizes stay null, so the worker falls back
     * to attachImage's 30x30 default.
     */
    public static JFXButton buttonWithIcon(Image image, final Double minPrefMax) {
        return buttonWithIcon(image, null, minPrefMax, minPrefMax, null, null, null, null);
    }

    /**
     * Builds through buttonWithIcon2 with the menu-column-icons class and stores userData for
     * whatever handles the click. It sets a tooltip from the label key only when hintKey is
     * non-null, then gives the HermesButton itself 1 pixel of padding at top and bottom.
     */
    public static HermesButton menuButtonWithIcon2(Image image, final Double minPrefMax, Object userData, String hintKey) {
        HermesButton hermesButton = buttonWithIcon2(image, null, minPrefMax, minPrefMax, null, null, "menu-column-icons", null);
        hermesButton.setUserData(userData);
        if (hintKey != null) {
            hermesButton.setTooltip(Lbl.forKey(hintKey));
        }
        hermesButton.setPadding(new Insets(1, 0, 1, 0));
        return hermesButton;
    }

    /**
     * Unlike buttonWithIcon(Image, Double), this passes the size for the icon as well, so icon and
     * button share one edge length.
     */
    public static JFXButton buttonWithIconFixedSize(Image image, final Double minPrefMax) {
        return buttonWithIcon(image, null, minPrefMax, minPrefMax, minPrefMax, minPrefMax, null, null);
    }

    /**
     * Creates a fresh JFXButton and hands every argument unchanged to the worker overload; any
     * argument may be null to skip that setting.
     */
    public static JFXButton buttonWithIcon(Image image, String text, Double buttonWidth, Double buttonHeight, Double imageWidth, Double imageHeight, String styleClass, Pos position) {
        JFXButton btn = new JFXButton();
        return buttonWithIcon(btn, image, text, buttonWidth, buttonHeight, imageWidth, imageHeight, styleClass, position);
    }

    /**
     * Creates a fresh HermesButton and hands every argument unchanged to the HermesButton worker
     * overload.
     */
    public static HermesButton buttonWithIcon2(Image image, String text, Double buttonWidth, Double buttonHeight, Double imageWidth, Double imageHeight, String styleClass, Pos position) {
        HermesButton hermesButton = new HermesButton();
        return buttonWithIcon2(hermesButton, image, text, buttonWidth, buttonHeight, imageWidth, imageHeight, styleClass, position);
    }

    /**
     * Styles an existing button with a 28x28 icon while leaving its size, text and style classes
     * untouched.
     */
    public static JFXButton buttonWithIcon(JFXButton btn, Image image) {
        return buttonWithIcon(btn, image, null, null, null, 28d, 28d, null, null);
    }

    /**
     * Each null argument skips its step, so text, classes or sizes already on a passed-in button
     * survive. Setting min, pref and max to one value pins that dimension; for example,
     * buttonHeight 50 gives a button that layouts can neither grow nor shrink vertically.
     */
    public static JFXButton buttonWithIcon(JFXButton btn, Image image, String text, Double buttonWidth, Double buttonHeight, Double imageWidth, Double imageHeight, String styleClass, Pos position) {
        if (styleClass != null) {
            btn.getStyleClass().add(styleClass);
        }
        if (text != null) {
            btn.setText(text);
        }
        if (buttonHeight != null) {
            btn.setMinHeight(buttonHeight);
            btn.setPrefHeight(buttonHeight);
            btn.setMaxHeight(buttonHeight);
        }
        if (buttonWidth != null) {
            btn.setPrefWidth(buttonWidth);
            btn.setMinWidth(buttonWidth);
            btn.setMaxWidth(buttonWidth);
        }
        // The icon is sized only when both dimensions are given; if either is null it falls back
        // to 30x30. Any exception from here on goes to ErrorHandler, and the button is returned as
        // far as it got, possibly without alignment or transitions.
        try {
            if (imageWidth != null && imageHeight != null) {
                attachImage(btn, image, imageWidth, imageHeight);
            } else {
                attachImage(btn, image);
            }
            btn.setBorder(null);
            // The inline style makes the background transparent and takes precedence over
            // stylesheet rules coming from the style classes added above.
            btn.setStyle(Components.getUnselectedButtonStyle());
            if (position != null) {
                btn.setAlignment(position);
            } else {
                btn.setAlignment(Pos.CENTER);
            }
            // This leaves the button at 0.5 opacity until it is hovered.
            setTransitions(btn);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        return btn;
    }

    /**
     * Mirrors the JFXButton worker but applies size, icon, border, alignment and fades to the
     * HermesButton's inner button. The style class goes to getButtonStyleClass and the text to the
     * HermesButton itself. Unlike the JFXButton worker, it does not apply
     * getUnselectedButtonStyle.
     */
    public static HermesButton buttonWithIcon2(HermesButton hermesButton, Image image, String text, Double buttonWidth, Double buttonHeight, Double imageWidth, Double imageHeight, String styleClass, Pos position) {
        if (styleClass != null) {
            hermesButton.getButtonStyleClass().add(styleClass);
        }
        if (text != null) {
            hermesButton.setText(text);
        }
        if (buttonHeight != null) {
            hermesButton.getButton().setMinHeight(buttonHeight);
            hermesButton.getButton().setPrefHeight(buttonHeight);
            hermesButton.getButton().setMaxHeight(buttonHeight);
        }
        if (buttonWidth != null) {
            hermesButton.getButton().setPrefWidth(buttonWidth);
            hermesButton.getButton().setMinWidth(buttonWidth);
            hermesButton.getButton().setMaxWidth(buttonWidth);
        }
        try {
            if (imageWidth != null && imageHeight != null) {
                attachImage(hermesButton.getButton(), image, imageWidth, imageHeight);
            } else {
                attachImage(hermesButton.getButton(), image);
            }
            hermesButton.getButton().setBorder(null);
            if (position != null) {
                hermesButton.getButton().setAlignment(position);
            } else {
                hermesButton.getButton().setAlignment(Pos.CENTER);
            }
            setTransitions(hermesButton.getButton());
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        return hermesButton;
    }

    /**
     * Defaults the icon to 30x30.
     */
    public static void attachImage(Labeled btn, Image image) {
        attachImage(btn, image, 30, 30);
    }

    /**
     * A null button or null image makes this a silent no-op, which is how an image that loadImage
     * left null ends up as a button without a graphic. Otherwise any existing graphic is replaced.
     * Because preserveRatio stays at its default of false, the icon is stretched to exactly the
     * given box.
     */
    public static void attachImage(Labeled btn, Image image, double imageWidth, double imageHeight) {
        if (btn != null && image != null) {
            ImageView imageView = new ImageView(image);
            imageView.setFitWidth(imageWidth);
            imageView.setFitHeight(imageHeight);
            btn.setGraphic(imageView);
        }
    }

    public static JFXButton mainTileButton(String text) {
        return mainTileButton(text, null);
    }

    /**
     * Produces a tile with wrapped, centered text and, when image is non-null, a 100x100 icon. No
     * size or fade is set, so the main-tile-button style class decides the rest.
     */
    public static JFXButton mainTileButton(String text, Image image) {
        JFXButton jfxButton = new JFXButton();
        jfxButton.setText(text);
        jfxButton.setTextAlignment(TextAlignment.CENTER);
        jfxButton.getStyleClass().add("main-tile-button");
        jfxButton.setWrapText(true);
        if (image != null) {
            attachImage(jfxButton, image, 100, 100);
        }
        return jfxButton;
    }

    /**
     * Same as mainTileButton without an icon, styled by square-button instead.
     */
    public static JFXButton squareButton(String text) {
        JFXButton jfxButton = new JFXButton();
        jfxButton.setText(text);
        jfxButton.setTextAlignment(TextAlignment.CENTER);
        jfxButton.getStyleClass().add("square-button");
        jfxButton.setWrapText(true);
        return jfxButton;
    }

    public static JFXButton navigatableButton(String name) {
        return buttonWithText(name);
    }

    public static JFXButton buttonWithText(String name) {
        return buttonWithText(name, true);
    }

    /**
     * Passing transition as false leaves opacity at the default 1 and installs no hover handlers.
     * An exception while styling goes to ErrorHandler and the button is still returned.
     */
    public static JFXButton buttonWithText(String name, boolean transition) {
        JFXButton btn = new JFXButton(name);
        try {
            btn.setAlignment(Pos.CENTER);
            if (transition) {
                setTransitions(btn);
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        return btn;
    }

    /**
     * Fades the button to full opacity on hover and back to half opacity when the mouse leaves.
     */
    public static void setTransitions(JFXButton btn) {
        // No start value is set, so each fade begins at the node's current opacity; on mouse enter
        // it runs for 400 ms up to 1.
        FadeTransition fadeIn = new FadeTransition(Duration.millis(400));
        fadeIn.setNode(btn);
        fadeIn.setToValue(1);
        // setOnMouseEntered and setOnMouseExited replace any handler set earlier, so calling this
        // after installing other hover handlers discards them, and calling it twice simply rebinds
        // new transitions.
        btn.setOnMouseEntered(event -> fadeIn.playFromStart());

        FadeTransition fadeOut = new FadeTransition(Duration.millis(400));
        fadeOut.setNode(btn);
        fadeOut.setToValue(.5);
        btn.setOnMouseExited(event -> fadeOut.playFromStart());

        // Starting at 0.5 matches fadeOut's target, so a button that has never been hovered looks
        // like one the mouse has just left.
        btn.setOpacity(0.5);
    }

    /**
     * Differs from getSelectedButtonStyle only in the background, which is transparent here and
     * #47beb8 there; swapping the two strings with setStyle toggles the look.
     */
    public static String getUnselectedButtonStyle() {
        return "-fx-border-width: 0;" +
                "-fx-background-color: rgba(0, 0, 0, 0);";
    }

    public static String getSelectedButtonStyle() {
        return "-fx-border-width: 0;" +
                "-fx-background-color: #47beb8;";
    }

    /**
     * Shows the message for 3000 ms on rootContainer.
     */
    public static void showSnackbar(String content) {
        showSnackbar(content, 3000l); //default
    }

    public static void showSnackbar(String content, long duration) {
        showSnackbar(rootContainer, content, duration);
    }

    /**
     * A null duration becomes 3000 ms; the light-blue style with 20/100 padding is fixed here.
     */
    public static void showSnackbar(Pane container, String content, Long duration) {
        if (duration == null) {
            duration = 3000l;
        }
        String style = "-fx-background-color:#b7c8ff;-fx-padding:20 100 20 100";
        showSnackbar(container, content, duration, style);
    }

    /**
     * The red variants default to 8000 ms, a bit under three times the normal 3000 ms.
     */
    public static void showSnackbarRed(String content) {
        showSnackbarRed(content, 8000l); //default
    }

    /**
     * Uses rootContainer, so that field must already be set.
     */
    public static void showSnackbarRed(String content, Long duration) {
        if (duration == null) {
            duration = 8000l;
        }
        String style = "-fx-background-color:#FF9A9A;-fx-padding:20 100 20 100";
        showSnackbar(rootContainer, content, duration, style);
    }

    public static void showSnackbarRed(Pane container, String content, Long duration) {
        if (duration == null) {
            duration = 8000l;
        }
        String style = "-fx-background-color:#FF9A9A;-fx-padding:20 100 20 100";
        showSnackbar(container, content, duration, style);
    }

    /**
     * Every snackbar overload ends here. The body runs later on the JavaFX application thread, so
     * worker threads can call this directly. Each call creates a new JFXSnackbar on the container,
     * wraps the styled label in a ripple, queues it for the given milliseconds and closes it when
     * the mouse is released over it.
     */
    public static void showSnackbar(Pane container, String content, Long duration, String style) {
        Platform.runLater(() -> {
            JFXSnackbar snackbar = new JFXSnackbar(container);
            final Label label = createLabel(content);
            label.setStyle(style);
            final JFXRippler rippler = new JFXRippler(label);
            snackbar.enqueue(new JFXSnackbar.SnackbarEvent(rippler, Duration.millis(duration), null));
            snackbar.setOnMouseReleased(event -> {
                snackbar.close();
            });
        });
    }

    public static void copyToClipboard(Label label) {
        // The text is read when the label is clicked, not when the handler is installed, so later
        // changes to the label are what gets copied. This replaces any earlier click handler on
        // the label.
        label.setOnMouseClicked(event -> {
            copyToClipboard(label.getText());
        });
    }

    public static void copyToClipboard(String text) {
        copyToClipboard(text, true);
    }

    /**
     * The clipboard work is delegated to AwtComponents. On success an optional 1000 ms
     * confirmation appears; any exception becomes an 8000 ms red snackbar instead of propagating.
     */
    public static void copyToClipboard(String text, boolean showNotification) {
        try {
            AwtComponents.copyToClipboard(text);
            if (showNotification) {
                showSnackbar(Lbl.forKey("infoCopiedToClipboard"), 1000);
            }
        } catch (Exception e) {
            showSnackbarRed(Lbl.forKey("infoFiledCopyToClipboard"));
        }
    }

    @Deprecated
    public static List<SimpleString> yesNoSimpleString() {
        // Like the other list builders here, this returns a fixed-size list from Arrays.asList, so
        // adding or removing entries throws UnsupportedOperationException.
        return Arrays.asList(new SimpleString(Lbl.forKey("yesUC")), new SimpleString(Lbl.forKey("noUC")));
    }

    public static List<SimpleDtoString> yesNoSimpleDtoString() {
        return Arrays.asList(new SimpleDtoString(Lbl.forKey("yesUC")), new SimpleDtoString(Lbl.forKey("noUC")));
    }

    public static List<SimpleDtoString> yesNoSimpleStringWithValue() {
        // Keeps the untranslated key as the value next to the localized text, so a selection can
        // be compared against yesUC or noUC in any language.
        return Arrays.asList(new SimpleDtoString("yesUC", Lbl.forKey("yesUC")), new SimpleDtoString("noUC", Lbl.forKey("noUC")));
    }

    public static List<SimpleEnumString<Boolean>> yesNoWithBooleanValue() {
        // Has three entries: a null value with empty text first, then true and false, so a
        // selection can map to an unset Boolean as well as to either answer.
        return Arrays.asList(new SimpleEnumString<Boolean>(null, ""), new SimpleEnumString<Boolean>(true, Lbl.forKey("yesUC")), new SimpleEnumString<>(false, Lbl.forKey("noUC")));
    }

    public static void highlightButton(JFXButton button) {
        try {
            // Checked first because the style-class list accepts duplicates; keeping at most one
            // copy lets unhighlightButton clear it with a single remove.
            if (!button.getStyleClass().contains("softGreenBackground")) {
                button.getStyleClass().add("softGreenBackground");
            }
        } catch (Exception e) {
            // A null button throws NullPointerException above, and that exception is only logged
            // here.
            log.error(e.getLocalizedMessage(), e);
        }
    }

    public static void unhighlightButton(Node button) {
        // Accepts any Node. It removes one occurrence of the class; when the class is absent,
        // remove just returns false.
        button.getStyleClass().remove("softGreenBackground");
    }

    public static JFXCheckBox fixedCheckBox(boolean selected) {
        JFXCheckBox checkBox = new JFXCheckBox();
        checkBox.setSelected(selected);
        // Disabled so the user cannot toggle it; the box only displays the value it was given.
        checkBox.setDisable(true);
        return checkBox;
    }

    public static List<SimpleEnumString<Integer>> monthsWithValues() {
        // Values are zero-based, January 0 through December 11, matching java.util.Calendar's
        // month constants rather than java.time.Month's 1 to 12.
        return Arrays.asList(
                new SimpleEnumString<Integer>(0, Lbl.forKey("january")),
                new SimpleEnumString<Integer>(1, Lbl.forKey("february")),
                new SimpleEnumString<Integer>(2, Lbl.forKey("march")),
                new SimpleEnumString<Integer>(3, Lbl.forKey("april")),
                new SimpleEnumString<Integer>(4, Lbl.forKey("may")),
                new SimpleEnumString<Integer>(5, Lbl.forKey("june")),
                new SimpleEnumString<Integer>(6, Lbl.forKey("july")),
                new SimpleEnumString<Integer>(7, Lbl.forKey("august")),
                new SimpleEnumString<Integer>(8, Lbl.forKey("september")),
                new SimpleEnumString<Integer>(9, Lbl.forKey("october")),
                new SimpleEnumString<Integer>(10, Lbl.forKey("november")),
                new SimpleEnumString<Integer>(11, Lbl.forKey("december"))
        );
    }

}
