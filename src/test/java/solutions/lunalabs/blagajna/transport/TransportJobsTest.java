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

import java.util.List;
import java.util.UUID;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAsset;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePoi;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;

/** Transport through the screens: a delivery document and a planned route with two stops. */
class TransportJobsTest {

    @Test
    void deliveryDocumentAndAPlannedRouteWithTwoStops() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        for (String dock : new String[] {"Dock A " + tag, "Dock B " + tag}) {
            PointOfInterestDto point = new PointOfInterestDto();
            point.setName(dock);
            point.setPoiType(POIType.DELIVERY_POINT);
            sync(new UpdatePoi(point));
        }
        AssetDto van = new AssetDto();
        van.setName("Van " + tag);
        sync(new UpdateAsset(van));

        TableView<?> documents = list("Delivery documents");
        fill("documentNumberUC", "DN-" + tag);
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> rows(documents).stream().anyMatch(r -> r.contains("DN-" + tag) && r.contains("DRAFT")) ? true : null);

        TableView<?> routes = list("Planned routes");
        fill("nameUC", "North " + tag);
        fx(() -> fire(((HorizontalTextFieldSearchDtoButton<?>) first(n -> n instanceof HorizontalTextFieldSearchDtoButton<?>
                && n.lookupAll(".label").stream().anyMatch(l -> Lbl.forKey("vehicleUC").equals(((Labeled) l).getText())))).getSearchButton()));
        pick("Van " + tag);
        for (String dock : new String[] {"Dock A " + tag, "Dock B " + tag}) {
            fx(() -> fire((ButtonBase) first(n -> n instanceof ButtonBase b && b.getParent() != null
                    && b.getParent().getChildrenUnmodifiable().stream().anyMatch(c -> c instanceof Labeled l && "SEQUENCE".equalsIgnoreCase(l.getText())))));
            pick(dock);
            tap(() -> buttonFor("addUC"));
            waitFor(() -> shown(dock));
        }
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> rows(routes).stream().anyMatch(r -> r.contains("North " + tag) && r.contains("DRAFT")) ? true : null);
        // the route's overview shows its vehicle and lists its two stops in order
        TableView<?> stops = waitFor(() -> ProgramDriver.find("#stopsTable") instanceof TableView<?> t && t.getItems().size() == 2 ? t : null);
        assertEquals(true, fx(() -> ProgramDriver.displays("#vehicle", "Van " + tag)));
        List<List<String>> shownStops = fx(() -> rows(stops));
        assertTrue(String.valueOf(shownStops.get(0)).contains("Dock A " + tag) && String.valueOf(shownStops.get(1)).contains("Dock B " + tag), shownStops.toString());
        ProgramDriver.toModuleRoot();
    }

    /** Opens a list of the transport dashboard and its form for a new item; answers the list. */
    private static TableView<?> list(String tile) throws Exception {
        ProgramDriver.open(Module.TRANSPORTATION);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button(tile) : null);
        TableView<?> list = waitFor(() -> buttonFor("backUC") != null ? (TableView<?>) first(TableView.class::isInstance) : null);
        tap(() -> buttonFor("newUC"));
        return list;
    }

    /** Types into the field of the generic form that the label key names. */
    private static void fill(String labelKey, String text) throws Exception {
        Node row = waitFor(() -> first(n -> "mainHBox".equals(n.getId()) && n.isVisible()
                && n.lookupAll(".label").stream().anyMatch(l -> l instanceof Labeled t && Lbl.forKey(labelKey).equals(t.getText()))));
        fx(() -> {
            ((TextInputControl) row.lookup("#content")).setText(text);
            return null;
        });
    }
}
