/*
 * Lays out timestamped markers along a horizontal view. Each addItem keeps the list sorted by
 * time, resets first and last, and recomputes every item's view position. Changing the length,
 * offset or minimum gap also triggers a recalculation. Callers read positioned copies through
 * getItems.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes.worktimeentryholder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.paint.Paint;

import lombok.Getter;

public class Timeline {
	private List<TimelineItem> items = new ArrayList<>();
	private TimelineItem first;
	private TimelineItem last;

	@Getter
	private double viewLength = 1000;
	@Getter
	private double viewOffset = 20;
	private float minDiffBetweenItems = 50;

	/**
	 * New items start at position 0. The sort and recalculation below place them, so first and
	 * last always hold the earliest and latest times.
	 */
	public Timeline addItem(long time, String text, String hint, Paint color) {
		items.add(new TimelineItem(0, time, text, hint, color));
		items.sort(Comparator.comparingLong(TimelineItem::getTime));

		this.first = items.get(0);
		this.last = items.get(items.size() - 1);

		calculateItemsPosition();

		return this;
	}

	public TimelineItem getFirst() {
		return first;
	}

	public TimelineItem getLast() {
		return last;
	}

	public void setViewLength(float viewLength) {
		this.viewLength = viewLength;
		calculateItemsPosition();
	}

	public void setViewOffset(float viewOffset) {
		this.viewOffset = viewOffset;
		calculateItemsPosition();
	}

	private void calculateItemsPosition() {
		if (items.isEmpty()) {
			return;
		}

		if (items.size() == 1) {
			items.get(0).setViewPosition(viewLength / 2);
			return;
		}

		double firstPosition = viewOffset;
		double latestPosition = firstPosition;
		double lastPosition = viewLength - viewOffset;
		double fullWorkableLength = lastPosition - firstPosition;

		first.setViewPosition(firstPosition);
		last.setViewPosition(lastPosition);

		double fullDifference = last.getTime() - first.getTime();

		for (int i = 1; i < items.size(); i++)
		{
			TimelineItem item = items.get(i);

			// Positions scale linearly between offset and length minus offset: with length 1000
			// and offset 150, an item halfway in time lands at 150 + 700 × 0.5 = 500.
			double diff = item.getTime() - first.getTime();
			double itemOffset = diff / fullDifference;
			double calculatedPosition = firstPosition + fullWorkableLength * itemOffset;

			// An item too close to the previous one is pushed right. With gap 22 and the previous
			// item at 150, a computed 160 becomes 172; the last item is treated the same way.
			if (calculatedPosition < (latestPosition + minDiffBetweenItems)) {
				calculatedPosition = latestPosition + minDiffBetweenItems;
			}

			latestPosition = calculatedPosition;
			item.setViewPosition(calculatedPosition);
		}
	}

	public List<TimelineItem> getItems() {
		// Returns builder copies, so changing their positions leaves this timeline untouched.
		return items.stream().map(timelineItem -> timelineItem.toBuilder().build()).collect(Collectors.toList());
	}

	public void setMinimumDiffBetweenItems(int minDiffBetweenItems) {
		this.minDiffBetweenItems = minDiffBetweenItems;
		calculateItemsPosition();
	}
}
