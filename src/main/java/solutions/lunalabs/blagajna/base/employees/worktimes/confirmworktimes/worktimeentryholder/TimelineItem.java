/*
 * Holds one timeline marker: its time, label text, tooltip hint and colour, plus a settable view
 * position; toBuilder lets callers copy it.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes.worktimeentryholder;

import javafx.scene.paint.Paint;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
public class TimelineItem {
	@Setter
	private double viewPosition;
	private long time;
	private String text;
	private String hint;
	private Paint color;
}
