/*
 * End-to-end tests of the transport screens, each logging in and seeding data through sync(...)
 * with update objects. They then drive the JavaFX screens through ProgramDriver helpers and end
 * with toModuleRoot so the next test starts from the dashboard. Conditions handed to waitFor are
 * suppliers that yield null while unmet and a value (true, or the node found) once met, and
 * callers use that value. Every name carries a random tag so rows left by other runs never match.
 * The private helpers list, fill and vehicle open a tile's list with its new-item form, type into
 * a labelled form field, and find the vehicle search field.
 */
package solutions.lunalabs.blagajna.transport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.UUID;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAsset;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMerskaEnota;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTemplateRoute;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.base.GroupSettingsForSessionDto;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

/**
 * Transport through the screens: a delivery document moved to another date and marked not
 * received, a planned route with two stops started and finished, a draft route that a user without
 * edit rights cannot start, one moved to another route, one
 * from a template route (which needs its vehicle) whose stop gets a document by AUTO ASSIGN TO
 * ROUTE and is force finished, and the article analytics of delivery document lines, also narrowed
 * to an article that ADD LINE finds.
 */
class TransportJobsTest {

    @Test
    void deliveryDocumentAndAPlannedRouteWithTwoStops() throws Exception {
        ProgramDriver.login();
        // Six characters from a random UUID, for example "3f2a9c", are appended to every seeded
        // name so lookups by text hit only this run's data.
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // Both docks are seeded as delivery points so the stop search on the route form can offer
        // them.
        for (String dock : new String[] {"Dock A " + tag, "Dock B " + tag}) {
            PointOfInterestDto point = new PointOfInterestDto();
            point.setName(dock);
            point.setPoiType(POIType.DELIVERY_POINT);
            sync(new UpdatePoi(point));
        }
        AssetDto van = new AssetDto();
        van.setName("Van " + tag);
        sync(new UpdateAsset(van));
        // South is seeded directly; later it is the only route of this run that stays active, so
        // it becomes the target when a stop is moved.
        sync(new UpdatePlannedRoute(PlannedRouteDto.builder().name("South " + tag).vehicle(AssetSimpleDto.builder().name("Van " + tag).build()).build()));

        // list opens the tile and its new-item form; the table it returns is polled below for the
        // saved row.
        TableView<?> documents = list("Delivery documents");
        fill("documentNumberUC", "DN-" + tag);
        tap(() -> buttonFor("saveUC"));
        // The row must hold both the number and DRAFT, so this also checks that a new document
        // starts as a draft.
        waitFor(() -> rows(documents).stream().anyMatch(r -> r.contains("DN-" + tag) && r.contains("DRAFT")) ? true : null);
        // its overview: moved to the date offered (tomorrow), then marked not received from its vendor
        ProgramDriver.press("moveToAnotherDateUC");
        ProgramDriver.press("confirmUC");
        // The expected date is computed as today plus one and formatted with the same DateTimeUtil
        // the screen is compared against.
        waitFor(() -> ProgramDriver.displays("#reqDeliveryDate", DateTimeUtil.formatDate(LocalDate.now().plusDays(1))) ? true : null);
        ProgramDriver.press("markNotReceivedFromVendorUC");
        ProgramDriver.press("yesUC");
        waitFor(() -> ProgramDriver.displays("#status", Lbl.forKey("notReceivedFromVendor")) ? true : null);

        TableView<?> routes = list("Planned routes");
        fill("nameUC", "North " + tag);
        // vehicle() locates the field by its translated label; firing its search button opens the
        // results that pick chooses from.
        fx(() -> fire(vehicle().getSearchButton()));
        pick("Van " + tag);
        for (String dock : new String[] {"Dock A " + tag, "Dock B " + tag}) {
            // The stop search button is found by position, as the first button whose parent also
            // holds a label reading SEQUENCE in any case.
            fx(() -> fire((ButtonBase) first(n -> n instanceof ButtonBase b && b.getParent() != null
                    && b.getParent().getChildrenUnmodifiable().stream().anyMatch(c -> c instanceof Labeled l && "SEQUENCE".equalsIgnoreCase(l.getText())))));
            pick(dock);
            tap(() -> buttonFor("addUC"));
            // Each stop must be shown before the next is added, so Dock A gets the first position
            // and Dock B the second, which the overview check relies on.
            waitFor(() -> shown(dock));
        }
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> rows(routes).stream().anyMatch(r -> r.contains("North " + tag) && r.contains("DRAFT")) ? true : null);
        // the route's overview shows its vehicle and lists its two stops in order
        TableView<?> stops = waitFor(() -> ProgramDriver.find("#stopsTable") instanceof TableView<?> t && t.getItems().size() == 2 ? t : null);
        assertEquals(true, fx(() -> ProgramDriver.displays("#vehicle", "Van " + tag)));
        List<List<String>> shownStops = fx(() -> rows(stops));
        // On failure the message prints all stop rows.
        assertTrue(String.valueOf(shownStops.get(0)).contains("Dock A " + tag) && String.valueOf(shownStops.get(1)).contains("Dock B " + tag), shownStops.toString());
        // started, then finished, through its overview
        for (String[] step : new String[][] {{"startUC", "started", "#actualStart"}, {"finishUC", "finished", "#finish"}}) {
            tap(() -> buttonFor(step[0]));
            tap(() -> buttonFor("yesUC"));
            waitFor(() -> ProgramDriver.displays("#status", Lbl.forKey(step[1]))
                    && !((LabelDisplay) ProgramDriver.find(step[2])).getText().isEmpty() ? true : null);
        }
        // its second stop moved to another route leaves it and is listed there
        fx(() -> fire(((ActionableDtoRowHolder<?>) stops.getItems().get(1)).getButton()));
        // the route picker lists the active routes only, not this finished one
        TableView<?> picker = waitFor(() -> ProgramDriver.find("#resultsTable") instanceof TableView<?> t
                && rows(t).stream().anyMatch(r -> r.contains("South " + tag)) ? t : null);
        // North is finished, so it must not be offered as a target.
        assertTrue(fx(() -> rows(picker).stream().noneMatch(r -> r.contains("North " + tag))));
        pick("South " + tag);
        // Picking South must shrink this route's stop table from two items to one.
        waitFor(() -> stops.getItems().size() == 1 ? true : null);
        // South's own overview is opened from the list to confirm that Dock B arrived there.
        ProgramDriver.openTile(Module.TRANSPORTATION, "Planned routes");
        ProgramDriver.doubleClickRow("South " + tag);
        TableView<?> south = waitFor(() -> ProgramDriver.find("#stopsTable") instanceof TableView<?> t && !t.getItems().isEmpty() ? t : null);
        assertTrue(String.valueOf(fx(() -> rows(south))).contains("Dock B " + tag));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void aDraftRouteIsNotStartableWithoutEditRights() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // West is seeded as a draft with a van named only, with no need for the van to exist.
        sync(new UpdatePlannedRoute(PlannedRouteDto.builder().name("West " + tag).vehicle(AssetSimpleDto.builder().name("Van " + tag).build()).build()));
        // a user who may view planned routes but not edit them, and is not the route's employee
        GroupSettingsForSessionDto rights = UserSessionV2.getInstance().getGroupSettings();
        // The old value is kept as a Boolean, possibly null, so the finally block puts back
        // exactly what was there; the settings come from UserSessionV2.getInstance() and later
        // tests would see the change.
        Boolean edit = rights.getEditPlannedRoutes();
        // Edit rights are turned off before the route is opened.
        rights.setEditPlannedRoutes(false);
        try {
            ProgramDriver.openTile(Module.TRANSPORTATION, "Planned routes");
            ProgramDriver.doubleClickRow("West " + tag);
            // Waiting for the name and the draft status first ensures the overview is loaded,
            // otherwise the absent buttons below would be absent only because nothing is shown
            // yet.
            waitFor(() -> ProgramDriver.displays("#name", "West " + tag) && ProgramDriver.displays("#status", Lbl.forKey("draft")) ? true : null);
            // neither start nor finish is offered to them
            assertTrue(fx(() -> buttonFor("startUC") == null && buttonFor("finishUC") == null));
        } finally {
            // Restored even when an assertion fails.
            rights.setEditPlannedRoutes(edit);
        }
        ProgramDriver.toModuleRoot();
    }

    @Test
    void plannedRouteFromATemplateRoute() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        PointOfInterestDto point = new PointOfInterestDto();
        point.setName("Dock C " + tag);
        point.setPoiType(POIType.DELIVERY_POINT);
        // The saved point is read back from the sync result because its guid is needed to
        // reference it as the template's stop.
        PointOfInterestDto dock = sync(new UpdatePoi(point)).getPointOfInterestDto();
        AssetDto asset = new AssetDto();
        asset.setName("Van " + tag);
        AssetDto van = sync(new UpdateAsset(asset)).getAsset();
        // next never returns today: on a Wednesday this gives the Monday five days later, on a
        // Monday the one seven days later.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // The template runs on Mondays at 6:45 with one stop at Dock C, sequence 1, and the van
        // referenced by guid and name.
        sync(new UpdateTemplateRoute(TemplateRouteDto.builder().name("Daily " + tag).monday(true).mondayTime(LocalTime.of(6, 45))
                .vehicle(AssetSimpleDto.builder().guid(van.getGuid()).name(van.getName()).build())
                .stops(List.of(TemplateRouteStopSimpleDto.builder().sequence(1).locationId(dock.getGuid()).locationText(dock.getName()).build())).build()));

        // a template without a vehicle is refused, its vehicle marked as missing
        list("Template routes");
        fill("nameUC", "No van " + tag);
        // The field is kept so its red border can be checked after the refused save.
        HorizontalTextFieldSearchDtoButton<?> vehicle = waitFor(TransportJobsTest::vehicle);
        ProgramDriver.refusedAsEmpty(waitFor(() -> buttonFor("saveUC")));
        // A node with the redborder style class inside the vehicle field marks it as the missing
        // value.
        assertTrue(fx(() -> vehicle.lookup(".redborder") != null));
        // The refused form is closed so the list of templates is back for the double-click.
        ProgramDriver.close("cancelUC");
        ProgramDriver.doubleClickRow("Daily " + tag);
        // the first route of the day is made without asking; a second one is asked about as existing
        HorizontalDateDtoInput[] asked = {null};
        // Each try expects its own message key: created on the first, already exists on the
        // second.
        for (String answer : new String[] {"plannedRouteCreatedUC", "plannedRouteAlreadyExistsUC"}) {
            tap(() -> buttonFor("createPlannedRouteUC"));
            // the date prompt of this try, not the closing one of the try before
            HorizontalDateDtoInput date = waitFor(() -> ProgramDriver.find("#dateSelector") instanceof HorizontalDateDtoInput d && d != asked[0] ? d : null);
            asked[0] = date;
            fx(() -> {
                // The date is set to the seeded Monday before OK, matching the template's Monday
                // schedule.
                date.setValue(monday);
                return fire(buttonFor("okUC"));
            });
            waitFor(() -> shown(Lbl.forKey(answer)));
        }
        // The already-exists prompt is answered with noUC.
        tap(() -> buttonFor("noUC"));
        // a delivery document for the route's stop and day, put there by AUTO ASSIGN TO ROUTE
        sync(new UpdateDeliveryDocument(DeliveryDocumentDto.builder().documentNumber("DN-" + tag).reqDeliveryDate(monday)
                .deliveryPoint(PointOfInterestSimpleDto.builder().guid(dock.getGuid()).name(dock.getName()).build()).build()));
        ProgramDriver.openTile(Module.TRANSPORTATION, "Delivery documents");
        ProgramDriver.doubleClickRow("DN-" + tag);
        // Auto assignment must attach the document to Daily, since its delivery point and date
        // match that route's stop and Monday.
        ProgramDriver.press("autoAssignToRouteUC");
        waitFor(() -> ProgramDriver.displays("#attachedRoute", "Daily " + tag) ? true : null);

        ProgramDriver.openTile(Module.TRANSPORTATION, "Planned routes");
        ProgramDriver.doubleClickRow("Daily " + tag);
        // Exactly one stop is expected, the one copied from the template.
        TableView<?> stops = waitFor(() -> ProgramDriver.find("#stopsTable") instanceof TableView<?> t && t.getItems().size() == 1 ? t : null);
        // The planned start is the chosen Monday at the template's 6:45, formatted as the screen
        // formats date and time.
        assertTrue(fx(() -> ProgramDriver.displays("#status", Lbl.forKey("draft")) && ProgramDriver.displays("#vehicle", "Van " + tag)
                && ProgramDriver.displays("#plannedStart", DateTimeUtil.formatDateTime(monday.atTime(6, 45)))
                && String.valueOf(rows(stops)).contains("Dock C " + tag)));
        // the stop's overview lists the document; FORCE FINISH delivers it (its last delivery now, no more to finish)
        fx(() -> ProgramDriver.click(first(n -> n instanceof TableRow<?> r && r.getItem() == stops.getItems().get(0)), 2));
        waitFor(() -> shown("DN-" + tag));
        ProgramDriver.press("forceFinishUC");
        ProgramDriver.press("yesUC");
        // Force finish is done once its button disappears and the last-delivery display is filled.
        waitFor(() -> buttonFor("forceFinishUC") == null && !((LabelDisplay) ProgramDriver.find("#lastDeliveryMade")).getText().isEmpty() ? true : null);
        ProgramDriver.toModuleRoot();
    }

    @Test
    void articleAnalyticsSumTheLinesOfAnArticle() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // The unit of measure is saved first so all lines can share it and the row can show its
        // name.
        MerskaEnotaDto crate = (MerskaEnotaDto) sync(new UpdateMerskaEnota(MerskaEnotaDto.builder().merskaEnota("crate " + tag).active(true).build())).getItem();
        // Two Apples lines of 3 and 2 crates, so the article's row must sum to 5.
        for (String qty : new String[] {"3", "2"}) {
            sync(new UpdateDeliveryDocument(DeliveryDocumentDto.builder().documentNumber("DN-" + tag + "-" + qty)
                    .lines(List.of(DeliveryDocumentLineDto.builder().position(1).description("Apples " + tag).qty(new BigDecimal(qty)).uom(crate).build())).build()));
        }
        // Pears, 10 crates of the same unit, must neither join the Apples row nor reach the
        // narrowed total.
        sync(new UpdateDeliveryDocument(DeliveryDocumentDto.builder().documentNumber("DN-" + tag + "-P")
                .lines(List.of(DeliveryDocumentLineDto.builder().position(1).description("Pears " + tag).qty(BigDecimal.TEN).uom(crate).build())).build()));

        ProgramDriver.openTile(Module.TRANSPORTATION, "Article analytics");
        // The analytics are refreshed so the lines just synced are counted.
        tap(() -> (ButtonBase) ProgramDriver.find("#refreshViewsButton"));
        // the article's row: its name, its unit and the quantities of its two lines summed
        List<String> row = waitFor(() -> first(n -> "rowContainer".equals(n.getId()) && n.lookup("#articleNameLabel") instanceof Labeled l
                && ("Apples " + tag).equals(l.getText())) instanceof Parent shown
                ? shown.lookupAll(".label").stream().map(l -> ((Labeled) l).getText()).filter(t -> !t.isEmpty()).toList() : null);
        // Empty labels are filtered out, leaving name, unit and 3 + 2 = 5.
        assertEquals(List.of("Apples " + tag, "crate " + tag, "5"), row);
        // ADD LINE finds the article by its name in another case; once picked, the analytics sum only it
        tap(() -> (ButtonBase) ProgramDriver.find("#addLineButton"));
        TableView<?> found = waitFor(() -> ProgramDriver.table("#resultsTable", 1));
        fx(() -> {
            // The name is typed in lower case, and a released Enter key starts the search.
            ProgramDriver.text("#iskanjetf").setText("apples " + tag);
            ProgramDriver.text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // Each result row's cells are joined, and the list must be exactly one row, Apples, so
        // Pears is not matched.
        waitFor(() -> rows(found).stream().map(r -> String.join("", r)).toList().equals(List.of("Apples " + tag)) ? true : null);
        pick("Apples " + tag);
        // Label texts are gathered from every article row and summary container; exactly two
        // containers means only Apples and the summary remain.
        List<List<String>> narrowed = waitFor(() -> {
            List<List<String>> shown = ProgramDriver.all(n -> "rowContainer".equals(n.getId()) || "summaryContainer".equals(n.getId())).stream()
                    .map(n -> n.lookupAll(".label").stream().map(l -> ((Labeled) l).getText()).filter(t -> !t.isEmpty()).toList()).toList();
            return shown.size() == 2 ? shown : null;
        });
        // The approved total is 5; with Pears still counted it would be 15.
        assertEquals(List.of(List.of("Apples " + tag, "crate " + tag, "5"), List.of(Lbl.forKey("totalApprovedUC"), "5")), narrowed);
        ProgramDriver.toModuleRoot();
    }

    /** The vehicle's search field of the route form that is shown, or null. */
    private static HorizontalTextFieldSearchDtoButton<?> vehicle() {
        // The first node of that type that contains a label with the translated vehicleUC text;
        // null while none is shown, which lets waitFor keep trying.
        return (HorizontalTextFieldSearchDtoButton<?>) first(n -> n instanceof HorizontalTextFieldSearchDtoButton<?>
                && n.lookupAll(".label").stream().anyMatch(l -> Lbl.forKey("vehicleUC").equals(((Labeled) l).getText())));
    }

    /** Opens a list of the transport dashboard and its form for a new item; answers the list. */
    private static TableView<?> list(String tile) throws Exception {
        ProgramDriver.open(Module.TRANSPORTATION);
        ProgramDriver.toModuleRoot();
        // The tile is looked up only while no back button shows, that is, on the dashboard root.
        tap(() -> buttonFor("backUC") == null ? button(tile) : null);
        // The list is taken once a back button appears, which marks that the tile's screen has
        // replaced the dashboard.
        TableView<?> list = waitFor(() -> buttonFor("backUC") != null ? (TableView<?>) first(TableView.class::isInstance) : null);
        tap(() -> buttonFor("newUC"));
        return list;
    }

    /** Types into the field of the generic form that the label key names. */
    private static void fill(String labelKey, String text) throws Exception {
        // The field's row is a visible mainHBox with a label equal to the translated key; hidden
        // rows with the same label are skipped.
        Node row = waitFor(() -> first(n -> "mainHBox".equals(n.getId()) && n.isVisible()
                && n.lookupAll(".label").stream().anyMatch(l -> l instanceof Labeled t && Lbl.forKey(labelKey).equals(t.getText()))));
        fx(() -> {
            ((TextInputControl) row.lookup("#content")).setText(text);
            return null;
        });
    }
}
