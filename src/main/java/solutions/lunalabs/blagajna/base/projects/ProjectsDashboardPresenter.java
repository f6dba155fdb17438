/*
 * Builds the projects dashboard: a grid of tiles for the lists the user may open, four project
 * counts, and a panel of unfinished work sub-orders. refreshTiles drives everything. It makes a
 * fresh GroupSettingsHelper, rebuilds the tiles from its permissions, then starts two asynchronous
 * server calls that fill the counts and the sub-order panel. Most tiles open a NativeListPresenter
 * in parentContainer and call refreshTiles again when it closes. Each sub-order holder reloads the
 * panel through its refresh listener. groupHelper is set only in refreshTiles, so createButtons
 * and refreshWorkSubOrders depend on it having run first.
 */
package solutions.lunalabs.blagajna.base.projects;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.blagajna.base.projects.balancesheets.BalanceSheetsPresenter;
import solutions.lunalabs.blagajna.base.projects.wsoholder.WsoHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGeneralAnalytics;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnfinishedWorkSubOrders;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;

/**
 * Projects dashboard view
 */
public class ProjectsDashboardPresenter extends BasicPresenter implements DashboardView {

    /**
     * Host for every view opened from the dashboard, and also handed to each sub-order holder.
     */
    @FXML
    private StackPane parentContainer;
    @FXML
    private Label countAll;
    @FXML
    private Label countCreated;
    @FXML
    private Label countOpen;
    @FXML
    private Label countFinished;
    @FXML
    private TilePane dashboard;
    @FXML
    private HBox dashboardContainer;
    /**
     * Taken out of dashboardContainer on each refresh, and put back only when the user may view
     * work sub-orders.
     */
    @FXML
    private VBox unfinishedWSOsContainer;
    @FXML
    private ScrollPane scrollPaneWSO;
    @FXML
    private VBox wsoVbox;

    /**
     * Null until refreshTiles runs, and recreated on every call to it.
     */
    private GroupSettingsHelper groupHelper;

    /**
     * No setup here, since everything is built in refreshTiles.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Dummy for initialize.
    }

    @Override
    public void refreshTiles() {
        // Must come before createButtons and refreshWorkSubOrders, which both read it.
        groupHelper = new GroupSettingsHelper();
        // Removed unconditionally, so refreshWorkSubOrders decides afresh whether the panel
        // appears.
        dashboardContainer.getChildren().remove(unfinishedWSOsContainer);
        // Clearing first keeps repeated refreshes from stacking duplicate tiles.
        dashboard.getChildren().clear();
        List<Node> dashboardBttnHolders = createButtons();
        dashboard.getChildren().addAll(dashboardBttnHolders);
        new SmoothScroll(scrollPaneWSO, wsoVbox);

        setFocus(countAll);
        // Both loads are asynchronous, so the counts and sub-orders fill in after this method
        // returns.
        refreshAnalytics();
        refreshWorkSubOrders();
    }

    @Override
    public Module getModule() {
        return Module.PROJECTS;
    }

    /**
     * Create all possible buttons.
     *
     * @return - buttons array.
     */
    public List<Node> createButtons() {
        List<Node> dashboardBttnHolders = new ArrayList<>();

        // Each tile needs its view permission, and the construction and work-order tiles also need
        // their module allowed. Example: with work diaries viewable, work orders disallowed and
        // constructions allowed, the work diaries tile shows but the work order and sub-order
        // tiles do not.
        if (groupHelper.getAvtViewProjects()) {
            JFXButton projectsBttn = Components.mainTileButton(Lbl.forKey("projectsUC"), Components.projects);
            projectsBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.PROJECT);
                // Closing the list rebuilds the whole dashboard, so tiles, counts and sub-orders
                // show any changes made inside it.
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(projectsBttn);
        }

        if (groupHelper.getAvtViewConstructionSites() && groupHelper.allowConstructions()) {
            JFXButton constructionSitesBttn = Components.mainTileButton(Lbl.forKey("constructionSitesUC"), Components.construction);
            constructionSitesBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.CONSTRUCTION_SITE);
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(constructionSitesBttn);
        }

        if (groupHelper.getAvtViewConDiaries() && groupHelper.allowConstructions()) {
            JFXButton conSiteDiariesBttn = Components.mainTileButton(Lbl.forKey("constructionSiteDiariesUC"), Components.diary);
            conSiteDiariesBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.CON_DIARY);
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(conSiteDiariesBttn);
        }

        if (groupHelper.getAvtViewWorkOrders() && groupHelper.allowWorkOrders()) {
            JFXButton workOrdersBttn = Components.mainTileButton(Lbl.forKey("workOrdersUC"), Components.workOrders);
            workOrdersBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.WORK_ORDER);
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(workOrdersBttn);
        }

        if (groupHelper.getAvtViewWorkSubOrders() && groupHelper.allowWorkOrders()) {
            JFXButton workOrdersBttn = Components.mainTileButton(Lbl.forKey("workSubOrdersUC"), Components.workSubOrders);
            workOrdersBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter = NativeListPresenter.create(NativeType.WORK_SUBORDER);
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(workOrdersBttn);
        }

        // Work diaries need only one of the two modules, unlike the tiles above, which each need a
        // specific one.
        if (groupHelper.getAvtViewWorkDiaries() && (groupHelper.allowWorkOrders() || groupHelper.allowConstructions())) {
            JFXButton workDiariesBttn = Components.mainTileButton(Lbl.forKey("workDiariesUC"), Components.workDiaries);
            workDiariesBttn.setOnAction(actionEvent -> {
                NativeListPresenter presenter =  NativeListPresenter.create(NativeType.WORK_DIARY);
                presenter.setAfterCloseListener(event -> refreshTiles());
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(workDiariesBttn);
        }

        if (groupHelper.getAvtViewBalanceSheets()) {
            JFXButton calculationBttn = Components.mainTileButton(Lbl.forKey("balanceSheetsUC"), Components.balanceSheets);
            // No after-close listener is set, so closing the balance sheets view does not refresh
            // the dashboard.
            calculationBttn.setOnAction(actionEvent -> {
                BalanceSheetsPresenter presenter = new BalanceSheetsPresenter();
                presenter.attachToView(parentContainer);
            });
            dashboardBttnHolders.add(calculationBttn);
        }

        return dashboardBttnHolders;
    }

    /**
     * Obtain and refresh WSOs from server
     */
    private void refreshWorkSubOrders() {

        if (groupHelper.getAvtViewWorkSubOrders()) {
            // The contains check avoids adding the panel twice, which JavaFX rejects as a
            // duplicate child.
            if (!dashboardContainer.getChildren().contains(unfinishedWSOsContainer)) {
                dashboardContainer.getChildren().add(unfinishedWSOsContainer);
            }

            GetUnfinishedWorkSubOrders getWsos = new GetUnfinishedWorkSubOrders();
            getWsos.asyncWithHandler(event -> {
                // Old holders are cleared only when new data arrives, so the panel keeps its
                // previous content while loading.
                wsoVbox.getChildren().clear();
                List<WorkSubOrderSimpleDto> wsos = getWsos.getValue().getWorkSubOrders();
                for (WorkSubOrderSimpleDto wso : wsos) {
                    addWsoToView(wso);
                }
            });
        } else {
            if (dashboardContainer.getChildren().contains(unfinishedWSOsContainer)) {
                dashboardContainer.getChildren().remove(unfinishedWSOsContainer);
            }
        }
    }

    /**
     * Add WSO to view
     *
     * @param wso - entity to add
     */
    private void addWsoToView(WorkSubOrderSimpleDto wso) {
        WsoHolderPresenter wsoHolderPresenter = new WsoHolderPresenter();
        wsoHolderPresenter.setParentContainer(parentContainer);
        wsoHolderPresenter.setWorkSubOrder(wso);
        // A holder's refresh reloads only the sub-order list, not the tiles or counts.
        wsoHolderPresenter.setRefreshListener(this::refreshWorkSubOrders);
        wsoHolderPresenter.attachToView(wsoVbox);
    }

    /**
     * Obtain and refresh analytics data from server
     */
    private void refreshAnalytics() {
        GetGeneralAnalytics getAnalytics = new GetGeneralAnalytics();
        getAnalytics.asyncWithHandler(event -> {
            // All four labels are set from one analytics reply, so the counts shown match each
            // other.
            countAll.setText(getAnalytics.getValue().getCountAll().toString());
            countCreated.setText(getAnalytics.getValue().getCountCreated().toString());
            countOpen.setText(getAnalytics.getValue().getCountOpen().toString());
            countFinished.setText(getAnalytics.getValue().getCountFinished().toString());
        });
    }

    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }
}
