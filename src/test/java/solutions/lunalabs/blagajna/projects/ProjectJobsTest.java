package solutions.lunalabs.blagajna.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.waitFor;
import static solutions.lunalabs.blagajna.stock.StockJobsTest.item;
import static solutions.lunalabs.blagajna.stock.StockJobsTest.warehouse;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Year;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow.EditableProductRow;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConstructionSite;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGeneralAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchConstructionSites;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProjectType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateVirtualWarehouse;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalFileSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.project.AnalyticsDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/** Projects through the screens: projects counted on the dashboard, one with its construction site, site diary, work order and balance sheet. */
class ProjectJobsTest {

    @Test
    void projectWithAConstructionSiteASiteDiaryAndAWorkOrder() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        ProjectTypeDto type = new ProjectTypeDto();
        type.setName("Building");
        type.setActive(true);
        sync(new UpdateProjectType(type));
        AnalyticsDtoResponse before = sync(new GetGeneralAnalytics());

        TableView<?> projects = list("projectsUC");
        HorizontalTextInput projectName = name();
        fx(() -> {
            projectName.setText("House " + tag);
            return fire((ButtonBase) find("#edit"));
        });
        // saved without a main customer once the user agrees
        tap(() -> buttonFor("yesUC"));
        waitFor(() -> rows(projects).stream().anyMatch(r -> r.contains("House " + tag)) ? true : null);
        // its overview opens over the list: closed before the list's NEW, so the new form's inputs are the ones found
        closeOverview("House " + tag);
        // a project that finished yesterday
        tap(() -> buttonFor("newUC"));
        HorizontalTextInput shedName = name();
        fx(() -> {
            shedName.setText("Shed " + tag);
            ((HorizontalDateInput) find("#startDate")).setValue(LocalDate.now().minusDays(7));
            ((HorizontalDateInput) find("#finishDate")).setValue(LocalDate.now().minusDays(1));
            return fire((ButtonBase) find("#edit"));
        });
        tap(() -> buttonFor("yesUC"));
        waitFor(() -> rows(projects).stream().anyMatch(r -> r.contains("Shed " + tag)) ? true : null);
        closeOverview("Shed " + tag);
        // the projects dashboard, opened again, counts the house (started today, no finish) as open and the shed as finished
        ProgramDriver.toModuleRoot();
        ProgramDriver.open(Module.PROJECTS);
        assertEquals(List.of(before.getCountOpen() + 1 + "", before.getCountFinished() + 1 + ""), waitFor(() ->
                ((Labeled) find("#countAll")).getText().equals(before.getCountAll() + 2 + "")
                        ? List.of(((Labeled) find("#countOpen")).getText(), ((Labeled) find("#countFinished")).getText()) : null));

        TableView<?> sites = list("constructionSitesUC");
        HorizontalTextInput projectBox = waitFor(() -> (HorizontalTextInput) find("#projectBox"));
        HorizontalTextInput siteName = name();
        fx(() -> {
            siteName.setText("Plot " + tag);
            return click(projectBox.getTextField(), 1);
        });
        pick("House " + tag);
        fx(() -> fire((ButtonBase) find("#edit")));
        waitFor(() -> rows(sites).stream().anyMatch(r -> r.contains("Plot " + tag) && r.contains("House " + tag)) ? true : null);
        // the server numbers a new site and opens it as CREATED
        assertEquals(ConstructionSiteStatus.CREATED, sync(new SearchConstructionSites("Plot " + tag, null, null, null, null))
                .getConstructionSites().stream().filter(c -> c.getCode() != null).findFirst().orElseThrow().getStatus());

        TableView<?> diaries = list("constructionSiteDiariesUC");
        pick("Plot " + tag);
        tap(() -> (ButtonBase) find("#editBtn"));
        waitFor(() -> rows(diaries).stream().anyMatch(r -> r.contains("Plot " + tag)) ? true : null);

        TableView<?> orders = list("workOrdersUC");
        tap(() -> (ButtonBase) find("#edit"));
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        choose("#projectSelect", "House " + tag);
        fx(() -> fire((ButtonBase) find("#edit")));
        // the list names the work order's project
        waitFor(() -> rows(orders).stream().anyMatch(r -> r.contains("House " + tag)) ? true : null);

        // a work sub-order of the work order opens numbered within it
        list("workSubOrdersUC");
        choose("#workOrderSearch", "House " + tag);
        fx(() -> fire((ButtonBase) find("#edit")));
        String subOrder = waitFor(() -> find("#workOrderLbl") instanceof LabelDisplay code && String.valueOf(code.getText()).endsWith("-1")
                && ((LabelDisplay) find("#fullCode")).getText().equals(code.getText() + "-1") ? code.getText() + "-1" : null);
        // the work order, its sub-order open, is not finished: FINISH WORK ORDER names the open sub-order
        open("workOrdersUC");
        ProgramDriver.doubleClickRow("House " + tag);
        tap(() -> buttonFor("editUC"));
        tap(() -> buttonFor("finishWorkOrderUC"));
        assertEquals(Lbl.forKey("unfinishedWSOsFoundContent") + "\n\n" + subOrder + "\n", waitFor(() -> Stream.of("unfinishedWSOsFoundContent", "finishWorkOrderContent")
                .map(key -> shown(Lbl.forKey(key))).filter(Objects::nonNull).map(Labeled::getText).findFirst().orElse(null)));
        tap(() -> buttonFor("okUC"));

        // a work diary of the sub-order, using gravel from a warehouse through a virtual warehouse, opens in its
        // overview, under the project, numbered within the sub-order
        WarehouseItemDto gravel = item("Gravel " + tag);
        ItemDeliveryNoteDto note = new ItemDeliveryNoteDto();
        note.setWarehouseId(warehouse("Yard " + tag).getGuid());
        WhMovementDto delivered = new WhMovementDto();
        delivered.setWarehouseItem(gravel);
        delivered.setQuantity(BigDecimal.TEN);
        sync(new UpdateItemDelivery(note, List.of(delivered)));
        VirtualWarehouseDto van = new VirtualWarehouseDto();
        van.setName("Van " + tag);
        van.setActive(true);
        sync(new UpdateVirtualWarehouse(van));
        list("workDiariesUC");
        choose("#workSubOrderSearch", "House " + tag);
        tap(() -> buttonFor("addMaterialsFromWarehouseUC"));
        pick("Yard " + tag);
        pick("Gravel " + tag);
        pick("Van " + tag);
        TableView<?> usedFromWarehouse = waitFor(() -> table("#tableUsedWhMaterials", 1));
        fx(() -> {
            ((WarehouseItemSimpleDtoHolder) usedFromWarehouse.getItems().get(0)).getQuantity().setText("2");
            ((HorizontalTimeInput) find("#startTime")).setValue(LocalTime.NOON);
            ((HorizontalTimeInput) find("#finishTime")).setValue(LocalTime.of(15, 30));
            return fire((ButtonBase) find("#edit"));
        });
        waitFor(() -> find("#projectName") instanceof LabelDisplay project && ("House " + tag).equals(project.getText()) ? true : null);
        assertEquals(subOrder + "-1", fx(() -> ((LabelDisplay) find("#code")).getText()));
        assertEquals("3.50", fx(() -> ((LabelDisplay) find("#duration")).getText()));
        // reopened, it lists no material of its sub-order, as none was released to it, and the gravel with its warehouses
        tap(() -> buttonFor("editUC"));
        waitFor(() -> find("#fullCode") instanceof HorizontalTextInput code && (subOrder + "-1").equals(code.getText()) ? true : null);
        assertEquals(0, fx(() -> ((TableView<?>) find("#tableUsedMaterials")).getItems().size()));
        TableView<?> reopened = waitFor(() -> table("#tableUsedWhMaterials", 1));
        assertEquals(List.of("Gravel " + tag, "Yard " + tag, "Van " + tag), fx(() -> List.of(rows(reopened).get(0).get(0), rows(reopened).get(0).get(2), rows(reopened).get(0).get(3))));

        // a balance sheet of the diary (the project's only work order, sub-order and diary open by themselves), finished,
        // shows the gravel that the diary used with its quantity
        open("balanceSheetsUC");
        tap(() -> buttonFor("addUC"));
        HorizontalTextFieldSearchDtoButton sheetProject = waitFor(() -> (HorizontalTextFieldSearchDtoButton) find("#projectTb"));
        fx(() -> click(sheetProject.getTextField(), 1));
        pick("House " + tag);
        SelectedDtoEntitiesTable<?> sheetDiaries = waitFor(() -> find("#tableWorkDiary") instanceof SelectedDtoEntitiesTable<?> t && t.getItems().size() == 1 ? t : null);
        fx(() -> {
            sheetDiaries.getItems().get(0).getCheckBox().fire();
            return fire((ButtonBase) find("#edit"));
        });
        tap(() -> buttonFor("finishUC"));
        tap(() -> buttonFor("yesUC"));
        assertEquals(List.of("Gravel " + tag + " 2"), waitFor(() -> find("#projectName") instanceof LabelDisplay project && ("House " + tag).equals(project.getText())
                ? ((TableView<?>) find("#tableUsedMaterials")).getItems().stream().map(r -> (WarehouseItemSimpleDto) ((ActionableDtoRowHolder<?>) r).getEntity())
                .map(i -> i.getName() + " " + i.getQuantitySum()).toList() : null));
        // its PDF, attached, is kept on the sheet, which stays listed; removed, it leaves the sheet listed with no PDF
        File pdf = File.createTempFile("balance-sheet", ".pdf");
        pdf.deleteOnExit();
        HorizontalFileSelector attached = (HorizontalFileSelector) fx(() -> find("#attachedPdf"));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            // as the file dialog (which a headless run can't show) hands the file to the selector
            attached.setStoredFileDto(new StoredFileDto(pdf.getName(), pdf.getAbsolutePath()));
            return fire(buttonFor("savePdfUC"));
        });
        waitFor(() -> attached.getStoredFileDto() != null && attached.getStoredFileDto().getAbsolutePath() == null ? true : null);
        // closed by its button, it closes the sheet's form below it too
        ProgramDriver.close("closeUC");
        HorizontalFileSelector kept = listedSheetsPdf("House " + tag, pdf.getName());
        fx(() -> fire((ButtonBase) ((Pane) kept.getChildren().get(2)).getChildren().get(1)));
        ButtonBase delete = waitFor(() -> buttonFor("deleteUC"));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> fire(delete));
        ProgramDriver.close("closeUC");
        listedSheetsPdf("House " + tag, "");
        // ISSUE INVOICE opens the POS with a bill whose line names the sheet by the number (n/year) its overview shows
        String number = fx(() -> ((LabelDisplay) find("#number")).getText());
        tap(() -> buttonFor("issueInvoiceUC"));
        assertEquals(Lbl.forKey("balanceSheet") + " " + (String.valueOf(number).matches("\\d+/" + Year.now()) ? number : "<n/year>"),
                waitFor(() -> ProgramDriver.first(EditableProductRow.class::isInstance) instanceof EditableProductRow line
                        ? ((TextInputControl) line.lookup("#title")).getText() : null));
        ButtonBase closePos = (ButtonBase) fx(() -> find("#closeBtn"));
        ProgramDriver.closing(() -> fire(closePos));
        waitFor(() -> closePos.getScene() == null ? true : null);

        // the project lists its work order
        TableView<?> all = open("projectsUC");
        int row = waitFor(() -> rows(all).stream().filter(r -> r.contains("House " + tag)).findFirst().map(rows(all)::indexOf).orElse(null));
        fx(() -> {
            all.getSelectionModel().select(row);
            return click(all, 2);
        });
        TableView<?> workOrders = waitFor(() -> table(Lbl.forKey("codeUC")));
        assertEquals(1, waitFor(() -> workOrders.getItems().isEmpty() ? null : workOrders.getItems().size()));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void aNewSiteKeepsTheContractorOfItsInitialList() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 6);
        TableView<?> sites = newSiteOnABarn(tag);
        // the initial list of a new site names this company as the contractor, and the site is saved with it
        tap(() -> buttonFor("editInitialListUC"));
        String contractor = waitFor(() -> find("#contractor") instanceof HorizontalLabelDisplay shown && StringUtils.notEmpty(shown.getText()) ? shown.getText() : null);
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> find("#contractor") == null ? true : null);
        UUID site = saved(sites, tag);
        assertEquals(contractor, sync(new GetConstructionSite(site.toString())).getConstructionSiteDetailed().getContractorName());
        ProgramDriver.toModuleRoot();
    }

    @Test
    void aSiteWhoseDeadlineIsClearedIsSavedWithNone() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 6);
        TableView<?> sites = newSiteOnABarn(tag);
        fx(() -> {
            ((HorizontalDateInput) find("#deadlineDate")).setValue(LocalDate.now().plusDays(7));
            return null;
        });
        UUID site = saved(sites, tag);
        // its overview, opened once it is saved, edits it: the deadline cleared and saved, the site has none
        tap(() -> buttonFor("editUC"));
        HorizontalDateInput deadline = waitFor(() -> find("#deadlineDate") instanceof HorizontalDateInput shown && shown.getValue() != null ? shown : null);
        fx(() -> {
            deadline.setValue(null);
            return fire((ButtonBase) find("#edit"));
        });
        waitFor(() -> deadline.getScene() == null ? true : null);
        assertEquals(null, sync(new GetConstructionSite(site.toString())).getConstructionSite().getDeadline());
        ProgramDriver.toModuleRoot();
    }

    /** Logs in, saves the project "Barn tag" and fills a new site's form with the name "Field tag" on it; answers the sites list. */
    private static TableView<?> newSiteOnABarn(String tag) throws Exception {
        ProgramDriver.login();
        ProjectUpdateDto project = new ProjectUpdateDto();
        project.setName("Barn " + tag);
        sync(new UpdateProject(project));

        TableView<?> sites = list("constructionSitesUC");
        HorizontalTextInput projectBox = waitFor(() -> (HorizontalTextInput) find("#projectBox"));
        HorizontalTextInput siteName = name();
        fx(() -> {
            siteName.setText("Field " + tag);
            return click(projectBox.getTextField(), 1);
        });
        pick("Barn " + tag);
        return sites;
    }

    /** Saves the open site form; answers the guid of the site "Field tag" once the list shows it. */
    private static UUID saved(TableView<?> sites, String tag) throws Exception {
        fx(() -> fire((ButtonBase) find("#edit")));
        waitFor(() -> rows(sites).stream().anyMatch(r -> r.contains("Field " + tag)) ? true : null);
        return sync(new SearchConstructionSites("Field " + tag, null, null, null, null)).getConstructionSites().get(0).getGuid();
    }

    /** Opens the balance sheet of this project from the balance sheets list, and waits until it shows a PDF of this name; answers its PDF's selector. */
    private static HorizontalFileSelector listedSheetsPdf(String project, String pdf) throws Exception {
        open("balanceSheetsUC");
        ProgramDriver.doubleClickRow(project);
        return waitFor(() -> ProgramDriver.displays("#projectName", project) && find("#attachedPdf") instanceof HorizontalFileSelector selector
                && pdf.equals(selector.getFilenameTextField().getText()) ? selector : null);
    }

    /** Waits for the overview of the project of this name, which opens once it is saved, and closes it. */
    private static void closeOverview(String name) throws Exception {
        waitFor(() -> ProgramDriver.displays("#name", name) ? true : null);
        ProgramDriver.close("closeUC");
    }

    /** The name input of the form on top. */
    private static HorizontalTextInput name() throws Exception {
        return waitFor(() -> (HorizontalTextInput) ProgramDriver.first(n -> n instanceof HorizontalTextInput && "name".equals(n.getId()) && n.isVisible()));
    }

    /** Opens a list of the projects dashboard and its form for a new item; answers the list. */
    private static TableView<?> list(String tile) throws Exception {
        TableView<?> list = open(tile);
        tap(() -> buttonFor("newUC"));
        return list;
    }

    private static TableView<?> open(String tile) throws Exception {
        ProgramDriver.open(Module.PROJECTS);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? buttonFor(tile) : null);
        return waitFor(() -> buttonFor("backUC") != null ? (TableView<?>) ProgramDriver.first(TableView.class::isInstance) : null);
    }
}
