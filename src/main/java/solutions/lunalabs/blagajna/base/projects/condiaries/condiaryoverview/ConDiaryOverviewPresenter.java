/*
 * Shows one construction diary and lets the user act on it. setConDiary stores the diary's UUID
 * and calls refresh, which loads the diary asynchronously. updateFields then copies the diary into
 * the labels and text fields, falls back to module settings for unset times, and rebuilds the
 * machine lists and the additions table. Dialogs for editing, adding or viewing an addition, and
 * the finish and remove prompts, attach to parentContainer and call refresh when they close or
 * their server call completes, so the screen always redraws from a freshly loaded diary.
 * ConDiaryUtil.isEditable decides which buttons, which table column and which per-row remove
 * buttons appear.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.condiaryoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextArea;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.ConDiaryAdditionHolder;
import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.EditConDiaryPresenter;
import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryaddition.EditConDiaryAdditionPresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteinfo.ConstructionSiteInfoView;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveConDiaryAddition;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryAdditionDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryContractorMachineDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryOtherMachineDto;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;
import solutions.lunalabs.hermes.utils.ConDiaryUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter whose FXML-injected controls are filled from a ConDiaryDto; the button handlers below
 * are referenced by name from the view's FXML.
 */
public class ConDiaryOverviewPresenter extends LPresenter {

    @FXML
    private ConstructionSiteInfoView conSiteInfoView;
    @FXML
    private LabelDisplay dateLbl;
    @FXML
    private LabelDisplay siteNameLbl;
    @FXML
    private LabelDisplay siteManagerLbl;
    @FXML
    private LabelDisplay startTime;
    @FXML
    private LabelDisplay endTime;
    @FXML
    private LabelDisplay signer;
    @FXML
    private LabelDisplay supervisor;

    /**
     * updateFields removes editBtn and finishBtn from this box when the loaded diary is not
     * editable.
     */
    @FXML
    private HBox buttonsArea;
    @FXML
    private JFXButton editBtn;
    @FXML
    private JFXButton finishBtn;
    @FXML
    private JFXButton reportBtn;
    /**
     * updateFields removes addAdditionBtn from this box when the loaded diary is not editable.
     */
    @FXML
    private HBox addAdditionBtnHolder;
    @FXML
    private JFXButton addAdditionBtn;

    @FXML
    private JFXTextField morTime;
    @FXML
    private JFXTextField midTime;
    @FXML
    private JFXTextField aftTime;
    @FXML
    private JFXTextField morWeather;
    @FXML
    private JFXTextField morTemp;
    @FXML
    private JFXTextField morPreciHeight;
    @FXML
    private JFXTextField morWaterLevel;
    @FXML
    private JFXTextField morWindSpeed;
    @FXML
    private JFXTextField morOtherCond;
    @FXML
    private JFXTextField midWeather;
    @FXML
    private JFXTextField midTemp;
    @FXML
    private JFXTextField midPreciHeight;
    @FXML
    private JFXTextField midWaterLevel;
    @FXML
    private JFXTextField midWindSpeed;
    @FXML
    private JFXTextField midOtherCond;
    @FXML
    private JFXTextField aftWeather;
    @FXML
    private JFXTextField aftTemp;
    @FXML
    private JFXTextField aftPreciHeight;
    @FXML
    private JFXTextField aftWaterLevel;
    @FXML
    private JFXTextField aftWindSpeed;
    @FXML
    private JFXTextField aftOtherCond;

    @FXML
    private Label conWorkersLeaders;
    @FXML
    private Label conWorkersConstr;
    @FXML
    private Label conWorkersCraft;
    @FXML
    private Label conWorkersInstall;
    @FXML
    private Label conWorkersOther;

    @FXML
    private Label hiredWorkersLeaders;
    @FXML
    private Label hiredWorkersConstr;
    @FXML
    private Label hiredWorkersCraft;
    @FXML
    private Label hiredWorkersInstall;
    @FXML
    private Label hiredWorkersOther;

    @FXML
    private Label subconWorkersLeaders;
    @FXML
    private Label subconWorkersConstr;
    @FXML
    private Label subconWorkersCraft;
    @FXML
    private Label subconWorkersInstall;
    @FXML
    private Label subconWorkersOther;

    @FXML
    private LabelDisplay conMachines;
    @FXML
    private LabelDisplay otherMachines;
    @FXML
    private JFXTextArea messages;

    @FXML
    private TableView<ConDiaryAdditionHolder> tableAdditions;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colCreated;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colUpdated;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colCreator;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colSupervisor;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colManager;
    @FXML
    private TableColumn<ConDiaryAdditionHolder, String> colStatus;
    /**
     * refreshAdditions adds this column to the table or removes it at runtime, depending on
     * whether the diary is editable.
     */
    @FXML
    private TableColumn<ConDiaryAdditionHolder, JFXButton> colRemove;
    /**
     * Backing list bound to tableAdditions in initializePresenter; refreshAdditions clears and
     * refills it on every reload, which is how the table picks up changes.
     */
    private ObservableList<ConDiaryAdditionHolder> additions;

    @FXML
    private Pane parentContainer;

    /**
     * The last diary loaded by refresh, replaced as a whole on each reload. updateFields, the
     * remove buttons, the double-click handler, editClicked and reportClicked all read it.
     */
    private ConDiaryDto conDiary;
    /**
     * Set by setConDiary and used for every reload, for finishing the diary and for opening
     * addition dialogs.
     */
    private UUID conDiaryGuid;

    /**
     * Each cell value factory wraps an addition field in a new SimpleStringProperty, so cells only
     * change when refreshAdditions rebuilds the rows. The remove column reads the holder's
     * "remove" property through PropertyValueFactory, which gets a button only for removable rows.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        //table init
        colCreated.setCellValueFactory(cellData -> new SimpleStringProperty(
                DateTimeUtil.formatTimestamp(cellData.getValue().getConDiaryAddition().getCreated())));
        colUpdated.setCellValueFactory(cellData -> new SimpleStringProperty(
                DateTimeUtil.formatTimestamp(cellData.getValue().getConDiaryAddition().getUpdated())));
        colCreator.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getConDiaryAddition().getCreatedBy())));
        colSupervisor.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getConDiaryAddition().getResponsibleSupervisor()));
        colManager.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getConDiaryAddition().getResponsibleManager()));
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromConstructionSiteDiaryAdditionStatus(cellData.getValue().getConDiaryAddition().getStatus())));
        // Min and max are both 50, which pins the remove column to a fixed 50-pixel width.
        colRemove.setMinWidth(50);
        colRemove.setMaxWidth(50);
        colRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));

        additions = FXCollections.observableArrayList();
        tableAdditions.setItems(additions);
        // A double press with the primary button opens the selected addition. The null checks
        // cover a double-click when no row is selected.
        tableAdditions.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ConDiaryAdditionHolder selectedHolder = tableAdditions.getSelectionModel().getSelectedItem();
                ConDiaryAdditionDto selectedItem = selectedHolder != null ? selectedHolder.getConDiaryAddition() : null;
                if (selectedItem != null) {
                    // Signed additions of a locked diary open read-only, all others open for editing
                    if (!ConDiaryUtil.isEditable(conDiary) && selectedItem.getStatus() == ConDiaryAdditionStatus.SIGNED) {
                        showAddition(selectedItem);
                    } else {
                        editAddition(selectedItem);
                    }
                }
            }
        });

        // Puts the initial focus on the start-time display.
        setFocus(startTime);
    }

    /**
     * Joins the names of each machine list into one comma-separated string. For example, names A,
     * B and C become "A, B, C", because the first name goes in bare and each later name gets ", "
     * in front. Each field is cleared first, so a null list shows empty text rather than the
     * previous diary's machines.
     */
    private void refreshMachines() {
        conMachines.setText("");
        if (conDiary.getContractorMachines() != null) {
            StringBuilder sb = new StringBuilder();
            for (ConDiaryContractorMachineDto machine : conDiary.getContractorMachines()) {
                if (sb.toString().equals("")) {
                    sb.append(machine.getName());
                } else {
                    sb.append(", " + machine.getName());
                }
            }
            conMachines.setText(sb.toString());
        }

        otherMachines.setText("");
        if (conDiary.getOtherMachines() != null) {
            StringBuilder sb = new StringBuilder();
            for (ConDiaryOtherMachineDto machine : conDiary.getOtherMachines()) {
                if (sb.toString().equals("")) {
                    sb.append(machine.getName());
                } else {
                    sb.append(", " + machine.getName());
                }
            }
            otherMachines.setText(sb.toString());
        }
    }

    /**
     * Rebuilds the additions table from conDiary. If the diary has no additions list, the rows
     * stay cleared and the remove column keeps its current state.
     */
    private void refreshAdditions() {
        additions.clear();
        if (conDiary.getAdditions() != null) {
            // The remove column is shown only for an editable diary. The contains check stops the
            // column from being added twice on repeated refreshes.
            if (ConDiaryUtil.isEditable(conDiary)) {
                // Check if column has been added, if not add it
                if (!tableAdditions.getColumns().contains(colRemove)) {
                    tableAdditions.getColumns().add(colRemove);
                }
            } else {
                // Remove the column anyway
                tableAdditions.getColumns().remove(colRemove);
            }

            // Add additions
            for (ConDiaryAdditionDto addition : conDiary.getAdditions()) {
                ConDiaryAdditionHolder additionHolder = new ConDiaryAdditionHolder();
                additionHolder.setConDiaryAddition(addition);
                // A row gets a remove button only if the diary is editable and the addition is not
                // SIGNED. For example, in an editable diary a SIGNED addition appears without a
                // button.
                if (ConDiaryUtil.isEditable(conDiary) && addition.getStatus() != ConDiaryAdditionStatus.SIGNED) {
                    JFXButton removeBttn = Components.buttonRemove();

                    // Each button's handler holds its own loop iteration's addition. Confirming
                    // sends RemoveConDiaryAddition with that addition's guid and, once it
                    // completes, reloads the whole diary rather than removing just that row.
                    removeBttn.setOnMouseClicked(event -> {
                        // Show dialog
                        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                        presenter.setTitle(Lbl.forKey("warningUC"));
                        presenter.setContent(Lbl.forKey("removeDiaryAdditionConfirmation"));
                        presenter.setOkClicked(event2 -> {
                            // Remove addition
                            new RemoveConDiaryAddition(addition.getGuid())
                                    .asyncWithHandler(v -> {
                                        refresh();
                                    });
                        });
                        presenter.attachToView(parentContainer);
                    });

                    additionHolder.setRemove(removeBttn);
                }
                additions.add(additionHolder);
            }
        }
    }

    /**
     * Copies every field of conDiary into the view. It runs on each reload from refresh's async
     * callback, so it depends on conDiary having just been set.
     */
    private void updateFields() {
        // The module's construction settings supply default times for anything the diary has not
        // recorded yet.
        SettingsConstructionDto settings = ModuleSettingsSession.getInstance().getSettingsConstruction();

        // Locking removes the edit, finish and add-addition buttons from their containers instead
        // of disabling them.
        if (!ConDiaryUtil.isEditable(conDiary)) {
            // Lock buttons
            buttonsArea.getChildren().remove(editBtn);
            buttonsArea.getChildren().remove(finishBtn);
            addAdditionBtnHolder.getChildren().remove(addAdditionBtn);
        }

        conSiteInfoView.setConstructionSite(conDiary.getConstructionSite());
        dateLbl.setText(DateTimeUtil.formatMillisToLocalDate(conDiary.getDate()));
        siteNameLbl.setText(conDiary.getSiteName());
        siteManagerLbl.setText(conDiary.getSiteManager());
        signer.setText(conDiary.getSigner());
        supervisor.setText(conDiary.getSupervisor());

        // The diary's own time takes priority over the settings default. If both are null, the
        // field is left untouched and keeps its earlier text. The same rule applies to the end
        // time and the three weather times.
        if (conDiary.getStartTime() != null) {
            startTime.setText(DateTimeUtil.formatTimestamp(conDiary.getStartTime()));
        } else if (settings.getDefaultDiaryStartTime() != null) {
            startTime.setText(DateTimeUtil.formatTimestamp(settings.getDefaultDiaryStartTime()));
        }
        if (conDiary.getEndTime() != null) {
            endTime.setText(DateTimeUtil.formatTimestamp(conDiary.getEndTime()));
        } else if (settings.getDefaultDiaryEndTime() != null) {
            endTime.setText(DateTimeUtil.formatTimestamp(settings.getDefaultDiaryEndTime()));
        }

        // Reads the weather time through the getWeatherMorning block without a null check, so the
        // diary must carry all three weather blocks (morning, midday, afternoon).
        if (conDiary.getWeatherMorning().getWeatherTime() != null) {
            // Weather times are shown with getShortTime, while the start and end times above use
            // formatTimestamp.
            morTime.setText(DateTimeUtil.getShortTime(conDiary.getWeatherMorning().getWeatherTime()));
        } else if (settings.getDefaultWeatherMorningTime() != null) {
            morTime.setText(DateTimeUtil.getShortTime(settings.getDefaultWeatherMorningTime()));
        }
        if (conDiary.getWeatherMidday().getWeatherTime() != null) {
            midTime.setText(DateTimeUtil.getShortTime(conDiary.getWeatherMidday().getWeatherTime()));
        } else if (settings.getDefaultWeatherMiddayTime() != null) {
            midTime.setText(DateTimeUtil.getShortTime(settings.getDefaultWeatherMiddayTime()));
        }
        if (conDiary.getWeatherAfternoon().getWeatherTime() != null) {
            aftTime.setText(DateTimeUtil.getShortTime(conDiary.getWeatherAfternoon().getWeatherTime()));
        } else if (settings.getDefaultWeatherAfternoonTime() != null) {
            aftTime.setText(DateTimeUtil.getShortTime(settings.getDefaultWeatherAfternoonTime()));
        }

        morWeather.setText(conDiary.getWeatherMorning().getWeather());
        morTemp.setText(conDiary.getWeatherMorning().getTemperature());
        morPreciHeight.setText(conDiary.getWeatherMorning().getPrecipitationHeight());
        morWaterLevel.setText(conDiary.getWeatherMorning().getWaterlevel());
        morWindSpeed.setText(conDiary.getWeatherMorning().getWindSpeed());
        morOtherCond.setText(conDiary.getWeatherMorning().getOtherConditions());

        midWeather.setText(conDiary.getWeatherMidday().getWeather());
        midTemp.setText(conDiary.getWeatherMidday().getTemperature());
        midPreciHeight.setText(conDiary.getWeatherMidday().getPrecipitationHeight());
        midWaterLevel.setText(conDiary.getWeatherMidday().getWaterlevel());
        midWindSpeed.setText(conDiary.getWeatherMidday().getWindSpeed());
        midOtherCond.setText(conDiary.getWeatherMidday().getOtherConditions());

        aftWeather.setText(conDiary.getWeatherAfternoon().getWeather());
        aftTemp.setText(conDiary.getWeatherAfternoon().getTemperature());
        aftPreciHeight.setText(conDiary.getWeatherAfternoon().getPrecipitationHeight());
        aftWaterLevel.setText(conDiary.getWeatherAfternoon().getWaterlevel());
        aftWindSpeed.setText(conDiary.getWeatherAfternoon().getWindSpeed());
        aftOtherCond.setText(conDiary.getWeatherAfternoon().getOtherConditions());

        // The worker counts are converted with toString on each value directly, so every worker
        // block and each of its five counts must be non-null or this throws a
        // NullPointerException.
        conWorkersLeaders.setText(conDiary.getContractorWorkers().getLeadership().toString());
        conWorkersConstr.setText(conDiary.getContractorWorkers().getConstructionWork().toString());
        conWorkersCraft.setText(conDiary.getContractorWorkers().getCraftWork().toString());
        conWorkersInstall.setText(conDiary.getContractorWorkers().getInstallationWork().toString());
        conWorkersOther.setText(conDiary.getContractorWorkers().getOtherWork().toString());

        hiredWorkersLeaders.setText(conDiary.getHiredWorkers().getLeadership().toString());
        hiredWorkersConstr.setText(conDiary.getHiredWorkers().getConstructionWork().toString());
        hiredWorkersCraft.setText(conDiary.getHiredWorkers().getCraftWork().toString());
        hiredWorkersInstall.setText(conDiary.getHiredWorkers().getInstallationWork().toString());
        hiredWorkersOther.setText(conDiary.getHiredWorkers().getOtherWork().toString());

        subconWorkersLeaders.setText(conDiary.getSubcontractorWorkers().getLeadership().toString());
        subconWorkersConstr.setText(conDiary.getSubcontractorWorkers().getConstructionWork().toString());
        subconWorkersCraft.setText(conDiary.getSubcontractorWorkers().getCraftWork().toString());
        subconWorkersInstall.setText(conDiary.getSubcontractorWorkers().getInstallationWork().toString());
        subconWorkersOther.setText(conDiary.getSubcontractorWorkers().getOtherWork().toString());

        // Machines and messages are filled before the additions table. refreshAdditions relies on
        // the same conDiary, and its editability check matches the button locking above.
        refreshMachines();
        messages.setText(conDiary.getMessages());
        refreshAdditions();
    }

    /**
     * Entry point for opening a diary: it stores the UUID and starts the first asynchronous load.
     * Until that load completes, conDiary is not set.
     */
    public void setConDiary(UUID conDiaryGuid) {
        this.conDiaryGuid = conDiaryGuid;
        refresh();
    }

    /**
     * Fetches the diary by conDiaryGuid. On completion, the handler takes the result from
     * get.getValue(), casts it to ConDiaryDtoResponse, replaces conDiary and redraws all fields.
     */
    private void refresh() {
        GetConDiary get = new GetConDiary(conDiaryGuid);
        get.asyncWithHandler(value -> {
            conDiary = ((ConDiaryDtoResponse) get.getValue()).getConDiary();
            updateFields();
        });
    }

    /**
     * Hands the current diary object to the edit dialog. Closing the dialog always triggers a
     * reload, whether or not anything was saved.
     */
    public void editClicked(ActionEvent actionEvent) {
        EditConDiaryPresenter presenter = new EditConDiaryPresenter();
        presenter.setConDiary(this.conDiary);
        presenter.setAfterCloseListener(event -> refresh());
        presenter.attachToView(parentContainer);
    }

    /**
     * Asks for confirmation only when validateFields passes for this presenter. On OK, it sends
     * FinishConDiary for the stored UUID and then reloads. If the reloaded diary is no longer
     * editable, updateFields removes the edit, finish and add buttons.
     */
    public void finishClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("warningUC"));
            presenter.setContent(Lbl.forKey("finishDiaryConfirmation"));
            presenter.setOkClicked(event -> {
                new FinishConDiary(conDiaryGuid)
                        .asyncWithHandler(v -> {
                            refresh();
                        });
            });
            presenter.attachToView(parentContainer);
        }
    }

    /**
     * Starts a diary report download keyed by the loaded diary's guid, passing null for the three
     * remaining filter arguments.
     */
    public void reportClicked(ActionEvent actionEvent) {
        DownloadConDiary.downloadWithFilters(conDiary.getGuid().toString(), null, null, null);
    }

    /**
     * Opens the addition dialog with only the diary UUID and no addition set, for creating a new
     * addition. Closing it reloads the diary so a new row appears.
     */
    public void addAdditionClicked(ActionEvent actionEvent) {
        EditConDiaryAdditionPresenter additionPresenter = new EditConDiaryAdditionPresenter();
        additionPresenter.setConDiaryGuid(conDiaryGuid);
        additionPresenter.setAfterCloseListener(event -> {
            refresh();
        });
        additionPresenter.attachToView(parentContainer);
    }

    /**
     * Opens the addition dialog on an existing addition with editing enabled, and reloads the
     * diary when it closes. The double-click handler uses it for every case except a signed
     * addition in a locked diary.
     */
    public void editAddition(ConDiaryAdditionDto addition) {
        EditConDiaryAdditionPresenter additionPresenter = new EditConDiaryAdditionPresenter();
        additionPresenter.setConDiaryGuid(conDiaryGuid);
        additionPresenter.setConDiaryAddition(addition);
        additionPresenter.setAfterCloseListener(event -> {
            refresh();
        });
        additionPresenter.attachToView(parentContainer);
    }

    /**
     * Same setup as editAddition, but disableEditing is called before the dialog attaches, so the
     * addition is shown read-only. It is used for signed additions of a non-editable diary.
     */
    public void showAddition(ConDiaryAdditionDto addition) {
        EditConDiaryAdditionPresenter additionPresenter = new EditConDiaryAdditionPresenter();
        additionPresenter.setConDiaryGuid(conDiaryGuid);
        additionPresenter.setConDiaryAddition(addition);
        additionPresenter.setAfterCloseListener(event -> {
            refresh();
        });
        additionPresenter.disableEditing();
        additionPresenter.attachToView(parentContainer);
    }

    /**
     * Returns the localized name for this screen, looked up under the "constructionSiteDiaryUC"
     * key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("constructionSiteDiaryUC");
    }
}
