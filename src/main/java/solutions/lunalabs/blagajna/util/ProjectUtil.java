/*
 * Classifies a project by comparing its start and finish epoch milliseconds with the current time,
 * returning CREATED, OPEN or FINISHED.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.project.Project;

public class ProjectUtil {
    public static String getProjectStatus(Project project) {
        Long currentTime = System.currentTimeMillis();
        if(project.getStart() > currentTime) {
            return "CREATED";
        }
        else if(project.getStart() <= currentTime && (project.getFinish()==null || currentTime < project.getFinish())) {
            // A null finish keeps a started project open.
            return "OPEN";
        }
        else return "FINISHED";
    }
}
