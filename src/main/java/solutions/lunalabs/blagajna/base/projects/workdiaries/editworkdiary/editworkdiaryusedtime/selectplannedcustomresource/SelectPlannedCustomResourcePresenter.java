/*
 * Shows the planned custom resources of one work sub-order in a selectable table with name,
 * details, quantity, unit and hours columns. The caller supplies the sub-order id through
 * setWorkSubOrder, and refresh passes whatever id was last set, or null if none was. Refresh
 * searches asynchronously with the current search text and swaps the whole row list for the
 * result. Each column reads its value from the DTO wrapped in its row.
 */
package solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.editworkdiaryusedtime.selectplannedcustomresource;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedCustomResources;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class SelectPlannedCustomResourcePresenter extends SelectDtoItemTemplate<WSOPlannedResourceSimpleDto> {
	@FXML private StackPane parentContainer;

	@FXML private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceSimpleDto>, String> colName;
	@FXML private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceSimpleDto>, String> colDetails;
	@FXML private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceSimpleDto>, String> colQuantity;
	@FXML private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceSimpleDto>, String> colUnitOfMeasure;
	@FXML private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceSimpleDto>, String> colHours;

	/**
	 * Sub-order whose planned resources are searched. It stays null until setWorkSubOrder is
	 * called.
	 */
	private String workSubOrderId;

	@Override
	protected void initColumns() {
		this.colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomResourceName()));
		this.colDetails.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomResourceDetails()));
		this.colQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
		this.colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomUnitOfMeasure()));
		// The DTO stores a duration in milliseconds. It is converted to hours before decimal
		// formatting, so this column shows hours, not raw milliseconds.
		this.colHours.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(
				DateTimeUtil.millisToHoursBigDecimal(cellData.getValue().getEntity().getMilliseconds()))));
	}

	@Override
	protected void refresh() {
		// The search text is read each time refresh is called, so every search pairs the stored
		// sub-order id with the field's current text.
		final SearchPlannedCustomResources search = new SearchPlannedCustomResources(this.workSubOrderId, this.getSearchPresenter().getSearchString());
		// Rows are replaced only in the completion handler, once the search value exists. Until
		// then, the earlier rows stay visible.
		search.asyncWithHandler(event -> {
			this.replaceAllItems(search.getValue().getWsoPlannedResources());
		});
	}

	public void setWorkSubOrder(final String workSubOrderId) {
		this.workSubOrderId = workSubOrderId;
	}

	@Override
	public Pane getContainer() {
		return this.parentContainer;
	}

	@Override
	public String getComponentReadableName() {
		// The name is looked up by label key, so it follows the loaded label set.
		return Lbl.forKey("selectPlannedCustomResourceUC");
	}
}
