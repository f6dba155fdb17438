package solutions.lunalabs.blagajna.assets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.tableWith;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.math.BigDecimal;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAsset;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateDepreciationGroup;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;

/**
 * Fixed assets as their users keep them: a new asset is put in a depreciation group, whose rate
 * becomes its own, and is refused a number that another asset has.
 */
class FixedAssetJobsTest {

    /**
     * The asset's name, set in the form and then looked for in its overview.
     */
    private static final String ASSET = "Fixed asset jobs laptop";

    @Test
    void assetInADepreciationGroupTakesItsRate() throws Exception {
        ProgramDriver.login();
        DepreciationGroupDto group = new DepreciationGroupDto();
        group.setTitle("Fixed asset jobs computers");
        // A rate of 25 comes back in the form as "25.00", with two decimals.
        group.setDepreciationRate(new BigDecimal("25"));
        group.setActive(true);
        ProgramDriver.sync(new UpdateDepreciationGroup(group));
        // An asset numbered "FA 003" exists first, so the duplicate check below has a number to
        // clash with.
        ProgramDriver.sync(new UpdateAsset(AssetDto.builder().name("Fixed asset jobs printer").assetNumber("FA 003").build()));

        ProgramDriver.openTile(Module.FIXED_ASSETS, "Fixed assets");
        ButtonBase addNew = waitFor(() -> buttonFor("newUC"));
        fx(() -> fire(addNew));
        // the name is required
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        // A save on the empty form must be refused, as the name is required.
        ProgramDriver.refusedAsEmpty(save);

        fx(() -> {
            input(Lbl.forKey("nameUC")).setText(ASSET);
            return fire(group().getSearchButton());
        });
        TableView<?> groups = waitFor(() -> tableWith(item -> item instanceof DepreciationGroupDto g && "Fixed asset jobs computers".equals(g.getTitle())));
        fx(() -> openRow(groups, item -> "Fixed asset jobs computers".equals(((DepreciationGroupDto) item).getTitle())));
        // Picking the group fills in its rate; the test waits for it before going on.
        waitFor(() -> "25.00".equals(input(Lbl.forKey("depreciationRateUC")).getText()) ? true : null);
        // a number another asset has is refused, spaces and all
        ProgramDriver.message(Lbl.forKey("inventoryNumberExists"), () -> {
            input(Lbl.forKey("assetNumberUC")).setText("FA 003");
            return fire(save);
        });
        fx(() -> {
            // A number no other asset has lets the save go through.
            input(Lbl.forKey("assetNumberUC")).setText("FA 004");
            return fire(save);
        });

        // the saved asset opens in its overview; edited again, it shows its group and rate
        ButtonBase edit = waitFor(() -> ProgramDriver.displays("#name", ASSET) ? buttonFor("editUC") : null);
        fx(() -> fire(edit));
        // read in the same pass that finds it shown, as the form may hide and show it while it builds
        assertEquals("25.00", waitFor(() -> group() != null && "Fixed asset jobs computers".equals(group().getText())
                && input(Lbl.forKey("depreciationRateUC")) != null ? input(Lbl.forKey("depreciationRateUC")).getText() : null));
        ProgramDriver.toModuleRoot();
    }

    private static HorizontalTextFieldSearchDtoButton<?> group() {
        // The group field is found by its label, since the form holds more than one search field.
        return (HorizontalTextFieldSearchDtoButton<?>) first(node ->
                node instanceof HorizontalTextFieldSearchDtoButton<?> h && Lbl.forKey("assetsDepreciationGroupUC").equals(h.getLabel()));
    }
}
