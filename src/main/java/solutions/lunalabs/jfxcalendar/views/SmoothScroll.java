/*
 * Replaces a node's scroll handler with one that turns each scroll event into a 200 ms linear
 * animation of a ScrollPane's vvalue and hvalue. Each event moves a fixed pixel step, converted to
 * a fraction of the scrollable range. That step is 160 px vertical and 100 px horizontal by
 * default, and the size of the delta plays no part in it. The vertical axis is handled before the
 * horizontal one within the same event. Each axis keeps its last animation, and starting a new one
 * stops it, so the next step begins from the pane's current value.
 */
package solutions.lunalabs.jfxcalendar.views;

import javafx.animation.Interpolator;
import javafx.animation.Transition;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.ScrollEvent;
import javafx.util.Duration;

public class SmoothScroll {

	/**
	 * Multiplies the delta handed to each transition; at 1 the delta passes through unchanged.
	 */
	private static final double BASE_MODIFIER = 1;
	
	public SmoothScroll(ScrollPane scrollPane, Node node) {
		this(scrollPane, node, 160, 100);
	}
	
	public SmoothScroll(final ScrollPane scrollPane, Node node, final double verticalChange, final double horizontalChange) {
		// Registering replaces any scroll handler already set on the node, so a later SmoothScroll
		// on the same node wins.
		node.setOnScroll(new EventHandler<ScrollEvent>() {

            // One per axis: each new transition receives the previous one of the same axis.
            private SmoothishTransition transition;
            private SmoothishTransition transitionWidth;

            @Override
            public void handle(ScrollEvent event) {
            	// The constructor accepts a null pane; events are then ignored here.
            	if(scrollPane == null) {
            		return;
            	}
                handleVertical(event);
                handleHorizontal(event);
            }
            
            private void smoothTransition(final double startingVValue, final double finalVValue, double deltaY) {
                final Interpolator interp = Interpolator.LINEAR;
                // The new vertical transition stops the running one first; startingVValue was read
                // from the pane, so it reflects where that animation left off.
                transition = new SmoothishTransition(transition, deltaY) {
                    @Override
                    protected void interpolate(double frac) {
                        final double vValue = interp.interpolate(startingVValue, finalVValue, frac);
                        scrollPane.setVvalue(vValue);
                    }
                };
                transition.play();
            }
            
            // Clamps to the ScrollPane's 0..1 range, e.g. 0.95 + 0.1 gives 1.
            private double getFinalVValue(double startingVValue, double percents) {
				double finalVValueToSet = startingVValue + percents;
				if(finalVValueToSet > 1) {
					return 1;
				}
				if(finalVValueToSet < 0) {
					return 0;
				}
				return finalVValueToSet;
			}
            
            // Fixed pixel step expressed as a fraction of the scrollable height; scrolling up moves backwards
            private double calculatePercents(boolean positive){
				double fullHeight = scrollPane.getContent().getBoundsInLocal().getHeight();
				double viewableHeight = scrollPane.getBoundsInLocal().getHeight();
				// E.g. content 1160 px tall in a 360 px pane gives a range of 800, so 160/800 =
				// 0.2 per step; a range of zero makes the fraction infinite, which the clamp pins
				// to 0 or 1.
				double fullChangeInHeight = fullHeight - viewableHeight;
				double percents = verticalChange / fullChangeInHeight;
				if(positive){
					// A positive deltaY yields a negative fraction, moving toward vvalue 0, the
					// top.
					percents *= -1;
				}
				return percents;
			}

            private void handleVertical(ScrollEvent event){
            	double deltaYOrg = event.getDeltaY();
            	// A zero deltaY, e.g. a purely horizontal gesture, skips this axis so its running
            	// animation is left alone.
            	if(deltaYOrg == 0){
            		return;
            	}
                // Only the sign of the delta sets the distance; its magnitude only reaches the
                // transition.
                double percents = calculatePercents(deltaYOrg >= 0);
				final double startingVValue = scrollPane.getVvalue();
				smoothTransition(startingVValue, getFinalVValue(startingVValue, percents), deltaYOrg * BASE_MODIFIER);
            }
            
            private void handleHorizontal(ScrollEvent event) {
				double deltaXOrg = event.getDeltaX();
            	if(deltaXOrg == 0){
            		return;
            	}
                // Horizontal uses the same logic with a 100 px default step; it runs after
                // vertical, with its own transition.
                double percents = calculatePercentsWidth(deltaXOrg >= 0);
				final double startingHValue = scrollPane.getHvalue();
				smoothTransitionWidth(startingHValue, getFinalHValue(startingHValue, percents), deltaXOrg * BASE_MODIFIER);
			}
            
            private void smoothTransitionWidth(final double startingHValue, final double finalHValue, double deltaY) {
                final Interpolator interp = Interpolator.LINEAR;
                // This field is separate from transition, so a horizontal step never stops a
                // running vertical animation.
                transitionWidth = new SmoothishTransition(transitionWidth, deltaY) {
                    @Override
                    protected void interpolate(double frac) {
                        final double hValue = interp.interpolate(startingHValue, finalHValue, frac);
                        scrollPane.setHvalue(hValue);
                    }
                };
                transitionWidth.play();
            }
            
            // Applies the same 0..1 clamp as the vertical axis, here to hvalue.
            private double getFinalHValue(double startingHValue, double percents) {
				double finalHValueToSet = startingHValue + percents;
				if(finalHValueToSet > 1) {
					return 1;
				}
				if(finalHValueToSet < 0) {
					return 0;
				}
				return finalHValueToSet;
			}
            
            private double calculatePercentsWidth(boolean positive){
				double fullWidth = scrollPane.getContent().getBoundsInLocal().getWidth();
				double viewableWidth = scrollPane.getBoundsInLocal().getWidth();
				double fullChangeInWidth = fullWidth - viewableWidth;
				// E.g. content 900 px wide in a 400 px pane gives 100/500 = 0.2 of hvalue per
				// step; a positive deltaX moves toward 0, the left edge.
				double percents = horizontalChange / fullChangeInWidth;
				if(positive){
					percents *= -1;
				}
				return percents;
			}
        });
	}

	/**
	 * A short scroll animation; starting one stops the previous one, so each new wheel step
	 * continues from the current position instead of fighting the earlier animation.
	 */
	private abstract static class SmoothishTransition extends Transition {

		private static final Duration DURATION = Duration.millis(200);

		SmoothishTransition(SmoothishTransition previous, double delta) {
			setCycleDuration(DURATION);
			// Each step plays its 200 ms once.
			setCycleCount(1);
			if (previous != null) {
				// stop() halts the previous transition where it is, without jumping to its end
				// value, so the pane keeps its interpolated position.
				previous.stop();
			}
		}
	}
	
}
