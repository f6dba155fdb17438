/*
 * Decides whether a construction diary may still be edited, based on its status.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.enums.ConDiaryStatus;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;

public class ConDiaryUtil {

    public static boolean isEditable(ConDiaryDto conDiaryDto) {
        if (conDiaryDto == null) {
            return false;
        }
        // Only STARTED allows editing; null input and every other status give false.
        if (conDiaryDto.getStatus() == ConDiaryStatus.STARTED) {
            return true;
        }
        return false;
    }

}
