/*
 * Builds a scrollable, read-only list of work time conflicts. Each conflict gets a splitter headed
 * by the person's name, then optional comment and date rows and always a duration row.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.model.employee.WorkTimeConflictDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorktimeConflictHelper {
  public static Node generateComponent(List<WorkTimeConflictDto> conflicts) {
    VBox mainVbox = new VBox();
    // The scroll pane wraps the VBox before any rows exist. Rows are added to the VBox, and the
    // pane is what gets returned.
    HermesScrollPane scrollPane = new HermesScrollPane(mainVbox);

    for (WorkTimeConflictDto c : conflicts) {
      mainVbox.getChildren().add(split(StringUtils.getPersonName(c.getEmployee())));

      if (StringUtils.notEmpty(c.getComment())) {
        mainVbox.getChildren().add(value(Lbl.forKey("comment"), c.getComment()));
      }
      if (c.getDate() != null) {
        mainVbox.getChildren().add(value(Lbl.forKey("date"), DateTimeUtil.formatDate(c.getDate())));
      }

      // Duration text is assembled from whichever times exist. Start S and end E give "S - E".
      // Start only gives "S - " with the separator left in place. End only gives "E". With
      // neither, the duration row is still added with empty text.
      String duration = "";
      if (c.getStartTime() != null) {
        duration = DateTimeUtil.formatTime(c.getStartTime());
      }

      if (!duration.isEmpty()) {
        duration += " - ";
      }

      if (c.getEndTime() != null) {
        duration += DateTimeUtil.formatTime(c.getEndTime());
      }
      mainVbox.getChildren().add(value(Lbl.forKey("durationLC"), duration));
    }

    return scrollPane;
  }

  public static Node value(String label, String value) {
    LabelDisplay d = new LabelDisplay();
    d.setLabel(label);
    d.setText(value);
    return d;
  }

  public static Node split(String text) {
    ListSplitter ls = new ListSplitter();
    ls.setLabel(text);
    return ls;
  }
}
