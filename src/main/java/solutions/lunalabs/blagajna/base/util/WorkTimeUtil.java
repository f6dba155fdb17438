/*
 * Builds small status icons for work time types and sums partial absence durations for
 * paid-absence totals. getImageForCurAttendance wraps the icon chosen by
 * getImageWithoutQuestionMark in a fixed 15-pixel pane, and the two summing methods compute the
 * same total from a list of absences.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;

import lombok.val;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Utils for work times related processing
 */
public class WorkTimeUtil {


    /**
     * The pane's min and max are both 15, which fixes its size. A null type returns the pane
     * empty, so the caller still gets a node to place.
     */
    public static Node getImageForCurAttendance(WorkTimeType workTimeType) {

        val dayPaneForEmployee = new StackPane();
        dayPaneForEmployee.setAlignment(Pos.CENTER);
        dayPaneForEmployee.setMinHeight(15);
        dayPaneForEmployee.setMaxHeight(15);
        dayPaneForEmployee.setMinWidth(15);
        dayPaneForEmployee.setMaxWidth(15);

        if (workTimeType == null) {
            return dayPaneForEmployee;
        }

        dayPaneForEmployee.getChildren().add(getImageWithoutQuestionMark(workTimeType));

        return dayPaneForEmployee;
    }

    private static ImageView getImageWithoutQuestionMark(WorkTimeType workTimeType) {

        val img = new ImageView();

        // Types not listed here fall to default, which returns an ImageView with no image and
        // skips the 30-pixel fit and half opacity set below.
        switch (workTimeType) {
            case WORK_IN_PROGRESS:
                img.setImage(Components.clockPerson);
                break;
            case WORK_TIME:
                img.setImage(Components.clock);
                break;
            case WORK_TIME_CONFIRMED:
                img.setImage(Components.greenCheck);
                break;
            case UNDECIDED_ABSENCE:
                img.setImage(Components.blueQuestionMark);
                break;
            case VACATION_LEAVE:
                img.setImage(Components.orangePalm);
                break;
            case SICK_LEAVE:
                img.setImage(Components.violetBed);
                break;
            case MATERNITY_LEAVE:
                img.setImage(Components.violetBabyCarriage);
                break;
            case HEALTH_CARE_LEAVE:
                img.setImage(Components.violetMedicalHouse);
                break;
            case UNJUSTIFIED_LEAVE:
                img.setImage(Components.redCrossMark);
                break;
            default:
                return img;
        }

        img.setFitWidth(30);
        img.setFitHeight(30);
        img.setOpacity(0.5);
        return img;
    }

    /**
     * Sums durations (in milliseconds) of provided partial absences that count toward paid absence
     * @return absences sum in hours
     */
    public static double partialAbsencesSum(List<PartialAbsenceSimpleDto> absences){
        // Only absences whose type is flagged for paid absence and whose duration is set are
        // counted, and a null list gives 0. The sum is divided by 3,600,000 ms per hour, so
        // 5,400,000 ms plus 1,800,000 ms gives 2.0 hours. Each absence must have a type, because
        // its flag is read before the duration check.
        return (absences==null)?0:absences.stream().filter(a->BooleanUtils.isTrue(a.getPartialAbsenceType().getCountTowardPaidAbsence())
        && a.getDuration()!=null
        ).mapToDouble(PartialAbsenceSimpleDto::getDuration).sum()/(60*60*1000);
    }

    /**
     * Sums durations (in milliseconds) of provided partial absences that count toward paid absence
     * @return absences sum in hours
     */
    public static double paidAbsences(List<PartialAbsenceSimpleDto> absences){
        // Uses the same filter and conversion as partialAbsencesSum, so both return the same hours
        // for the same list.
        return (absences==null)?0:absences.stream().filter(a->BooleanUtils.isTrue(a.getPartialAbsenceType().getCountTowardPaidAbsence())
                && a.getDuration()!=null
        ).mapToDouble(PartialAbsenceSimpleDto::getDuration).sum()/(60*60*1000);
    }

}
